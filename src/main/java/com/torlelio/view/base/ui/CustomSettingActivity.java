/*
 * Lets the user replace the server root address and place a phone call whose length is timed. The
 * OK button writes the typed text into Constans.ROOT, calls Constans.changeRoot and then logs out.
 * The call button registers a fresh MyPhoneListener on the TelephonyManager before dialing. The
 * listener measures the time from off-hook to idle into callTime. The fields tm and
 * MyPhoneListener are shared, so onDestroy can unregister whatever callPhone registered last.
 */
package com.torlelio.view.base.ui;

import android.app.Service;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCallUtil;
import com.torlelio.utils.MyLoginUtil;
import com.talvatec.qiweibao.R;

public class CustomSettingActivity extends XActivity {
    private MyPhoneListener MyPhoneListener;

    @BindView(R.id.edt_base_url)
    EditText mEtUrl;

    @BindView(R.id.tv_old_url)
    TextView mTvOldUrl;

    @BindView(com.zenmelio.cashier.R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.btn_call)
    Button btnCall;


    private TelephonyManager tm;

    /**
     * callTime holds the length in milliseconds of the last call that returned to idle.
     * firstCallTime is the off-hook timestamp it is measured from.
     */
    private long callTime;
    private long firstCallTime;
    /**
     * isCall is true only between an off-hook event and the next idle event. An idle event with no
     * off-hook before it therefore computes no duration and keeps the listener registered.
     */
    private boolean isCall = false;




    @Override
    public void initData(Bundle savedInstanceState) {

        String oldUrl = "目前的地址：" + Constans.ROOT;
        mTvOldUrl.setText(oldUrl);

        //确定
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field changes neither the root nor the session.
                if (mEtUrl.getText().toString().isEmpty()) {
                    return;
                }
                // The root is replaced with the raw text, with no trimming or format check, and
                // the session is ended right after.
                // The addresses made from the old root follow it.
                Constans.ROOT = mEtUrl.getText().toString();
                Constans.changeRoot();
                //退出登录
                MyLoginUtil.logout(context);

            }
        });

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });


    }

    private void callPhone() {
        // 获取电话服务
        tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        // The previous listener is unregistered first, so repeated taps leave only one listener
        // receiving call-state events.
        if (MyPhoneListener != null) {
            tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // 创建电话状态监听器
        MyPhoneListener = new MyPhoneListener();
        // 监听电话的状态 指定的监听对象 需要监听的状态种类
        tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);


        //开启打电话的状态
        String mobile = "10000000000";
        MyCallUtil.call(this, mobile);
    }

    @Override
    public void onDestroy() {
        // 停止监听 0 代表的是永远都不再监听了
        if (tm != null) {
            // tm is set only in callPhone, so the null check skips unregistering when no call was
            // ever placed.
            tm.listen(MyPhoneListener, 0);
        }
        super.onDestroy();
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_custom;
    }


    class MyPhoneListener extends PhoneStateListener {

        /**
         * 重写这个方法 监听电话的变化
         * state:电话的状态
         * incomingNumber:代表的是来电 或者 是去电 电话号码
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://空闲状态
                    System.err.println(" 空闲");

                    /**
                     * 停止监听
                     * 在开启打电话的时候就要去监听是否接通
                     * 所以监听状态在打电话前开始
                     * 在通话中断的时候停止电话状态监听
                     */
                    if (isCall) {
                        // For example, off-hook at 1000 ms and idle at 61000 ms give a callTime of
                        // 60000.
                        callTime = System.currentTimeMillis() - firstCallTime;
                        // Listening stops once the call ends, so a later call is timed only if the
                        // button is tapped again and registers a new listener.
                        tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_NONE);
                        isCall = false;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://通话状态 开启电话
                    isCall = true;
                    firstCallTime = System.currentTimeMillis();
                    // The value printed here is the previous call's duration, or 0 before any call
                    // has ended, because callTime is only set on idle.
                    System.out.println("通话状态!!!!!" + callTime);
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电状态 开启一个来电
                    System.out.println("发现来电!!!!!");
                    break;
            }
        }

    }


}
