/*
 * Shows the work classes in a list. initData sets the title and back button, builds the adapter,
 * attaches it to the RecyclerView and then asks PWorkClassList for the data, which arrives later
 * through refreshAdapter. The adapter must exist before the query is sent, because the reply
 * writes straight into it.
 */
package com.torlelio.view.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.attendance.model.WorkClassBean;
import com.torlelio.view.attendance.parsent.PWorkClassList;

import java.util.List;

/**
 * 班次: the work classes with their times to clock in and out.
 */
public class WorkClassListActivity extends XActivity<PWorkClassList> {
    /**
     * Created in initData before the query, so refreshAdapter always finds it set when the reply
     * comes back.
     */
    private ClassAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_work_class_list;
    }

    @Override
    public PWorkClassList newP() {
        return new PWorkClassList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText("班次");
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mAdapter = new ClassAdapter();
        MyRecyclerViewUtil.init(context, (RecyclerView) findViewById(R.id.recyclerView), mAdapter);
        getP().queryData(context);
    }

    public void refreshAdapter(List<WorkClassBean> classes) {
        // setNewData replaces the whole list; this screen has no paging, so each reply is the
        // complete set.
        mAdapter.setNewData(classes);
    }

    static class ClassAdapter extends BaseQuickAdapter<WorkClassBean, BaseViewHolder> {
        ClassAdapter() {
            super(R.layout.x_adapter_work_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkClassBean item) {
            helper.setText(R.id.tv_name, MyStringUtil.show(item.getBcName()));
            // A row reads as the start value, a spaced dash and the end value; for example, A and
            // B give "A - B", with each side passed through MyStringUtil.show first.
            helper.setText(R.id.tv_time, MyStringUtil.show(item.getSbTime()) + " - " + MyStringUtil.show(item.getXbTime()));
        }
    }
}
