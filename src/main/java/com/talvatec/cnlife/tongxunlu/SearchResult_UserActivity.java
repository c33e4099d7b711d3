/*
 * Shows the profile of a member picked from a search and lets the user send that member a friend
 * request. The member id and display name arrive as intent extras; the id drives a detail request
 * whose reply fills the views and supplies the numeric id that the friend request later sends.
 * Both requests report back through returnJsonResult, told apart by the tag, 1 or 2, passed to
 * post.
 */
package com.talvatec.cnlife.tongxunlu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.SearchMemberInforBean;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResult_UserActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener,
        View.OnClickListener {

    private View bt_addfriends;
    private String memid;
    private String name;
    /**
     * Numeric id from the detail reply, used as bindMemberId; it stays 0 until a successful detail
     * reply arrives.
     */
    private int meberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);


        Intent intent = getIntent();
        memid = intent.getStringExtra("memid");
        name = intent.getStringExtra("name");
        initUI();
    }

    private void initUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        bt_addfriends = findViewById(R.id.bt_addfriends);
        bt_addfriends.setOnClickListener(this);
        //先关闭
        bt_addfriends.setClickable(false);
        TextView comm_title = (TextView) findViewById(R.id.comm_title);
        comm_title.setText(name);

        getInfor();


    }

    private void getInfor() {
        MyPostUtil postUtil = MyUtils.creat();
        postUtil.pS("token", SPUtils.getTK());
        // Uses the string extra as given; if the intent lacks "memid" this is null.
        postUtil.pS("memberId", memid);
        postUtil.post("http://app.example:8081/cnlife/web/inviterDetails", this, 1, this, true);
    }

    private void addFriend() {
        MyPostUtil postUtil = MyUtils.creat();
        postUtil.pS("token", SPUtils.getTK());
        // Only reachable once tag 1 succeeded, because that is what re-enables the button.
        postUtil.pS("bindMemberId", String.valueOf(meberId));
        postUtil.post("http://app.example:8081/cnlife/web/applyFriend", this, 2, this, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_addfriends:
                addFriend();
                break;
            case R.id.comm_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void returnJsonResult(String json, int tag) {
        // An empty reply is ignored for both tags, so a failed detail load leaves the button
        // disabled and a failed friend request leaves the screen open.
        if (!MyUtils.isEmptyString(json))
            switch (tag) {
                case 1:
                    SearchMemberInforBean bean = JSON.parseObject(json, SearchMemberInforBean.class);
                    // If state is false nothing is shown and the button stays disabled.
                    if (bean.isState()) {

                        meberId = bean.getMeberId();
                        bt_addfriends.setClickable(true);
                        setData(bean);
                    }

                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getBoolean and getString throw JSONException when the field is missing,
                        // which lands in the catch below.
                        if (jsonObject.getBoolean("state")) {
                            ToastUtils.showCustomToast("发送好友申请！");
                            // A successful request closes the screen; a refused one keeps it open
                            // and shows the server's msg.
                            finish();

                        } else {
                            ToastUtils.showCustomToast("" + jsonObject.getString("msg"));

                        }
                    } catch (JSONException e) {
                        // malformed response: tell the user the request failed
                        e.printStackTrace();
                        ToastUtils.showCustomToast("好友申请失败，请稍后重试");
                    }
                    break;

                default:
                    break;
            }
    }

    private void setData(SearchMemberInforBean bean) {
        ImageLoader imageLoader = ILUtil.getImageLoder();
        DisplayImageOptions options = ILUtil.getOptionsRound();
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_company = (TextView) findViewById(R.id.tv_company);
        TextView tv_des = (TextView) findViewById(R.id.tv_des);
        ImageView iv_head = (ImageView) findViewById(R.id.iv_head);

        tv_name.setText(bean.getMemberNm());
        tv_company.setText(bean.getMemberCompany());
        tv_des.setText(bean.getMemberDesc());
        // The head field is appended to the upload path, so an empty value requests the bare
        // directory URL.
        imageLoader.displayImage("http://app.example:8081/cnlife/upload/" + bean.getMemberHead(), iv_head, options);


    }

}
