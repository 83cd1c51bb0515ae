/*
 * Writes the toString of any object to Logcat at error level under one fixed tag.
 */
package com.cyriza.wanjia.user.util;

import android.util.Log;

public class MyLog {
	static final String TAG = "mohao";
	public static void out(Object content) {
		log(content.toString());

	}

	private static void log(String content) {
			Log.e(TAG, content);
	}
}
