/*
 * Lets the user edit one group text field and submit it through the PUpdateGroupName presenter.
 * initData reads the title, isupname and groupid extras, then initUI wires the two buttons and
 * shows the title. On confirm, the trimmed input goes to the presenter as the name when isupname
 * is "1", and otherwise as the notice, with the other argument left empty. updateSuccess sets
 * result code 111, broadcasts the new title only when the name was changed, and closes the screen.
 */
package com.torlelio.view.chat.group.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.parsent.PUpdateGroupName;
import com.talvatec.qiweibao.R;

import org.apache.http.util.TextUtils;

/*
 *
 *@ClassName: UpDateGroupNameActivity
 *@Function: 修改群组名称界面
 */
public class UpDateGroupNameActivity extends XActivity<PUpdateGroupName> implements View.OnClickListener {
    private TextView tv_title;
    private EditText et_update;
    private String title;
    /**
     * Mode flag from the intent; "1" means the input is the group name, and any other value,
     * including null, means it is the notice.
     */
    private String isupname;
    /**
     * Last trimmed input, kept so updateSuccess can broadcast the same text that was submitted.
     */
    private String trim;
    private String groupid;
    @Override
    public PUpdateGroupName newP() {
        return new PUpdateGroupName();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        isupname = intent.getStringExtra("isupname");
        groupid = intent.getStringExtra("groupid");
        // Runs after the extras are read because initUI writes title into tv_title.
        initUI();
    }

    private void initUI() {
        findViewById(R.id.bt_ok).setOnClickListener(this);
        findViewById(R.id.bt_cancle).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_update = (EditText) findViewById(R.id.et_update);

        tv_title.setText(title);
    }
    /**
     * Exactly one of name and notice carries the text; the other is passed as an empty string.
     */
    private void upDate(String name , String notice){
        getP().update(context , groupid , name , notice);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_ok:
                trim = et_update.getText().toString().trim();
                // Blank or whitespace-only input stops here with a toast, so the presenter never
                // receives empty text.
                if (TextUtils.isEmpty(trim)){
                    ToastUtils.showCustomToast("内容不能为空");
                    return;
                }
                if ("1".equals(isupname)){
                    upDate(trim,"");
                }else {
                    upDate("",trim);
                }
                break;
            case R.id.bt_cancle:
              finish();
              break;
        }
    }

    public void updateSuccess() {
        // Set before finish so the launching screen receives code 111 as the result.
        setResult(111);
        if ("1".equals(isupname)){
            // 发送广播
            Intent intent = new Intent();
            // Carries the text stored in trim by onClick; notice changes send no broadcast.
            intent.putExtra("grouptitle",trim);
            intent.setAction("com.sxkj.cloud.upinfor");
            sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_update_group_name;
    }
}
