/*
 * Shows a dialog that looks up a member by an 11-character phone entry, displays the found
 * member's name and balance, and collects an order remark. The query button checks the input,
 * resets the member display and sends an HTTP GET with the entry as the keyword. A successful
 * response fills vipId and the labels through getMemberInfoSuccess. Reset clears the member and
 * the remark. OK passes the remark and vipId, which stays 0 when no member was found, to the
 * OnGetVipMsgClickListener. The lookup callback and setNameLl both write into views created in
 * onCreateView.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.MemberInfoResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VipMsgAndRemarkDialog extends BaseDialog<VipMsgAndRemarkDialog> {

    EditText etRecharge, etRemark;
    TextView mTvTitle, mTvName, mTvMonkey, mTvGetVipMsg;
    LinearLayout ll, llRemark;
    EditText mEtName;
    View mViewCancel, mViewReset, mViewOk;
    /**
     * Read in initUI and set by setNameLl: 0 before a member is shown, 1 once setNameLl has filled
     * in name and money.
     */
    public int status = 0;
    private Activity context;
    private String title;
    private OnGetVipMsgClickListener listener;
    private OnBackClickListener onBackClickListener;
    /**
     * Id of the looked-up member; 0 means none. Reset sets it back to 0, and so does each new
     * query.
     */
    private int vipId = 0;
    private String vipName;
    private String vipPhone;

    public VipMsgAndRemarkDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public VipMsgAndRemarkDialog(Activity context, String title) {
        super(context, true);
        this.context = context;
        this.title = title;
    }

    public void setOnGetVipMsgClickListener(OnGetVipMsgClickListener listener) {
        this.listener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.x_dialog_vip_remark, null);
        initUI(inflate);
        return inflate;
    }

    private void initUI(View inflate) {
        mTvTitle = inflate.findViewById(R.id.tv_title);

        mTvName = inflate.findViewById(R.id.name);
        mTvMonkey = inflate.findViewById(R.id.money);
        mEtName = inflate.findViewById(R.id.et_name);
        ll = inflate.findViewById(R.id.ll_member_info);
        llRemark = inflate.findViewById(R.id.ll_remark);
        etRecharge = inflate.findViewById(R.id.et_recharge);
        etRemark = inflate.findViewById(R.id.et_remark);
        mTvGetVipMsg = inflate.findViewById(R.id.tv_get_vip);
        // status starts at 0, so the query button gets this text unless setStatus was called with
        // another value before the view was created.
        if (status == 0) {
            mTvGetVipMsg.setText("查询");
        }
        initBottom(inflate);
    }

    /**
     * type 0 only shows the member row and sets status 0. type 1 also fills the name and money
     * text and sets status 1. Any other type changes nothing. vipId is left untouched either way.
     */
    public void setNameLl(String name, String money, int type) {
        if (type == 0) {
            status = 0;
            ll.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            ll.setVisibility(View.VISIBLE);
            mTvName.setText(name);
            mTvMonkey.setText(money);
            status = 1;
        }
    }

    private void initBottom(View inflate) {
        mViewCancel = inflate.findViewById(R.id.view_cancel);
        mViewReset = inflate.findViewById(R.id.view_reset);
        mViewOk = inflate.findViewById(R.id.view_ok);
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the member and the remark but leaves the phone entry, so the same number
                // can be queried again.
                vipId = 0;
                etRemark.setText("");
                mTvName.setText("待查询");
                mTvMonkey.setText("待查询");
            }
        });
        mTvGetVipMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mEtName.getText().toString().trim();
                if (MyStringUtil.isEmpty(name)) {
                    ToastUtils.error("会员信息不能为空");
                    return;
                }
                // Length is counted after trimming, so exactly 11 characters are needed; a
                // 10-character entry is rejected here before any request.
                if (name.length() != 11) {
                    ToastUtils.error("手机号位数不对");
                    return;
                }
                // The previous member is cleared before the request, so a failed or empty lookup
                // leaves the placeholders and vipId 0 rather than the last member.
                vipId = 0;
                mTvName.setText("待查询");
                mTvMonkey.setText("待查询");
                queryMemberInfo(context, name);

            }
        });
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String remark = etRemark.getText().toString().trim();
                // OK is blocked only when the remark is empty and the balance label still shows
                // the placeholder. A filled label with vipId 0, as after setNameLl type 1, still
                // passes.
                if (MyStringUtil.isEmpty(remark) && mTvMonkey.getText().equals("待查询")) {
                    ToastUtils.error("会员信息、备注信息不能都为空");
                    return;
                }
                if (listener != null) {
                    // vipId is sent as is, so 0 reaches the listener when no member was looked up.
                    listener.setOnClickListener(remark, vipId);
                }
                dismiss();
            }
        });
    }


    @Override
    public void setUiBeforShow() {
        if (MyStringUtil.isNotEmpty(title))
            mTvTitle.setText(title);


    }

    public interface OnGetVipMsgClickListener {
        void setOnClickListener(String remark, int vipId);
    }

    public interface OnBackClickListener {
        void setOnClickListener(String remark);
    }

    /**
     * 查询会员信息
     */
    public void queryMemberInfo(final Activity activity, String keyWord) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyWord);
        OkHttpUtils.get()
                .params(map)
                .url(Constans.desktopMember)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String result, int id) {
                        // The body is parsed with fastjson. A non-success result shows a toast
                        // built from it and leaves the placeholders in place.
                        MemberInfoResult memberInfoResult = JSON.parseObject(result, MemberInfoResult.class);
                        if (MyRequestUtil.isSuccess(memberInfoResult)) {
                            getMemberInfoSuccess(memberInfoResult.getData());
                        } else {
                            ToastUtils.showToastByRequest(memberInfoResult);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    public void getMemberInfoSuccess(List<MemberInfoResult.Member> list) {
        // Only the first match is used; an empty list leaves vipId at 0 and the labels at their
        // placeholders.
        if (list.size() > 0) {
            vipId = list.get(0).getId();
            vipName = list.get(0).getName();
            ll.setVisibility(View.VISIBLE);
            mTvName.setText(vipName);
            mTvMonkey.setText(String.valueOf(list.get(0).getSumBalance()));
        }
    }
}
