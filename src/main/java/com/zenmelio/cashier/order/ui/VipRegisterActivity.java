/*
 * Runs a form that either registers a new member or edits an existing one, depending on the type
 * extra. When type is KEY_VIP_CHANGE, name and phone are prefilled and locked, and the presenter's
 * vipChange is called with the member id. Otherwise vipRegister is called with phone and card
 * number. Sex, birth date and level are picked from dialogs that write into their TextViews and
 * into levelId. The values sent are read back from those TextViews. The presenter reports back
 * through refreshLevelList and registerSuccess.
 */
package com.zenmelio.cashier.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.VipLevel;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.order.dialog.JobFinishDialog;
import com.torlelio.widget.MyDatePickerDialog;
import com.zenmelio.cashier.order.parsent.VipRegisterPresent;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.zenmelio.cashier.util.ToastUtils;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

public class VipRegisterActivity extends XActivity<VipRegisterPresent> {

    /**
     * Intent extras; vipId is kept as text and only used in edit mode.
     */
    private String name;
    private String phone;
    private String type;
    private String vipId;

    View mHeadLeft;
    View mHeadLeft2;
    View mHeadRight;
    View mHeadRight2;
    View mHeadRight3;
    TextView mTvHeadTitle;
    TextView mTvHeadLeft2;
    ImageView mIvHeadRight;
    TextView mTvHeadRight2;
    ImageView mIVHeadRight2;
    TextView mTvHeadRight3;
    ImageView mIvHeadRight3;

    private XEditText xet_name;
    private XEditText xet_phone;
    private XEditText xet_cardNo;
    private TextView tv_sex;
    private TextView tv_date;
    private TextView tv_level;
    private TextView tv_register;

    /**
     * Seeded from MyTimeUtils each time the picker opens and overwritten by the picked date; the
     * submitted date is read from tv_date, not from these fields.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private String date;
    private String sex;
    private TextView tv_tip;
    /**
     * Stays 0 until a level is picked, and is reset to 0 when the user chooses to continue after a
     * successful save.
     */
    private int levelId;
    private String cardNo;

    @Override
    public void initData(Bundle savedInstanceState) {
        // type decides the mode here, when submitting and in registerSuccess.
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        vipId = getIntent().getStringExtra("Id");

        initViewId();
    }

    private void initViewId() {

        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mHeadLeft = findViewById(R.id.head_left);
        mHeadLeft2 = findViewById(R.id.head_left2);
        mHeadRight = findViewById(R.id.head_right);
        mHeadRight2 = findViewById(R.id.head_right2);
        mHeadRight3 = findViewById(R.id.head_right3);
        mTvHeadLeft2 = (TextView) findViewById(R.id.tv_head_left2);
        mIvHeadRight = (ImageView) findViewById(R.id.iv_head_right);
        mTvHeadRight2 = (TextView) findViewById(R.id.tv_head_right2);
        mIVHeadRight2 = (ImageView) findViewById(R.id.iv_head_right2);
        mTvHeadRight3 = (TextView) findViewById(R.id.tv_head_right3);
        mIvHeadRight3 = (ImageView) findViewById(R.id.iv_head_right3);

        xet_name = (XEditText) findViewById(R.id.et_name);
        xet_phone = (XEditText) findViewById(R.id.et_phone);
        xet_cardNo = (XEditText) findViewById(R.id.et_no);
        tv_sex = (TextView) findViewById(R.id.et_sex);
        tv_date = (TextView) findViewById(R.id.et_date);
        tv_level = (TextView) findViewById(R.id.et_level);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_tip = (TextView) findViewById(R.id.tv_tip);

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogChooseTime();
            }
        });
        tv_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSexDialog();
            }
        });
        tv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap asks the presenter again; the choices arrive later through
                // refreshLevelList.
                getP().getVipLevelList(context);
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Name and phone must both be non-empty after trimming before the format check
                // runs.
                if (MyStringUtil.isNotEmpty(xet_name.getText().toString().trim()) && MyStringUtil.isNotEmpty(xet_phone.getText().toString().trim())) {

                    // In edit mode the phone is the prefilled, locked value, so it is still
                    // checked here.
                    if (!MyStringUtil.isMobile(xet_phone.getText().toString().trim())) {
                        ToastUtils.error("请输入正确手机号");
                        return;
                    }
                    if (type.equals("KEY_VIP_CHANGE")) {

                        // Edit mode sends vipId instead of phone and leaves out the card number.
                        getP().vipChange(context, xet_name.getText().toString().trim(), vipId, tv_date.getText().toString().trim(), tv_sex.getText().toString().trim(), levelId);
                    } else {
                        // Sex, date and level are optional: empty TextViews are sent as empty
                        // strings and an unpicked level as 0.
                        getP().vipRegister(context, xet_name.getText().toString().trim(), xet_phone.getText().toString().trim(), tv_date.getText().toString().trim(), xet_cardNo.getText().toString().trim(), tv_sex.getText().toString().trim(), levelId);

                    }
                } else {
                    ToastUtils.error("名称和手机号不能为空");
                }


            }
        });
        mTvHeadTitle.setText("会员注册");

        // Setting text before turning off focus lets the prefilled values show while keeping them
        // from being edited.
        if (type.equals("KEY_VIP_CHANGE")){
            mTvHeadTitle.setText("会员修改");
            xet_name.setText(name);
            xet_phone.setText(phone);

            xet_name.setFocusable(false);
            xet_phone.setFocusable(false);
            tv_tip.setText("带*号字段不可修改");
            tv_register.setText("确定修改");
        }

    }

    private void showSexDialog() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        // The ids 1 to 3 are not used; only the label text becomes the submitted sex.
        DialogMenuItem itemman = new DialogMenuItem("男", 1);
        DialogMenuItem itemgirl = new DialogMenuItem("女", 2);
        DialogMenuItem itemnochoose = new DialogMenuItem("暂时不选", 3);

        items.add(itemman);
        items.add(itemgirl);
        items.add(itemnochoose);
        MyDialogUtil.getInstance().showDialogItemList(context, items, "性别选择").setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                sex = item.mOperName;
                tv_sex.setText(sex);

            }
        });
    }

    /**
     * Called with the presenter's level list; an empty list shows a toast instead of a menu.
     */
    public void refreshLevelList(List<VipLevel> vipLevels) {
        if (vipLevels.size() > 0) {
            ArrayList<DialogMenuItem> items = new ArrayList<>();
            for (VipLevel item : vipLevels) {
                // The level id rides in the menu item's numeric slot and is read back as mResId
                // when picked.
                DialogMenuItem menuItem = new DialogMenuItem(item.getGradeName(), item.getId());
                items.add(menuItem);
            }
            MyDialogUtil.getInstance().showDialogItemList(context, items, "支付方式").setOnItemClickListener(new OnDialogItemClickListener() {
                @Override
                public void onItemClickListener(DialogMenuItem item) {
                    // The picked id is stored for submission, and its name is only shown.
                    levelId = item.mResId;
                    tv_level.setText(item.mOperName);
                }
            });
        } else {
            ToastUtils.success("暂无会员等级纪录，无需选择");
        }
    }

    /**
     * The success text argument is not displayed; the prompt depends on the mode.
     */
    public void registerSuccess(String success) {
        JobFinishDialog dialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {

                ActivityManager.getInstance().closeActivity(context);
            }

            @Override
            public void CancelClick() {
                // Continuing clears only the picked fields and levelId; name, phone and card
                // number are kept, so the next entry starts from them.
                tv_date.setText("");
                tv_sex.setText("");
                tv_level.setText("");
                levelId = 0;

            }
        });
        dialog.show();
        if (type.equals("KEY_VIP_CHANGE")) {
            dialog.setMsg("会员信息修改成功，是否返回？");
            dialog.setBtnText("返回", "继续修改");
        } else {
            dialog.setMsg("会员注册成功，是否返回？");
            dialog.setBtnText("返回", "继续注册");
        }


        dialog.setTitle("提示");

    }

    private void showDialogChooseTime() {
        // The picker opens on the values MyTimeUtils returns, not on the last picked date.
        mYear = MyTimeUtils.getYear();
        mMonth = MyTimeUtils.getMonth();
        mDay = MyTimeUtils.getDay();
        MyDatePickerDialog dialog = new MyDatePickerDialog(context, "选择时间", mYear, mMonth, mDay, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, String time) {
                mYear = year;
                mMonth = month;
                mDay = day;
                // The formatted time string from the picker is what ends up in tv_date and is
                // later submitted.
                date = time;
                tv_date.setText(date);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_register;
    }

    @Override
    public VipRegisterPresent newP() {
        return new VipRegisterPresent();
    }

    @Override
    protected void onPause() {
        // Nothing is released here; the activity only passes the call to its base class.
        super.onPause();

    }

}
