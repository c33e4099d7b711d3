/*
 * Draws all of one day's visits for one member as numbered labels in list order, then centers on
 * the first one that has coordinates. The intent supplies mid, name and date. queryData writes the
 * date into the head-right view and asks PVisitMap, whose reply arrives in onVisitList. The zoom
 * buttons step one level, and any other click opens a date picker that sets mDate and queries
 * again.
 */
package com.torlelio.view.map.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.customer.model.CustomerVisitBean;
import com.torlelio.view.map.parsent.PVisitMap;

import java.util.List;
import java.util.Locale;

/**
 * DESC：我的轨迹：某天拜访的地点按先后编号；右上角选日期，放大，缩小
 * mid 成员，name 姓名（没有时是自己），date 日期（没有时是今天）
 */
public class MapTrackActivity extends XActivity<PVisitMap> implements PVisitMap.OnVisitListener {

    MapView mMapView;
    TextView mTvHeadRight;
    String mDate;
    String mMid;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_map_track;
    }

    @Override
    public PVisitMap newP() {
        return new PVisitMap();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.bmapView);
        mTvHeadRight = findViewById(R.id.tv_head_right);
        MyStatusBarUtil.getInstance().setColorWhite(context);
        // The title uses the given name when there is one, otherwise a plain title.
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_head_title)).setText(MyStringUtil.isEmpty(name) ? "轨迹" : name + "的轨迹");
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // A mid of 0 means the extra was absent; it becomes null and is left out of the request.
        int mid = getIntent().getIntExtra("mid", 0);
        mMid = mid == 0 ? null : String.valueOf(mid);
        String date = getIntent().getStringExtra("date");
        mDate = MyStringUtil.isEmpty(date) ? MyTimeUtils.getToday() : date;
        queryData();
    }

    private void queryData() {
        // The label is updated before the request, so it shows the new date even if the request
        // fails.
        mTvHeadRight.setText(mDate);
        getP().queryVisit(context, mDate, mMid);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_up:
                mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomBy(1));
                break;
            case R.id.btn_down:
                mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomBy(-1));
                break;
            // Any view other than the two zoom buttons opens the picker, starting at the current
            // mDate.
            default://选日期
                // Splits mDate on '-' into year, month and day; the month is lowered by one
                // because DatePickerDialog counts months from 0.
                String[] ymd = mDate.split("-");
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Adds the 1 back and zero-pads, so month index 0 and day 5 give -01-05.
                        mDate = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                        queryData();
                    }
                }, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2])).show();
                break;
        }
    }

    @Override
    public void onVisitList(List<CustomerVisitBean> list) {
        // Old labels are cleared first, so switching dates does not stack two days on the map.
        mMapView.getMap().clear();
        LatLng first = null;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CustomerVisitBean bean = list.get(i);
                // Labels are numbered from 1 in list order. A row without coordinates still uses
                // up its number, so rows A, B (no coordinates) and C give labels 1.A and 3.C.
                LatLng l = PVisitMap.addText(mMapView.getMap(), bean.getLatitude(), bean.getLongitude(), (i + 1) + "." + bean.getKhNm());
                // Keeps the first non-null point; once set, it never changes.
                first = first == null ? l : first;
            }
        }
        // With no drawable point, first stays null and the camera does not move.
        PVisitMap.moveTo(mMapView.getMap(), first);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed along with the activity so the map releases its resources.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
