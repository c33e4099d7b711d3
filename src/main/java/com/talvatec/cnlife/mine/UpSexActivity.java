/*
 * Shows two radio buttons for the user's sex, preselected from the "sex" intent extra. A choice is
 * saved as soon as a button is checked, by posting it with the stored token to the updateinfo
 * endpoint. The activity closes after every reply and sets result 115 only when the server reports
 * success.
 */
package com.talvatec.cnlife.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.talvatec.qiweibao.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpSexActivity extends BaseNoTitleActivity {
    private RadioButton rb_nv;
    private RadioButton rb_nan;
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_sex);
        sex = getIntent().getStringExtra("sex");
        initUI();
    }

    private void initUI() {
        rb_nv = (RadioButton) findViewById(R.id.rb_nv);
        rb_nan = (RadioButton) findViewById(R.id.rb_nan);
        // Preselection happens before the listeners are attached, so opening the screen sends no
        // request.
        if ("女".equals(sex)) {
            rb_nv.setChecked(true);
        }
        if ("男".equals(sex)) {
            rb_nan.setChecked(true);
        }

        rb_nv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked button posts: "2" is sent for 女 and "1" for 男. The other
                // button is then cleared by hand, because each button has its own listener.
                if (isChecked) {
                    upSex("2");
                    rb_nan.setChecked(false);
                }
            }
        });
        rb_nan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    upSex("1");
                    rb_nv.setChecked(false);
                }

            }
        });
    }

    private void upSex(String sex) {
        MyPostUtil myPostUtil = MyUtils.creat();
        myPostUtil.pS("token", SPUtils.getTK());
        myPostUtil.pS("sex", sex);
        myPostUtil.post("http://www.app.example:8081/cnlife/web/updateinfo", new MyPostUtil.OnJsonResultListener() {
            @Override
            public void returnJsonResult(String json, int tag) {
                // Empty, unparseable or unsuccessful replies still close the screen, only without
                // setting a result.
                if (MyUtils.isEmptyString(json)) {
                    finish();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("state")) {
                        setResult(115);
                        finish();
                    } else {
                        finish();
                    }
                } catch (JSONException e) {
                    finish();
                }
            }
        }, 1, this, true);
    }

    @Override
    public void onClick(View v) {

    }
}
