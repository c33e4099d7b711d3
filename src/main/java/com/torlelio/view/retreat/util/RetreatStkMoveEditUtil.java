/*
 * Drives a screen that moves goods between a source storage and a destination storage. It reads
 * and writes the public fields and views of the owning activity and keeps no state of its own.
 * initIntent reads the launch extras, and doIntent then fills the screen from a passed-in list,
 * from the local cache or from a remote query. The two doUI overloads fill it from a remote order
 * or from a cached draft. Every change to the goods table goes through refreshAdapterTable, which
 * recounts duplicate wares, redraws the left and right adapters and can schedule a cache save 500
 * ms later; only RETREAT_STK_IN_ADD drafts are written to the cache.
 */
package com.torlelio.view.retreat.util;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.db.DReturnMoveBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyHtmlUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.car.model.StkMoveSubBean;
import com.torlelio.view.retreat.ui.RetreatStkMoveEditActivity;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.widget.MyDateTimePickerDialog;
import com.torlelio.widget.dialog.MyTableDialog;
import com.torlelio.widget.model.TableResult;
import com.torlelio.view.stk.StorageBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetreatStkMoveEditUtil {

    /**
     * Owning activity; each method below works directly on its public fields, adapters and views.
     */
    private RetreatStkMoveEditActivity context;

    public RetreatStkMoveEditUtil(RetreatStkMoveEditActivity context) {
        this.context = context;
    }

    /**
     * Must run before doIntent, which branches on the orderTypeEnum set here; a missing "type"
     * extra is mapped from 0 by OrderTypeEnum.getByType, and with a null intent every field keeps
     * its previous value.
     */
    public void initIntent() {
        Intent intent = context.getIntent();
        if (null != intent) {
            context.mOrderId = intent.getStringExtra("id");
            int type = intent.getIntExtra("type", 0);
            context.orderTypeEnum = OrderTypeEnum.getByType(type);

            context.mStkId = intent.getStringExtra("stkId");
            context.mStkName = intent.getStringExtra("stkName");
            context.mStkInId = intent.getStringExtra("stkInId");
            context.mStkInName = intent.getStringExtra("stkInName");
            context.time = intent.getStringExtra("date");
            context.remark = intent.getStringExtra("remark");
            context.list = intent.getParcelableArrayListExtra("list");
        }
    }

    /**
     * Add types show a submit button and load goods from the passed list or the cache; list types
     * show a save button and query the order; any other type sets neither the button nor the data.
     */
    public void doIntent() {
        if (context.orderTypeEnum == OrderTypeEnum.RETREAT_STK_IN_ADD || context.orderTypeEnum == OrderTypeEnum.CAR_MOVE_ADD) {
            context.mTvHeadRight.setText(context.getString(R.string.submit));
            context.mTvStkOutName.setText(context.mStkName);
            context.mTvStkInName.setText(context.mStkInName);
            // A missing or empty date extra falls back to the current time.
            context.mTvTime.setText(MyStringUtil.isNotEmpty(context.time) ? context.time : MyTimeUtils.getNowTime());
            context.mEtBz.setText(MyStringUtil.isNotEmpty(context.remark) ? context.remark : "");

            //有列表数据

            if (MyCollectionUtil.isEmpty(context.list)) {
                context.queryCacheData();

            } else {

                // Each passed row is copied once per side with the copy constructor, so the left
                // and right lists hold separate objects for the same row.
                ArrayList<StkMoveSubBean> listLeft = new ArrayList<>();
                ArrayList<StkMoveSubBean> listRight = new ArrayList<>();

                for (StkMoveSubBean bean : context.list) {
                    listLeft.add(new StkMoveSubBean(bean));
                    listRight.add(new StkMoveSubBean(bean));
                }

                context.mLeftAdapter.setList(listLeft);
                context.mRightAdapter.setList(listRight);
                // Writes the cache and scrolls to the last row.
                refreshAdapterTable(true, true);
            }
        } else if (context.orderTypeEnum == OrderTypeEnum.RETREAT_STK_IN_LIST || context.orderTypeEnum == OrderTypeEnum.CAR_MOVE_LIST) {
            context.mTvHeadRight.setText(context.getString(R.string.save));//保存
            context.queryData();
        }

        // Applies in every branch, so car-move types always get this title.
        if (Step5Util.getInstance().isCarMove(context.orderTypeEnum)) {
            context.mTvHeadTitle.setText("车销回库");
        }
    }

    /**
     * The current time text is passed in as the dialog's starting value; cancelling changes
     * nothing.
     */
    public void showDialogTime() {
        String time = context.mTvTime.getText().toString().trim();
        MyDateTimePickerDialog dialog = new MyDateTimePickerDialog(context, "选择时间", time, new MyDateTimePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, int hour, int minute, String strTime) {
                context.mTvTime.setText(strTime);
                // A picked time is saved to the draft after the usual 500 ms delay.
                delaySaveCache();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Lists at most two units: the max unit (wareDw) with id 0 and the min unit with id 1; an
     * empty unit name is left out.
     */
    public void showDialogChangeDw(final StkMoveSubBean data, final int position) {

        String wareNm = data.getWareNm();
        String maxUnit = data.getWareDw();
        String minUnit = data.getMinUnit();

        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        if (!MyStringUtil.isEmpty(maxUnit))
            items.add(new DialogMenuItem(maxUnit, 0));
        if (!MyStringUtil.isEmpty(minUnit))
            items.add(new DialogMenuItem(minUnit, 1));

        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title(wareNm).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int ipos, long id) {

                // ipos indexes the items actually shown, so when only the min unit exists, ipos 0
                // is the min unit.
                String name = items.get(ipos).mOperName;
                String unitName = data.getUnitName();
                String minUnitName = data.getMinUnit();

                // Picking the unit already in use only closes the keyboard.
                if (!MyStringUtil.eq(name, unitName)) {
                    data.setUnitName(name);

                    // The name is compared with the min unit first, so if both unit names are the
                    // same text, the min unit code is chosen.
                    if (MyStringUtil.eq(name, minUnitName)) {
                        data.setBeUnit(data.getMinUnitCode());
                    } else {
                        data.setBeUnit(data.getMaxUnitCode());
                    }
                    // Only the right list's row at this position is replaced; the left list is
                    // left as it is.
                    context.mRightAdapter.getList().set(position, data);
                    refreshAdapterTable(true, false);
                }
                MyKeyboardUtil.closeKeyboard(context);
            }
        });
    }

    /**
     * Removes index mCurrentPosition from both lists, which relies on the two lists having the
     * same order and on the activity setting mCurrentPosition and mCurrentItem beforehand.
     */
    public void showDialogDel() {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定删除''" + context.mCurrentItem.getWareNm() + "''吗？").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                context.mRightAdapter.getList().remove(context.mCurrentPosition);
                context.mLeftAdapter.getList().remove(context.mCurrentPosition);
                refreshAdapterTable(true, false);
            }
        });
    }

    /**
     * After confirmation it deletes the stored draft and resets the goods, destination storage,
     * time and remark; the source storage is kept.
     */
    public void showDialogDelCache() {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定要删除缓存数据").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                context.delCacheData();
                //数据显示刷新
                context.mLeftAdapter.getList().clear();
                context.mRightAdapter.getList().clear();
                // cache is false here, so the now empty table does not schedule a new save.
                refreshAdapterTable(false, false);

                context.hasCache = false;
                // Strips the marker that doUI(DReturnMoveBean) appended to the title.
                context.mTvHeadTitle.setText(MyHtmlUtil.removeCache(context.mTvHeadTitle.getText().toString()));
                context.mStkInId = "";
                context.mStkInName = "";
                context.mTvStkInName.setText("");
                context.mTvTime.setText(MyTimeUtils.getNowTime());
                context.mEtBz.setText("");
            }
        });
    }


    /**
     * isStkIn chooses which storage is set: true sets the destination id and name, false sets the
     * source. The dialog item's mResId becomes the string id.
     */
    public void showDialogStorage(final boolean isStkIn) {
        MyDialogUtil.getInstance().showDialogStorage(context, SaleCarEnum.all, new ArrayList<StorageBean.Storage>(),false, false).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                if (isStkIn) {
                    context.mStkInId = dialogMenuItem.mResId + "";
                    context.mTvStkInName.setText(dialogMenuItem.mOperName);
                } else {
                    context.mStkId = dialogMenuItem.mResId + "";
                    context.mTvStkOutName.setText(dialogMenuItem.mOperName);
                }
            }
        });
    }

    /**
     * 显示远程数据
     */
    public void doUI(StkMoveBean data) {
        // Any exception from filling the screen is passed to MyExceptionUtil.doTryCatch, so the
        // screen can be left partly filled.
        try {
            //单据ID
            context.mOrderId = data.getId() == null ? null : String.valueOf(data.getId());

            //仓库、时间、备注
            context.mStkId = data.getStkId() + "";
            context.mStkName = data.getStkName();
            context.mStkInId = data.getStkInId() + "";
            context.mStkInName = data.getStkInName();

            context.mTvStkOutName.setText(MyStringUtil.show(context.mStkName));
            context.mTvStkInName.setText(MyStringUtil.show(context.mStkInName));
            context.mTvTime.setText(MyStringUtil.show(MyTimeUtils.getStrByDate(data.getBillTime())));
            context.mEtBz.setText(MyStringUtil.show(data.getRemarks()));

            //状态的处理
            StatusEnum statusEnum = StatusEnum.getByType(data.getStatus());
            // Any status that does not map to StatusEnum.zc hides the header action, so the order
            // can no longer be saved from this screen.
            if (StatusEnum.zc != statusEnum) {
                context.mTvHeadRight.setText("");
                context.mHeadRight.setVisibility(View.INVISIBLE);
            }

            //商品列表
            List<StkMoveSubBean> list = data.getSubDTOList();
            // Both adapters receive the same row objects here, so an edit to a row shows on both
            // sides.
            context.mLeftAdapter.getList().addAll(list);
            context.mRightAdapter.getList().addAll(list);
            // Remote data is not cached and the table is not scrolled.
            refreshAdapterTable(false, false);

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * dReturnMoveBean显示缓存数据
     */
    public void doUI(DReturnMoveBean bean) {
        try {
            // Marks the title with a red cache tag to show the data came from a local draft.
            context.mTvHeadTitle.setText(MyHtmlUtil.appendRed(context.mTvHeadTitle.getText().toString(), "缓存"));

            //仓库、日期、备注
            context.mStkId = bean.getStkId() + "";
            context.mStkName = bean.getStkName();
            context.mStkInId = bean.getStkInId() + "";
            context.mStkInName = bean.getStkInName();

            context.mTvStkOutName.setText(MyStringUtil.show(context.mStkName));
            context.mTvStkInName.setText(MyStringUtil.show(context.mStkInName));
            context.mTvTime.setText(MyStringUtil.show(bean.getTime()));
            context.mEtBz.setText(MyStringUtil.show(bean.getRemark()));

            //商品列表
            String dataJson = bean.getWareJson();
            if (MyStringUtil.isNotEmpty(dataJson)) {
                // The goods JSON written by saveCacheData is parsed back with fastjson, and the
                // same objects go into both lists; an empty JSON string leaves the table empty.
                List<StkMoveSubBean> mllOfferSubBeans = JSON.parseArray(dataJson, StkMoveSubBean.class);
                context.mLeftAdapter.getList().addAll(mllOfferSubBeans);
                context.mRightAdapter.getList().addAll(mllOfferSubBeans);
                // Scrolls to the bottom but does not save again, since the data was just read from
                // the cache.
                refreshAdapterTable(false, true);
            }

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 延迟保存缓存
     */
    public void delaySaveCache() {
        // The no-argument Handler posts to the calling thread's looper. Each call posts its own
        // runnable and none is cancelled, so quick edits cause several saves, each reading the
        // screen as it is when it runs.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                saveCacheData();
            }
        };
        handler.postDelayed(runnable, 500);
    }

    /**
     * 保存缓存数据
     */
    public void saveCacheData() {
        try {
            // Only RETREAT_STK_IN_ADD drafts are cached; with an empty right list nothing is
            // written and an earlier draft is removed.
            if (OrderTypeEnum.RETREAT_STK_IN_ADD == context.orderTypeEnum) {
                // The right list is what gets saved. Storage names come from the text views and
                // ids come from the stored id strings.
                List<StkMoveSubBean> list = context.mRightAdapter.getList();
                if (MyCollectionUtil.isNotEmpty(list)) {

                    String stkOut = context.mTvStkOutName.getText().toString().trim();
                    String stkIn = context.mTvStkInName.getText().toString().trim();
                    String time = context.mTvTime.getText().toString().trim();
                    String remark = context.mEtBz.getText().toString().trim();

                    DReturnMoveBean bean = new DReturnMoveBean();
                    bean.setUserId(SPUtils.getID());
                    bean.setCompanyId(SPUtils.getCompanyId());
                    bean.setType(context.orderTypeEnum.getType() + ""); //类型
                    // String ids are turned into ints with MyStringUtil.getIntByString before
                    // storage.
                    bean.setStkId(MyStringUtil.getIntByString(context.mStkId));
                    bean.setStkName(stkOut);
                    bean.setStkInId(MyStringUtil.getIntByString(context.mStkInId));
                    bean.setStkInName(stkIn);
                    bean.setTime(time);
                    bean.setRemark(remark); //备注
                    // The whole right list is stored as one JSON string and read back by
                    // doUI(DReturnMoveBean).
                    bean.setWareJson(JSON.toJSONString(list));

                    MyDataUtils.getInstance().saveReturnMove(bean);
                } else {
                    context.delCacheData();
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }

    }

    /**
     * 提交成功
     */
    public void submitSuccess() {
        // 刷新列表
        MyBusProviderUtil.refreshOrderList();
        // 删除缓存
        context.delCacheData();

        ToastUtils.success("操作成功");
        ActivityManager.getInstance().closeActivity(context);
    }

    /**
     * 数据检查
     */
    public boolean checkData() {
        // Both storages must be chosen and the right list must hold at least one row. If an
        // exception is thrown, it is logged and the check still returns true.
        try {
            if (MyStringUtil.isEmpty(context.mStkId) || MyStringUtil.isEmpty(context.mStkInId)) {
                ToastUtils.error("请选择仓库");
                return false;
            }
            if (MyCollectionUtil.isEmpty(context.mRightAdapter.getList())) {
                ToastUtils.error("请添加商品+");
                return false;
            }

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return true;
    }

    /**
     * 给左侧列表设置重复的WareId
     */
    public void setRepeatMap() {
        // Counts how often each wareId appears in the left list; for example wareIds 5, 7, 5 give
        // {5=2, 7=1}.
        Map<Integer, Integer> map = new HashMap<>();
        for (StkMoveSubBean bean : context.mLeftAdapter.getList()) {
            int wareId = bean.getWareId();
            if (map.containsKey(wareId)) {
                int value = map.get(wareId);
                map.put(wareId, value + 1);
            } else {
                map.put(wareId, 1);
            }
        }
        context.mLeftAdapter.setRepeatMap(map);
    }

    /**
     * 刷新适配器
     *
     * @param scrollButtom 刷新完是否滑到底部
     * @param cache        是否需要缓存
     */
    public void refreshAdapterTable(boolean cache, boolean scrollButtom) {
        // Runs before the notify calls so the adapters redraw with the new counts.
        setRepeatMap();
        context.mLeftAdapter.notifyDataSetChanged();
        context.mRightAdapter.notifyDataSetChanged();
        if (cache) {
            delaySaveCache();
        }
        //滚动到底部
        MyRecyclerViewUtil.scrollBottom(context.mLvTableContentLeft, context.mLvTableContentRight, scrollButtom, context.mLeftAdapter.getCount());
    }

    /**
     * 表格对话框修改字段
     */
    public void showDialogTable(TableClickEnum tce, final StkMoveSubBean stkMoveSubBean, final boolean isAdd) {
        // Fills the dialog with the row's current quantities, units, production date, remark and
        // hsNum; tce chooses which field the dialog opens on.
        TableResult result = new TableResult();
        result.setTitle(stkMoveSubBean.getWareNm());
        result.setMaxQtyB(true);
        result.setMinQtyB(true);
        result.setProduceDateB(true);
        result.setRemarkB(true);
        result.setMaxUnit(stkMoveSubBean.getWareDw());
        result.setMinUnit(stkMoveSubBean.getMinUnit());
        result.setMaxQty(stkMoveSubBean.getMaxQty());
        result.setMinQty(stkMoveSubBean.getMinQty());
        result.setProduceDate(stkMoveSubBean.getProductDate());
        result.setRemark(stkMoveSubBean.getRemarks());
        result.setHsNum(stkMoveSubBean.getHsNum());

        result.setMaxUnit(stkMoveSubBean.getWareDw());
        result.setMinUnit(stkMoveSubBean.getMinUnit());
        result.setTableClickEnum(tce);

        MyTableDialog myTableDialog = new MyTableDialog(context);
        myTableDialog.showUI(result);
        myTableDialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult result) {
                if (MyNullUtil.isNotNull(result)) {
                    // Empty quantities are stored as "0".
                    stkMoveSubBean.setMaxQty(MyStringUtil.isEmpty(result.getMaxQty()) ? "0" : result.getMaxQty());
                    stkMoveSubBean.setMinQty(MyStringUtil.isEmpty(result.getMinQty()) ? "0" : result.getMinQty());
                    // qty is worked out from the row's hsNum before it is replaced by the dialog's
                    // hsNum on the following lines, and it uses the raw dialog quantities rather
                    // than the "0" defaults.
                    stkMoveSubBean.setQty(MyUnitUtil.getMinStkQtyByMaxMinQty(stkMoveSubBean.getHsNum(), result.getMaxQty(), result.getMinQty()));
                    stkMoveSubBean.setProductDate(MyStringUtil.show(result.getProduceDate()));
                    stkMoveSubBean.setHsNum(result.getHsNum());
                    stkMoveSubBean.setRemarks(result.getRemark());

                    // The dialog's max unit also replaces wareDw, which is the max unit that
                    // showDialogChangeDw offers.
                    stkMoveSubBean.setWareDw(result.getMaxUnit()); //单位
                    stkMoveSubBean.setMaxUnitName(result.getMaxUnit());
                    stkMoveSubBean.setMinUnitName(result.getMinUnit());

                    // A new row is added as one object to both lists, then saved and scrolled to;
                    // an existing row was edited in place, so only a redraw and save are needed.
                    if (isAdd) {
                        context.mLeftAdapter.getList().add(stkMoveSubBean);
                        context.mRightAdapter.getList().add(stkMoveSubBean);
                        refreshAdapterTable(true, true);

                    } else {
                        refreshAdapterTable(true, false);

                    }
                }
            }
        });

    }

    /**
     * 添加商品
     */
    public void addWare(ShopInfoBean.Data data) {

        //重复商品
        final List<StkMoveSubBean> list = new ArrayList<>();

        // Collects every right-list row whose wareId matches the chosen ware, compared with
        // MyStringUtil.eq.
        List<StkMoveSubBean> rightList = context.mRightAdapter.getList();
        if (MyCollectionUtil.isNotEmpty(rightList)) {
            for (int i = 0; i < rightList.size(); i++) {
                StkMoveSubBean stkMoveSubBean = rightList.get(i);
                if (MyStringUtil.eq(stkMoveSubBean.getWareId(), data.getWareId())) {
                    list.add(stkMoveSubBean);
                }
            }
        }
        if (MyCollectionUtil.isNotEmpty(list)) {
            //商品重复是否继续
            if (RetreatStkMoveEditActivity.isAppInBackground) {
                MyDialogUtil.getInstance().showDialogPublicTip(context, "该商品已添加，是否在原来上继续修改呢？").setOnOkClickListener(new OnOkClickListener() {
                    @Override
                    public void onOkClickListener() {
                        // Confirming reopens the first matching row for editing as an existing row
                        // (isAdd false), so no second copy is added.
                        context.mCurrentItem = list.get(0);
                        showDialogTable(TableClickEnum.COUNT, context.mCurrentItem, false);
                    }
                });
            }

        } else {
            // A new ware is converted to a row, and that row is only added to the table when the
            // dialog is confirmed with OK.
            StkMoveSubBean stkMoveSubBean =  MyClassConvertUtil.getStkMoveSubByWare(data);
            showDialogTable(TableClickEnum.COUNT, stkMoveSubBean, true);
        }
    }


    /**
     * Always returns true.
     */
    public boolean isCanCache() {
        return true;
    }

}
