/*
 * Shows a read-only list of contact record entries passed in by the launching intent, under a
 * header title and a back view that closes the screen. initData reads the list from a nested
 * bundle and hands it to a RecordsDetailAdapter on a vertical linear layout. No presenter is
 * created.
 */
package com.torlelio.view.customer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.db.mc.McContactRecordBean;
import com.torlelio.view.customer.adapter.RecordsDetailAdapter;
import com.talvatec.qiweibao.R;

import java.util.List;

public class McRecordsDetailActivity extends XActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_head_title)
    TextView mtvHead;
    @BindView(R.id.head_left)
    View mHeadLeft;

    RecordsDetailAdapter detailAdapter;
    private List<McContactRecordBean.McRecordBean> mData;

    @Override
    public void initData(Bundle savedInstanceState) {
        mtvHead.setText("沟通详情");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must put a bundle under "tag" that holds a serializable list under
        // "data_list". If the bundle is absent, the next line throws NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("tag");
        mData = (List<McContactRecordBean.McRecordBean>) bundle.getSerializable("data_list");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        detailAdapter = new RecordsDetailAdapter(mData);
        recyclerView.setAdapter(detailAdapter);
        detailAdapter.setNewData(mData);
    }


    @Override
    public int getLayoutId() {
        return R.layout.x_layout_records_detail;
    }

    @Override
    public XPresent newP() {
        return null;
    }
}
