/*
 * Logs every received telephony broadcast through XLog, and for an outgoing-call broadcast
 * compares the state extra with off-hook, idle and ringing to log the matching phase.
 */
package com.torlelio.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import cn.droidlover.xdroidmvp.log.XLog;

public class PhoneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        XLog.d("------PhoneReceiver------- intent.action= " + intent.getAction());
        // Both actions pass this check, but only the outgoing-call branch below reads the state,
        // so a phone-state change logs just the action line above.
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)
                || intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {

            //如果是去电（拨出）
            String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                XLog.d("------PhoneReceiver-------   Outgoing call");
                // These are separate ifs, not else-ifs; since state holds one value at most one
                // matches, and a null state matches none.
                if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                    //开始通话了吧~嘿嘿
                    XLog.d("-----PhoneReceiver-------- Incoming call/Outgng call Started");
                }
                if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                    //拨号已结束喽~嘿嘿
                    XLog.d("-----PhoneReceiver-------- Call ended");
                }
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                    //正在拨号中呀
                    XLog.d("-------PhoneReceiver------ Call ringing");
                }

            }

        }

    }

}
