/*
 * Runs an editing screen for one outbound document. The screen header, top fields, discount footer
 * and a two-part product table are wired to a helper object (mDo), and queries, caching and
 * submission go through the presenter returned by getP(). initData creates the helper before
 * anything else, because every later init step and most click handlers call into it. Product rows
 * are held as the same ShopInfoBean.Data objects in both table adapters, so row i on the left and
 * right describes one item. Scanner results, EventBus events and choose-ware activity results all
 * end up in the helper or in these two shared lists.
 */
package com.torlelio.view.retreat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.db.DReturnLossOutBean;
import com.torlelio.event.ChooseWareCacheEvent;
import com.torlelio.event.ObjectEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyIntentUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.retreat.adapter.ReturnLossOutEditLeftAdapter;
import com.torlelio.view.retreat.adapter.ReturnLossOutEditRightAdapter;
import com.torlelio.view.retreat.parsent.PReturnLossOutEdit;
import com.torlelio.view.retreat.util.ReturnLossOutEditUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退货报损出 编辑
 */
public class ReturnLossOutEditActivity extends XActivity<PReturnLossOutEdit> {
    @BindView(R.id.parent)
    public View mParent;
    @BindView(R.id.head_left)
    public View mHeadLeft;
    @BindView(R.id.head_right)
    public View mHeadRight;
    @BindView(R.id.tv_head_right)
    public TextView mTvHeadRight;
    @BindView(R.id.tv_head_right2)
    public TextView mTvHeadRight2;
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right2)
    public ImageView mIvHeadRight2;
    @BindView(R.id.iv_head_right3)
    public ImageView mIvHeadRight3;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.tv_khNm)//客户
    public TextView mTvProName;
    @BindView(R.id.tv_storage)
    public TextView mTvStkName;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_member)
    public TextView mTvMember;
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_remark)
    public EditText mEtBz;
    @BindView(R.id.view_bottom)
    public View mViewBottom;
    @BindView(R.id.layout_zdzk)
    public View mViewZdzk;
    @BindView(R.id.layout_voice)
    public View mViewVoice;
    @BindView(R.id.et_zdzk)
    public EditText mEtZdzk;
    @BindView(R.id.et_zdzk_percent)
    public EditText mEtZdzkParent;
    @BindView(R.id.btn_zdzk_convert)
    public StateButton mBtnZdzkConvert;
    @BindView(R.id.tv_zje_)
    public TextView mTvZje_;
    @BindView(R.id.tv_zje)
    public TextView mTvZje;
    @BindView(R.id.tv_cjje_)
    public TextView mTvCjje_;
    @BindView(R.id.tv_cjje)
    public TextView mTvCjje;
    @BindView(R.id.sv_table_title_right)
    public TableTitleHorizontalScrollView mSvTableTitleRight;
    @BindView(R.id.lv_table_content_left)
    public ListView mLvTableContentLeft;
    @BindView(R.id.sv_table_content_right)
    public TableContentHorizontalScrollView mSvTableContentRight;
    @BindView(R.id.lv_table_content_right)
    public ListView mLvTableContentRight;
    @BindView(R.id.tv_table_title_left)
    public TextView mTvTableTitleLeft;

    /**
     * Holds most of the screen's logic. It is built from this activity in initDo, so it must exist
     * before initIntent, initUI or any listener runs.
     */
    public ReturnLossOutEditUtil mDo;
    /**
     * Left half of the table. Its list gets the same objects as the right adapter's list, and
     * doChooseWareCache edits both together.
     */
    public ReturnLossOutEditLeftAdapter mLeftAdapter;
    /**
     * Right half of the table. Its list is the one submitted in addData and scanned for matches in
     * doChooseWareCache.
     */
    public ReturnLossOutEditRightAdapter mRightAdapter;
    public String mMemberId;
    public String mMemberName;
    public String mStkId;
    public String mStkName;
    /**
     * Filled by doToken once the presenter answers the request made in queryToken.
     */
    public String mQueryToken;//上传token
    public int mOrderId;//订单ID
    /**
     * Current document data, described as the order detail.
     */
    public OtherOutBean mCurrentData;//当前单据数据，订单详情

    /**
     * Last object chosen on the chooser screen; it is kept so addData can send it with the
     * document.
     */
    public ObjectEvent mCurrentObjectEvent;//当前选中的对象
    public OrderTypeEnum orderTypeEnum;
    public ShopInfoBean.Data mCurrentItem;//当前操作对象

    /**
     * Tracks whether a local cache record was found; only then does a title tap offer to delete
     * it.
     */
    public boolean hasCache = false;//是否有缓存数据
    /**
     * Set together with mCurrentItem by the right adapter's child listener, before any row dialog
     * opens.
     */
    public int mCurrentPosition;//当前操作数据在adapter中的position
    @Override
    public int getLayoutId() {
        return R.layout.x_activity_other_out_edit;
    }

    @Override
    public PReturnLossOutEdit newP() {
        return new PReturnLossOutEdit();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    //选择对象后的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObjectEvent objectEvent) {
        mTvProName.setText(objectEvent.getName());
        mCurrentObjectEvent = objectEvent;
    }

    //选择商品后的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseWareCacheEvent chooseWareCacheEvent) {
        doChooseWareCache(chooseWareCacheEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only choose-ware results recognised by MyIntentUtil are forwarded; all other results are
        // ignored here.
        if (MyIntentUtil.isChooseWare(requestCode, resultCode)) {
            mDo.doActivityResult(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan listener is set up again on each resume and released in onPause, so scan
        // results reach the helper only while this screen is in the foreground.
        MyScanPhoneUtil.getInstance()
                .init(context)
                .setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
                    @Override
                    public void onResultListener(String result) {
                        mDo.doScanOrVoiceResult(result);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    //单据详情
    public void queryData() {
        getP().queryData(context, mOrderId);
    }

    //根据关键字查询商品
    public void queryWareListBySearch(String searchKey) {
        getP().queryWareListBySearch(context, searchKey, null, mStkId);
    }

    //获取token
    public void queryToken() {
        getP().queryToken(null);
    }

    //删除缓存
    public void delCacheData() {
        // Deleting only happens when the helper allows caching. The cache key is the order type
        // number written as a string, the same key queryCacheData uses.
        if (mDo.isCanCache()) {
            getP().delCacheData(String.valueOf(orderTypeEnum.getType()));
        }
    }

    // 查询缓存
    public void queryCacheData() {
        getP().queryCacheData(String.valueOf(orderTypeEnum.getType()));
    }

    //提交
    public void addData() {
        // Submits only when the helper's checks pass. All values are read as trimmed text,
        // including the two totals that the discount listeners write into the footer.
        if (mDo.checkData()) {
            String date = mTvTime.getText().toString().trim();
            String linkTel = mEtPhone.getText().toString().trim();
            String addr = mEtBz.getText().toString().trim();
            String zdzk = mEtZdzk.getText().toString().trim();
            String hjje = mTvZje.getText().toString().trim();
            String cjje = mTvCjje.getText().toString().trim();

            getP().addData(context, mOrderId, mStkId, date, mMemberId, mMemberName, linkTel, addr, zdzk, hjje, cjje, mCurrentObjectEvent, mRightAdapter.getList());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the helper first, then intent values, then the views and listeners, then
        // acting on the intent, and finally the token request.
        initDo();
        initIntent();
        initUI();
        doIntent();
        queryToken();
    }

    public void initDo() {
        mDo = new ReturnLossOutEditUtil(this);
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
        initBottom();
        initTableView();
    }

    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);

        mTvHeadTitle.setText("退货报损");
        mTvHeadRight.setText("提交");

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        // Guarded against repeated taps. The visibility check also blocks submission whenever the
        // submit area is hidden.
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {

            @Override
            protected void OnMoreClick(View v) {
                if (mHeadRight.getVisibility() == View.VISIBLE) {
                    addData();
                }
            }
        });

        mTvHeadTitle.setOnClickListener(new OnNoMoreClickListener() {

            @Override
            protected void OnMoreClick(View v) {
                // Without a cache record, a title tap does nothing.
                if (hasCache) {
                    mDo.showDialogDelCache();
                }
            }
        });
    }

    public void initTop() {
        mTvTip.setVisibility(View.GONE);
        // The date defaults to the current time until changed through the time dialog.
        mTvTime.setText(MyTimeUtils.getNowTime());
        mTvMember.setText(MyStringUtil.show(mMemberName));


        mTvProName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the object chooser. The choice returns through onEvent(ObjectEvent), which
                // fills this field.
                ActivityManager.getInstance().jumpToChooseObjectActivity(context,null);
            }
        });

        mTvStkName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.showDialogStorage();
            }
        });

        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.showDialogTime();
            }
        });

        mTvMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.showDialogTreeMember();
            }
        });
    }

    public void initBottom() {
        // The voice input area is always hidden on this screen.
        mViewVoice.setVisibility(View.GONE);

        mBtnZdzkConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputes the discount fields from the totals on request, using all four footer
                // fields.
                MyUnitUtil.setPercentConvert(mTvZje,mTvCjje,mEtZdzk,mEtZdzkParent);
            }
        });

        mEtZdzk.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the discount amount recalculates the totals and the percent field
                // at once.
                String zdzk = s.toString().trim();
                MyUnitUtil.setZdzkListener(zdzk, mTvZje, mTvCjje,mEtZdzkParent);
            }
        });
    }

    public void initTableView() {
        mLeftAdapter = new ReturnLossOutEditLeftAdapter(context);
        // The right adapter receives orderTypeEnum here, so that field is read at construction
        // time.
        mRightAdapter = new ReturnLossOutEditRightAdapter(context, orderTypeEnum);

        // Links both lists and both horizontal scroll views so the two table halves move together.
        MyTableUtil.getInstance().init(mLvTableContentLeft, mLvTableContentRight, mSvTableTitleRight, mSvTableContentRight, mLeftAdapter, mRightAdapter);

        mRightAdapter.setOnChildListener(new ReturnLossOutEditRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tce, int position, ShopInfoBean.Data item) {
                // Item and position are stored before dispatch because the unit, delete and row
                // dialogs work from these fields, not from the arguments.
                mCurrentItem = item;
                mCurrentPosition=position;
                switch (tce) {
                    case UNIT:
                        mDo.showDialogChangeDw(item);
                        break;
                    case DEL:
                        mDo.showDialogDel();
                        break;
                    default:
                        break;
                }

                //显示dialog
                if (MyNullUtil.isNotNull(tce) && TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tce.getPType())) {
                    mDo.showDialogTable(mCurrentItem, false,mCurrentPosition);
                }
            }
        });

        mTvTableTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the left table title starts product selection through the helper.
                mDo.chooseWare();
            }
        });
    }

    //源单出入库数据
    public void doUI(OtherOutBean otherOutBean) {
        mDo.doUI(otherOutBean);
    }

    //查看本地缓存数据
    public void doUI(DReturnLossOutBean cacheBean) {
        // hasCache mirrors whether a cache bean arrived. The helper is still called with the bean
        // even when it is null.
        if (MyNullUtil.isNotNull(cacheBean)) {
            hasCache = true;
        } else {
            hasCache = false;
        }
        mDo.doUI(cacheBean);
    }

    //默认仓库
    public void doNormalStorage(List<StorageBean.Storage> items) {
        mDo.doNormalStorage(items);
    }

    //根据关键字出入库商品列表
    public void refreshAdapterSearch(List<ShopInfoBean.Data> list, String searchKey) {
        mDo.refreshAdapterSearch(list, searchKey);
    }

    //上传token
    public void doToken(String token) {
        // Kept for later uploads. It stays null until the presenter answers.
        mQueryToken = token;
    }

    //选择商品的回调
    private void doChooseWareCache(ChooseWareCacheEvent chooseWareCacheEvent) {

        // UPDATE takes the first right-list row with the same ware id whose min uuid matches
        // (checked only when minUnit is true) or whose max uuid matches. It then swaps that object
        // for wareDb in both lists. For example, with minUnit false, a row with max uuid "a" and
        // ware id 5 is replaced by an incoming ware with the same two values.
        if (chooseWareCacheEvent != null) {
            try {
                TypeEnum typeEnum = chooseWareCacheEvent.getTypeEnum();
                ShopInfoBean.Data wareDb = chooseWareCacheEvent.getWare();
                boolean minUnit = chooseWareCacheEvent.isMinUnit();

                // Collections.replaceAll replaces every element equal to rightBean, so duplicates
                // of that row are swapped as well. The loop stops after the first matching row.
                if (TypeEnum.UPDATE == typeEnum) {
                    for (ShopInfoBean.Data rightBean : mRightAdapter.getList()) {
                        if (minUnit && rightBean.getMinUuid() != null && rightBean.getMinUuid().equals(wareDb.getMinUuid())
                                && MyStringUtil.eq(rightBean.getWareId(), wareDb.getWareId())) {
                            Collections.replaceAll(mLeftAdapter.getList(), rightBean, wareDb);

                            Collections.replaceAll(mRightAdapter.getList(), rightBean, wareDb);
                            break;
                        }
                        if (rightBean.getMaxUuid() != null && rightBean.getMaxUuid().equals(wareDb.getMaxUuid())
                                && MyStringUtil.eq(rightBean.getWareId(), wareDb.getWareId())) {
                            Collections.replaceAll(mLeftAdapter.getList(), rightBean, wareDb);

                            Collections.replaceAll(mRightAdapter.getList(), rightBean, wareDb);
                            break;
                        }
                    }
                } else if (TypeEnum.DETAIL == typeEnum) {
                    Iterator<ShopInfoBean.Data> iterator = mRightAdapter.getList().iterator();
                    while (iterator.hasNext()) {
                        ShopInfoBean.Data rightBean = iterator.next();
                        if (minUnit && rightBean.getMinUuid() != null && rightBean.getMinUuid().equals(wareDb.getMinUuid())
                                && MyStringUtil.eq(rightBean.getWareId(), wareDb.getWareId())) {
                            mLeftAdapter.getList().remove(rightBean);
                            mRightAdapter.getList().remove(rightBean);
                            break;
                        }
                        if (rightBean.getMaxUuid() != null && rightBean.getMaxUuid().equals(wareDb.getMaxUuid())
                                && MyStringUtil.eq(rightBean.getWareId(), wareDb.getWareId())) {
                            mLeftAdapter.getList().remove(rightBean);
                            mRightAdapter.getList().remove(rightBean);
                            break;
                        }
                    }
                } else if (TypeEnum.ADD == typeEnum) {
                    // ADD appends the new item to both lists, keeping their rows aligned.
                    mLeftAdapter.getList().add(wareDb);
                    mRightAdapter.getList().add(wareDb);
                }
                // Refreshes the table after any branch, including an event type that changed
                // nothing.
                mDo.refreshAdapterTable(true,true,true);
            } catch (Exception e) {

            }
        }
    }

    //提交成功
    public void submitSuccess() {
        mDo.submitSuccess();
    }
}
