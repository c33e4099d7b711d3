/*
 * Runs the 退货回库 edit screen: a two-pane table of StkMoveSubBean rows, with stock-in, time and
 * remark fields above it. Most row and dialog logic is delegated to mDo, a RetreatStkMoveEditUtil
 * built around this activity. Loading, draft caching and saving go through the presenter from
 * getP(), and results come back through doUI and submitSuccess. While the activity is resumed,
 * phone scans are resolved into wares by MyScanWareUtil and added through mDo. A back press, a tap
 * on the head-left view and the confirmed table-title dialog each call refreshRetreatWare before
 * leaving.
 */
package com.torlelio.view.retreat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.common.BillTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.RetreatWareTypeEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.db.DReturnMoveBean;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanWareUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.car.model.StkMoveSubBean;
import com.torlelio.view.retreat.adapter.RetreatStkMoveEditLeftAdapter;
import com.torlelio.view.retreat.adapter.RetreatStkMoveEditRightAdapter;
import com.torlelio.view.retreat.parsent.PRetreatStkMoveEdit;
import com.torlelio.view.retreat.util.RetreatStkMoveEditUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能-退货回库
 */

public class RetreatStkMoveEditActivity extends XActivity<PRetreatStkMoveEdit> {
    /**
     * Static, so every instance shares it. It is set true in onResume and false in onPause, and
     * scan results are handled only while it is true.
     */
    public static boolean isAppInBackground = true;
    public OrderTypeEnum orderTypeEnum;
    public ArrayList<StkMoveSubBean> list;
    /**
     * Stock id as text. It is passed to the ware scanner and parsed with Integer.valueOf in
     * addData.
     */
    public String mStkId;
    public String mStkName;
    /**
     * Sent with refreshRetreatWare and parsed with Integer.valueOf in addData.
     */
    public String mStkInId;
    public String mStkInName;
    /**
     * Id of the bill being edited. It is the key for queryData and the id set on the StkMoveBean
     * that addData builds.
     */
    public String mOrderId;
    public String mJsonStr;
    /**
     * The right-table row tapped last and its position, stored by the child listener before any
     * dialog is opened.
     */
    public StkMoveSubBean mCurrentItem;
    public int mCurrentPosition;

    @BindView(R.id.parent)
    public View mParent;

    @BindView(R.id.tv_stk_in_name)
    public TextView mTvStkInName;

    @Override
    public PRetreatStkMoveEdit newP() {
        return new PRetreatStkMoveEdit();
    }

    @BindView(R.id.tv_stk_out_name)
    public TextView mTvStkOutName;

    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.et_remark)
    public EditText mEtBz;

    public String time;
    public String remark;

    @BindView(R.id.tv_table_title_left)
    public TextView mTvTableTitleLeft;

    @BindView(R.id.tv_table_title_stk_qty)
    TextView mTvTableTitleStkQty;
    @BindView(R.id.tv_table_title_max_qty)
    TextView mTvTableTitleMaxQty;
    @BindView(R.id.tv_table_title_min_qty)
    TextView mTvTableTitleMinQty;

    @BindView(R.id.sv_table_title_right)
    public TableTitleHorizontalScrollView mSvTableTitleRight;
    @BindView(R.id.lv_table_content_left)
    public ListView mLvTableContentLeft;
    @BindView(R.id.sv_table_content_right)
    public TableContentHorizontalScrollView mSvTableContentRight;
    @BindView(R.id.lv_table_content_right)
    public ListView mLvTableContentRight;
    public RetreatStkMoveEditLeftAdapter mLeftAdapter;
    public RetreatStkMoveEditRightAdapter mRightAdapter;
    @BindView(R.id.head_left)
    public View mHeadLeft;
    @BindView(R.id.head_right)
    public View mHeadRight;
    @BindView(R.id.head_right2)
    public View mHeadRight2;
    @BindView(R.id.tv_head_right)
    public TextView mTvHeadRight;
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        XLog.e("onBackPressed", "onBackPressed");

        // Back navigation hands on the edited rows, the same as the head-left view does.
        refreshRetreatWare();
    }

    /**
     * Takes the rows straight from mRightAdapter and the header values from their views (trimmed),
     * not from the time and remark fields, so what is handed on matches the screen. The cast
     * throws if getList does not return an ArrayList.
     */
    public void refreshRetreatWare() {
        ArrayList<StkMoveSubBean> list = (ArrayList<StkMoveSubBean>) mRightAdapter.getList();
        String stkInName = mTvStkInName.getText().toString().trim();
        String time = mTvTime.getText().toString().trim();
        String bz = mEtBz.getText().toString().trim();

        MyBusProviderUtil.refreshRetreatWare(list, RetreatWareTypeEnum.RETREAT_STK_MOVE, mStkInId, stkInName, time, bz);
    }

    @Override
    protected void onResume() {
        super.onResume();

        isAppInBackground = true;
        // The scanner is set up again on each resume and torn down in onPause, so it is active
        // only during the resumed period.
        MyScanPhoneUtil.getInstance().init(context)
                .setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
                    @Override
                    public void onResultListener(String s) {
                        if (isAppInBackground) {
                            // Resolves the scanned code against orderTypeEnum and mStkId, with
                            // null as the third argument. A ware that matches is appended through
                            // mDo.addWare.
                            MyScanWareUtil.getInstance().doScanResult(context, orderTypeEnum, null, mStkId, s)
                                    .setOnScanWareListener(new MyScanWareUtil.OnScanWareListener() {
                                        @Override
                                        public void onScanWareListener(ShopInfoBean.Data ware, String qrCode) {
                                            mDo.addWare(ware);
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAppInBackground = false;

        MyScanPhoneUtil.getInstance().onDestroy(context);
    }



    public RetreatStkMoveEditUtil mDo;

    public void initDo() {
        mDo = new RetreatStkMoveEditUtil(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initDo must come first because initIntent and doIntent only forward to mDo. initIntent
        // runs before initUI, which reads orderTypeEnum for the right adapter and the column
        // titles. initUI runs before doIntent, so the adapters and listeners already exist when
        // doIntent runs.
        initDo();
        initIntent();

        initUI();
        doIntent();
    }

    public void initIntent() {
        mDo.initIntent();
    }

    public void doIntent() {
        mDo.doIntent();
    }

    public void initUI() {
        initHead();
        initTop();
        initTableView();
    }

    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("退货回库");

        mHeadLeft.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshRetreatWare();
                // Closes only after the current rows have been handed on, so edits are passed
                // along on this path too.
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                addData();
            }
        });

        mTvHeadTitle.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                // Offers to delete the draft cache only after doUI(DReturnMoveBean) has set
                // hasCache.
                if (hasCache) {
                    mDo.showDialogDelCache();
                }
            }
        });
    }

    public void initTop() {
        mTvStkInName.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.showDialogStorage(true);
            }
        });
        mTvTime.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.showDialogTime();
            }
        });
    }

    public boolean hasCache = false;

    public void initTableView() {
        initTableViewTitle();

        mLeftAdapter = new RetreatStkMoveEditLeftAdapter(context);
        // The right adapter is built with orderTypeEnum, so that value must already be set when
        // initTableView runs.
        mRightAdapter = new RetreatStkMoveEditRightAdapter(context, orderTypeEnum);

        MyTableUtil.getInstance().init(mLvTableContentLeft, mLvTableContentRight, mSvTableTitleRight, mSvTableContentRight, mLeftAdapter, mRightAdapter);

        mRightAdapter.setOnChildListener(new RetreatStkMoveEditRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tableClickEnum, int position, StkMoveSubBean item) {
                mCurrentItem = item;
                mCurrentPosition = position;

                // UNIT goes to showDialogChangeDw for the row and DEL goes to showDialogDel. Any
                // other value is left to the SHOW_DIALOG check below.
                switch (tableClickEnum) {
                    case  UNIT:
                        mDo.showDialogChangeDw(mCurrentItem, mCurrentPosition);
                        break;
                    case DEL:
                        mDo.showDialogDel();
                        break;
                }

                if (MyNullUtil.isNotNull(tableClickEnum)) {
                    // A click whose type, mapped through getPType and getByType, is SHOW_DIALOG
                    // opens showDialogTable for the row with false as the last argument. This
                    // check runs separately from the switch above.
                    if (TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tableClickEnum.getPType())) {
                        mDo.showDialogTable(tableClickEnum, mCurrentItem, false);
                    }
                }
            }
        });

        mTvTableTitleLeft.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to pick goods asks for confirmation first. The first button has no
                // listener; the second hands on the rows and then closes.
                NormalDialog dialog = new NormalDialog(context);
                dialog.content("是否返回并挑选商品？").show();
                dialog.setOnBtnClickL(null, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        refreshRetreatWare();
                        ActivityManager.getInstance().closeActivity(context);
                    }
                });
            }
        });
    }

    public void initTableViewTitle() {
        // For car-move orders the three quantity column titles are relabelled with 可回库 wording.
        // Other order types keep the titles from the layout.
        if (Step5Util.getInstance().isCarMove(orderTypeEnum)) {
            mTvTableTitleStkQty.setText("可回库数");
            mTvTableTitleMaxQty.setText("可回库(大)");
            mTvTableTitleMinQty.setText("可回库(小)");
        }
    }

    public void queryData() {
        getP().queryData(context, mOrderId);
    }

    public void delCacheData() {
        // The draft cache is keyed by the order type number written as a string, so delete and
        // query reach the same entry for one order type.
        getP().delCacheData(String.valueOf(orderTypeEnum.getType()));
    }

    public void queryCacheData() {
        getP().queryCacheData(String.valueOf(orderTypeEnum.getType()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.x_activity_retreat_stk_in_edit;
    }

    public void addData() {
        // Nothing is built or sent unless mDo.checkData() passes.
        boolean isOk = mDo.checkData();
        if (isOk) {
            String bz = mEtBz.getText().toString().trim();
            String time = mTvTime.getText().toString().trim();

            StkMoveBean add = new StkMoveBean();
            add.setId(mOrderId);
            // Integer.valueOf throws NumberFormatException for null or non-numeric text, so both
            // ids must hold integer strings at this point.
            add.setStkId(Integer.valueOf(mStkId));
            add.setStkInId(Integer.valueOf(mStkInId));

            add.setBizType("移库管理");
            // The bill type defaults to RETREAT_MOVE and is overwritten with CAR_MOVE for car-move
            // orders. This is the same check that relabels the column titles.
            add.setBillType(BillTypeEnum.RETREAT_MOVE.getType());
            if (Step5Util.getInstance().isCarMove(orderTypeEnum)) {
                add.setBillType(BillTypeEnum.CAR_MOVE.getType());
            }
            add.setRemarks(bz);
            // The time text is parsed with the pattern "yyyy-MM-dd HH:mm", so the text shown in
            // mTvTime has to follow it.
            add.setBillTime(MyTimeUtils.getDateByStr(time, "yyyy-MM-dd HH:mm"));
            add.setStatus(Integer.valueOf(StatusEnum.zc.getType()));

            // The sub rows are the list returned by the right adapter, sent to the presenter
            // together with the header.
            List<StkMoveSubBean> mList = mRightAdapter.getList();
            add.setSubList(mList);

            getP().addData(context, add);
        }
    }

    /**
     * Called with a loaded bill; filling the form is left to mDo.
     */
    public void doUI(final StkMoveBean stkInQty) {
        mDo.doUI(stkInQty);
    }

    public void doUI(DReturnMoveBean draft) {
        // Records that a local draft was loaded, which lets a tap on the title offer to delete it.
        hasCache = true;
        mDo.doUI(draft);
    }

    public void submitSuccess() {
        mDo.submitSuccess();
    }


}
