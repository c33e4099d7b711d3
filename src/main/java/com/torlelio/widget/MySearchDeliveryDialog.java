/*
 * Shows a bottom-sheet filter form for deliveries with a date range, a search box and, optionally,
 * a status choice. initData must be called before the dialog is shown. onCreateView then binds the
 * views and calls doUI, which uses the stored result and flag to show or hide the status row.
 * Picks from the date picker and the status list are kept in fields as well as shown in their
 * TextViews. Reset clears both the text and those fields.
 */
package com.torlelio.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.common.SearchStatusEnum;
import com.torlelio.widget.dialog.search.SearchResult;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.xm.qwb.dialog.dialog.widget.base.BottomBaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;

public class MySearchDeliveryDialog extends BottomBaseDialog<MySearchDeliveryDialog> {

    /**
     * Marks the "all" status item. It cannot clash with the status codes -2 to 3, and choosing it
     * is stored as an empty statusId.
     */
    private static final int ALL = -1000;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.view_status)
    View mViewStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.layout_cancel)
    View mLayoutCancel;
    @BindView(R.id.layout_reset)
    View mLayoutReset;
    @BindView(R.id.layout_ok)
    View mLayoutOk;

    private Context mContext;
    private SearchResult mResult;
    private boolean mHasStatus;
    private SearchStatusEnum mStatusEnum;
    /**
     * Stays null until a status is picked or Reset is pressed. After that, an empty string means
     * no particular status.
     */
    private String statusId;
    private String statusName;
    /**
     * Passed back to the date picker as its starting values. They stay null until a range is
     * picked.
     */
    private String mStartDate;
    private String mEndDate;

    public interface OnOKListener {
        void onOkListener(SearchResult result);
    }

    private OnOKListener listener;

    public void setOnOkListener(OnOKListener listener) {
        this.listener = listener;
    }

    public MySearchDeliveryDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        // Passes a width scale of 1 to the base dialog, so this bottom sheet is not narrowed.
        widthScale(1);
        View inflate = View.inflate(mContext, R.layout.x_dialog_search_delivery, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        // Runs after binding, because doUI changes mViewStatus and that field is only set by
        // ButterKnife.bind.
        doUI();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStartEndTime();
            }
        });

        mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStatus();
            }
        });

        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mLayoutReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text lives only in mEtSearch, so clearing the view resets it. Dates
                // and status also need their fields cleared. An empty statusId matches what
                // choosing the "all" item stores.
                mTvTime.setText("");
                mEtSearch.setText("");
                mTvStatus.setText("");

                mStartDate = "";
                mEndDate = "";
                statusId = "";
                statusName = "";
            }
        });

        mLayoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Returns this so it can be chained before show(). Calling it after the view is created has no
     * effect on status-row visibility, because doUI has already run.
     */
    public MySearchDeliveryDialog initData(SearchResult result, boolean hasStatus, SearchStatusEnum statusEnum) {
        mResult = result;
        mHasStatus = hasStatus;
        mStatusEnum = statusEnum;
        return this;
    }

    public void doUI() {
        // If no result was given, visibility is left untouched, so the status row keeps its layout
        // default even when hasStatus is true.
        if( mResult != null ) {
            if( mHasStatus ) {
                mViewStatus.setVisibility(View.VISIBLE);
            } else {
                mViewStatus.setVisibility(View.GONE);
            }
        }
    }

    private void showDialogStartEndTime() {
        MyDoubleDatePickerDialog timePickerDialog =
                new MyDoubleDatePickerDialog(mContext, "筛选时间", mStartDate, mEndDate, new MyDoubleDatePickerDialog.DateTimeListener() {
                    @Override
                    public void onSetTime(int startYear, int startMonthOfYear, int startDayOfMonth, int endYear, int endMonthOfYear, int endDayOfMonth, String startDate, String endDate) {
                        // The label joins the two picked strings with 至 between them, for example
                        // start A and end B display as "A至B".
                        mTvTime.setText(startDate+"至"+endDate);

                        mStartDate = startDate;
                        mEndDate = endDate;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        timePickerDialog.show();
    }

    private void showDialogStatus() {
        ArrayList<DialogMenuItem> items = getStatusList();
        NormalListDialog dialog = new NormalListDialog(mContext, items);
        // The item listener is attached after show(), which still catches every tap because taps
        // can only come later.
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = items.get(position);
                mTvStatus.setText(item.mOperName);
                // For example, picking the item built with -2 stores "-2", while picking the ALL
                // item stores "".
                if( ALL==item.mResId ) {
                    statusId = "";
                } else {
                    statusId = item.mResId + "";
                }
                statusName = item.mOperName + "";
            }
        });
    }

    private ArrayList<DialogMenuItem> getStatusList() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        // Only the SALE filter has options. Any other value, including null, returns an empty
        // list, so the picker shows no rows.
        if( SearchStatusEnum.SALE==mStatusEnum ) {
            items.add(new DialogMenuItem("全部", ALL));
            items.add(new DialogMenuItem("暂存", -2));
            items.add(new DialogMenuItem("未发货", 0));
            items.add(new DialogMenuItem("已发货", 1));
            items.add(new DialogMenuItem("作废", 2));
            items.add(new DialogMenuItem("终止未发完", 3));
        }
        return items;
    }
}
