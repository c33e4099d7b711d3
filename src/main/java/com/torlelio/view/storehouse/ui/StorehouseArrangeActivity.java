/*
 * Edits a location arrangement bill, which records a storage location name for the goods of an
 * inbound bill. The screen opens in one of two ways: with an arrangement id it loads that bill for
 * editing, and with only an inbound-bill id it loads the inbound bill to start a new arrangement.
 * Both replies arrive in doUI. The load-goods button refetches the inbound bill, and the inDetail
 * flag keeps doUI from overwriting the location and remarks. doSave checks the location and the
 * goods, then posts the header fields with the goods serialised as JSON.
 */
package com.torlelio.view.storehouse.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.deadline.statebutton.StateButton;
import com.torlelio.widget.table.TableHorizontalScrollView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.storehouse.parsent.PStorehouseEdit;
import com.torlelio.view.table.adapter.TableRowAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库位分派单：把入库单的商品分派到库位；id 为分派单（修改），inId 为入库单（新建）
 */
public class StorehouseArrangeActivity extends XActivity<PStorehouseEdit> implements StorehouseEditView {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_storage)
    TextView mTvStorage;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_storehouse)
    TextView mTvStorehouse;
    @BindView(R.id.tv_wares)
    TextView mTvWares;
    @BindView(R.id.sb_load_ware)
    StateButton mSbLoadWare;
    @BindView(R.id.rv_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.sv_ware)
    TableHorizontalScrollView mSvWare;
    @BindView(R.id.tv_table_title_left)
    TextView mTvTableTitleLeft;

    /**
     * Non-empty only when an existing arrangement is being edited. It decides which detail loads
     * first and whether id is sent on save.
     */
    private String id;
    /**
     * Comes from the intent for a new bill, or from the arrangement detail when editing. The
     * load-goods button refuses to run without it.
     */
    private String inId;
    private String stkId;
    /**
     * Set to true just before the inbound bill is refetched and never cleared, so every later doUI
     * call skips the arrangement-only fields.
     */
    private boolean inDetail;
    /**
     * Starts empty so doSave blocks saving until some detail has supplied goods. Each doUI call
     * replaces it.
     */
    private JSONArray wares = new JSONArray();
    private TableRowAdapter mLeftAdapter;
    private TableRowAdapter mRightAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_storehouse_arrange;
    }

    @Override
    public PStorehouseEdit newP() {
        return new PStorehouseEdit();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("库位分派");
        mTvHeadRight.setText("保存");
        mTvTableTitleLeft.setText("商品名称");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSave();
            }
        });
        mTvStorehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStorehouse();
            }
        });
        mSbLoadWare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyStringUtil.isEmpty(inId)) {
                    ToastUtils.showCustomToast("没有关联的入库单");
                    return;
                }
                // The flag must be set before the request, because doUI reads it when the reply
                // comes back.
                inDetail = true;
                getP().queryDetail(context, Constans.ROOTHOST + "stkStorehouseInDetail", inId);
            }
        });
        mLeftAdapter = new TableRowAdapter("wareNm", new String[]{}, new String[]{});
        // Both tables show the same rows; the right one adds qty and unitName columns under the
        // headers 数量 and 单位.
        mRightAdapter = new TableRowAdapter("wareNm", new String[]{"qty", "unitName"}, new String[]{"数量", "单位"});
        MyRecyclerViewUtil.init(context, mRvLeft, mLeftAdapter);
        MyRecyclerViewUtil.init(context, mRvRight, mRightAdapter);

        id = getIntent().getStringExtra("id");
        inId = getIntent().getStringExtra("inId");
        // id wins when both extras are present. With neither, nothing loads and the goods stay
        // empty, so doSave refuses to save.
        if (MyStringUtil.isNotEmpty(id)) {
            getP().queryDetail(context, Constans.ROOTHOST + "stkStorehouseArrangeDetail", id);
        } else if (MyStringUtil.isNotEmpty(inId)) {
            getP().queryDetail(context, Constans.ROOTHOST + "stkStorehouseInDetail", inId);
        }
    }

    /**
     * 库位：手工输入
     */
    private void showDialogStorehouse() {
        // The dialog starts with the current location text. OK stores the trimmed input, and
        // cancel leaves the text unchanged.
        final EditText editText = new EditText(context);
        editText.setText(mTvStorehouse.getText());
        new AlertDialog.Builder(context).setTitle("库位").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvStorehouse.setText(editText.getText().toString().trim());
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 分派单详情或入库单：入库单只带入仓库和商品
     */
    @Override
    public void doUI(JSONObject data) {
        if (data == null) {
            return;
        }
        // Warehouse id, name and time are taken from every reply, including an inbound bill
        // fetched later.
        stkId = data.getString("stkId");
        mTvStorage.setText(MyStringUtil.show(data.getString("stkName")));
        mTvTime.setText(MyStringUtil.show(data.getString("billTime")));
        // Example: the screen opens with id 5, and that bill's detail gives inId 12, so this
        // branch sets inId to 12. Pressing load goods then sets inDetail and fetches bill 12. Its
        // reply refreshes the warehouse and goods but keeps the location and remarks.
        if (MyStringUtil.isNotEmpty(id) && !inDetail) {
            inId = data.getString("inId");
            mTvStorehouse.setText(MyStringUtil.show(data.getString("storehouseName")));
            mEtRemark.setText(MyStringUtil.show(data.getString("remarks")));
        }
        JSONArray list = data.getJSONArray("list");
        // A missing list becomes an empty array, so the tables clear and saving is blocked.
        wares = list == null ? new JSONArray() : list;
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < wares.size(); i++) {
            rows.add(wares.getJSONObject(i));
        }
        mLeftAdapter.setNewData(rows);
        mRightAdapter.setNewData(rows);
        mTvWares.setText("商品:" + rows.size());
    }

    private void doSave() {
        String storehouse = mTvStorehouse.getText().toString().trim();
        // The location is checked before the goods, so an empty form reports the missing location
        // first.
        if (MyStringUtil.isEmpty(storehouse)) {
            ToastUtils.showCustomToast("请选择库位");
            return;
        }
        if (wares.isEmpty()) {
            ToastUtils.showCustomToast("请先加载商品");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // A new bill sends no id key at all.
        if (MyStringUtil.isNotEmpty(id)) {
            params.put("id", id);
        }
        params.put("inId", MyStringUtil.show(inId));
        params.put("stkId", MyStringUtil.show(stkId));
        params.put("stkName", mTvStorage.getText().toString());
        params.put("storehouseName", storehouse);
        params.put("remarks", mEtRemark.getText().toString().trim());
        // Goods are sent exactly as they were loaded, serialised to one JSON string; this screen
        // does not edit them.
        params.put("list", wares.toJSONString());
        getP().save(context, Constans.ROOTHOST + "stkStorehouseArrangeSave", params);
    }

    @Override
    public void saveSuccess() {
        ActivityManager.getInstance().closeActivity(context);
    }
}
