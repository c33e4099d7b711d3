/*
 * Menu of six locally cached data sets. initAdapter builds a fixed list, and each row's position
 * drives both the show and download switches, so the list order must match those case numbers.
 * Tapping the layout_right child downloads; any other child click shows the data. Rows 2 and 3
 * have no viewer, so show falls back to download. Rows 4 and 5 have no download case, so their
 * download tap does nothing.
 */
package com.torlelio.view.cache.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.cache.MyCacheUtil;
import com.torlelio.common.CacheTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.cache.model.CacheAdapter;
import com.torlelio.view.cache.model.MineCacheBean;
import com.torlelio.view.cache.parsent.PCache;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：缓存数据（客户，商品，销售类型，仓库，订单，拜访）
 * 点左边的名称查看缓存，点右边的图标重新下载
 */
public class CacheActivity extends XActivity<PCache> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    CacheAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_cache;
    }

    @Override
    public PCache newP() {
        return new PCache();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHead();
        initAdapter();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("缓存数据");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new CacheAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        // Order here fixes the positions 0 to 5 that show and download switch on.
        List<MineCacheBean> list = new ArrayList<>();
        list.add(newItem("客户", R.mipmap.ic_cache_download));
        list.add(newItem("商品", R.mipmap.ic_cache_download));
        list.add(newItem("销售类型", R.mipmap.ic_cache_download));
        list.add(newItem("仓库", R.mipmap.ic_cache_download));
        // Orders and visits get no download icon.
        list.add(newItem("订单", null));
        list.add(newItem("拜访", null));
        mAdapter.setNewData(list);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only layout_right means download; every other registered child view means view.
                if (view.getId() == R.id.layout_right) {
                    download(position);
                } else {
                    show(position);
                }
            }
        });
    }

    private MineCacheBean newItem(String name, Integer imgRes) {
        MineCacheBean bean = new MineCacheBean();
        bean.setName(name);
        bean.setImgRes(imgRes);
        return bean;
    }

    //查看缓存
    private void show(int position) {
        // Example: position 2 (sale types) has no case here, so it falls to default and calls
        // download, which runs querySaleType.
        switch (position) {
            case 0:
                ActivityManager.getInstance().jumpActivity(context, CacheCustomerActivity.class);
                break;
            case 1:
                ActivityManager.getInstance().jumpActivity(context, CacheWareActivity.class);
                break;
            case 4:
                ActivityManager.getInstance().jumpActivity(context, CacheOrderActivity.class);
                break;
            case 5:
                ActivityManager.getInstance().jumpActivity(context, CacheStepActivity.class);
                break;
            default:
                download(position);
                break;
        }
    }

    //重新下载缓存
    private void download(int position) {
        // Positions 4 and 5, and any other value, match no case and do nothing.
        switch (position) {
            case 0:
                getP().queryCustomer(context);
                break;
            case 1:
                // Wares need two calls: the type list through the presenter, and the ware data
                // through MyCacheUtil marked as a manual download.
                getP().queryWareType(context);
                MyCacheUtil.getInstance().cacheWare(context, CacheTypeEnum.MANUAL_DOWNLOAD);
                break;
            case 2:
                getP().querySaleType(context);
                break;
            case 3:
                getP().queryStorage(context);
                break;
        }
    }
}
