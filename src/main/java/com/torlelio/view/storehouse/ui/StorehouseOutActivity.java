/*
 * Shows an outbound bill loaded by the id in the intent: bill number, warehouse, time, remarks,
 * and a goods table with location, quantity and unit. Only the remarks field can be edited. Save
 * posts the id with the trimmed remarks through PStorehouseEdit, and a successful save closes the
 * screen.
 */
package com.torlelio.view.storehouse.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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
import com.torlelio.view.storehouse.parsent.PStorehouseEdit;
import com.torlelio.view.table.adapter.TableRowAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出库单：按库位拣货的商品，可改备注
 */
public class StorehouseOutActivity extends XActivity<PStorehouseEdit> implements StorehouseEditView {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_bill_no)
    TextView mTvBillNo;
    @BindView(R.id.tv_storage)
    TextView mTvStorage;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.rv_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.sv_ware)
    TableHorizontalScrollView mSvWare;
    @BindView(R.id.tv_table_title_left)
    TextView mTvTableTitleLeft;

    /**
     * Taken once from the intent in initData and reused for both the detail query and the save.
     */
    private String id;
    private TableRowAdapter mLeftAdapter;
    private TableRowAdapter mRightAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_storehouse_out;
    }

    @Override
    public PStorehouseEdit newP() {
        return new PStorehouseEdit();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("出库单");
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
                // Save sends only id and remarks, so goods and header fields are never written
                // from this screen.
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("remarks", mEtRemark.getText().toString().trim());
                getP().save(context, Constans.ROOTHOST + "stkStorehouseOutSave", params);
            }
        });
        mLeftAdapter = new TableRowAdapter("wareNm", new String[]{}, new String[]{});
        // The left table carries only wareNm. The right table repeats each row with location,
        // quantity and unit columns, and both are fed the same rows.
        mRightAdapter = new TableRowAdapter("wareNm", new String[]{"storehouseName", "qty", "unitName"}, new String[]{"库位", "数量", "单位"});
        MyRecyclerViewUtil.init(context, mRvLeft, mLeftAdapter);
        MyRecyclerViewUtil.init(context, mRvRight, mRightAdapter);
        id = getIntent().getStringExtra("id");
        // The detail request goes out at the end of initData, after the adapters exist for doUI to
        // fill.
        getP().queryDetail(context, Constans.ROOTHOST + "stkStorehouseOutDetail", id);
    }

    @Override
    public void doUI(JSONObject data) {
        // A null data object leaves every field as it was.
        if (data == null) {
            return;
        }
        mTvBillNo.setText(MyStringUtil.show(data.getString("billNo")));
        mTvStorage.setText(MyStringUtil.show(data.getString("stkName")));
        mTvTime.setText(MyStringUtil.show(data.getString("billTime")));
        // Each detail reply overwrites the remarks, replacing any text typed before the reply
        // arrived.
        mEtRemark.setText(MyStringUtil.show(data.getString("remarks")));
        List<JSONObject> rows = new ArrayList<>();
        JSONArray list = data.getJSONArray("list");
        // A missing list clears both tables with an empty row list.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                rows.add(list.getJSONObject(i));
            }
        }
        mLeftAdapter.setNewData(rows);
        mRightAdapter.setNewData(rows);
    }

    @Override
    public void saveSuccess() {
        ActivityManager.getInstance().closeActivity(context);
    }
}
