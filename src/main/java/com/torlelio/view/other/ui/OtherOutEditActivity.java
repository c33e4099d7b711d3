/*
 * Add and detail screen for an other-outbound order. It keeps form and table state in public
 * fields and hands most behaviour to the OtherOutEditUtil in mDo, which reads and writes those
 * fields. initData runs initDo first because initIntent, initUI and doIntent all call into mDo.
 * addData reads the header and footer text plus the right adapter's rows and passes them to the
 * POtherOutEdit presenter. Barcode scanning is registered in onResume and released in onPause, and
 * a second submit failure opens the cache dialog.
 */
package com.torlelio.view.other.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.ObjectEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyIntentUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanWareUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.other.adapter.OtherOutEditLeftAdapter;
import com.torlelio.view.other.adapter.OtherOutEditRightAdapter;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.other.model.OtherOutSubBean;
import com.torlelio.view.other.parsent.POtherOutEdit;
import com.torlelio.view.other.util.OtherOutEditUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他出库单 添加、详情
 *
 */
public class OtherOutEditActivity extends XActivity<POtherOutEdit> {
    /**
     * Read once from SPUtils when the activity is created. These two fields are the salesperson
     * values sent with addData and shown in mTvMember.
     */
    public String mMemberId = SPUtils.getID();
    public String mMemberName = SPUtils.getUserName();
    /**
     * Passed to the scan lookup and to addData, so a scan uses whatever value mStkId holds at that
     * moment.
     */
    public String mStkId;
    public String mStkName;
    public String mJsonStr;

    /**
     * 模板参数
     */
    public OtherOutEditLeftAdapter mLeftAdapter;
    /**
     * Its getList() is the row list submitted by addData.
     */
    public OtherOutEditRightAdapter mRightAdapter;
    /**
     * 修改的item
     */
    public OtherOutSubBean mCurrentItem;
    /**
     * Set together with mCurrentItem on each right-table child click, before mDo opens a dialog,
     * so mDo knows which row is being edited.
     */
    public int mCurrentPosition;
    public ArrayList<OtherOutSubBean> list;

    /**
     * Sent with both queryData and addData.
     */
    public int mOrderId;//ID
    public OrderTypeEnum orderTypeEnum;

    /**
     * Becomes true only in doUI when cache data is present. The shown code never resets it, and
     * the title click reads it.
     */
    public boolean hasCache = false;//是否有缓存数据
    public OtherOutBean mCurrentData;//当前数据
    public DStep5Bean mCacheData;//缓存的数据
    public OtherOutEditUtil mDo;//其他出库单具体的业务

    /******view******/
    @BindView(R.id.parent)
    public View mParent;
    @BindView(R.id.head_left)
    public View mHeadLeft;
    @BindView(R.id.head_right)
    public View mHeadRight;
    @BindView(R.id.head_right2)
    public View mHeadRight2;
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    public TextView mTvHeadRight;
    @BindView(R.id.tv_khNm)
    public TextView mTvProName;
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.tv_customer_label)
    public TextView mTvCustomerLabel;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.tv_member)
    public TextView mTvMember;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_storage)
    public TextView mTvStorage;

    @BindView(R.id.tv_table_title_left)
    public TextView mTvTableTitleLeft;
    @BindView(R.id.sv_table_title_right)
    public TableTitleHorizontalScrollView mSvTableTitleRight;
    @BindView(R.id.lv_table_content_left)
    public ListView mLvTableContentLeft;
    @BindView(R.id.sv_table_content_right)
    public TableContentHorizontalScrollView mSvTableContentRight;
    @BindView(R.id.lv_table_content_right)
    public ListView mLvTableContentRight;
    @BindView(R.id.view_table_title_price)
    public View mViewTableTitlePrice;
    @BindView(R.id.view_table_title_money)
    public View mViewTableTitleMoney;

    @BindView(R.id.tv_zje_label)
    public TextView mTvZjeLabel;
    @BindView(R.id.tv_zje)
    public TextView mTvZje;
    @BindView(R.id.view_bottom)
    public View mViewBottom;
    @BindView(R.id.layout_voice)
    public View mViewVoice;
    @BindView(R.id.et_remark)
    public EditText mEtBz;
    @BindView(R.id.tv_zje_)
    public TextView mTvZje_;
    @BindView(R.id.layout_zdzk)
    public View mViewZdzk;
    @BindView(R.id.btn_zdzk_convert)
    public StateButton mBtnZdzkConvert;
    @BindView(R.id.et_zdzk)
    public EditText mEtZdzk;
    @BindView(R.id.et_zdzk_percent)
    public EditText mEtZdzkParent;
    /**
     * This id comes from com.zenmelio.cashier.R rather than the app's R. The layout must still
     * contain it, or binding fails.
     */
    @BindView(com.zenmelio.cashier.R.id.view_cjje)
    public View mViewCjje;
    @BindView(R.id.tv_cjje_)
    public TextView mTvCjje_;
    @BindView(R.id.tv_cjje)
    public TextView mTvCjje;

    @Override
    public POtherOutEdit newP() {
        return new POtherOutEdit();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObjectEvent json) {
        // The chosen object's name is shown, and the whole event is kept so addData can send it.
        mTvProName.setText(json.getName());
        mCurrentObjectEvent = json;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that MyIntentUtil recognises as a ware choice are forwarded to mDo; other
        // results are ignored.
        if (MyIntentUtil.isChooseWare(requestCode, resultCode)) {
            //选商品
            mDo.doActivityResult(data);
        }
    }

    /**
     * Nothing is sent when mDo.checkData() fails. Text fields are sent trimmed, and
     * mCurrentObjectEvent may still be null if no object was chosen.
     */
    public void addData(boolean goon, boolean finish) {
        if (mDo.checkData()) {
            String orderDate = mTvTime.getText().toString().trim();
            String phone = mEtPhone.getText().toString().trim();
            String remark = mEtBz.getText().toString().trim();
            String zdzk = mEtZdzk.getText().toString().trim();
            String zje = mTvZje.getText().toString().trim();
            String cjje = mTvCjje.getText().toString().trim();
            getP().addData(context, orderTypeEnum, mOrderId, mStkId, orderDate, mMemberId, mMemberName, phone, remark, zdzk, zje, cjje, mCurrentObjectEvent, mRightAdapter.getList());
        }
    }

    public void submitSuccess() {
        mDo.submitSuccess();
    }


    @Override
    protected void onResume() {
        // The scan listener is registered again on every resume. Each scanned code is looked up
        // with the current orderTypeEnum and mStkId, and a match is wrapped in a one-item list for
        // mDo.addWareList.
        super.onResume();
        //扫码
        MyScanPhoneUtil.getInstance().init(context)
                .setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
                    @Override
                    public void onResultListener(String code) {
                        MyScanWareUtil.getInstance().doScanResult(context, orderTypeEnum, null, mStkId, code)
                                .setOnScanWareListener(new MyScanWareUtil.OnScanWareListener() {
                                    @Override
                                    public void onScanWareListener(ShopInfoBean.Data item, String code) {
                                        ArrayList<ShopInfoBean.Data> list = new ArrayList<>();
                                        list.add(item);
                                        mDo.addWareList(list);
                                    }
                                });
                    }
                });
    }

    @Override
    protected void onPause() {
        // Releases the scanner registration set up in onResume so it is not held while the screen
        // is in the background.
        super.onPause();
        //扫码
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    public void queryData() {
        // Loads the order with mOrderId. The result comes back through doUI.
        getP().queryData(context, mOrderId);
    }

    public void queryCacheData() {}


    /**
     * initDo must come first because the next three steps call into mDo. orderTypeEnum is read by
     * initTableView and initBottom, so it must be set before initUI runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initDo();
        initIntent();
        initUI();
        doIntent();
    }
    public void initDo() {
        mDo = new OtherOutEditUtil(OtherOutEditActivity.this);
    }
    public void initIntent() {
        mDo.initIntent();
    }
    public void doIntent() {
        mDo.doIntent();
    }

    /**
     * Both table adapters are created in initTableView, so the table refresh at the end must
     * follow it.
     */
    public void initUI() {
        initHead();
        initTop();
        initTableView();
        initBottom();
        //刷新适配器
        mDo.refreshAdapterTable(true, false);
    }

    public void initHead() {
        //状态栏白色
        MyStatusBarUtil.getInstance().setColorWhite(context);

        mTvHeadTitle.setText("其他出库单");

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // The header's right button submits the form through addData.
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                addData(false, true);
            }
        });

        mTvHeadTitle.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                // The title acts as a delete-cache button only after doUI has recorded cache data;
                // otherwise the tap does nothing.
                if (hasCache) {
                    mDo.showDialogDelCache(mCacheData);
                }
            }
        });
    }

    /**
     * 顶部信息
     */
    public void initTop() {
        initLabel();
        //营业人
        mTvMember.setText(MyStringUtil.show(mMemberName));

        //选择对象
        mTvProName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().jumpToChooseObjectActivity(context,null);
            }
        });

        //仓库
        mTvStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDo.showDialogStorage();
            }
        });

        //时间
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDo.showDialogTime();
            }
        });
        //营业员
        mTvMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDo.showDialogTreeMember();
            }
        });
    }

    /**
     * 表格
     */
    public void initTableView() {
        mLeftAdapter = new OtherOutEditLeftAdapter(context);
        mRightAdapter = new OtherOutEditRightAdapter(context, orderTypeEnum);
        MyTableUtil.getInstance().init(mLvTableContentLeft, mLvTableContentRight, mSvTableTitleRight, mSvTableContentRight, mLeftAdapter, mRightAdapter);

        //右侧 item 子控件点击事件
        mRightAdapter.setOnChildListener(new OtherOutEditRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tce, final int position, OtherOutSubBean item) {
                // The row and position are stored before any branch runs, so every mDo dialog
                // below can read them.
                mCurrentItem = item;
                mCurrentPosition = position;
                //进入修改页面
                switch (tce) {
                    case UNIT:
                        //单位
                        mDo.showDialogChangeDw(item, position);
                        break;
                    case DEL:
                        //删除
                        mDo.showDialogDel();
                        break;
                }
                // Besides UNIT and DEL, any click type whose pType maps to SHOW_DIALOG opens the
                // table edit dialog.
                if (MyNullUtil.isNotNull(tce) && TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tce.getPType())) {
                    mDo.showDialogTable(tce, false);
                }
            }
        });

        //添加商品
        mTvTableTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDo.chooseWare();
            }
        });

        // For other-outbound orders the price and money columns are hidden from the table header.
        if (Step5Util.getInstance().isOtherOut(orderTypeEnum)) {
            mViewTableTitlePrice.setVisibility(View.GONE);
            mViewTableTitleMoney.setVisibility(View.GONE);
        }
    }

    public void initBottom() {
        //语音
        mViewVoice.setVisibility(View.GONE);
        //整单折扣率
        mViewZdzk.setVisibility(View.GONE);
        //厂家金额
        mViewCjje.setVisibility(View.GONE);

        mTvZjeLabel.setText("发票金额：");
        // For other-outbound orders the whole bottom total area is hidden as well.
        if (Step5Util.getInstance().isOtherOut(orderTypeEnum)) {
            mViewBottom.setVisibility(View.GONE);
        }
        //转换
        mBtnZdzkConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to MyUnitUtil with the total, the cjje value and both zdzk inputs.
                MyUnitUtil.setPercentConvert(mTvZje, mTvCjje, mEtZdzk, mEtZdzkParent);
            }
        });
        //输入折扣率
        mEtZdzk.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of mEtZdzk and passes its trimmed text to MyUnitUtil
                // together with the total, cjje and percent views.
                MyUnitUtil.setZdzkListener(s.toString().trim(), mTvZje, mTvCjje, mEtZdzkParent);
            }
        });
    }

    //标签
    private void initLabel() {
    }

    /**
     * 设置UI
     *
     * @param json
     */
    public void doUI(OtherOutBean json, DStep5Bean cacheData) {
        // Cache is recorded only when present. A later call with null leaves hasCache and
        // mCacheData as they were.
        if (MyNullUtil.isNotNull(cacheData)) {
            hasCache = true;
            mCacheData = cacheData;
        }
        mDo.doUI(json, cacheData);
    }

    /**
     * 查询商品列表回调
     * @param strSearch
     */
    public void queryWareListBySearch(String strSearch) {}

    /**
     * 失败
     */
    public void submitDataError() {
        // Example: the first failure makes the count 1 and shows nothing. The second makes it 2
        // and opens the cache dialog, as does every later failure.
        mErrorCount ++;
        if (mErrorCount > 1) {
            mDo.showDialogCache();
        }
    }
    /**
     * Only submitDataError changes this counter, and the shown code never resets it.
     */
    public int mErrorCount = 0;//提交失败次数计数器 --> 弹出缓存提示框

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_other_out_edit;
    }
    /**
     * Null until the first ObjectEvent arrives, and passed to the presenter unchanged.
     */
    public ObjectEvent mCurrentObjectEvent;

}
