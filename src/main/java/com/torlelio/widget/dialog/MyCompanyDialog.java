/*
 * Lets the user search for a company by name, pick one, and report the choice through
 * OnOkListener. When the view is built, it fills in the stored mobile number and user name, then
 * wires three handlers. The search button queries companies and fills the result list. Tapping an
 * item records the picked company, closes the dialog and notifies the listener. The OK button
 * notifies the listener with the typed member name once a company has been picked. All three
 * handlers share the state held in mCurrentBean.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.inter.OnCompanyListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyPhoneUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.company.adapter.MyCompanyAdapter;
import com.torlelio.view.company.model.CompanysBean;
import com.torlelio.view.company.model.SearchCompanyBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.cnlife.view.widget.MyTextChanged;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class MyCompanyDialog extends BaseDialog<MyCompanyDialog> {

    @BindView(R.id.pop_et_search)
    EditText mEtSearch;
    @BindView(R.id.pop_tv_search)
    TextView mTvSearch;
    @BindView(R.id.pop_tv_tel)
    TextView mTvTel;
    @BindView(R.id.pop_tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.pop_et_member_name)
    EditText mEtMemberName;
    @BindView(R.id.popup_tv_ok)
    TextView mTvOk;
    @BindView(R.id.pop_recyclerView)
    RecyclerView recyclerView;

    /**
     * Setting a listener is optional; without one, picks and OK presses still update the views but
     * report nothing.
     */
    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    private OnOkListener listener;

    public interface OnOkListener {
        /**
         * companyId is the chosen company's id as text. The second argument is the typed member
         * name when sent from OK, but the company name when sent from an item tap.
         */
        void setOnOkListener(String companyId, String memberName);
    }

    public MyCompanyDialog(Activity activity) {
        super(activity, true);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_popup_my_company, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initUI() {
        mTvTel.setText(MyStringUtil.show(SPUtils.getSValues("memberMobile")));
        String memberName = SPUtils.getUserName();
        // A stored user name is filled in only when it is non-empty and not a phone number, so a
        // phone number saved as the user name is never offered as the member name.
        if (MyStringUtil.isNotEmpty(memberName) && !MyPhoneUtil.isPhoneNumber(memberName)) {
            mEtMemberName.setText(memberName);
        }

        initAdapter();
        mEtSearch.addTextChangedListener(new MyTextChanged() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search box hides the result list; typing alone never shows it, and
                // only a completed search does.
                if (MyStringUtil.isEmpty(s.toString())) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = mEtSearch.getText().toString().trim();
                // A key that is empty after trimming stops here with an error toast, and no query
                // is sent.
                if (MyStringUtil.isEmpty(key)) {
                    ToastUtils.error("请输入公司名称");
                    return;
                }

                MyParsentUtil.getInstance().queryCompany((Activity) mContext, key)
                        .setOnCompanyListListener(new OnCompanyListListener() {
                            @Override
                            public void onCompanyListListener(List<SearchCompanyBean.Company> list) {
                                // A new result list clears the previous pick, so OK cannot submit
                                // a company that is no longer shown.
                                mCurrentBean = null;
                                List<CompanysBean> comBeans = new ArrayList<>();
                                // Each result becomes a CompanysBean, with deptId mapped to
                                // companyId and deptNm to companyName; an empty result still makes
                                // the empty list visible.
                                for (SearchCompanyBean.Company com : list) {
                                    CompanysBean comBean = new CompanysBean();
                                    comBean.setCompanyId(com.getDeptId());
                                    comBean.setCompanyName(com.getDeptNm());
                                    comBeans.add(comBean);
                                }
                                adapter.setNewData(comBeans);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK requires a picked company first and then a non-empty member name; unlike an
                // item tap, it does not dismiss the dialog.
                if (mCurrentBean == null) {
                    ToastUtils.error("请先搜索要申请的公司");
                    return;
                }
                String memberName = mEtMemberName.getText().toString().trim();
                if (MyStringUtil.isEmpty(memberName)) {
                    ToastUtils.error("请输入用户名");
                    return;
                }
                if (listener != null) {
                    listener.setOnOkListener(mCurrentBean.getCompanyId() + "", memberName);
                }
            }
        });
    }

    /**
     * Holds the current search results; it is created in initAdapter, so it can only be used after
     * onCreateView.
     */
    MyCompanyAdapter adapter;

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new MyCompanyAdapter(mContext);
        MyRecyclerViewUtil.init(mContext, recyclerView, adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list from the most
                // recent search.
                mCurrentBean = (CompanysBean) adapter.getData().get(position);
                mTvCompanyName.setText(mCurrentBean.getCompanyName());
                dismiss();
                if (listener != null) {
                    listener.setOnOkListener(mCurrentBean.getCompanyId() + "", mCurrentBean.getCompanyName());
                }
            }
        });
    }

    /**
     * The picked company: null until an item is tapped, and reset to null whenever a search
     * returns.
     */
    CompanysBean mCurrentBean;
}
