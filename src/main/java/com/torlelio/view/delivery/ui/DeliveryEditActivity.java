/*
 * Screen for one delivery bill, where a driver enters received quantities or a warehouse picker
 * verifies goods, and the result is then submitted. initData reads the intent extras, builds a
 * two-list table whose left and right adapters are always refreshed together, and asks the
 * PDeliveryEdit presenter to load the bill; doUI, addSuccessPic, addSuccess, refreshAdapterBySort
 * and pAddSortSuccess handle what those requests return. Most actions first store the touched row
 * in mCurrentItem and mCurrentPosition, then open a dialog or move the row within the right
 * adapter's list, which keeps verified rows in one block at its head. Edits set isCache, and for
 * cacheable bills that belong to the logged-in picker, the rows are written to a local cache on
 * back press or from the header button, and doUI merges them back in on the next load. Phone
 * barcode scanning is bound in onResume and released in onPause.
 */
package com.torlelio.view.delivery.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.CheckStatusEnum;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.DirectionEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.WarecheckEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.common.inter.OnWareSortListener;
import com.torlelio.common.model.AttachmentInput;
import com.torlelio.db.DDeliveryBean;
import com.torlelio.event.DeliveryEvent;
import com.torlelio.event.DeliveryStateEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyHtmlUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanWareUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.delivery.adapter.DeliveryEditLeftAdapter;
import com.torlelio.view.delivery.adapter.DeliveryEditRightAdapter;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.torlelio.view.delivery.parsent.PDeliveryEdit;
import com.torlelio.view.delivery.util.DeliveryEditUtil;
import com.torlelio.view.delivery.util.DeliveryUtil;
import com.torlelio.view.sale.model.SaleSortBean;
import com.torlelio.view.sale.model.SaleSortInput;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.view.sale.model.WareSortItem;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.widget.dialog.MySearchWareByTableDialog;
import com.torlelio.widget.dialog.MyTableDialog;
import com.torlelio.widget.dialog.MyWareSortEditDialog;
import com.torlelio.widget.model.TableResult;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryEditActivity extends XActivity<PDeliveryEdit> {

    @BindView(R.id.parent)
    public View mParent;

    // ==================== 头部 =======================

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_left2)
    public View mHeadLeft2;
    @BindView(R.id.tv_head_left2)
    public TextView mTvHeadLeft2;

    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;

    @BindView(R.id.head_right2)
    public View mHeadRight2;
    @BindView(R.id.tv_head_right2)
    TextView mTvHeadRight2;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;

    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;

    @BindView(R.id.head_right3)
    public View mHeadRight3;
    @BindView(R.id.tv_head_right3)
    public TextView mTvHeadRight3;


    // ==================== 头部隐藏 =======================

    @BindView(R.id.iv_show)
    ImageView mIvShow;

    @BindView(R.id.view_hide)
    public View mViewHide;
    @BindView(R.id.tv_khNm)
    TextView mTvKhNm;
    @BindView(R.id.tv_storage)
    TextView mTvStorage;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_pick)
    TextView mTvPick;
    @BindView(com.zenmelio.cashier.R.id.tv_vehicle)
    TextView mTvVehicle;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_remark)
    EditText mEtRemark;

    // ==================== body中的table =======================

    /**
     * 顶部序号、商品
     */
    @BindView(R.id.tv_table_title_sort)
    public TextView mTvTableTitleSort;
    @BindView(R.id.view_table_title_sort)
    public View mViewTableTitleSort;

    /**
     * 其它
     */
    @BindView(R.id.tv_this_count)
    public TextView mTvThisCount;
    @BindView(R.id.view_this_count)
    public View mViewThisCount;

    @BindView(R.id.tv_take_count)
    public TextView mTvTakeCount;
    @BindView(R.id.view_take_count)
    public View mViewTakeCount;

    @BindView(R.id.view_table_del)
    public View mViewTableDel;


    @BindView(R.id.lv_table_content_left)
    public ListView mLvTableContentLeft;
    @BindView(R.id.lv_table_content_right)
    public ListView mLvTableContentRight;
    @BindView(R.id.sv_table_title_right)
    public TableTitleHorizontalScrollView mSvTableTitleRight;
    @BindView(R.id.sv_table_content_right)
    public TableContentHorizontalScrollView mSvTableContentRight;
    /**
     * Both adapters get the same subList in doUI, and every change below refreshes both, so the
     * left column of row labels and the right column of values stay aligned row by row.
     */
    public DeliveryEditLeftAdapter mLeftAdapter;
    public DeliveryEditRightAdapter mRightAdapter;

    /**
     * Created on first use and reused only by showDialogTable(TableClickEnum); the check-mode
     * overload builds its own dialog each time.
     */
    MyTableDialog tableDialog;

    //===================================================

    public Boolean syncOut = true;
    /**
     * 附件
     */
    public List<AttachmentInput> attachmentList = new ArrayList<>();
    /**
     * 是否有缓存
     */
    public boolean hasCache = false;
    /**
     * 配送表id
     */
    private String id;
    /**
     * 配送客户的 配送状态type
     */
    private String psState;
    /**
     * The bill as last shown by doUI, cache merge included; saveCacheData and showDialogDelCache
     * read its id and pick id.
     */
    private DeliveryBean mCurrentData;
    /**
     * Stays null when the intent has no "type" extra, and isCanCache then returns false for that
     * bill.
     */
    private DeliveryPsStateEnum psStateEnum;
    /**
     * Set in doUI to the row count, one past the highest tag handed out.
     */
    public int mMaxTag;
    /**
     * Starts as ORDER and is replaced by the first config's type in getSort; addSort,
     * showDialogEditSort, pAddSortSuccess and the sort-title visibility all read it.
     */
    private SortEnum mSaleSortEnum = SortEnum.ORDER;
    /**
     * Every entry point (scan, search dialog, long-click, row child click) sets this and
     * mCurrentPosition before opening a dialog, because the dialogs and their OK callbacks read
     * the field, not a parameter.
     */
    public DeliverySubBean mCurrentItem;
    public int mCurrentPosition;
    /**
     * First set from the intent, then overwritten with the loaded bill's driver id in doUI;
     * driverMemberId and pickId decide the role checks in addData, doWareVerify and addData2.
     */
    private String driverMemberId;
    private String pickId;
    /**
     * Assigned by getUtil before initUI, since initTableView and initHead already call into it.
     */
    public DeliveryEditUtil util;

    @Override
    public PDeliveryEdit newP() {
        return new PDeliveryEdit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan listener is registered on each resume and removed in onPause, so scans reach
        // this screen only while it is in the foreground.
        MyScanPhoneUtil.getInstance()
                .init(context)
                .setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
                    @Override
                    public void onResultListener(String barCode) {
                        // The enable flag passed to doScanResultByDelivery is true only for a
                        // picker, and only a picker can get the confirm dialog, and then only when
                        // the config asks for it.
                        boolean isPick = DeliveryUtil.isPick();
                        boolean enable = false;
                        boolean showDialogCheckConfirm = false;
                        if (isPick) {
                            enable = true;
                            if (MyConfigUtil.getWareCheckConfirmDialog()) {
                                showDialogCheckConfirm = true;
                            }
                        }

                        // Captured as a final copy so the inner anonymous listener can read it.
                        boolean finalShowDialogCheckConfirm = showDialogCheckConfirm;
                        // The scan util matches the barcode against the right adapter's rows and
                        // reports the matched row, whose own position becomes mCurrentPosition.
                        MyScanWareUtil.getInstance().setOnScanDeliveryWareListener(new MyScanWareUtil.OnScanDeliveryWareListener() {
                            @Override
                            public void onScanDeliveryWareListener(DeliverySubBean mCurrentItem, String barCode) {
                                DeliveryEditActivity.this.mCurrentItem = mCurrentItem;
                                DeliveryEditActivity.this.mCurrentPosition = mCurrentItem.getPosition();

                                boolean isDriver = DeliveryUtil.isDriver();
                                // A driver always gets the received-quantity dialog; a picker
                                // either confirms a quantity first or has the row verified at
                                // once; with neither role the scan changes nothing.
                                if (isDriver) {
                                    showDialogTable(TableClickEnum.SHOW_DIALOG_RECEIVER_COUNT);

                                } else {
                                    if (DeliveryUtil.isPick()) {
                                        if (finalShowDialogCheckConfirm) {
                                            showDialogTable(TableClickEnum.SHOW_DIALOG_ChECK_COUNT, true);
                                        } else {
                                            checkWare(DeliveryEditActivity.this.mCurrentItem, false);
                                        }
                                    }
                                }
                            }
                        }).doScanResultByDelivery(context, mRightAdapter.getList(), barCode, enable);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveCacheData();
    }

    /**
     * 前台检测
     */
    public void addData() {
        // 检测数据
        if (util.checkData(context, mRightAdapter.getList(), psStateEnum)) {
            // A true result from util.checkData means the rows failed the check, so nothing is
            // submitted.
            return;
        }

        // 是否继续提交的dialog提示
        String contentStr = "是否确认提交？";
        // One row whose check status is not CHECK is enough to switch the prompt to the
        // unverified-goods warning.
        for (DeliverySubBean deliverySubBean : mRightAdapter.getList()) {
            CheckStatusEnum checkStatusEnum = CheckStatusEnum.getByType(deliverySubBean.getCheckWare());
            if (CheckStatusEnum.CHECK != checkStatusEnum) {
                contentStr = "还有未校验的商品，是否继续提交？";
                break;
            }
        }

        // 判断当前配送客户状态——button和对话框
        if (util.isDriverConfirm(psState, driverMemberId)) { //当前拆线是当前司机，才能操作确认，并且只能从未配送 or 未收货

            // button个数
            final boolean btnShConfirm = MyMenuUtil.hasMenuDeliveryBtnShConfirm();
            // The buttons follow the two menu permissions: both give cancel, receive-confirm and
            // photo-confirm (3 buttons); one gives cancel plus that one (2); none leaves only
            // cancel (1).
            final boolean btnCameraConfirm = MyMenuUtil.hasMenuDeliveryBtnCameraConfirm();
            int btnNum = 0;
            NormalDialog dialog = new NormalDialog(context);
            if (btnShConfirm && btnCameraConfirm) {
                dialog.btnText("取消", "收货确认", "拍照确认");
                btnNum = 3;
            } else if (btnShConfirm) {
                dialog.btnText("取消", "收货确认");
                btnNum = 2;
            } else if (btnCameraConfirm) {
                dialog.btnText("取消", "拍照确认");
                btnNum = 2;
            } else {
                dialog.btnText("取消");
                btnNum = 1;
            }

            // The button texts are set above and the count here, before the click handlers below
            // are attached.
            dialog.btnNum(btnNum).content(contentStr).show();
            // The first handler slot is for cancel and is left null; the second and third match
            // the second and third buttons. With only photo permission the second button is the
            // photo one, so the first handler checks btnShConfirm before falling back to the
            // camera.
            dialog.setOnBtnClickL(
                    null, // 取消
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() { // 第1个选项
                            // Receive-confirm submits straight away; photo-confirm opens the
                            // camera, and the bill is submitted only after the photos come back
                            // through onActivityResult and addSuccessPic.
                            if (btnShConfirm) {
                                addData2(); // 收货确认
                            } else if (btnCameraConfirm) {
                                MyImageUtil.getInstance().getImageFromCamera(context); //  拍照确认
                            }
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() { // 第2个选项
                            if (btnCameraConfirm) {
                                MyImageUtil.getInstance().getImageFromCamera(context); //  拍照确认
                            }
                        }
                    });

        } else if (util.isPickCheckWare(psState, pickId)) { //当前拆线是当前仓管，才能操作校验——只显示对话框

            // A picker who may verify gets a plain confirm dialog with the same prompt; a user who
            // is neither the bill's driver nor its picker gets no dialog, and nothing is
            // submitted.
            MyDialogUtil.getInstance().showDialogPublicTip(context, contentStr)
                    .setOnOkClickListener(new OnOkClickListener() {
                        @Override
                        public void onOkClickListener() {
                            addData2();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker.RESULT_CODE_ITEMS is the result code handled for picked images. Their paths
        // are uploaded, and on success addSuccessPic submits the bill.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {// 选择图片返回
            // The result list is read from the "extra_result_items" extra, and only each image's
            // local path is passed on to the presenter's upload.
            ArrayList<ImageItem> mListSelectedImgs = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            List<String> filePaths = new ArrayList<>();
            for (ImageItem item : mListSelectedImgs) {
                filePaths.add(item.path);
            }
            getP().uploadPic(context, filePaths);
        }
    }

    /**
     * 上传附件到我的服务器
     */
    public void addSuccessPic(List<CommonPicBean> list) {
        // For each uploaded picture it builds a PublicPicBean and an AttachmentInput; the
        // attachments collect in attachmentList, which addSuccess uploads after the bill is saved.
        List<PublicPicBean> picBeanList = new ArrayList<>();
        for (CommonPicBean picItem : list) {
            PublicPicBean publicPicBean = new PublicPicBean();
            publicPicBean.setPic(picItem.getObjectId());
            publicPicBean.setPicMini(picItem.getObjectId());
            picBeanList.add(publicPicBean);


            // 添加到服务器
            AttachmentInput entity = new AttachmentInput();
            // The URL is "/upload/" followed by the stored object id, e.g. object id abc gives
            // "/upload/abc".
            entity.setUrl("/upload/" + picItem.getObjectId());
            entity.setFilename(picItem.getOrigin());
            entity.setSize(picItem.getSize());
            entity.setFileType(picItem.getExt());
            entity.setBucket(picItem.getBucket());
            entity.setObjectId(picItem.getObjectId());
            attachmentList.add(entity);
        }

        // 最后再提交
        addData2();
    }


    /**
     * Final submit for both paths: the trimmed remark, the check summary from util.getCheckWare,
     * the state util.getPsState works out from the role ids, all right-hand rows and syncOut all
     * go to the presenter.
     */
    public void addData2() {
        String remark = mEtRemark.getText().toString().trim();
        getP().addData(context, util.getCheckWare(mRightAdapter),
                id, remark,
                util.getPsState(psState, driverMemberId, pickId), mRightAdapter.getList(), syncOut);
    }

    /**
     * Sends the new sort values for the current row's ware under the active sort type;
     * pAddSortSuccess applies them locally afterwards.
     */
    public void addSort(String itemSort, String minSort, String sortCode, String minSortCode) {
        getP().addSort(context, mCurrentItem.getWareId(), itemSort, minSort, mSaleSortEnum, sortCode, minSortCode);

    }

    /**
     * Reloads the bill by its id; it runs at start-up and again after the cache is deleted, so
     * doUI redraws the header and table.
     */
    public void queryData() {
        getP().queryData(context, id);
    }


    /**
     * The order matters: the stored orientation is applied, the util exists before the UI uses it,
     * the intent sets psStateEnum before the adapters are built with it, and the load starts only
     * once the adapters exist.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setActivityOrientation(false);
        getUtil();

        initIntent();
        initUI();
        doIntent();
    }

    public void getUtil() {
        util = new DeliveryEditUtil();
    }

    /**
     * Reads the bill id, the state type, the driver member id and the pick id from the extras;
     * none of them are checked for null except the state before it is turned into an enum.
     */
    private void initIntent() {
        Intent intent = context.getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            psState = intent.getStringExtra("type");
            driverMemberId = intent.getStringExtra("memberId");
            pickId = intent.getStringExtra("pick_id");

            if (MyStringUtil.isNotEmpty(psState)) {
                psStateEnum = DeliveryPsStateEnum.getByType(psState);
            }
        }
    }

    /**
     * Starts the load, then sets syncOut to false when the driver-confirm check passes and to true
     * when the picker check passes; in the other cases it keeps its default of true.
     */
    private void doIntent() {
        queryData();

        if (util.isDriverConfirm(psState, driverMemberId)) { //当前拆线是当前司机，才能操作确认，并且只能从未配送 or 未收货
            syncOut = false;

        } else if (util.isPickCheckWare(psState, pickId)) { //当前拆线是当前仓管，才能操作校验——只显示对话框
            syncOut = true;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.x_activity_delivery_edit;
    }

    //===================================================

    private void initUI() {
        initHead();
        initTop();
        initTableView();
    }


    /**
     * Sets the header texts, the icon size and the click handlers; the receive-confirm button
     * starts invisible and unclickable, and doUI passes it to util.doHeadRight once the role ids
     * are known.
     */
    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);

        // 顶部
        mTvHeadLeft2.setText("下单排序");
        mTvHeadTitle.setText("配送单");
        mTvHeadRight.setText("收货\n确认");
        mTvHeadRight3.setText("切换\n屏幕");

        // mHeadRight must stay hidden and inert until the bill is loaded, since its click runs
        // addData with role checks that need the loaded driver and pick ids.
        mHeadRight.setVisibility(View.INVISIBLE);
        mHeadRight.setClickable(false);
        // Forces the search icon to 25 dp square before its image is set.
        LinearLayout.LayoutParams layoutRamras = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_25),// 请求宽度
                (int) getResources().getDimension(R.dimen.dp_25)); // 请求高度
        mIvHeadRight2.setLayoutParams(layoutRamras);
        mIvHeadRight2.setImageResource(R.mipmap.ic_search_gray3);

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSort();
            }
        });
        mTvHeadTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasCache) {
                    showDialogDelCache();
                }
            }
        });

        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 前台检测
                addData();
            }
        });
        // One button does two things: while the search icon is visible it opens ware search,
        // otherwise it saves the cache by hand.
        mHeadRight2.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                // The search dialog is built from the right adapter's rows, so the position it
                // returns indexes straight into mRightAdapter.getList().
                if (mIvHeadRight2.getVisibility() == View.VISIBLE) {
                    MySearchWareByTableDialog mySearchWareByTableDialog = new MySearchWareByTableDialog(context,
                            MyClassConvertUtil.getWareListByDeliverySubList(mRightAdapter.getList()));
                    mySearchWareByTableDialog.showUI("");
                    mySearchWareByTableDialog.setOnItemClickListener(new MySearchWareByTableDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(ShopInfoBean.Data data, int position) {
                            mCurrentItem = mRightAdapter.getList().get(position);
                            mCurrentPosition = position;
                            showDialogTable(TableClickEnum.SHOW_DIALOG_RECEIVER_COUNT);
                        }
                    });
                } else {
                    // isCache is set first because saveCacheData writes nothing while the flag is
                    // false.
                    isCache = true;
                    saveCacheData();
                    ToastUtils.success("缓存成功");
                }

            }
        });
        mHeadRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 切换横竖屏
                setActivityOrientation(true);
            }
        });
    }


    /**
     * The arrow toggles the collapsible block holding the customer, storage, time, people,
     * address, phone and remark fields.
     */
    private void initTop() {
        mIvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.doShowHide(mViewHide, mIvShow);
            }
        });
    }

    /**
     * 计入与未计入的商品
     */
    public void initTableView() {
        // Which title columns (this count, take count, delete) are enabled depends on the bill's
        // state, decided in util.setEnableByTableTitle.
        util.setEnableByTableTitle(psStateEnum, mViewThisCount, mViewTakeCount, mViewTableDel, mTvThisCount, mTvTakeCount);
        mLeftAdapter = new DeliveryEditLeftAdapter(context);
        // The right adapter takes psStateEnum, so initIntent has to run before this line.
        mRightAdapter = new DeliveryEditRightAdapter(context, psStateEnum);


        // MyTableUtil links the two lists and the title/content horizontal scroll views so that
        // the table scrolls as one.
        MyTableUtil.getInstance().init(mLvTableContentLeft, mLvTableContentRight
                , mSvTableTitleRight, mSvTableContentRight
                , mLeftAdapter, mRightAdapter);

        // A long press on the left column opens the verify menu for that row; returning false lets
        // the normal item-click handling go on.
        mLvTableContentLeft.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                mCurrentItem = mLeftAdapter.getList().get(position);
                mCurrentPosition = position;

                showDialogWareVerify();
                return false;
            }
        });

        // Each click inside a right-hand cell reports what was tapped, the row position and the
        // row, which become the current item before the switch.
        mRightAdapter.setOnChildListener(new DeliveryEditRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tableClickEnum, int position, DeliverySubBean data) {
                mCurrentItem = data;
                mCurrentPosition = position;

                // DEL asks before deleting the row; SHOW_EDIT_SORT opens the sort editor only with
                // the sort-edit permission; any other value falls through to the check below.
                switch (tableClickEnum) {
                    case DEL:
                        showDialogDel(data.getWareNm(), position);
                        break;
                    case SHOW_EDIT_SORT:
                        // 排序的权限
                        if (MyMenuUtil.hasMenuSortEdit()) {
                            showDialogEditSort();
                        }
                        break;
                }

                // Any click type whose parent type maps to SHOW_DIALOG opens the quantity/remark
                // table dialog for that row.
                if (MyNullUtil.isNotNull(tableClickEnum)
                        && TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tableClickEnum.getPType())) {
                    showDialogTable(tableClickEnum);
                }
            }
        });

        // 商品排序
        if (MyMenuUtil.hasMenuSortEdit()) {
            // With the sort-edit permission a pen glyph is added to the sort column title as a
            // hint that the values can be edited.
            String strPen = context.getString(R.string.pen);
            mTvTableTitleSort.setText("排序" + strPen);

        }


    }

    //=================================================== 业务相关 ===========================================================

    public void doUI(DeliveryBean object) {
        // The cache is read only for a bill in a cacheable state whose pick id is the logged-in
        // user; otherwise the server data is shown as it is and the title and hasCache are left
        // alone.
        if (isCanCache(object)) { // 可以显示缓存，并且该缓存是自己的，才显示
            // 1、有则显示
            DDeliveryBean deliveryCache = MyDataUtils.getInstance().queryDelivery(String.valueOf(object.getId()), psStateEnum);
            // When a cached copy exists, its values replace those of the loaded bean, and the
            // title gets a red cache marker added to it; hasCache then enables deleting the cache
            // from the title.
            if (MyNullUtil.isNotNull(deliveryCache)) {
                object = MyClassConvertUtil.getDeliveryBeanByCache(object, deliveryCache);

                mTvHeadTitle.setText(MyHtmlUtil.appendRed(mTvHeadTitle.getText().toString(), getString(R.string.cache)));
                hasCache = true;
            } else { // 2、没缓存显示标题
                mTvHeadTitle.setText("配送单");
                hasCache = false;
            }
        }

        // Kept before the fields are filled in, because later saves and cache deletes work on this
        // object and not on the views.
        mCurrentData = object;
        mTvKhNm.setText(MyStringUtil.show(object.getProName()));
        mTvStorage.setText(MyStringUtil.show(object.getStkName()));
        // billTime has to be a numeric string of epoch milliseconds; Long.valueOf throws on
        // anything else.
        mTvTime.setText(MyTimeUtils.getStrByLong(Long.valueOf(object.getBillTime())));
        mTvPick.setText(MyStringUtil.show(object.getPickName()));
        mTvVehicle.setText(MyStringUtil.show(object.getVehNo()));
        mTvDriver.setText(MyStringUtil.show(object.getDriverName()));
        mTvAddress.setText(MyStringUtil.show(object.getAddress()));
        mTvPhone.setText(MyStringUtil.show(object.getTel()));
        mEtRemark.setText(MyStringUtil.show(object.getRemarks()));

        List<DeliverySubBean> subList = object.getSubList();

        // An empty or null sub-list leaves both adapters as they were.
        if (MyCollectionUtil.isNotEmpty(subList)) {
            // 1、设置tag
            for (int i = 0; i < subList.size(); i++) {
                // The tag is the row's original index, e.g. 0, 1, 2 for three rows;
                // refreshAdapterBySort uses it along with the ware id to tell apart rows of the
                // same ware.
                subList.get(i).setTag(i);
            }
            mMaxTag = subList.size();
            // Both adapters receive the same list object, so row positions in the two columns line
            // up.
            mLeftAdapter.setList(subList);
            mRightAdapter.setList(subList);
            mLeftAdapter.notifyDataSetChanged();
            mRightAdapter.notifyDataSetChanged();
        }
        // The loaded bill's driver and pick ids replace the intent values, and util.doHeadRight
        // uses them to decide which header buttons are shown.
        driverMemberId = mCurrentData.getDriverId();
        pickId = mCurrentData.getPickId();
        util.doHeadRight(psState, driverMemberId, pickId, mTvHeadRight, mTvHeadRight2, mHeadRight, mIvHeadRight2);
    }


    /**
     * Runs once the bill has been saved: it starts the attachment upload, closes the screen, then
     * posts two bus events so that other screens can refresh; the DeliveryEvent carries this
     * bill's state type.
     */
    public void addSuccess() {
        // 上传附件
        getP().uploadAttachment(context, id, attachmentList);

        // The attachment upload above is only started, not awaited, before the toast and close.
        ToastUtils.showCustomToast("操作成功");
        ActivityManager.getInstance().closeActivity(context);
        DeliveryEvent event = new DeliveryEvent();
        event.setPsState(psState);
        BusProvider.getBus().post(event);
        BusProvider.getBus().post(new DeliveryStateEvent());
    }

    /**
     * Collects every row whose pack or base barcode equals the scanned code, so one scan can
     * verify several rows of the same ware at once.
     */
    public void doScanResult(String resultScanMixed) {
        List<DeliverySubBean> list = new ArrayList<>();
        List<DeliverySubBean> deliverySubList = mRightAdapter.getList();
        if (MyCollectionUtil.isNotEmpty(deliverySubList)) {
            for (DeliverySubBean item : deliverySubList) {
                String packBarCode = item.getPackBarCode();
                String beBarCode = item.getBeBarCode();

                // A row is kept when either of its barcodes matches; rows with no matching code
                // are skipped.
                if (!MyStringUtil.eq(resultScanMixed, packBarCode) && !MyStringUtil.eq(resultScanMixed, beBarCode)) {
                    continue;
                }
                list.add(item);
            }
        }
        // An empty match list is passed on too, and doWareVerify then reports that no ware was
        // found.
        doWareVerify(list, true);
    }


    /**
     * dialog-商品校验（左边table的长按）
     */
    private void showDialogWareVerify() {
        // The menu depends on the row's state: a verified row ("1") offers only cancel at position
        // 0; any other row offers confirm at 0 and move-to-last at 1.
        ArrayList<DialogMenuItem> menuList = new ArrayList<>();
        if (MyStringUtil.eq("1", mCurrentItem.getCheckWare())) {
            menuList.add(new DialogMenuItem("取消校验", 0));
        } else {
            menuList.add(new DialogMenuItem("确认校验", 0));
            menuList.add(new DialogMenuItem("移动到最后", 1));
        }

        final NormalListDialog dialog = new NormalListDialog(context, menuList);
        dialog.title(mCurrentItem.getWareNm()).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<DeliverySubBean> list = new ArrayList<>();
                list.add(mCurrentItem);
                // Position 0 is confirm or cancel, whichever fits the current state, so the state
                // is read again here; any other position can only be move-to-last.
                if (position == 0) {
                    if (MyStringUtil.eq("1", mCurrentItem.getCheckWare())) {
                        doWareVerify(list, false);
                    } else {
                        doWareVerify(list, true);
                    }
                } else {
                    doMoveToLast();
                }
            }
        });
    }

    /**
     * 商品校验
     *
     * @param wareList
     * @param toFirst  true：校验并移到已检商品之后；false：取消校验并移动到最后
     */
    private void doWareVerify(List<DeliverySubBean> wareList, boolean toFirst) {
        // Only the bill's own picker, as util.isPickCheckWare decides, may verify, so every other
        // case stops here with an error toast.
        if (!util.isPickCheckWare(psState, pickId)) {
            ToastUtils.error("不允许校验");
            return;
        }

        // Verified rows are kept together at the head of this list, and getCheckWareCount gives
        // the index just past that block, where newly verified rows are inserted.
        List<DeliverySubBean> list = mRightAdapter.getList();
        int lastCheckIndex = util.getCheckWareCount(list);

        // Checked after the permission test, so a user without permission gets only the permission
        // error even for an unknown barcode.
        if (MyCollectionUtil.isEmpty(wareList)) {
            ToastUtils.error("未找到该条形码的商品");
            return;
        }

        String findWareNmStr = "";
        // Verify mode: each row is removed, marked 1 and inserted at the end of the verified
        // block, and the index moves forward one per row. E.g. with 2 verified rows, two matches
        // land at indices 2 and 3, and lastCheckIndex ends at 4.
        if (toFirst) {
            for (DeliverySubBean item : wareList) {
                // A row that is already verified stops the loop with a warning and returns before
                // the refresh below.
                if (MyStringUtil.eq("1", item.getCheckWare())) {
                    ToastUtils.warning("<" + item.getWareNm() + ">已检");
                    return;
                }
                findWareNmStr += item.getWareNm() + ",";
                // The count was taken before this removal; removing an unverified row from after
                // the block leaves the block's indices as they were, so the insert index stays
                // correct.
                list.remove(item);
                item.setCheckWare(1);
                list.add(lastCheckIndex, item);
                lastCheckIndex++;
            }

        } else {
            // Cancel mode: each row is marked 0 and appended at the very end, and the block
            // shrinks by one per row.
            for (DeliverySubBean item : wareList) {
                findWareNmStr += item.getWareNm() + ",";
                list.remove(item);
                item.setCheckWare(0);
                list.add(item);
                lastCheckIndex--;
            }
        }
        // 刷新
        findWareNmStr = MyStringUtil.clearEndComma(findWareNmStr);
        ToastUtils.success("找到商品:" + findWareNmStr);
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();


        // 定位到当前位置
        int index = lastCheckIndex;
        // The list scrolls so that the row just before the last moved one is at the top. E.g.
        // lastCheckIndex 4 gives finalIndex 3 and selection 2; a finalIndex of 1 or less scrolls
        // to the top.
        final int finalIndex = index - 1;
        // The scroll waits 500 ms, so it runs after the notifyDataSetChanged calls above have gone
        // through the message queue, and both lists scroll to the same row.
        mLvTableContentLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finalIndex > 1) {
                    mLvTableContentLeft.setSelection(finalIndex - 1);
                    mLvTableContentRight.setSelection(finalIndex - 1);
                } else {
                    mLvTableContentLeft.setSelection(0);
                    mLvTableContentRight.setSelection(0);
                }
            }
        }, 500);


        // Marks the page as changed, so a later back press or manual save writes the cache.
        isCache = true;
    }


    /**
     * Opens the shared table dialog for the current row, with the editable fields worked out by
     * util from the row and the bill state, and the click type that opened it.
     */
    public void showDialogTable(TableClickEnum tce) {
        TableResult tableResult = util.getEnableByShowTable(mCurrentItem, psStateEnum);
        tableResult.setTableClickEnum(tce);

        // 已经在显示,需要取消当前的显示
        if (tableDialog == null) {
            // Created lazily and kept; a dialog already showing is dismissed first, so a new scan
            // or tap replaces it and never stacks a second one.
            tableDialog = new MyTableDialog(context);
        }
        // The OK listener is set again on every call, and on OK it writes to whatever mCurrentItem
        // is then.
        if (tableDialog.isShowing()) {
            tableDialog.dismiss();
        }

        tableDialog.showUI(tableResult);
        // On OK the received count becomes the row's outQty, with an empty entry stored as "0",
        // and the remark is replaced; only the right adapter is refreshed, since these are
        // right-column values.
        tableDialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult tableResult) {
                if (MyNullUtil.isNotNull(tableResult)) {
                    // 1、收货数量
                    mCurrentItem.setOutQty(MyStringUtil.isNotEmpty(tableResult.getReceiverCount()) ? tableResult.getReceiverCount() : "0");
                    // 2、remark
                    mCurrentItem.setRemarks(tableResult.getRemark());
                    mRightAdapter.notifyDataSetChanged();
                    isCache = true;
                }
            }
        });
    }

    /**
     * 此方法是校验模式，只不过手动输入数量
     */
    public void showDialogTable(TableClickEnum tce, boolean check) {
        // Quantity entry in verify mode: the dialog is prefilled with the ware name, unit, ordered
        // qty and current remark, and requires a count.
        TableResult tableResult = new TableResult();
        tableResult.setTitle(mCurrentItem.getWareNm());// table商品名称
        tableResult.setUnit(mCurrentItem.getUnitName());
        tableResult.setCountTv(String.valueOf(mCurrentItem.getQty()));
        tableResult.setNotNullCount(true);// 默认数量不为空（即填入某个单位的数）
        // The input field is hidden in landscape and shown in portrait.
        if (isLandscape) {
            tableResult.setShowInput(false);
        } else {
            tableResult.setShowInput(true);
        }

        tableResult.setRemark(mCurrentItem.getRemarks());// 默认备注

        // The unit, count and remark are all marked editable, so the count is typed in directly.
        tableResult.setUnitB(true);
        tableResult.setCountB(true); // 可以编辑数量,直接，设置数量模式
        tableResult.setRemarkB(true);

        tableResult.setTableClickEnum(tce);
        // A new dialog is built on each call, unlike the shared tableDialog of the other overload.
        MyTableDialog tableDialog = new MyTableDialog(context, null);
        tableDialog.showUI(tableResult);
        tableDialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult tableResult) {
                if (MyNullUtil.isNotNull(tableResult)) {
                    // 1、数量
                    if (MyStringUtil.isNotEmpty(tableResult.getCount())) {
                        mCurrentItem.setOutQty(tableResult.getCount());
                    } else {
                        mCurrentItem.setOutQty("0");
                    }
                    // 2、备注
                    mCurrentItem.setRemarks(tableResult.getRemark());
                    // 3、提到前面（下单排序）并且置为已检
                    List<DeliverySubBean> deliverySubList = mRightAdapter.getList();

                    // The same verified-block rule as in doWareVerify: the row is taken out,
                    // marked 1 and inserted at the end of the block, whatever state it had before.
                    int lastCheckIndex = util.getCheckWareCount(deliverySubList);
                    // The count is read before this removal, so for a row that was unverified it
                    // is exactly where the block ends.
                    deliverySubList.remove(mCurrentItem);
                    mCurrentItem.setCheckWare(1);
                    deliverySubList.add(lastCheckIndex, mCurrentItem);
                    lastCheckIndex++;
                    // 5、刷新
                    int index = lastCheckIndex;
                    final int finalIndex = index - 1;
                    // Both lists are refreshed before the delayed scroll, which then uses the same
                    // finalIndex - 1 rule as doWareVerify.
                    refreshAdapterTable();
                    // 4、定位到当前商品位置
                    mLvTableContentLeft.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (finalIndex > 1) {
                                mLvTableContentLeft.setSelection(finalIndex - 1);
                                mLvTableContentRight.setSelection(finalIndex - 1);
                            } else {
                                mLvTableContentLeft.setSelection(0);
                                mLvTableContentRight.setSelection(0);
                            }
                        }
                    }, 500);


                    isCache = true;
                }
            }
        });
    }


    //===================================================

    List<DeliverySubBean> checkWareList = new ArrayList<>();
    /**
     * These two lists, together with checkWareList above, are filled by getSort and read by
     * refreshAdapterBySort, so getSort has to run before the sorted result is applied.
     */
    List<DeliverySubBean> noCheckWareList = new ArrayList<>();

    /**
     * The sort picker's choice goes through setDefaultSort, which shows its title in the header
     * and asks the presenter to sort.
     */
    private void showDialogSort() {
        MyDialogUtil.getInstance().showDialogWareSort(context, null).setOnWareSortListener(new OnWareSortListener() {
            @Override
            public void onWareSortListener(WareSortBean object) {
                setDefaultSort(object);
            }
        });
    }

    /**
     * The header button shows the chosen sort's title before the request is sent.
     */
    public void setDefaultSort(WareSortBean object) {
        mTvHeadLeft2.setText(object.getTitle());
        getP().querySaleWareBySort(context, getSort(object));
    }

    /**
     * Builds the sort request: verified rows are held back in checkWareList and only unverified
     * rows are sent, each as ware id, tag and unit name. Any exception is passed to
     * MyExceptionUtil, and the request built so far is returned.
     */
    public SaleSortInput getSort(WareSortBean wareSortBean) {
        SaleSortInput sortByDelivery = new SaleSortInput();
        List<SaleSortBean> list = new ArrayList<>();
        try {
            List<DeliverySubBean> data = mRightAdapter.getList();
            if (MyCollectionUtil.isNotEmpty(data)) {
                // Both holding lists are cleared at the start of a non-empty run, so rows from an
                // earlier sort are not applied twice.
                checkWareList.clear();
                noCheckWareList.clear();

                for (int i = 0; i < data.size(); i++) {
                    DeliverySubBean saleSubBean = data.get(i);
                    // A row is verified when its checkWare equals the CHECK type; the server never
                    // sees these rows and they keep their current order.
                    if (MyStringUtil.eq(saleSubBean.getCheckWare(), WarecheckEnum.CHECK.getType())) {
                        checkWareList.add(saleSubBean);
                    } else {
                        // The tag goes along with the ware id so that rows of the same ware can be
                        // matched back one to one.
                        list.add(new SaleSortBean(saleSubBean.getWareId(), saleSubBean.getTag(), saleSubBean.getUnitName()));
                        noCheckWareList.add(saleSubBean);
                    }
                }
            }

            // Only the first config's type sets mSaleSortEnum; with no configs the previous sort
            // type stays. The full config list is still sent as the sorts.
            List<WareSortItem> configs = wareSortBean.getConfigs();
            if (MyCollectionUtil.isNotEmpty(configs)) {
                mSaleSortEnum = SortEnum.getByType(configs.get(0).getType());
            }

            // The direction is always ascending; the type is the sort enum just chosen.
            sortByDelivery.setDirection(DirectionEnum.ASC.getType());
            sortByDelivery.setType(mSaleSortEnum.getType());
            sortByDelivery.setItems(list);
            sortByDelivery.setSorts(wareSortBean.getConfigs());
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }

        return sortByDelivery;
    }


    /**
     * Rebuilds the right-hand list in place: first the verified rows in their old order, then the
     * unverified rows in the order of the server result.
     */
    public void refreshAdapterBySort(List<SaleSortBean> sortResultBeanList) {
        if (MyCollectionUtil.isNotEmpty(sortResultBeanList)) {
            List<DeliverySubBean> curList = mRightAdapter.getList();
            // The list object is cleared and refilled rather than replaced, so the left adapter,
            // refreshed below, sees the new order as well.
            curList.clear();
            curList.addAll(checkWareList);

            // Each result entry picks the first unverified row with the same ware id and tag; an
            // entry that matches no row adds nothing, and rows that no entry names are not added
            // back.
            for (SaleSortBean saleSortResultBean : sortResultBeanList) {
                for (DeliverySubBean saleSubBean : noCheckWareList) {
                    // Both the ware id and the tag have to match. E.g. two rows of ware 7 with
                    // tags 3 and 5 go back to their own positions in the result.
                    if (MyStringUtil.eq(saleSortResultBean.getId(), saleSubBean.getWareId()) && MyStringUtil.eq(saleSortResultBean.getSort(), saleSubBean.getTag())) {
                        curList.add(saleSubBean);
                        break;
                    }
                }
            }

            // The right adapter gets the sort type as well, so it can render the sort column to
            // suit it.
            mRightAdapter.setSortEnum(mSaleSortEnum);
            mRightAdapter.setList(curList);
            mLeftAdapter.notifyDataSetChanged();
            mRightAdapter.notifyDataSetChanged();

            // 排序title的显示，不是下单排序和单位排序就显示
            if (mSaleSortEnum == SortEnum.ORDER || mSaleSortEnum == SortEnum.UNIT) {
                // The sort column title is hidden for order and unit sorting and shown for every
                // other type.
                mViewTableTitleSort.setVisibility(View.GONE);
            } else {
                mViewTableTitleSort.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Prefills the editor from the current row: SUM uses the four sort fields, CATEGORY uses the
     * ware-type sort, and any other type starts with empty strings.
     */
    public void showDialogEditSort() {
        String sort = "";
        String minSort = "";
        String sortCode = "";
        String minSortCode = "";
        if (SortEnum.SUM == mSaleSortEnum) {
            sort = mCurrentItem.getSort();
            minSort = mCurrentItem.getMinSort();
            sortCode = mCurrentItem.getSortCode();
            minSortCode = mCurrentItem.getMinSortCode();
        } else if (SortEnum.CATEGORY == mSaleSortEnum) {
            sort = mCurrentItem.getWaretypeSort();
        }


        // On OK the four edited values go to addSort, which sends them for the current row's ware.
        MyWareSortEditDialog wareSortEditDialog = new MyWareSortEditDialog(context);
        wareSortEditDialog.doUI(mCurrentItem.getWareNm(), sort, minSort, mSaleSortEnum, sortCode, minSortCode, false);
        wareSortEditDialog.setOnOkListener(new MyWareSortEditDialog.OnOKListener() {
            @Override
            public void onOkListener(String itemSort, String minSort, String sortCode, String minSortCode) {
                addSort(itemSort, minSort, sortCode, minSortCode);
            }
        });
    }


    /**
     * After a save, every row with the same ware id as the current row is updated, not only the
     * row that was edited.
     */
    public void pAddSortSuccess(String sort, String minSort, String sortCode, String minSortCode) {
        ToastUtils.success("修改成功");

        List<DeliverySubBean> list = mRightAdapter.getList();
        for (DeliverySubBean deliverySubBean : list) {
            // Which fields are written follows the active sort type in the same way as
            // showDialogEditSort, so a sort type other than SUM or CATEGORY changes no fields.
            if (MyStringUtil.eq(mCurrentItem.getWareId(), deliverySubBean.getWareId())) {
                if (SortEnum.SUM == mSaleSortEnum) {
                    deliverySubBean.setSort(sort);
                    deliverySubBean.setMinSort(minSort);
                    deliverySubBean.setSortCode(sortCode);
                    deliverySubBean.setMinSortCode(minSortCode);
                } else if (SortEnum.CATEGORY == mSaleSortEnum) {
                    deliverySubBean.setWaretypeSort(sort);
                }
            }
        }
        mRightAdapter.notifyDataSetChanged();
    }


    /**
     * Moves the current row to the end of the list and leaves its verify state as it is; no server
     * sort is involved.
     */
    private void doMoveToLast() {
        List<DeliverySubBean> deliveryList;
        deliveryList = mRightAdapter.getList();
        // 不是排序，只是单纯移动到最后
        // 移动
        deliveryList.remove(mCurrentItem);
        // The row is removed before it is appended, so it appears only once.
        deliveryList.add(mCurrentItem);
        // 刷新
        refreshAdapterTable();
    }


    /**
     * The two adapters are always notified as a pair so that the left and right columns show the
     * same rows.
     */
    public void refreshAdapterTable() {
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();
    }

    /**
     * On confirm, the row at the given position is removed from the right-hand list and both
     * columns are refreshed.
     */
    public void showDialogDel(String wareNm, int position) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定删除<" + wareNm + ">吗？").show();
        dialog.setOnBtnClickL(null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The position is the one captured when the dialog opened, and the row at
                        // that position is removed when the user confirms.
                        mRightAdapter.getList().remove(position);
                        refreshAdapterTable();
                    }
                });
    }

//===================================================

    /**
     * 是否显示缓存数据的
     * 1、只对 NO_DELIVERY、NO_RECEIVE、IN_CAR 状态的单子有效
     * 2、必须是当前仓管的
     */
    public boolean isCanCache(DeliveryBean object) {
        // True only in the NO_DELIVERY, NO_RECEIVE or IN_CAR states and when the bill's pick id
        // equals the logged-in user's id; a null psStateEnum fails the state test.
        return (DeliveryPsStateEnum.NO_DELIVERY == psStateEnum || DeliveryPsStateEnum.NO_RECEIVE == psStateEnum
                || DeliveryPsStateEnum.IN_CAR == psStateEnum) && MyStringUtil.eq(SPUtils.getID(), object.getPickId());
    }

    /**
     * Set by every edit on this page, including verify, quantity, move and manual save;
     * saveCacheData writes nothing while it is false.
     */
    public boolean isCache = false;

    /**
     * 页面关闭或者手动缓存时，保存缓存数据
     */
    public void saveCacheData() {
        // Runs from onBackPressed and from the manual cache button; any exception is passed to
        // MyExceptionUtil, so leaving the page goes on.
        try {
            // Needs both a cacheable bill and an edit since the page opened; an empty list writes
            // nothing.
            if (isCanCache(mCurrentData) && isCache) {
                List<DeliverySubBean> list = mRightAdapter.getList();
                // The header values are taken from the visible text views, so the cache stores
                // what the user saw, as trimmed strings.
                if (MyCollectionUtil.isNotEmpty(list)) {

                    String khNm = mTvKhNm.getText().toString().trim();
                    String stkName = mTvStorage.getText().toString().trim();
                    String time = mTvTime.getText().toString().trim();
                    String pickName = mTvPick.getText().toString().trim();
                    String vehicleName = mTvVehicle.getText().toString().trim();
                    String driverName = mTvDriver.getText().toString().trim();
                    String address = mTvAddress.getText().toString().trim();
                    String phone = mTvPhone.getText().toString().trim();
                    String remark = mEtRemark.getText().toString().trim();


                    DDeliveryBean bean = new DDeliveryBean();
                    // The cache entry is keyed by user, company, bill id and the state type; doUI
                    // reads it back by bill id and state.
                    bean.setUserId(SPUtils.getID());
                    bean.setCompanyId(SPUtils.getCompanyId());
                    bean.setCacheId(mCurrentData.getId() + "");
                    bean.setCacheTime(MyTimeUtils.getNowTimeYMDHMS());
                    // psStateEnum is not null here, because isCanCache passed only for one of the
                    // three listed states.
                    bean.setTab(psStateEnum.getType());
                    bean.setKhNm(khNm);
                    bean.setStkName(stkName);
                    bean.setTime(time);
                    bean.setPickName(pickName);
                    bean.setAddress(address);
                    bean.setVehicleName(vehicleName);
                    bean.setDriverName(driverName);
                    bean.setAddress(address);
                    bean.setPhone(phone);
                    bean.setRemark(remark);
                    // All rows are stored as one fastjson string in their current order, with
                    // their verify state and the quantities entered.
                    bean.setJson(JSON.toJSONString(list));
                    MyDataUtils.getInstance().saveDelivery(bean);
                }
            }

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 删除缓存
     */
    public void showDialogDelCache() {
        // On confirm, deletes this bill's cache entry and reloads the bill, so doUI shows the
        // server data and the plain title.
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("您是否确定要删除缓存").show();
        dialog.setOnBtnClickL(null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The delete uses only the bill id; the state type used when saving is not
                        // passed.
                        MyDataUtils.getInstance().delDelivery(String.valueOf(mCurrentData.getId()));
                        queryData();
                    }
                });
    }

//===================================================

    public boolean isLandscape = DeliveryActivity.isLandscape;

    /**
     * 设置activity，横屏或者竖屏如果是toggle，那么就切换
     *
     * @param toggle true 的话是切换，false就是按照当前的来匹配
     */
    public void setActivityOrientation(boolean toggle) {
        // With toggle false the stored value is just applied, as initData does at start-up; with
        // toggle true it is flipped first.
        if (toggle) {
            isLandscape = !isLandscape;
        }
        // The flag read here also decides whether the check-mode quantity dialog shows its input
        // field.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 商品校验与取消校验
     *
     * @param checkWare true取消校验，false校验
     */
    public void checkWare(DeliverySubBean mCurrentItem, boolean checkWare) {
        // Called from a scan with checkWare false, which verifies the row; the rule is the same as
        // in doWareVerify: the verified block is at the head and cancelled rows go to the end.
        List<DeliverySubBean> list = mRightAdapter.getList();

        // The count is taken before the removal, so a row that was unverified goes in exactly at
        // the end of the block.
        int lastCheckIndex = util.getCheckWareCount(list);
        list.remove(mCurrentItem);
        // Cancel: the row is marked 0 and appended last, and the block shrinks by one. E.g. with 3
        // verified rows, lastCheckIndex becomes 2, finalIndex 1, and the list scrolls to the top.
        if (checkWare) {// 取消
            // 检测条数-1
            mCurrentItem.setCheckWare(0);
            list.add(mCurrentItem);
            lastCheckIndex--;
            ToastUtils.success("取消校验成功");
        } else { // 检测
            mCurrentItem.setCheckWare(1);
            // Verify: with 2 verified rows the row goes in at index 2 and lastCheckIndex becomes
            // 3, so finalIndex 2 scrolls to row 1 and the new row shows just below it.
            list.add(lastCheckIndex, mCurrentItem);
            lastCheckIndex++;
            ToastUtils.success("校验成功");
        }


        // 刷新
        int index = lastCheckIndex;
        final int finalIndex = index - 1;
        refreshAdapterTable();
        // 定位下次位置
        mLvTableContentLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same rule as the other verify paths: scroll to one row before the last moved
                // row, or to the top when finalIndex is 1 or less.
                if (finalIndex > 1) {
                    mLvTableContentLeft.setSelection(finalIndex - 1);
                    mLvTableContentRight.setSelection(finalIndex - 1);
                } else {
                    mLvTableContentLeft.setSelection(0);
                    mLvTableContentRight.setSelection(0);
                }
            }
        }, 500);


        // Marks the page as changed, so the move and the new verify state are cached on back press
        // or a manual save.
        isCache = true;
    }
}
