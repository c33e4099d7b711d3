/*
 * Lets the user pick a date range, either from preset options in a radio group or from a two-date
 * picker, and reports it through OnClickListener as a SearchDoubleDateBean. An optional previous
 * selection passed to the constructor decides the starting option and dates. onCreateView shows
 * them, and setUiBeforShow wires the radio group, the date label and the two buttons. mStartDate,
 * mEndDate and timeTypeEnum hold the current choice and change together through setData_time,
 * apart from doIntent filling empty dates with today.
 */
package com.zenmelio.cashier.order.dialog;

import com.torlelio.widget.MyDoubleDatePickerDialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.eunm.TimeTypeEnum;
import com.zenmelio.cashier.data.search.SearchDoubleDateBean;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

public class MyChooseDateDialog extends BaseDialog<MyChooseDateDialog> {
    private Context context;

    private String mStartDate;
    private String mEndDate;


    RadioGroup radioGroup;
    private TextView tvDoubleDate;
    private View sb_cancel, sb_ok;
    private OnClickListener listener;
    /**
     * Kept as CUSTOM when no bean is given or the bean has no type.
     */
    private TimeTypeEnum timeTypeEnum = TimeTypeEnum.CUSTOM;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public MyChooseDateDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A null bean or null dates leave mStartDate and mEndDate null until doIntent replaces empty
     * ones with today.
     */
    public MyChooseDateDialog(Context context, SearchDoubleDateBean bean) {
        super(context);
        this.context = context;


        if (bean != null) {
            mStartDate = bean.getStartDate();
            mEndDate = bean.getEndDate();
            if (bean.getTimeTypeEnum() != null) {
                timeTypeEnum = bean.getTimeTypeEnum();
            }
        }

    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(context, R.layout.x_dialog_my_call_choose_date, null);
        radioGroup = view.findViewById(R.id.radioGroup);
        tvDoubleDate = view.findViewById(R.id.tv_double_date);
        sb_cancel = view.findViewById(R.id.layout_cancel);
        sb_ok = view.findViewById(R.id.layout_ok);

        doIntent();
        return view;
    }

    /**
     * Any type not listed falls back to the custom option, like CUSTOM itself.
     */
    private void doIntent() {
        switch (timeTypeEnum) {
            case TODAY:
                radioGroup.check(R.id.radio0);//今天
                break;
            case YESTERDAY:
                radioGroup.check(R.id.radio1);//昨天
                break;
            case THIS_WEEK:
                radioGroup.check(R.id.radio2);//本周
                break;
            case LAST_WEEK:
                radioGroup.check(R.id.radio3);//上周
                break;
            case THIS_MONTH:
                radioGroup.check(R.id.radio4);//本月
                break;
            case LAST_MONTH:
                radioGroup.check(R.id.radio5);//上月
                break;
            case CUSTOM:
                radioGroup.check(R.id.radio6);//自定义时间
                break;
            case ALL:
                radioGroup.check(R.id.radio7);//全部
                break;
            default:
                radioGroup.check(R.id.radio6);//自定义时间
                break;
        }
        // A missing start or end becomes today, so a fresh dialog shows today to today.
        if (MyStringUtil.isEmpty(mStartDate)) {
            mStartDate = MyTimeUtils.getToday();
        }
        if (MyStringUtil.isEmpty(mEndDate)) {
            mEndDate = MyTimeUtils.getToday();
        }
        tvDoubleDate.setText(mStartDate + "至" + mEndDate);
    }


    @Override
    public void setUiBeforShow() {

        // Preset options store computed ranges but do not refresh tvDoubleDate, which keeps the
        // last text set by doIntent or the picker. The custom option keeps the stored dates.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio0) {
                    setData_time(MyTimeUtils.getToday(), MyTimeUtils.getToday(), TimeTypeEnum.TODAY);
                } else if (checkedId == R.id.radio1) {
                    setData_time(MyTimeUtils.getYesterday(), MyTimeUtils.getYesterday(), TimeTypeEnum.YESTERDAY);
                } else if (checkedId == R.id.radio2) {
                    setData_time(MyTimeUtils.getFirstOfThisWeek(), MyTimeUtils.getLastOfThisWeek(), TimeTypeEnum.THIS_WEEK);
                } else if (checkedId == R.id.radio3) {
                    setData_time(MyTimeUtils.getFirstOfShangWeek(), MyTimeUtils.getLastOfShangWeek(), TimeTypeEnum.LAST_WEEK);
                } else if (checkedId == R.id.radio4) {
                    setData_time(MyTimeUtils.getFirstOfMonth(), MyTimeUtils.getLastOfMonth(), TimeTypeEnum.THIS_MONTH);
                } else if (checkedId == R.id.radio5) {
                    setData_time(MyTimeUtils.getFirstOfShangMonth(), MyTimeUtils.getLastOfShangMonth(), TimeTypeEnum.LAST_MONTH);
                } else if (checkedId == R.id.radio6) {
                    setData_time(mStartDate, mEndDate, TimeTypeEnum.CUSTOM);
                } else if (checkedId == R.id.radio7) {
                    // ALL keeps the stored range; confirming reports empty dates for it.
                    setData_time(mStartDate, mEndDate, TimeTypeEnum.ALL);
                }
            }
        });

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
                // The dialog closes before the listener runs. The text is the type's name, except
                // for CUSTOM, where it is the stored start and end joined by "至".
                dismiss();

                if (listener != null) {
                    SearchDoubleDateBean bean = new SearchDoubleDateBean();
                    bean.setStartDate(mStartDate);
                    bean.setEndDate(mEndDate);
                    bean.setTimeTypeEnum(timeTypeEnum);

                    String text = timeTypeEnum.getName();
                    if (TimeTypeEnum.CUSTOM == timeTypeEnum) {
                        text = mStartDate + "至" + mEndDate;
                    }
                    if (TimeTypeEnum.ALL == timeTypeEnum) {
                        text = "";
                        bean.setStartDate("");
                        bean.setEndDate("");
                    }
                    bean.setText(text);
                    listener.setOnClickListener(bean);
                }
            }
        });
    }

    /**
     * Used by both the radio listener and the picker callback, so the range and its type are
     * always replaced together.
     */
    private void setData_time(String startDate, String endDate, TimeTypeEnum typeEnum) {
        mStartDate = startDate;
        mEndDate = endDate;
        timeTypeEnum = typeEnum;
    }

    /**
     * Opens the picker seeded with the stored dates, using mContext from BaseDialog rather than
     * the context field.
     */
    private void showDialogDoubleDate() {
        new MyDoubleDatePickerDialog(mContext, "筛选时间", mStartDate, mEndDate, new MyDoubleDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd, String startTime, String endTime) {
                // Picking a range updates the label and dates and selects the custom option.
                tvDoubleDate.setText(startTime + "至" + endTime);
                setData_time(startTime, endTime, TimeTypeEnum.CUSTOM);
                // RadioGroup.check does nothing when radio6 is already checked. Otherwise the
                // change listener runs and stores the same dates with CUSTOM again, so the result
                // is unchanged.
                radioGroup.check(R.id.radio6);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Called once per confirm, after the dialog has been dismissed.
     */
    public interface OnClickListener {
        void setOnClickListener(SearchDoubleDateBean bean);
    }
}
