/*
 * Shows attendance pictures in a five-column grid, loaded in pages of twenty through the PWorkPic
 * presenter, with a search popup opened from the header. initData builds the header and grid, then
 * asks for page one. queryData sets pageNo before each request, and refreshAdapter later reads
 * that same field to choose between replacing and appending rows. mSearchResult is sent with every
 * request and handed to the popup, whose OK button restarts the query from page one.
 */
package com.torlelio.view.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.attendance.model.WorkPicBean;
import com.torlelio.view.attendance.parsent.PWorkPic;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤图片
 */
public class WorkPicActivity extends XActivity<PWorkPic> {

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    PublicPicAdapter picAdapter;
    /**
     * One-based page index. It is reset to 1 on refresh and raised by one for each load-more
     * request.
     */
    int pageNo = 1;
    int pageSize = 20;

    /**
     * Search criteria sent with each page request. The popup's OK handler ignores its result
     * argument and re-queries with this field.
     */
    public SearchResult mSearchResult = SearchResultUtil.initByWorkPic();

    @Override
    public PWorkPic newP() {
        return new PWorkPic();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
        queryData(true);
    }

    public void queryData(boolean isRefresh) {
        // Example: after pages 1 and 2 have loaded, a load-more call sends pageNo 3, while a
        // refresh sends 1 again.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        getP().picPage(context, mSearchResult, pageNo, pageSize);
    }


    private void initUI() {
        initHead();
        initAdapter();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadTitle.setText("考勤图片");
        // Fixes the search icon at the dp_25 dimension on both sides. getDimension returns pixels
        // as a float, and the cast drops the fraction.
        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_25),
                (int) getResources().getDimension(R.dimen.dp_25));
        mIvHeadRight.setLayoutParams(rightLayoutParams);
        mIvHeadRight.setImageResource(R.mipmap.ic_search_white);
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });
    }

    private void initAdapter() {
        // The same grid manager is passed to the adapter as well as the RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        picAdapter = new PublicPicAdapter(context, gridLayoutManager, false);
        mRecyclerView.setAdapter(picAdapter);
    }

    /**
     * Converts attendance picture rows into PublicPicBean items, each holding the thumbnail and
     * full-size paths.
     */
    public void refreshAdapter(List<WorkPicBean> rows) {
        List<PublicPicBean> pics = new ArrayList<>();
        // Null or empty rows give an empty list. On page 1 this clears the grid, and on later
        // pages it appends nothing.
        if (MyCollectionUtil.isNotEmpty(rows)) {
            for (WorkPicBean workPicBean : rows) {
                PublicPicBean publicPicBean = new PublicPicBean();
                // Both paths are stored relative to the server, so the image root host is prefixed
                // to each.
                publicPicBean.setPicMini(Constans.IMGROOTHOST + workPicBean.getPicMini());
                publicPicBean.setPic(Constans.IMGROOTHOST + workPicBean.getPic());
                pics.add(publicPicBean);
            }
        }
        // The choice follows the current pageNo, not the page the rows were requested for.
        if (pageNo == 1) {
            picAdapter.setNewData(pics);
        } else {
            picAdapter.addData(pics);
            picAdapter.notifyDataSetChanged();
        }
    }

    //查询条件
    public void showDialogPublicSearch() {
        // The popup is initialised with the same mSearchResult instance that queryData sends.
        new MyPublicSearchPopup(context)
                .init(mSearchResult)
                .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult result) {
                        queryData(true);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_work_pic;
    }
}
