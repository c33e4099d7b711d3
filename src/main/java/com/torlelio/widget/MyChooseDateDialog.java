/*
 * Shows a dialog for choosing a date range, either from preset radio options (today, yesterday,
 * this or last week, this or last month, custom, all) or from a two-date picker. The constructor
 * seeds mStartDate, mEndDate and timeTypeEnum from an optional SearchDoubleDateBean. onCreateView
 * inflates the layout, and doIntent checks the matching radio and fills in any missing dates.
 * setUiBeforShow attaches listeners to views found in onCreateView, so it must run after it. Radio
 * changes and picker results write the three fields through setData_time, and OK copies them into
 * a new bean for the OnClickListener.
 */
package com.torlelio.widget;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torlelio.common.TimeTypeEnum;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

/**
 * 时间选择
 */
public class MyChooseDateDialog extends BaseDialog<MyChooseDateDialog> {

    RadioGroup radioGroup;
    private MyChooseDateDialog.OnClickListener listener;

    public void setOnClickListener(MyChooseDateDialog.OnClickListener listener) {
        this.listener = listener;
    }

    private View sb_cancel, sb_ok;
    private TextView tvDoubleDate;
    private Context context;
    private String mStartDate;
    private String mEndDate;
    /**
     * Stays CUSTOM unless the bean passed to the constructor carries a non-null type, so a dialog
     * built without one opens on the custom radio.
     */
    private TimeTypeEnum timeTypeEnum = TimeTypeEnum.CUSTOM;//默认是自定义

    public MyChooseDateDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MyChooseDateDialog(Context context, SearchDoubleDateBean searchDoubleDateBean) {
        super(context);
        this.context = context;
        if (searchDoubleDateBean != null) {
            mStartDate = searchDoubleDateBean.getStartDate();
            mEndDate = searchDoubleDateBean.getEndDate();
            // A null type in the bean keeps the CUSTOM default; null dates are left null here and
            // replaced with today in doIntent.
            if (searchDoubleDateBean.getTimeTypeEnum() != null) {
                timeTypeEnum = searchDoubleDateBean.getTimeTypeEnum();
            }
        }

    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.x_dialog_my_call_choose_date, null);

        radioGroup = (RadioGroup) inflate.findViewById(R.id.radioGroup);
        tvDoubleDate = (TextView) inflate.findViewById(R.id.tv_double_date);
        sb_cancel = inflate.findViewById(R.id.layout_cancel);
        sb_ok = inflate.findViewById(R.id.layout_ok);

        doIntent();

        return inflate;
    }

    /**
     * 处理数据，显示UI
     */
    private void doIntent() {

        // Maps the stored type to its radio, and any value not listed falls back to the custom
        // radio. If setUiBeforShow has not yet attached the change listener, this check does not
        // call setData_time, so the seeded dates are kept.
        switch (timeTypeEnum) {
            case TODAY:
                radioGroup.check(R.id.radio0);
                break;
            case YESTERDAY:
                radioGroup.check(R.id.radio1);
                break;
            case THIS_WEEK:
                radioGroup.check(R.id.radio2);
                break;
            case LAST_WEEK:
                radioGroup.check(R.id.radio3);
                break;
            case THIS_MONTH:
                radioGroup.check(R.id.radio4);
                break;
            case LAST_MONTH:
                radioGroup.check(R.id.radio5);
                break;
            case CUSTOM:
                radioGroup.check(R.id.radio6);
                break;
            case ALL:
                radioGroup.check(R.id.radio7);
                break;
            default:
                radioGroup.check(R.id.radio6);
                break;
        }

        // Missing dates become today, so a dialog opened with no bean shows today to today, and OK
        // would return that range instead of null.
        if (MyStringUtil.isEmpty(mStartDate)) {
            mStartDate = MyTimeUtils.getToday();
        }
        if (MyStringUtil.isEmpty(mEndDate)) {
            mEndDate = MyTimeUtils.getToday();
        }
        tvDoubleDate.setText(mStartDate + "" + mEndDate);
    }

    @Override
    public void setUiBeforShow() {
        // Each preset recomputes both dates from MyTimeUtils and records its type. CUSTOM and ALL
        // keep the current dates, so switching from this week to custom keeps this week's first
        // and last day as the custom range.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio0:
                        setData_time(MyTimeUtils.getToday(), MyTimeUtils.getToday(), TimeTypeEnum.TODAY);
                        break;
                    case R.id.radio1:
                        setData_time(MyTimeUtils.getYesterday(), MyTimeUtils.getYesterday(), TimeTypeEnum.YESTERDAY);
                        break;
                    case R.id.radio2:
                        setData_time(MyTimeUtils.getFirstOfThisWeek(), MyTimeUtils.getLastOfThisWeek(), TimeTypeEnum.THIS_WEEK);
                        break;
                    case R.id.radio3:
                        setData_time(MyTimeUtils.getFirstOfShangWeek(), MyTimeUtils.getLastOfShangWeek(), TimeTypeEnum.LAST_WEEK);
                        break;
                    case R.id.radio4:
                        setData_time(MyTimeUtils.getFirstOfMonth(), MyTimeUtils.getLastOfMonth(), TimeTypeEnum.THIS_MONTH);
                        break;
                    case R.id.radio5:
                        setData_time(MyTimeUtils.getFirstOfShangMonth(), MyTimeUtils.getLastOfShangMonth(), TimeTypeEnum.LAST_MONTH);
                        break;
                    case R.id.radio6:
                        setData_time(mStartDate, mEndDate, TimeTypeEnum.CUSTOM);
                        break;
                    case R.id.radio7:
                        setData_time(mStartDate, mEndDate, TimeTypeEnum.ALL);
                        break;
                    default:
                        break;
                }
            }
        });

        // Tapping the date text opens the range picker, whose result also forces the custom radio.
        tvDoubleDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDoubleDate();
            }
        });
        sb_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sb_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before any callback, and nothing is reported when no
                // listener is set.
                dismiss();
                if (listener != null) {
                    SearchDoubleDateBean searchDoubleDateBean = new SearchDoubleDateBean();
                    searchDoubleDateBean.setStartDate(mStartDate);
                    searchDoubleDateBean.setEndDate(mEndDate);
                    searchDoubleDateBean.setTimeTypeEnum(timeTypeEnum);

                    // Text defaults to the type's display name; for example, LAST_MONTH reports
                    // its name with last month's first and last dates. CUSTOM replaces the text
                    // with the two dates joined, and ALL clears the text and both dates so no
                    // range is passed on.
                    String text = timeTypeEnum.getName();

                    if (TimeTypeEnum.CUSTOM == timeTypeEnum) {//自定义
                        text = mStartDate + "" + mEndDate;
                    }

                    if (TimeTypeEnum.ALL == timeTypeEnum) {//全部
                        text = "";
                        searchDoubleDateBean.setStartDate("");
                        searchDoubleDateBean.setEndDate("");
                    }
                    searchDoubleDateBean.setText(text);

                    listener.setOnClickListener(searchDoubleDateBean);
                }
            }
        });
    }


    /**
     * This is the single place where the range and its type change, used by both the radio
     * listener and the picker callback; it does not refresh tvDoubleDate.
     */
    private void setData_time(String startDate, String endDate, TimeTypeEnum typeEnum) {
        mStartDate = startDate;
        mEndDate = endDate;
        timeTypeEnum = typeEnum;
    }

    /**
     * 时间选择弹框
     */
    private void showDialogDoubleDate() {
        // The picker starts from the current range, and its callback ignores the separate
        // year-to-second values, using only the two date strings.
        MyDoubleDatePickerDialog timePickerView = new MyDoubleDatePickerDialog(mContext, "", mStartDate, mEndDate, new MyDoubleDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, int hour, int minute, int second, String startDate, String endDate) {
                tvDoubleDate.setText(startDate + "" + endDate);
                // Storing the range with CUSTOM and then checking the custom radio keeps the radio
                // in step; if the radio changes, its listener's CUSTOM branch writes back the same
                // dates.
                setData_time(startDate, endDate, TimeTypeEnum.CUSTOM);
                radioGroup.check(R.id.radio6);
            }

            @Override
            public void onCancel() {

            }
        });
        timePickerView.show();
    }


    /**
     * Receives the chosen range on OK; despite its name, the method is a callback, not a setter.
     */
    public interface OnClickListener {
        void setOnClickListener(SearchDoubleDateBean bean);
    }

}
