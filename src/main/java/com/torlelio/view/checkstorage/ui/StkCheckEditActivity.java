/*
 * Shared editor behind the single and batch stock-check screens. initData reads type, id, billNo,
 * stkId and stkName from the intent and wires the header, warehouse picker, qty table and search
 * box. It then calls the subclass hook initUI and, for an existing order, asks the presenter for
 * its detail. The table rows are plain JSONObjects held by mAdapter: addWares and doUI put rows
 * in, showDialogQty edits their qty in place, deleteAll empties them, and doSave sends the rows
 * that have a numeric qty. Subclasses supply the views and the isPc flag through the abstract
 * getters.
 */
package com.torlelio.view.checkstorage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.event.StkCheckEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.checkstorage.parsent.PStkCheck;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.table.adapter.TableRowAdapter;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.searchview.SearchView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点单的公共部分：类型（添加、修改、合并）、选仓库、搜索加商品、改实盘数量、清空、暂存/提交
 * 类型和单据从 jumpToStkCheckActivity / jumpToStkBatchCheckActivity 传入
 */
public abstract class StkCheckEditActivity extends XActivity<PStkCheck> {

    /**
     * Defaults to ORDER_SINGLE_ADD when the intent has no type extra. The title line allows this
     * to be null and falls back to a fixed label; doSave then takes the non-person branch.
     */
    protected StkOrderTypeEnum mTypeEnum;
    /**
     * Order id from the intent, except that for ORDER_SEND_MULTIPLE_ADD it is the master order's
     * id. Both initData and doSave treat "0" as no id.
     */
    protected String mId;
    /**
     * Warehouse id, set from the intent, the warehouse picker or doUI; searchWare refuses to run
     * while it is empty.
     */
    protected String mStkId;
    protected String mStkName;
    protected String mBillNo;
    protected TableRowAdapter mAdapter;
    /**
     * Cached from getStorageView in initData so that the picker and doUI can update the subclass's
     * bound label.
     */
    private TextView mTvStorage;

    /** 批次盘点传 "1" */
    protected abstract String getIsPc();

    protected abstract SearchView getSearchView();

    protected abstract RecyclerView getRecyclerView();

    protected abstract TextView getStorageView();

    protected abstract TextView getTitleView();

    protected abstract TextView getRightView();

    @Override
    public PStkCheck newP() {
        return new PStkCheck();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTypeEnum = StkOrderTypeEnum.getByType(getIntent().getIntExtra("type", StkOrderTypeEnum.ORDER_SINGLE_ADD.getType()));
        mId = getIntent().getStringExtra("id");
        mBillNo = getIntent().getStringExtra("billNo");
        mStkId = getIntent().getStringExtra("stkId");
        mStkName = getIntent().getStringExtra("stkName");
        getTitleView().setText(mTypeEnum == null ? "库存盘点" : mTypeEnum.getName());
        getRightView().setText("提交");
        mTvStorage = getStorageView();
        mTvStorage.setText(MyStringUtil.show(mStkName));
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        findViewById(R.id.head_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSave(1);
            }
        });
        findViewById(R.id.layout_Storage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStorage();
            }
        });
        // The row title comes from wareNm, followed by unitName, stkQty and qty columns under
        // unit, book and counted headers; rows added elsewhere must use these keys.
        mAdapter = new TableRowAdapter("wareNm", new String[]{"unitName", "stkQty", "qty"}, new String[]{"单位", "账面", "实盘"});
        MyRecyclerViewUtil.init(context, getRecyclerView(), mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showDialogQty(position);
            }
        });
        getSearchView().getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions arrive with a null event, so the Enter-key test checks for null
                // first; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchWare();
                    return true;
                }
                return false;
            }
        });
        // initUI runs after the adapter and search box are set up, so subclass buttons can call
        // searchWare, deleteAll and doSave at once.
        initUI();
        // 修改、合并的单据：先查出来
        if (MyStringUtil.isNotEmpty(mId) && StkOrderTypeEnum.ORDER_SEND_MULTIPLE_ADD != mTypeEnum && !"0".equals(mId)) {
            getP().queryDetail(context, mId);
        }
    }

    protected void initUI() {
    }

    /**
     * 选择仓库
     */
    private void showDialogStorage() {
        MyDialogUtil.getInstance().showDialogStorage(context, SaleCarEnum.all, new ArrayList<StorageBean.Storage>(), false, false)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        // The chosen item's mResId becomes the warehouse id used by searchWare and
                        // doSave.
                        mStkId = String.valueOf(item.mResId);
                        mStkName = item.mOperName;
                        mTvStorage.setText(mStkName);
                    }
                });
    }

    public void searchWare() {
        String keyword = getSearchView().getText();
        if (MyStringUtil.isEmpty(mStkId)) {
            ToastUtils.warning("请先选择仓库");
            return;
        }
        getP().queryWare(context, keyword, mStkId);
    }

    /**
     * 查到的商品加到盘点单（已有的不重复加），实盘默认为空
     */
    public void addWares(List<ShopInfoBean.Data> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            ToastUtils.showCustomToast("没有找到商品");
            return;
        }
        // New rows are appended to the adapter's own list, so later wares in the same batch are
        // checked against them too. For example, with row 5 present, incoming wares 5, 7, 7 add a
        // single row for 7.
        List<JSONObject> list = mAdapter.getData();
        for (ShopInfoBean.Data data : datas) {
            boolean exist = false;
            for (JSONObject line : list) {
                // Compared as strings so that a numeric wareId and a text wareId for the same ware
                // still match.
                if (MyStringUtil.eq(line.getString("wareId"), String.valueOf(data.getWareId()))) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                JSONObject line = new JSONObject();
                line.put("wareId", data.getWareId());
                line.put("wareNm", data.getWareNm());
                line.put("unitName", data.getWareDw());
                line.put("stkQty", data.getStkQty());
                // The counted qty starts blank until the user enters one through showDialogQty.
                line.put("qty", "");
                list.add(line);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void doUI(JSONObject data) {
        if (data == null) {
            return;
        }
        // The server's warehouse and bill number replace whatever the intent supplied.
        mStkId = data.getString("stkId");
        mStkName = data.getString("stkName");
        mBillNo = data.getString("billNo");
        mTvStorage.setText(MyStringUtil.show(mStkName));
        List<JSONObject> lines = new ArrayList<>();
        // 暂存的单据：商品在 wareStr 里
        JSONArray list = data.containsKey("list") ? data.getJSONArray("list") : data.getJSONArray("wareStr");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                lines.add(list.getJSONObject(i));
            }
        }
        mAdapter.setNewData(lines);
    }

    private void showDialogQty(final int position) {
        final JSONObject line = mAdapter.getData().get(position);
        final EditText editText = new EditText(context);
        // The keyboard is numeric with decimals, but the text is stored without checks; doSave
        // does the filtering.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setText(MyStringUtil.show(line.getString("qty")));
        new AlertDialog.Builder(context).setTitle(line.getString("wareNm")).setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes into the same JSONObject the adapter holds, then redraws only
                        // that row.
                        line.put("qty", editText.getText().toString().trim());
                        mAdapter.notifyItemChanged(position);
                    }
                }).setNegativeButton("取消", null).show();
    }

    protected void deleteAll() {
        // Replaces the rows with a fresh empty list; the warehouse and order ids are kept.
        mAdapter.setNewData(new ArrayList<JSONObject>());
    }

    /**
     * 有实盘数量的行才提交
     */
    protected void doSave(int isSend) {
        JSONArray wares = new JSONArray();
        for (JSONObject line : mAdapter.getData()) {
            if (MyStringUtil.isNumber(line.getString("qty"))) {
                wares.add(line);
            }
        }
        if (wares.isEmpty()) {
            ToastUtils.warning("请先填写实盘数量");
            return;
        }
        // 多人盘点里个人的盘点单：新的单据，挂在发起的盘点单（mastId）下
        boolean isPerson = StkOrderTypeEnum.ORDER_SEND_MULTIPLE_ADD == mTypeEnum;
        // Example: type ORDER_SEND_MULTIPLE_ADD with mId "12" sends id null and master id "12".
        // Any other type with mId "12" sends id "12" and no master. An mId of "0" or none sends
        // neither.
        String id = isPerson || "0".equals(mId) ? null : mId;
        // Each kept row is sent whole, with wareNm, unitName and stkQty as well as qty, and the
        // save time is taken on the device at this moment.
        getP().addData(context, id, isPerson ? mId : null, mStkId, MyTimeUtils.getNowTime(), wares.toJSONString(), isSend, getIsPc());
    }

    public void addDataSuccess() {
        // StkCheckEvent carries no data; it only tells listeners that a save went through, before
        // the screen closes.
        BusProvider.getBus().post(new StkCheckEvent());
        ActivityManager.getInstance().closeActivity(context);
    }
}
