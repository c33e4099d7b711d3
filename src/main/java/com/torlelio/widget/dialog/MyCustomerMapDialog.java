/*
 * Collects filter choices for a customer map (region, customer type and members) and hands them to
 * a listener when the confirm area is tapped. Fields hold the current choice: the region parts
 * come from the city picker, the type from a menu dialog, and the member ids plus a check map from
 * a tree dialog. Member ids and names start from SPUtils values, and the reset area restores those
 * defaults while nulling the other choices. setUiBeforShow wires cancel, reset and confirm on
 * views that onCreateView binds, so it depends on onCreateView having run first.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.torlelio.common.ApplyMenuEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.base.model.TreeBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.List;
import java.util.Map;

/**
 * 客户地图弹窗
 */

public class MyCustomerMapDialog extends BaseDialog<MyCustomerMapDialog> {

    @BindView(R.id.tv_show_city)
    TextView mTvShowCity;
    @BindView(R.id.tv_show_customer_type)
    TextView mTvShowCustomerType;
    @BindView(R.id.tv_show_member)
    TextView mTvShowMember;
    @BindView(R.id.cb_normal)
    CheckBox mCbNormal;
    @BindView(R.id.layout_cancel)
    View mViewCancel;//取消
    @BindView(R.id.layout_reset)
    View mViewReset;//重置
    @BindView(R.id.layout_ok)
    View mViewOk;//确定

    private OnOkClickListener listener;
    private String mProvince;
    private String mCity;
    private String mArea;
    private JDCityPicker mCityPicker = new JDCityPicker();
    /**
     * Check state returned by the member tree; it is passed back in each time the tree opens and
     * nulled by reset.
     */
    Map<Integer, Integer> mCheckMap;

    private String mCustomerType;
    private String mMemberNames;
    private String mMemIds;

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.listener = listener;
    }

    public interface OnOkClickListener {

        /**
         * Called on confirm with the current selections; the confirm tap itself does not dismiss
         * the dialog.
         */
        void onOkClickListener(String mMemIds, String mProvince, String mCity, String mArea, String mCustomerType);

        void onCityClickListener();
    }

    public MyCustomerMapDialog(Activity activity) {
        super(activity, true);
        mMemIds = SPUtils.getID();
        mMemberNames = SPUtils.getSValues("username");
    }

    @Override
    public void setUiBeforShow() {
        mViewCancel.setOnClickListener(v -> {
            dismiss();
        });

        mViewReset.setOnClickListener(v -> {
            mTvShowCity.setText("");
            mTvShowCustomerType.setText("");
            mTvShowMember.setText("");
            // Reset stores null for the region and type, while the picker callback stores empty
            // strings for missing parts, so the listener may see either.
            mProvince = null;
            mCity = null;
            mArea = null;
            mCustomerType = null;
            mCheckMap = null;
            mMemIds = SPUtils.getID();
            mMemberNames = SPUtils.getSValues("username");
        });

        mViewOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOkClickListener(mMemIds, mProvince, mCity, mArea, mCustomerType);
            }
        });
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_customer_map, null);
        ButterKnife.bind(this, inflate);

        initUI();

        return inflate;
    }

    private void initUI() {
        // The city field does not open the picker itself; it notifies the listener, which may call
        // showDialogCity.
        mTvShowCity.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCityClickListener();
            }
        });

        mTvShowCustomerType.setOnClickListener(v -> {
            showDialogCustomerType();
        });
        mTvShowMember.setOnClickListener(v -> {
            showDialogMember();
        });
    }

    /**
     * Joins the non-empty parts with "/" and stops at the first empty one, e.g. ("P", "C", "")
     * gives "P/C" and ("P", "", "A") gives "P".
     */
    public void setCityText(String pro, String city, String area) {

        StringBuffer s = new StringBuffer();
        if (MyStringUtil.isNotEmpty(pro)) {
            s.append(pro);
            if (MyStringUtil.isNotEmpty(city)) {
                s.append("/");
                s.append(city);
                if (MyStringUtil.isNotEmpty(area)) {
                    s.append("/");
                    s.append(area);
                }
            }
        }

        mTvShowCity.setText(s.toString());
    }

    public void showDialogCity() {
        // The picker is reused across openings; re-init and a config built from the stored parts
        // preload the current selection.
        mCityPicker.init(mContext);
        JDCityConfig jdCityConfig = new JDCityConfig.Builder()
                .setProvince(mProvince)
                .setCity(mCity)
                .setArea(mArea)
                .build();

        mCityPicker.setConfig(jdCityConfig);
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Missing levels are stored as empty strings, and each level below a missing one
                // is blanked too, so no city or area is kept without its parent.
                if (province != null) {
                    mProvince = province.getName();
                    if (city != null) {
                        mCity = city.getName();
                        if (district != null) {
                            mArea = district.getName();
                        } else {
                            mArea = "";
                        }
                    } else {
                        mCity = "";
                        mArea = "";
                    }
                } else {
                    mProvince = "";
                    mCity = "";
                    mArea = "";
                }

                setCityText(mProvince, mCity, mArea);
            }

            @Override
            public void onCancel() {
            }

        });
        mCityPicker.showCityPicker();
    }

    public void showDialogCustomerType() {
        MyDialogUtil.getInstance().showDialogCustomerType((Activity) mContext, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                mTvShowCustomerType.setText(item.mOperName);
                // The label always shows the picked name, but the "全部" entry is stored as an empty
                // type.
                mCustomerType = MyStringUtil.eq("全部", item.mOperName) ? "" : item.mOperName;
            }
        });
    }

    public void showDialogMember() {
        // mCheckMap is passed in so the tree gets the previous check state; the callback replaces
        // it along with the ids and names.
        MyDialogUtil.getInstance().showDialogTreeMember((Activity) mContext, null, ApplyMenuEnum.CUSTOMER, mCheckMap, true).setOnTreeCheckListener(new OnTreeCheckListener() {
            @Override
            public void onTreeListener(List<TreeBean> treeLists, String menuIds, String extra, Map<Integer, Integer> treeLists1, String operNames) {
                mCheckMap = treeLists1;
                mTvShowMember.setText(operNames);

                mMemIds = menuIds;
                mMemberNames = operNames;

            }
        });

    }

}
