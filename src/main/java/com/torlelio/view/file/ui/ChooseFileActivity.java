/*
 * Lets the user browse the cloud disk and pick files. mFolders is a stack of folder ids whose top
 * is the folder being listed: tapping a folder pushes it, back pops it, and switching source
 * resets it to the root. queryData turns a refresh or a load-more into a page number and asks
 * PChooseFile, which calls back refreshAdapter or closeRefresh. Every row received is also kept by
 * id in mAllFiles, so doResult can turn the adapter's checked ids into FileBean objects, even for
 * files in folders no longer shown.
 */
package com.torlelio.view.file.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.file.adapter.FileAdapter;
import com.torlelio.view.file.model.FileBean;
import com.torlelio.view.file.parsent.PChooseFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择网盘文件: the company's shared files (公司共享) or the user's own (我的文件). A folder opens on
 * tap, back goes up; 确定 returns the checked files as "fileBean" (extra "isSingle" allows one).
 */
public class ChooseFileActivity extends XActivity<PChooseFile> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private FileAdapter mAdapter;
    /**
     * Which list is shown (company when true) and the last page requested, shared by the queries
     * and their callbacks.
     */
    private boolean isCompany = true;
    private int pageNo = 1;
    /**
     * The folders opened, the root (0) first.
     */
    private final List<Integer> mFolders = new ArrayList<>();
    /**
     * The files checked so far, in any folder, by id.
     */
    private final List<FileBean> mAllFiles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_choose_file;
    }

    @Override
    public PChooseFile newP() {
        return new PChooseFile();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_head_right)).setText("确定");
        mAdapter = new FileAdapter(getIntent().getBooleanExtra("isSingle", false));
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean item = (FileBean) adapter.getData().get(position);
                // Only folders (tp3 1) react here: the folder's id is pushed and its first page is
                // loaded.
                if (item.getTp3() == 1) {
                    mFolders.add(item.getId());
                    queryData(true);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryData(false);
            }
        });
        switchSource(true);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_head_back) {
            onBackPressed();
        } else if (id == R.id.tv_head_right) {
            doResult();
        } else if (id == R.id.tv_gongsigongxiang) {
            switchSource(true);
        } else if (id == R.id.tv_minefile) {
            switchSource(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes up a folder before it leaves.
        if (mFolders.size() > 1) {
            mFolders.remove(mFolders.size() - 1);
            queryData(true);
        } else {
            super.onBackPressed();
        }
    }

    private void switchSource(boolean isCompany) {
        this.isCompany = isCompany;
        // Changing source restarts at the root and drops the open folders of the other list.
        mFolders.clear();
        mFolders.add(0);
        queryData(true);
    }

    private void queryData(boolean isRefresh) {
        // A refresh restarts at page 1, and a load-more asks for the next page, for example 2
        // after 1.
        pageNo = isRefresh ? 1 : pageNo + 1;
        // The top of the folder stack is the folder queried.
        getP().queryData(context, isCompany, mFolders.get(mFolders.size() - 1), pageNo);
    }

    public void refreshAdapter(List<FileBean> rows) {
        // Rows are remembered once by id across folders, pages and both sources, so rows that come
        // again on a reload are not added twice.
        if (rows != null) {
            for (FileBean row : rows) {
                if (!contains(row.getId())) {
                    mAllFiles.add(row);
                }
            }
        }
        // Page 1 replaces the list and re-arms load-more; later pages append.
        if (pageNo == 1) {
            mAdapter.setNewData(rows);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(rows);
            mRefreshLayout.finishLoadMore();
        }
        // An empty or null page ends paging, even on page 1.
        if (MyCollectionUtil.isEmpty(rows)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * A linear scan by id, so each incoming row costs one pass over every row kept so far.
     */
    private boolean contains(int id) {
        for (FileBean file : mAllFiles) {
            if (file.getId() == id) {
                return true;
            }
        }
        return false;
    }

    private void doResult() {
        ArrayList<FileBean> checked = new ArrayList<>();
        // Only entries marked true count, and each is matched by id against the remembered rows,
        // so the result follows the map's iteration order.
        for (Map.Entry<Integer, Boolean> entry : mAdapter.trueMap.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                for (FileBean file : mAllFiles) {
                    if (file.getId() == entry.getKey()) {
                        checked.add(file);
                    }
                }
            }
        }
        // With nothing checked, the screen stays open and shows a toast.
        if (checked.isEmpty()) {
            ToastUtils.showCustomToast("请选择文件");
            return;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("fileBean", checked);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The list request failed: both indicators end, and a load-more's page is stepped back so the
     * next load-more asks for it again.
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
