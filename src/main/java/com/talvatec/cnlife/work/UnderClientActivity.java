/*
 * Shows one customer's details, with the customer chosen by the launch intent's "type" extra: 1
 * brings a customer id in "cid", 2 brings a MineClientInfo and 3 brings a plan-call record. Each
 * path sends one POST to Constans.clientDetail with the token and an Id, and the reply comes back
 * to returnJsonResult under group code 10 for type 1 or code 6 for types 2 and 3. Code 6 fills the
 * views directly from customer2 and leaves the header "拜访" button visible. Code 10 stores customer
 * and calls setData, which hides that button and can relabel three rows. The header button opens
 * BuZhou6Activity with customer2, which only the code-6 path sets.
 */
package com.talvatec.cnlife.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.model.ClientDetailBean;
import com.talvatec.cnlife.work.model.MineClientInfo;
import com.talvatec.cnlife.work.model.QueryPlanCallonBean;
import com.talvatec.qiweibao.R;

public class UnderClientActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
    private TextView tv_clientName;
    private TextView tv_QDType;
    private TextView tv_clientGrade;
    private TextView tv_salesStage;
    private TextView tv_callOnCount;
    private TextView tv_area;
    private TextView tv_FZR;
    private TextView tv_phone;
    private TextView tv_tel;
    private TextView tv_QQ;
    private TextView tv_weixin;
    private TextView tv_startDate;
    private TextView tv_BZ;
    private TextView tv_headTitle;
    private TextView tv_headRight;
    private TextView tv_type1;
    private TextView tv_type2;
    private TextView tv_type3;
    /**
     * Set only when the intent's type is 2; types 1 and 3 leave it null.
     */
    private MineClientInfo underlingClient;
    /**
     * Set only for type 3; its getCid() becomes the Id of the detail request.
     */
    private QueryPlanCallonBean.PlanCall planCall;
    /**
     * Filled by the code-10 reply, that is the cid path, and read by setData.
     */
    private ClientDetailBean.ClientDetail customer;
    /**
     * Filled by the code-6 reply and forwarded to BuZhou6Activity from the header button.
     */
    private ClientDetailBean.ClientDetail customer2;
    /**
     * Falls back to 1 when the intent has no "type" extra, so such a launch takes the cid path.
     */
    private int type;

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initUI, because every findViewById there reads from
        // it.
        setContentView(R.layout.activity_under_client);
        initUI();
    }

    private void initHead() {
        // Both header views send their clicks to onClick below, which switches on the view id.
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        tv_headRight = (TextView) findViewById(R.id.tv_head_right);
        // The visit button starts out visible; only setData hides it, so it stays available on the
        // code-6 path.
        tv_headRight.setText("拜访");
        tv_headRight.setVisibility(View.VISIBLE);

    }

    /**
     * Only the type-1 branch assigns this; initData2 sends it as the Id.
     */
    private String cid;

    private void initUI() {
        initHead();
        tv_clientName = (TextView) findViewById(R.id.tv_clientName);
        tv_QDType = (TextView) findViewById(R.id.tv_QDType);
        tv_clientGrade = (TextView) findViewById(R.id.tv_clientGrade);
        tv_salesStage = (TextView) findViewById(R.id.tv_salesStage);
        tv_callOnCount = (TextView) findViewById(R.id.tv_callOnCount);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_FZR = (TextView) findViewById(R.id.tv_FZR);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_QQ = (TextView) findViewById(R.id.tv_QQ);
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        tv_startDate = (TextView) findViewById(R.id.tv_startDate);
        tv_BZ = (TextView) findViewById(R.id.tv_BZ);


        tv_type1 = (TextView) findViewById(R.id.type1);
        tv_type2 = (TextView) findViewById(R.id.type2);
        tv_type3 = (TextView) findViewById(R.id.type3);
        Intent intent = getIntent();
        // A null intent, or a type other than 1, 2 or 3, sends no request, so the views keep their
        // layout text.
        if (null != intent) {
            type = intent.getIntExtra("type", 1);
            switch (type) {
                case 1:
                    //直接传了客户id过来
                     cid = intent.getStringExtra("cid");
                    initData2();
                    break;
                case 2:
                    underlingClient = (MineClientInfo) intent.getSerializableExtra("underlingClient");
                    initData();
                    break;
                case 3:
                    planCall = (QueryPlanCallonBean.PlanCall) intent.getSerializableExtra("planCall");
                    initData();
                    break;
            }
        }

    }

    /**
     * 设置数据
     */
    private void setData() {
        // With a null customer nothing changes, and the header button stays visible.
        if (customer != null) {
            // Appending "" turns every getter result into a String, so a null field shows as the
            // text "null".
            tv_headTitle.setText(customer.getKhNm() + "");
            tv_clientName.setText(customer.getKhNm() + "");
            tv_FZR.setText(customer.getLinkman() + "");
            tv_phone.setText(customer.getMobile() + "");
            tv_tel.setText(customer.getTel() + "");
            tv_QDType.setText(customer.getQdtpNm() + "");
            tv_clientGrade.setText(customer.getKhdjNm() + "");
            tv_salesStage.setText(customer.getXsjdNm() + "");
            tv_callOnCount.setText(customer.getBfpcNm() + "");
            tv_QQ.setText(customer.getQq() + "");
            tv_weixin.setText(customer.getWxCode() + "");
            tv_area.setText(customer.getFgqy() + "");
            tv_startDate.setText(customer.getOpenDate() + "");
            tv_BZ.setText(customer.getRemo() + "");
            // Hides the visit button, so a screen opened by customer id cannot start a visit.
            tv_headRight.setVisibility(View.GONE);

            // For khTp 1 the three row labels switch to dealer wording, and the values written
            // above are overwritten with the dealer fields; any khTp other than 1 or 2 keeps the
            // earlier values and the layout labels.
            if (1 == customer.getKhTp()) {
                tv_type1.setText("经销商分类:");
                tv_type2.setText("经销商状态:");
                tv_type3.setText("经销商等级:");

                //经销商分类
                tv_QDType.setText(customer.getJxsflNm() + "");
                //经销商等级
                tv_clientGrade.setText(customer.getJxsjbNm() + "");
                //经销商状态
                tv_salesStage.setText(customer.getJxsztNm() + "");

            }
            // Writes the same three values already set above, so for khTp 2 the rows and their
            // layout labels stay as they are.
            if (2 == customer.getKhTp()) {
                //渠道类型
                tv_QDType.setText(customer.getQdtpNm() + "");
                //客户等级
                tv_clientGrade.setText(customer.getKhdjNm() + "");
                //销售阶段
                tv_salesStage.setText(customer.getXsjdNm() + "");

            }


        }
    }

    /**
     * A new helper replaces this field on each request; the field only holds the most recent one.
     */
    private MyPostUtil p;

    /**
     * 按客户或拜访计划的id查询客户详情
     */
    private void initData() {
        p = MyUtils.creat();
        p.pS("token", SPUtils.getTK());
        // No Id is added for any other type, but this method is only reached for types 2 and 3.
        if (2 == type)
            p.pS("Id", underlingClient.getId() + "");
        else if (3 == type)
        p.pS("Id", planCall.getCid() + "");
        // The 6 comes back as resultGroupCode and selects case 6 in returnJsonResult.
        p.post(Constans.clientDetail, this, 6, this, true);
    }

    /**
     * 按传入的客户id查询客户详情
     */
    private void initData2() {
        p = MyUtils.creat();
        p.pS("token", SPUtils.getTK());
        // When no "cid" extra was passed, cid is null and String.valueOf sends the text "null".
        p.pS("Id", String.valueOf(cid));
        // Group code 10 routes the reply to case 10, which hands the customer to setData.
        p.post(Constans.clientDetail, this, 10, this, true);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head_back:
                finish();
                break;
            case R.id.tv_head_right:
                Intent intent = new Intent(UnderClientActivity.this, BuZhou6Activity.class);
                intent.putExtra("type", 2);
                // Only a type-2 launch has underlingClient, so the "xxd" status extra is missing
                // for types 1 and 3.
                if (underlingClient != null)
                    intent.putExtra("xxd", underlingClient.getXxzt());//客户状态
                // customer2 stays null until a successful code-6 reply, so a tap before that, or
                // on the cid path, passes null.
                intent.putExtra("underlingClient", customer2);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void returnJsonResult(String resultJsonString, int resultGroupCode) {
        // An empty reply is ignored with no toast, and the screen keeps its current text.
        if (!MyUtils.isEmptyString(resultJsonString)) {
            switch (resultGroupCode) {
                case 6:
                    ClientDetailBean bean = JSON.parseObject(resultJsonString, ClientDetailBean.class);
                    if (bean.isState()) {
                        customer2 = bean.getCustomer();
                        if (customer2 != null) {
                            tv_headTitle.setText(customer2.getKhNm() + "");
                            tv_clientName.setText(customer2.getKhNm() + "");
                            tv_FZR.setText(customer2.getLinkman() + "");
                            tv_phone.setText(customer2.getMobile() + "");
                            tv_tel.setText(customer2.getTel() + "");
                            tv_QDType.setText(customer2.getQdtpNm() + "");
                            tv_clientGrade.setText(customer2.getKhdjNm() + "");
                            tv_salesStage.setText(customer2.getXsjdNm() + "");
                            tv_callOnCount.setText(customer2.getBfpcNm() + "");
                            tv_QQ.setText(customer2.getQq() + "");
                            tv_weixin.setText(customer2.getWxCode() + "");
                            // Unlike setData, this path takes the area from getArea and the start
                            // date from getCreateTime, and it never switches labels by khTp.
                            tv_area.setText(customer2.getArea() + "");
                            tv_startDate.setText(customer2.getCreateTime() + "");
                            tv_BZ.setText(customer2.getRemo() + "");
                        }
                    } else {
                        ToastUtils.showCustomToast(bean.getMsg());
                    }
                    break;
                case 10:
                    ClientDetailBean nBean = JSON.parseObject(resultJsonString, ClientDetailBean.class);
                    // A reply whose state is false shows its message as a toast.
                    if (nBean != null) {

                        if (nBean.isState()) {
                            // Must be stored before setData runs, because setData reads the field
                            // rather than taking a parameter.
                            customer = nBean.getCustomer();
                            setData();
                        } else {
                            ToastUtils.showCustomToast(nBean.getMsg());
                        }

                    }
                    break;
            }
        }
    }

}
