/*
 * Runs the sorting screen for one ware within one sort master record, with scanning, editing and
 * submitting of that ware's sort rows. initData reads the intent extras and a stored
 * driver/vehicle flag, builds the header and a two-part table, and asks the presenter for the
 * rows; loadWareList then fills both adapters. In driver mode the rows are merged per driver, ware
 * and unit for display, while the per-order rows are kept in outModelList; on submit,
 * getCommitDataList spreads each entered quantity back over those rows. Phone-scanner results
 * (active between onResume and onPause) and camera scans move matching invoice rows to the top.
 * After a submit or clean, onPause posts a SortPageEvent.
 */
package com.torlelio.view.sort.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSONObject;
import com.torlelio.common.BarCodeTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.event.SortPageEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.print.model.QRCodeBean;
import com.torlelio.view.print.util.MyPrintUtil;
import com.torlelio.view.sort.adapter.OrderSortEditLeftAdapter;
import com.torlelio.view.sort.adapter.OrderSortEditRightAdapter;
import com.torlelio.view.sort.model.SortWareBean;
import com.torlelio.view.sort.parsent.PSortDoingPage;
import com.torlelio.view.sort.query.SortWareQuery;
import com.torlelio.view.step.doui.OrderEditUtil;
import com.torlelio.widget.dialog.MyChooseSortWareDialog;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//分拣主逻辑处理
public class SortMastDoingActivity extends XActivity<PSortDoingPage> {

    //导航相关
    @BindView(com.zenmelio.cashier.R.id.tv_head_left)
    TextView tvHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_left)
    View viewLeft;

    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.head_right)
    View viewRight;

    @BindView(R.id.head_right2)
    View viewRight2;

    @BindView(R.id.head_right3)
    View viewRight3;

    @BindView(R.id.tv_sort_no)
    TextView tvSortNo;

    @BindView(R.id.tv_ware_num)
    TextView tvWareNum;

    @BindView(R.id.tv_ware_cargo)
    TextView tvWareCargo;

    //明细表格相关
    @BindView(R.id.tv_table_title_left)
    public TextView mTvTableTitleLeft;
    @BindView(R.id.tv_table_title_sort_num)
    public View mViewTableTitleSortNum;
    @BindView(R.id.sv_table_title_right)
    public TableTitleHorizontalScrollView mSvTableTitleRight;
    @BindView(R.id.lv_table_content_left)
    public ListView mLvTableContentLeft;
    @BindView(R.id.lv_table_content_right)
    public ListView mLvTableContentRight;
    @BindView(R.id.sv_table_content_right)
    public TableContentHorizontalScrollView mSvTableContentRight;
    /**
     * The left adapter feeds the fixed left column and the right adapter the horizontally
     * scrolling columns; MyTableUtil.init in initTableView ties both lists and both scroll views
     * together.
     */
    public OrderSortEditLeftAdapter mLeftAdapter;
    public OrderSortEditRightAdapter mRightAdapter;

    @BindView(R.id.ll_title_driver)
    LinearLayout mLLTableTitleDriver;

    @BindView(R.id.ll_title_bucket)
    LinearLayout mLLTableTitleBucket;

    @BindView(R.id.ll_title_veh)
    LinearLayout mLLTableTitleVeh;


    /**
     * Filled from the intent in initData; mastNo scopes every query and is shown in the header.
     */
    private String mastNo;
    private String createTime;
    private String wareName;
    private String cargo;
    /**
     * Read from the intent with default 0 and handed to the right adapter on every loadWareList.
     */
    private int sortMastStatus;

    /**
     * 0 means the "wareId" extra was missing, and queryWare then refuses to query.
     */
    private int wareId;

    /**
     * Set by the right adapter's click callback just before a dialog opens; the clean dialog sends
     * mCurrentItem and the count dialog writes through mCurrentPosition.
     */
    public SortWareBean mCurrentItem;
    public int mCurrentPosition;

    public OrderEditUtil util;
    //搜索筛选辅助类
    public SearchResult mSearchResultSort;

    /**
     * Set only by reloadList, after a submit or a clean, and read in onPause to decide whether the
     * parent list page is told to refresh.
     */
    private boolean isrefresh;

    /**
     * Loaded once in initData; it picks the table columns, whether rows are merged in
     * loadWareList, how submit data is built, and whether scanning is allowed.
     */
    private Boolean carModel = false;//是否开启司机车辆模式

    //分拣的出库单数据
    private List<SortWareBean> outModelList = new ArrayList<>();

    /**
     * The extras must be read before initView, which shows mastNo, wareName and cargo, and
     * carModel must be loaded before initTableView, because both adapters take it in their
     * constructors.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        this.mastNo = intent.getStringExtra("mastNo");
        this.createTime = intent.getStringExtra("createTime");
        this.wareName = intent.getStringExtra("wareName");
        this.cargo = intent.getStringExtra("cargo");
        this.wareId = intent.getIntExtra("wareId",0);
        this.sortMastStatus = intent.getIntExtra("sortMastStatus",0);



        carModel = SPUtils.getBoolean(ConstantUtils.Sp.SORT_CAR_MODEL);

        XLog.d("分拣模式："+carModel);

        initView();
        initTableView();
        // Starts with no order or ware-code filter, so the query covers every row of this ware in
        // the master record.
        queryWare(null,null);

    }

    public boolean getCarModel(){
        return carModel;
    }

    /**
     * Driver mode hides the driver, vehicle and bucket title columns and changes the left title;
     * the adapters are built with the same flag, so their cells match these titles.
     */
    private void initTableView() {

        if (carModel) {
            mTvTableTitleLeft.setText("司机信息");
            mLLTableTitleDriver.setVisibility(View.GONE);
            mLLTableTitleVeh.setVisibility(View.GONE);
            mLLTableTitleBucket.setVisibility(View.GONE);
        }else{
            mTvTableTitleLeft.setText("发票信息");
            mLLTableTitleDriver.setVisibility(View.VISIBLE);
            mLLTableTitleVeh.setVisibility(View.VISIBLE);
            mLLTableTitleBucket.setVisibility(View.VISIBLE);
        }

        mLeftAdapter = new OrderSortEditLeftAdapter(context,carModel);
        mRightAdapter = new OrderSortEditRightAdapter(context, OrderTypeEnum.JXC_SORT_FJ, carModel);
        MyTableUtil.getInstance().init(mLvTableContentLeft,
                mLvTableContentRight,
                mSvTableTitleRight,
                mSvTableContentRight,
                mLeftAdapter,
                mRightAdapter);
        mRightAdapter.setOnChildListener(new OrderSortEditRightAdapter.OnChildListener() {

            @Override
            public void onChildListener(TableClickEnum tce, int position, SortWareBean t) {

                // Item and position are stored before either dialog opens, since the dialog
                // callbacks run later and read these fields.
                mCurrentItem = t;
                mCurrentPosition = position;

                if (tce == TableClickEnum.COUNT) {
                    XLog.d(" ------to dialog edit ----");
                    showSortDialog();
                }
                else if (tce == TableClickEnum.DEL) {
                    XLog.d(" ------to dialog clean ----");
                    showCleanDialog();
                }
            }
        });

    }

    /**
     * Only on confirmation does the presenter clean mCurrentItem; the result is expected to come
     * back through reloadList(false), which re-queries.
     */
    public void showCleanDialog() {
        MyDialogUtil.getInstance().showDialogPublicTip(context, "确定清除本条分拣数据吗？")
                .setOnOkClickListener(new OnOkClickListener() {
                    @Override
                    public void onOkClickListener() {
                        getP().cleanData(context,mCurrentItem);
                    }
                });
    }

    /**
     * The entered count becomes the row's bcQty only locally; nothing is sent until the submit
     * button. In driver mode the row is a merged row, and its count is split across orders in
     * getCommitDataList.
     */
    public void showSortDialog() {

        MyChooseSortWareDialog dialog = new MyChooseSortWareDialog(context,mCurrentItem,carModel);
        dialog.showUI();
        dialog.setOnOkListener(new MyChooseSortWareDialog.OnOkListener() {
            @Override
            public void setOnOkListener(int packageQty) {
                XLog.d("输入了： "+packageQty);

                //修改商品本次分拣输入数量
                XLog.d("sort edit commit data="+JSONObject.toJSONString(outModelList));

                // Writes by position into the right adapter's list, not into mCurrentItem, so the
                // position must still match the list shown when the row was clicked.
                mRightAdapter.getList().get(mCurrentPosition).setBcQty(packageQty);

                //刷新界面
                refreshAdapter(false);

            }
        });
    }

    //查询商品信息
    private void queryWare(String carNo,String wareNum){

        // Blocks the query with a warning and leaves the table as it is.
        if(this.wareId == 0){
            ToastUtils.warning("商品信息异常，请返回页面并重新扫码");
            return;
        }

        // The query is always limited to this mastNo and wareId; the order-number and ware-code
        // filters are added only when non-empty, and every call in this class passes null for
        // both.
        SortWareQuery query = new SortWareQuery();
        query.setMastNo(this.mastNo);
        query.setQueryType(2);
        query.setWareId(this.wareId);
        if(MyStringUtil.isNotEmpty(carNo)){
            query.setOutNo(carNo);
        }

        if(MyStringUtil.isNotEmpty(wareNum)){
            query.setWareCode(wareNum);
        }

        getP().queryWareList(context, query);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SortPageEvent event){
        Objects.equals(1, event.getFunType());
    }


    /**
     * The right-hand scan icon is sized to 30dp and opens the camera scanner; the back area closes
     * the activity through ActivityManager.
     */
    private void initView() {
        tvHeadTitle.setText("分拣区");

        MyStatusBarUtil.getInstance().setColorBlue(context);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight2.setLayoutParams(layoutParams2);
        mIvHeadRight2.setImageResource(R.mipmap.scan_white);

        //初始化搜索工具类构造方法
        mSearchResultSort=SearchResultUtil.initBySortMastWare();
        tvSortNo.setText(mastNo);

        viewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        tvHeadLeft.setVisibility(View.GONE);

        viewRight.setVisibility(View.VISIBLE);
        tvHeadRight.setText("提交");
        viewRight2.setVisibility(View.VISIBLE);
        viewRight3.setVisibility(View.GONE);

        // In driver mode the merged rows shown on screen are converted to per-order rows with
        // distributed counts before posting; otherwise the shown rows are posted as they are.
        viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //司机模式下先拆分到出库单明细再提交
                List<SortWareBean> list = mRightAdapter.getList();
                List<SortWareBean> postList;
                if(carModel){
                    postList = getCommitDataList(list);
                }else{
                    postList = list;
                }
                getP().postData(context,postList);

            }
        });

        mIvHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera result comes back in onActivityResult.
                MyScanUtil.getInstance().startScan(context);
            }
        });

        tvWareNum.setText("目标商品："+wareName);
        // The cargo line is shown only when the intent supplied a non-empty cargo value.
        if(MyStringUtil.isNotEmpty(this.cargo)){
            tvWareCargo.setVisibility(View.VISIBLE);
            tvWareCargo.setText("货区码："+this.cargo);
        }else{
            tvWareCargo.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the filter returned by the popup and reloads from scratch with queryWare(null,null).
     */
    private void showDialogPublicSearch() {
        MyPublicSearchPopup popup = new MyPublicSearchPopup(context);

        popup.init(mSearchResultSort,mastNo,"")
            .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                @Override
                public void onOkListener(SearchResult searchResult) {
                    mSearchResultSort = searchResult;
                    queryWare(null,null);

                }
            });
    }

    @Override
    public PSortDoingPage newP() {
        return new PSortDoingPage();
    }


    //转化车次分拣对应的出库单数据
    private List<SortWareBean> setCarModelDataList(List<SortWareBean> list) {

        //表头明细数据
        List<SortWareBean> showList = new ArrayList<>();

        Map<String, SortWareBean> orderMap = new LinkedHashMap<>();
        for (SortWareBean item : list) {
            SortWareBean newItem = new SortWareBean();
            newItem.setWareNm(item.getWareNm());
            newItem.setWareId(item.getWareId());

            newItem.setOutNo(item.getOutNo());

            newItem.setOutId(item.getOutId());

            newItem.setQty(item.getQty());

            newItem.setSortQty(item.getSortQty());

            newItem.setAddress(item.getAddress());

            newItem.setBeUnit(item.getBeUnit());

            newItem.setDriverName(item.getDriverName());

            newItem.setVehNo(item.getVehNo());

            newItem.setSortId(item.getSortId());

            newItem.setSortNo(item.getSortNo());

            newItem.setBcQty(0);

            newItem.setBucketNo(item.getBucketNo());

            newItem.setUnitName(item.getUnitName());

            showList.add(newItem);

            // The key is a plain string concatenation, so a null driver or unit becomes the text
            // "null", and rows where all of these are null group together.
            String key = item.getDriverName() + "|" +item.getWareId()+ "|" + item.getBeUnit();

            // The first row seen for a key is stored itself, not copied, so adding to it changes
            // that input row, and it is what the table displays.
            if(orderMap.containsKey(key)){
                SortWareBean model = orderMap.get(key);
                if(model != null){
                    model.setQty(MyMathUtils.add(model.getQty(), item.getQty()));
                    model.setSortQty(MyMathUtils.add(model.getSortQty(), item.getSortQty()));
                }else{
                    orderMap.put(key,item);
                }
            }else{
                orderMap.put(key,item);
            }
        }

        // Replaced on every driver-mode load, so a counted submit must follow the latest load.
        outModelList = new ArrayList<>(showList);

        // LinkedHashMap keeps groups in the order their first row appeared.
        return new ArrayList<>(orderMap.values());
    }


    //获取分拣提交数据,处理后的数据
    private List<SortWareBean> getCommitDataList(List<SortWareBean> list) {

        for (SortWareBean outModel : outModelList) {
            outModel.setBcQty(0);
        }

        //本次总输入数量
        for (SortWareBean item : list) {
            BigDecimal qty = item.getQty();
            BigDecimal sum = BigDecimal.valueOf(item.getBcQty());

            if (sum.compareTo(BigDecimal.ZERO)>0) {

                //临时单品可修改数量
                BigDecimal remaining = sum;

                //商品、单位、司机一致的出库单明细
                for (SortWareBean outModel : outModelList) {


                    // Stops visiting further order rows once the entered amount is used up.
                    if (remaining.compareTo(BigDecimal.ZERO) <=0)
                        break;

                    // The match uses the same three fields as the grouping key, compared with
                    // Objects.equals, so two nulls count as equal.
                    boolean sameWare = Objects.equals(outModel.getWareId(), item.getWareId())
                            && Objects.equals(outModel.getBeUnit(), item.getBeUnit())
                            && Objects.equals(outModel.getDriverName(), item.getDriverName()) ;

                    if(!sameWare){
                        continue;
                    }

                    //最大可分拣数
                    BigDecimal maxQty = outModel.getQty().subtract(outModel.getSortQty());

                    //不够分拣
                    if (remaining.compareTo(maxQty) > 0) {
                        //本条商品数  出库 明细 数
                        outModel.setBcQty(maxQty.intValue());
                        remaining = remaining.subtract(maxQty);

                        //够分拣
                    } else if (remaining.compareTo(maxQty) <= 0) {
                        outModel.setBcQty(remaining.intValue());
                        remaining = BigDecimal.ZERO;
                    }
                }
            }
        }
        // Returns the shared outModelList itself with the bcQty values just set, not a copy.
        XLog.d("sort commit data="+JSONObject.toJSONString(outModelList));
        return outModelList;
    }


    /**
     * Merging happens only in driver mode and only for a non-empty list; a null or empty list goes
     * straight to the adapters. The maxTop flag reaches only the left adapter.
     */
    public void loadWareList(List<SortWareBean> list,int total,boolean maxTop) {

        if((carModel && list != null && list.size() > 0)){
            list = setCarModelDataList(list);
        }

        mRightAdapter.setList(list,this.sortMastStatus);
        mLeftAdapter.setList(list,maxTop);

        mRightAdapter.notifyDataSetChanged();
        mLeftAdapter.notifyDataSetChanged();
    }

    /**
     * Both adapters are notified; scrolling to the top is optional and moves both lists together.
     */
    private void refreshAdapter(boolean top) {

        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();

        if (top) {
            MyRecyclerViewUtil.scrollTop(mLvTableContentLeft, mLvTableContentRight);
        }
    }

    /**
     * Called with true after a submit, which finishes the screen, or with false after a clean,
     * which re-queries. Either way isrefresh is set, so onPause notifies the parent page.
     */
    public void reloadList(boolean post) {

        isrefresh = true;

        if(post){
            ToastUtils.success("提交成功!");
            ActivityManager.getInstance().finishActivity(this);

        }else{
            ToastUtils.success("清除成功!");
            queryWare(null,null);
        }

    }


    /**
     * The event is posted before super.onPause, and the phone scanner is released here and
     * registered again in onResume, so scans are handled only while the screen is in the
     * foreground.
     */
    @Override
    protected void onPause() {

        //刷新单品明细列表----------
        if (isrefresh) {
            SortPageEvent event = new SortPageEvent();
            event.setFunType(1);
            BusProvider.getBus().post(event);
        }

        super.onPause();


        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String code) {
                //扫描结果
                XLog.d("sacn result = "+ code);

                if (MyStringUtil.isNotEmpty(code)) {
                    doScanResult(code);
                }
            }
        });
    }

    /**
     * Accepts two formats. A new-style QR code is split on '&' into k= and v= parts, and the key
     * decides whether the value is an order number or a bill number. A dash code uses its first
     * part as the type: an ORDER code with at least three parts gives the third part as the order
     * number, and any other code gives the second part as the bill number.
     */
    private void doScanResult(String code) {

        XLog.d("xxx do scan = "+code);

        String numbers = null;
        String orderNo = null;


        boolean newQRCode = MyPrintUtil.getInstance().isNewQRCode(code);





        if(newQRCode){

            String[] split = code.split("&");
            QRCodeBean q = new QRCodeBean();
            for(String item : split){
                // contains and replace work on the whole part, so a part holding both markers sets
                // both fields, and a later part overwrites an earlier one.
                if(item.contains("k=")){
                    q.setK(item.replace("k=",""));
                }

                if(item.contains("v=")){
                    q.setV(item.replace("v=",""));
                }
            }

            if (QRCodeKeyEnum.ORDER_NO == QRCodeKeyEnum.getByType(q.getK())) {

                orderNo = q.getV();

            }else if(QRCodeKeyEnum.BILL_NO == QRCodeKeyEnum.getByType(q.getK())){
                numbers = q.getV();
            }

            // topBill acts only on the bill number; the order number is only logged.
            topBill(orderNo,numbers,code);


        }else if(MyStringUtil.isContains(code,"-")){

            String[] strings = code.split("-");
            // A code with a dash but nothing usable after splitting is ignored silently, without a
            // toast.
            if(strings != null && strings.length > 1){

                BarCodeTypeEnum type = BarCodeTypeEnum.getByType(strings[0]);
                if (BarCodeTypeEnum.ORDER == type && strings.length > 2) {
                    orderNo = strings[2];

                } else {
                    numbers = strings[1];
                }

                topBill(orderNo,numbers,code);
            }
        }

    }

    //选中扫码对应的发票
    public void topBill(String orderNo,String numbers,String code){

        // Driver mode is refused before any lookup, because its rows are merged per driver rather
        // than listed per invoice.
        if(carModel){
            ToastUtils.warning("司机模式不支持扫描搜索发票！");
            return;
        }

        XLog.d("xxx orderNo="+orderNo);
        XLog.d("xxx billNo="+numbers);


        // Only bill numbers with this prefix are looked up; anything else gives a warning that
        // shows the raw scan, provided the scan is non-empty.
        if (MyStringUtil.isNotEmpty(numbers) && numbers.startsWith("XSFP")) {

            List<SortWareBean> list = mLeftAdapter.getList();
            List<SortWareBean> listRight = mRightAdapter.getList();

            boolean isContains = false;
            int count = 0;
            // Indexes from the left list are used to pull rows out of the right list and move them
            // to the front. At most two matching rows are moved.
            for (int i = 0; i < list.size(); i++) {
                if (MyStringUtil.eq(list.get(i).getOutNo(), numbers)) {
                    listRight.add(0,listRight.remove(i));
                    count++;
                    isContains = true;
                    if(count>=2){
                        break;
                    }
                }
            }

            if (isContains) {
                // Reloads with maxTop true, so the left adapter can mark the moved rows at the
                // top.
                loadWareList(listRight, listRight.size(),true);
            } else {
                ToastUtils.warning("未找到关联发票："+numbers);
            }
        }else{

            if (MyStringUtil.isNotEmpty(code)) {
                ToastUtils.warning("请扫描发票二维码！（当前扫码结果："+code+")");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the camera-scan request is handled; other results pass to super only.
        if(requestCode==MyScanUtil.SCAN_REQUEST_CODE_SCAN){
            String code = MyScanUtil.getInstance().getScanResult(data);

            // The whole scan result is treated as a bill number. It skips the QR and dash parsing
            // used for phone-scanner results.
            topBill(null,code,code);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_sort_doing_page;
    }

}
