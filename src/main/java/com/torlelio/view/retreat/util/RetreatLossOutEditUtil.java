/*
 * Backs the loss-out return order edit screen, reading and writing the activity's fields directly
 * rather than holding its own state. It reads the launch extras and then fills the screen for a
 * new order or an existing one. It also manages the ware table held by the right adapter: adding
 * chosen wares, deleting a row, switching units and editing count, price and remark. It opens the
 * storage, time and member pickers. initIntent must run before doIntent, because doIntent branches
 * on the order type and list that initIntent stores. Every table change ends in
 * refreshAdapterTable, which with true recomputes the totals shown at the bottom.
 */
package com.torlelio.view.retreat.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.db.DSaleBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyDoubleUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.retreat.ui.RetreatLossOutEditActivity;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.widget.MyDateTimePickerDialog;
import com.torlelio.widget.dialog.MyTableDialog;
import com.torlelio.widget.model.TableResult;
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

public class RetreatLossOutEditUtil {

    /**
     * Owning activity; the current row, adapters, member and storage values read and changed here
     * all live on it.
     */
    private RetreatLossOutEditActivity context;

    public RetreatLossOutEditUtil(RetreatLossOutEditActivity _context) {
        this.context = _context;
    }

    /**
     * 初始化intent
     */
    public void initIntent() {
        // When an extra is absent, id and type default to 0 and the ware list is left null.
        Intent intent = context.getIntent();
        if (null != intent) {
            //单据类型
            context.mOrderId = intent.getIntExtra("id", 0);
            int orderType = intent.getIntExtra("type", 0);
            context.orderTypeEnum = OrderTypeEnum.getByType(orderType);

            //物品
            context.list = intent.getParcelableArrayListExtra("list");
        }
    }

    /**
     * 逻辑
     */
    public void doIntent() {
        // A type matching neither branch leaves the screen untouched.
        if (context.orderTypeEnum == OrderTypeEnum.RETREAT_LOSS_OUT_ADD) {
            //提交
            context.mTvHeadRight.setText(context.getString(R.string.submit));
            context.mTvTime.setText(MyTimeUtils.getNowTime());

            // A new order defaults the applicant to the logged-in user; showDialogTreeMember can
            // replace it later.
            context.mMemberId = SPUtils.getID();
            context.mMemberName = SPUtils.getUserName();
            context.mTvMemberName.setText(MyStringUtil.show(context.mMemberName));

            // Both adapters receive the same list object, so the left and right columns show the
            // same rows.
            context.mLeftAdapter.setList(context.list);
            context.mRightAdapter.setList(context.list);
            context.mRightAdapter.notifyDataSetChanged();
        }
        //查看
        else if (context.orderTypeEnum == OrderTypeEnum.RETREAT_LOSS_OUT_LIST) {
            //保存
            context.mTvHeadRight.setText(context.getString(R.string.save));

            //获取单据数据
            context.queryData();
        }
    }

    public void doActivityResult(Intent data) {
        // Each converted ware takes the next tag, continuing from mMaxTag. For example, after doUI
        // loads 3 rows, tags are 0 to 2 and mMaxTag is 3, so 2 chosen wares get tags 4 and 5.
        ArrayList<ShopInfoBean.Data> chooseList = data.getParcelableArrayListExtra("choose_ware_new");
        List<SaleWareBean> list2 = MyClassConvertUtil.getSaleWareBeanListByWare(chooseList);
        if (MyCollectionUtil.isNotEmpty(list2)) {
            //给新选物品编号
            for (SaleWareBean bean : list2) {
                context.mMaxTag++;
                bean.setTag(context.mMaxTag);
            }
            context.mRightAdapter.getList().addAll(chooseList);
            refreshAdapterTable(true);
        }
    }

    /**
     * 开始选货
     */
    public void chooseWare() {
        ArrayList<String> checkIds = new ArrayList<>();
        // The customer and storage ids are passed as strings built by concatenation with an empty
        // string. checkIds is empty, so nothing is preselected.
        ActivityManager.getInstance().jumpToChooseWare3Activity(context, OrderTypeEnum.RETREAT_LOSS_OUT_ADD
                , "" + context.mCurrentData.getCstId()//客户ID
                , "" + context.mCurrentData.getStkId()// 仓库ID
                , null, null, null, checkIds, false, false);
    }

    /**
     * 删除提示
     */
    public void showDialogDel() {
        final NormalDialog dialog = new NormalDialog(context);
        // The row is removed by mCurrentPosition, so the caller must set it to the index of
        // mCurrentItem before opening this dialog.
        dialog.content("你确定删除''" + context.mCurrentItem.getWareNm() + "''吗？").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                //移除
                context.mRightAdapter.getList().remove(context.mCurrentPosition);
                // Passing true makes the totals follow the shorter table.
                refreshAdapterTable(true);
            }
        });
    }

    /**
     * 检查数据
     *
     * @return
     */
    public boolean checkData() {
        return true;
    }

    /**
     * 移动到最后一个
     */
    private void doMoveToLast() {

    }

    public void doShowHide() {

    }

    public void doWareVerify(List<SaleWareBean> list, boolean isScan) {

    }

    /**
     * Transaction and total amounts last computed by setSumMoney; they stay at their old values
     * until it runs again.
     */
    public double cjjeDouble;
    public double zjeDouble;

    /**
     * 设置金额
     */
    public void setSumMoney() {
        // Derives the total, discount ratio and transaction amount. For example, a total of 200
        // with a discount of 20 gives a ratio of 10 and an amount of 180. A discount of 250 gives
        // a ratio of 125, but the amount stays 200 because it never goes below zero or below the
        // total's own sign.
        try {
            //--总金额
            zjeDouble = getTableSumMoney();
            context.mTvZje.setText(String.valueOf(MyDoubleUtils.getDecimal(zjeDouble)));
            //--折后金额
            String zdzk = context.mEtZdzk.getText().toString().trim();
            // The zjeDouble > 0 check keeps the ratio from dividing by zero. A blank or
            // non-numeric discount also skips the ratio field and leaves it unchanged.
            if (MyStringUtil.isNumber(zdzk) && zjeDouble > 0) {

                double zdzkDouble = Double.valueOf(zdzk);

                //--折扣比例
                double zkZdbl = zdzkDouble * 100 / zjeDouble;
                context.mEtZdzkParent.setText(String.valueOf(MyDoubleUtils.getDecimal(zkZdbl)));

                // A discount equal to or above the total is ignored for the amount, so the amount
                // falls back to the full total instead of zero or a negative value.
                if (zjeDouble - zdzkDouble > 0) {
                    //根据抹零计算成交金额
                    cjjeDouble = zjeDouble - zdzkDouble;
                    context.mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(cjjeDouble)));
                } else {
                    cjjeDouble = zjeDouble;
                    context.mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(cjjeDouble)));
                }
            } else {
                cjjeDouble = zjeDouble;
                context.mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(cjjeDouble)));
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 计算表格总金额
     *
     * @return
     */
    public double getTableSumMoney() {
        // Sums, over every row, the amount MyStringUtil.getMoney derives from that row's count and
        // price. Rows missing either value are skipped. An empty or null list yields 0, and on an
        // exception the sum gathered so far is returned.
        double money = 0;
        try {
            List<ShopInfoBean.Data> list = context.mRightAdapter.getList();
            if (MyCollectionUtil.isEmpty(list)) {
                return 0;
            } else {
                for (ShopInfoBean.Data data : list) {
                    String number = data.getCurrentCount();
                    String price = data.getCurrentPrice();
                    if (MyStringUtil.isNotEmpty(number) && MyStringUtil.isNotEmpty(price)) {
                        money += Double.valueOf(MyStringUtil.getMoney(number, price));
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return money;
    }

    /**
     * 显示界面
     */
    public void doUI(SaleBean data) {
        //客户
        context.mTvProName.setText(data.getKhNm());

        //时间
        context.mTvTime.setText(MyStringUtil.show(data.getShTime()));
        //备注
        context.mEtBz.setText(MyStringUtil.show(data.getRemarks()));
        //折扣
        context.mEtZdzk.setText(MyStringUtil.getDecimal(data.getDiscount()));
        //总金额
        context.mTvZje.setText(MyStringUtil.getDecimal(data.getTotalAmt()));
        //成交金额
        context.mTvCjje.setText(MyStringUtil.getDecimal(data.getDisAmt()));
        //仓库
        context.mTvStorage.setText(MyStringUtil.show(data.getStkName()));

        //出库时间
        context.mTvTime.setText(MyStringUtil.show(data.getOutDate()));

        //提交按钮(待审核才显示)
        if (context.saleTabEnum == SaleTabEnum.STAY_CHECK) {
            // Only orders on the waiting-for-check tab keep the header action visible.
            context.mHeadRight.setVisibility(View.VISIBLE);
        } else {
            context.mHeadRight.setVisibility(View.INVISIBLE);
        }

        //设置表格
        List<SaleWareBean> list = data.getList();
        if (MyCollectionUtil.isNotEmpty(list)) {
            //MaxTag
            for (int i = 0; i < list.size(); i++) {
                // Rows are tagged 0 to n-1 and mMaxTag is set to n, so tags added later by
                // doActivityResult start above every loaded row.
                list.get(i).setTag(i);
            }
            context.mMaxTag = list.size();

            context.mRightAdapter.setStatusEnum(StatusEnum.getByType(String.valueOf(data.getStatus())));
            refreshAdapterTable(false);
        }
    }


    /**
     * 关闭界面
     */
    public void saveCacheData() {
        try {
            if (context.isCache) {
                if (context.saleTabEnum == SaleTabEnum.STAY_CHECK) {
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }


    /**
     * 已校验物品的个数
     *
     * @param list 需要统计的列表
     * @return
     */
    public int getCheckWareCount(List<SaleWareBean> list) {
        int checkCount = 0;
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (SaleWareBean saleWareBean : list) {
                if (MyStringUtil.eq("1", saleWareBean.getCheckWare())) {
                    checkCount++;
                }
            }
        }
        return checkCount;
    }


    /**
     * 设置重复数据ID
     */
    public void setRepeatMap() {
        // A fresh empty map is handed over on each refresh, so the left adapter gets no duplicate
        // marks.
        Map<Integer, Integer> repeatMap = new HashMap<>();
        context.mLeftAdapter.setRepeatMap(repeatMap);
    }

    /**
     * 刷新列表
     */
    public void refreshAdapterTable(boolean isScrollToEnd) {
        //刷新重复
        setRepeatMap();

        context.mLeftAdapter.notifyDataSetChanged();
        context.mRightAdapter.notifyDataSetChanged();

        //刷新底部
        if (isScrollToEnd) {
            setSumMoney();
        }
    }

    /**
     * 是否显示缓存中的数据
     *
     * @param data
     */
    public boolean isShowCache(SaleBean data) {
        boolean isShow = false;
        if (MyNullUtil.isNotNull(data)) {
            DSaleBean cacheData = MyDataUtils.getInstance().querySale(String.valueOf(data.getId()), null);//本地缓存数据
            // Shows the cache only when a local record exists for this order id, the time
            // comparison of modify time against cache time passes, and the tab is waiting for
            // check. A null order gives false.
            if (MyNullUtil.isNotNull(cacheData) && MyTimeUtils.isAfter(data.getModifyTime(), cacheData.getCacheTime())) {
                if (context.saleTabEnum == SaleTabEnum.STAY_CHECK) {
                    isShow = true;
                }
            }
        }
        return isShow;
    }

    /**
     * 扫码处理
     *
     * @param result
     */
    public void doScanResult(String result) {
        // The scanned text itself is not passed on; verification is called with an empty list and
        // the scan flag set.
        doWareVerify(new ArrayList<>(), true);
    }

    /**
     * 显示处理菜单
     */
    public void showDialogWareVerify() {
        ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
        // A row flagged "1" gets one entry to cancel the check. Any other row gets two entries:
        // confirm the check, or move the row to the end.
        if (MyStringUtil.eq("1", context.mCurrentItem.getCheckWare())) {
            menuItems.add(new DialogMenuItem("取消校验", 0));
        } else {
            menuItems.add(new DialogMenuItem("确认校验", 0));
            menuItems.add(new DialogMenuItem("移动到最后", 1));
        }
        final NormalListDialog dialog = new NormalListDialog(context, menuItems);
        dialog.title(context.mCurrentItem.getWareNm()).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * 是否明细
     *
     * @return
     */
    public boolean isDetail() {
        // True only for the detail tab.
        return SaleTabEnum.DETAIL == context.saleTabEnum;
    }


    /**
     * 选择仓库
     */
    public void showDialogStorage() {
        MyDialogUtil.getInstance().showDialogStorage(context, SaleCarEnum.all, new ArrayList<>(), false, false)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        // The storage id is kept as the string form of the item's resource id, and
                        // its name is shown.
                        context.mStkId = item.mResId + "";
                        context.mTvStorage.setText(item.mOperName);
                    }
                });
    }

    /**
     * 获取时间
     */
    public void showDialogTime() {
        // The picker opens on the time currently shown, and the chosen formatted string replaces
        // it unchanged.
        String time = context.mTvTime.getText().toString().trim();
        new MyDateTimePickerDialog(context, "选择时间", time, new MyDateTimePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, int hour, int min, String format) {
                //当前时间赋值
                context.mTvTime.setText(format);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }


    /**
     * 改变包装和最小包装
     */
    public void showDialogChangeDw(final ShopInfoBean.Data data, final int position) {
        //具体产品(物品名称)
        String title = data.getWareNm();
        //最大单位
        String wareDw = data.getWareDw();
        //最小单位
        String minUnit = data.getMinUnit();

        // Only non-empty unit names become entries, so position2 indexes this list. When the large
        // unit is blank, index 0 is the small unit.
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        if (MyStringUtil.isNotEmpty(wareDw)) {
            items.add(new DialogMenuItem(wareDw, 0));
        }
        if (MyStringUtil.isNotEmpty(minUnit)) {
            items.add(new DialogMenuItem(minUnit, 1));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title(title).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position2, long id) {
                DialogMenuItem dialogMenuItem = items.get(position2);
                String currentPrice = dialogMenuItem.mOperName;
                String dw = data.getCurrentDw();
                String minDw = data.getMinUnit();

                // Choosing the unit already in use changes nothing except closing the keyboard.
                if (!MyStringUtil.eq(currentPrice, dw)) {
                    //重新赋值
                    data.setCurrentDw(currentPrice);
                    // The unit code follows the chosen name. If the large and small names are
                    // equal, the small unit's code wins.
                    if (MyStringUtil.eq(currentPrice, minDw)) {
                        data.setCurrentCode(data.getMinUnitCode());
                    } else {
                        data.setCurrentCode(data.getMaxUnitCode());
                    }
                    // The same row object is written back at its index before the totals are
                    // recomputed.
                    context.mRightAdapter.getList().set(position, data);
                    refreshAdapterTable(true);
                }

                //关闭键盘
                MyKeyboardUtil.closeKeyboard(context);
            }
        });
    }

    /**
     * 显示表单
     */
    public void showDialogTable(TableClickEnum tableClickEnum) {
        final TableResult tableResult = new TableResult();
        tableResult.setTitle(context.mCurrentItem.getWareNm());
        tableResult.setUnit(context.mCurrentItem.getCurrentDw());
        // Unit, count, price and remark are all shown and marked editable by the four true flags
        // below.
        tableResult.setCount(context.mCurrentItem.getCurrentCount());

        tableResult.setPrice(context.mCurrentItem.getCurrentPrice());

        tableResult.setRemark(context.mCurrentItem.getCurrentBz());
        tableResult.setUnitB(true);
        tableResult.setCountB(true);
        tableResult.setPriceB(true);
        tableResult.setRemarkB(true);
        tableResult.setTableClickEnum(tableClickEnum);
        MyTableDialog dialog = new MyTableDialog(context);
        dialog.showUI(tableResult);
        dialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult tableResult) {
                if (MyNullUtil.isNotNull(tableResult)) {
                    // A blank count or price is saved as "0", so the row still counts as filled in
                    // getTableSumMoney. The remark is stored as returned.
                    context.mCurrentItem.setCurrentCount(MyStringUtil.isEmpty(tableResult.getCount()) ? "0" : tableResult.getCount());
                    context.mCurrentItem.setCurrentPrice(MyStringUtil.isEmpty(tableResult.getPrice()) ? "0" : tableResult.getPrice());
                    context.mCurrentItem.setCurrentBz(tableResult.getRemark());
                    refreshAdapterTable(true);
                }
            }
        });
    }


    /**
     * 申请人
     */
    List<TreeBean> mMemberTreeList = new ArrayList<>();
    /**
     * Kept as fields, so the same tree list and check map objects go to the dialog each time it
     * opens.
     */
    Map<Integer, Integer> checkMemberMap = new HashMap<>();

    public void showDialogTreeMember() {
        MyDialogUtil.getInstance().showDialogTreeMember(context, mMemberTreeList, null, checkMemberMap, false)
                .setOnTreeCheckListener(new OnTreeCheckListener() {
                    @Override
                    public void onTreeListener(List<TreeBean> list, String ids, String parentIds, Map<Integer, Integer> checkIds, String names) {
                        // The selected ids and names are stored as the dialog returns them,
                        // replacing the default applicant set in doIntent.
                        context.mMemberId = ids;
                        context.mMemberName = names;
                        context.mTvMemberName.setText(names);
                    }
                });
    }
}
