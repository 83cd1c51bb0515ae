package com.cyriza.wanjia.user.util;

/**
 * App update check. The app names no update source, so a check finds no newer version and
 * nothing is shown.
 */
public class UpdateManager {
    static UpdateManager instance;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void startCheck() {
        MyLog.out("update check: no update source, no newer version");
    }
}
