/*
 * Handles JPush broadcasts. It logs the extra payload of every broadcast it receives. When a
 * notification is opened, it parses that payload as JSON and starts a screen chosen by the type
 * field: order detail, after-sale detail or the system message list. Only the opened-notification
 * action leads to a new screen.
 */
package com.cyriza.wanjia.user.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyriza.wanjia.user.activity.AfterDetaliAty;
import com.cyriza.wanjia.user.activity.OrderDetailAty;
import com.cyriza.wanjia.user.activity.SystemMsgListAty;
import com.cyriza.wanjia.user.util.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class MyReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // When the push has no extra, this falls back to a placeholder that is not JSON, so for an
        // opened notification the parse below throws and no screen is started.
        String str = bundle.getString(JPushInterface.EXTRA_EXTRA, "msg no extra ");
        MyLog.out("extra = " + str);
        String action = intent.getAction();
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Intent intent1 = null;
            try {
                JSONObject json = new JSONObject(str);
                int type = json.getInt("type");
                // Both type and relation_id must be present; a missing key throws JSONException,
                // which is only printed.
                String relation_id = json.getString("relation_id");
                if (type == 3) {// 订单消息
                    intent1 = new Intent(context, OrderDetailAty.class);
                    intent1.putExtra("id", relation_id);
                } else if (type == 4) {// 售后消息
                    intent1 = new Intent(context, AfterDetaliAty.class);
                    intent1.putExtra("id", relation_id);

                } else {
                    // Any type other than 3 or 4, e.g. 1, lands on the system message list with
                    // its type extra set to 1.
                    intent1 = new Intent(context, SystemMsgListAty.class);
                    intent1.putExtra("type", 1);
                }
                // NEW_TASK is needed because the context handed to a receiver is not an activity.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
 }
