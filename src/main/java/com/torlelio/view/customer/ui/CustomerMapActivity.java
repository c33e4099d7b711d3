/*
 * Shows customers as text markers on a Baidu map, with a header refresh button and a customer-type
 * filter. queryData passes the current filter mQdtpNm to the PCustomerMap presenter;
 * doShowCustomerMap and showDialogCustomerType are the public methods that take results back into
 * the screen. Tapping the filter asks the presenter for type options, and the dialog's choice is
 * stored in mQdtpNm so that every later refresh reuses it until the user picks 全部 again.
 */
package com.torlelio.view.customer.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.customer.model.CustomerBean;
import com.torlelio.view.customer.model.KhtypeAndKhlevellBean;
import com.torlelio.view.customer.parsent.PCustomerMap;
import com.torlelio.view.map.parsent.PVisitMap;

import java.util.List;

/**
 * DESC：客户地图：客户在地图上的位置；左上角按客户类型筛选
 */
public class CustomerMapActivity extends XActivity<PCustomerMap> {

    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.tv_screening)
    TextView mTvScreening;
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    MapView mMapView;

    /**
     * null means no filter (the 全部 item); otherwise it holds the selected type name, passed as the
     * last argument of every query.
     */
    private String mQdtpNm;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_customer_map;
    }

    @Override
    public PCustomerMap newP() {
        return new PCustomerMap();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.bmapView);
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("客户地图");
        mTvHeadRight.setText("刷新");
        mTvScreening.setText("客户类型");
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData();
            }
        });
        mTvScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().queryDataCustomerType(context);
            }
        });
        queryData();
    }

    private void queryData() {
        // Four nulls and then the type filter; the same call serves the first load, the refresh
        // button and a filter change.
        getP().queryData(context, null, null, null, null, mQdtpNm);
    }

    //客户标在地图上
    public void doShowCustomerMap(List<CustomerBean> list) {
        // Clears old markers first so that a refresh or a filter change does not stack new markers
        // on top of old ones.
        mMapView.getMap().clear();
        LatLng last = null;
        if (list != null) {
            for (CustomerBean bean : list) {
                LatLng l = PVisitMap.addText(mMapView.getMap(), bean.getLatitude(), bean.getLongitude(), bean.getKhNm());
                // Keeps the last non-null position returned by addText, so a trailing customer
                // that gets no marker does not reset the camera target.
                last = l != null ? l : last;
            }
        }
        // Runs even when last is null, which happens for a null or empty list or when no marker
        // was added; moveTo receives that null.
        PVisitMap.moveTo(mMapView.getMap(), last);
        // The title counts customers received, not markers drawn: 5 customers of whom 2 get no
        // marker still read (5); a null list reads (0).
        mTvHeadTitle.setText("客户地图（" + (list == null ? 0 : list.size()) + "）");
    }

    //选择客户类型，第一项是全部
    public void showDialogCustomerType(final List<KhtypeAndKhlevellBean.Qdtypels> list) {
        // A null list counts as empty, so the dialog then offers only 全部.
        final int size = list == null ? 0 : list.size();
        // One extra slot for 全部 at index 0; for example 3 types give 4 items.
        String[] items = new String[size + 1];
        items[0] = "全部";
        for (int i = 0; i < size; i++) {
            items[i + 1] = MyStringUtil.show(list.get(i).getQdtpNm());
        }
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is offset by one because of the 全部 item: which 2 maps to list index 1, and
                // which 0 clears the filter without touching the list.
                mQdtpNm = which == 0 ? null : list.get(which - 1).getQdtpNm();
                mTvScreening.setText(which == 0 ? "客户类型" : mQdtpNm);
                queryData();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy, following the MapView lifecycle.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
