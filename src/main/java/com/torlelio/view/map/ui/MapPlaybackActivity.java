/*
 * Steps through one day's visits for one member. initData reads mid and date from the intent, and
 * queryData shows the date and asks PVisitMap for the visits. onVisitList stores the rows and
 * shows the first one. mPosition is the index on screen; the up, down and head-right clicks call
 * show with a new index, which show clamps. Any other click opens a date picker that reloads.
 */
package com.torlelio.view.map.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.mapapi.map.MapView;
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
 * DESC：轨迹回放：某天的拜访一站一站地看；上一站，下一站，右上角从头回放
 * mid 成员（没有时是自己），date 日期（没有时是今天）
 */
public class MapPlaybackActivity extends XActivity<PVisitMap> implements PVisitMap.OnVisitListener {

    MapView mMapView;
    TextView mTvTrackDate;
    TextView mTvHeadTitle;
    String mDate;
    String mMid;
    List<CustomerVisitBean> mList;
    int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_map_playback;
    }

    @Override
    public PVisitMap newP() {
        return new PVisitMap();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.bmapView);
        mTvTrackDate = findViewById(R.id.tv_track_date);
        mTvHeadTitle = findViewById(R.id.tv_head_title);
        ((TextView) findViewById(R.id.tv_head_right)).setText("回放");
        MyStatusBarUtil.getInstance().setColorWhite(context);
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // A mid of 0 is the default when the extra is absent; it becomes null, so queryVisit
        // leaves mid out of the request.
        int mid = getIntent().getIntExtra("mid", 0);
        mMid = mid == 0 ? null : String.valueOf(mid);
        String date = getIntent().getStringExtra("date");
        // mDate must stay in yyyy-MM-dd form, because the date picker below splits it on '-'.
        mDate = MyStringUtil.isEmpty(date) ? MyTimeUtils.getToday() : date;
        queryData();
    }

    private void queryData() {
        mTvTrackDate.setText(mDate);
        getP().queryVisit(context, mDate, mMid);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_up://上一站
                show(mPosition - 1);
                break;
            case R.id.btn_down://下一站
                show(mPosition + 1);
                break;
            case R.id.tv_head_right://从头回放
                show(0);
                break;
            default://选日期
                // Splits mDate into year, month and day. The month is lowered by one because
                // DatePickerDialog counts months from 0, so a month of 03 opens at index 2.
                String[] ymd = mDate.split("-");
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker returns a 0-based month, so 1 is added back and the result is
                        // zero-padded: month index 0 and day 5 give -01-05.
                        mDate = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                        queryData();
                    }
                }, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2])).show();
                break;
        }
    }

    @Override
    public void onVisitList(List<CustomerVisitBean> list) {
        mList = list;
        // A new list always starts playback at the first stop.
        show(0);
    }

    //标出第 position 站
    private void show(int position) {
        // Only the current stop's label is on the map at any time.
        mMapView.getMap().clear();
        if (mList == null || mList.isEmpty()) {
            mTvHeadTitle.setText("轨迹回放");
            return;
        }
        // Clamps the index to 0..size-1, so previous on the first stop and next on the last stay
        // put: with 3 stops, show(-1) gives 0 and show(3) gives 2.
        mPosition = Math.max(0, Math.min(position, mList.size() - 1));
        CustomerVisitBean bean = mList.get(mPosition);
        // The title shows position out of total plus the customer, for example 2/3 and the name
        // when index 1 of 3 is shown.
        mTvHeadTitle.setText((mPosition + 1) + "/" + mList.size() + " " + MyStringUtil.show(bean.getKhNm()));
        // A stop without usable coordinates gets no label, and the camera stays where it was.
        PVisitMap.moveTo(mMapView.getMap(), PVisitMap.addText(mMapView.getMap(), bean.getLatitude(), bean.getLongitude(), bean.getQdtime() + " " + bean.getKhNm()));
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
