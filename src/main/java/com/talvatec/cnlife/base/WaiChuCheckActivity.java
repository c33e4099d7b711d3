/*
 * Lists outing check-in records page by page and opens a detail screen when a row is tapped.
 * getData posts the token, the page number and a fixed "tp" value. returnJsonResult appends each
 * page's rows to qianDaoListBeans, and refreshAdapter then binds or notifies MyAdapter. Only
 * pull-up loading is enabled, so pageNo only grows until onRestart clears the list and reloads
 * page 1 each time the user comes back to this screen. A popup menu from popInstance is opened
 * from the menu area.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.beans.QianDaoListBean;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class WaiChuCheckActivity extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener {

    private MyAdapter adapter;
    private ArrayList<QianDaoListBean.QianDaoItems> qianDaoListBeans = new ArrayList<>();
    /**
     * Page for the next request; reduced again when a later page comes back empty, so the next
     * pull-up asks for the same page.
     */
    private int pageNo = 1;
    private PullToRefreshListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wai_chu_check);
        initPopMenu();
        intiUI();
        getData();

    }

    @Override
    protected void onRestart() {
        // Clearing and notifying before the fetch shows an empty list instead of old rows while
        // page 1 loads.
        qianDaoListBeans.clear();
        refreshAdapter();
        pageNo = 1;
        getData();
        super.onRestart();
    }

    private void initPopMenu() {
        final MenuPopWindow mMenuPopWindow = popInstance;
        final PopupWindow mMenuPopupWindow = mMenuPopWindow.getInstance();
        final View v = findViewById(R.id.menu_button);
        // The menu view carries its popup in its tag and is registered with MenuColorManager.
        v.setTag(mMenuPopWindow);
        MenuColorManager.getInstance().addMenu(v);
        findViewById(R.id.fl_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Places the popup left of the tapped view by a quarter of the screen width and
                // raises it by its own height. Gravity 0 makes the coordinates absolute in the
                // window; e.g. screen width 1080 and view x 900 give x 630.
                mMenuPopupWindow.showAtLocation(v, 0, location[0] - (int)(CloudLifeApplication.getScreenWidth() *0.25), location[1] - mMenuPopupWindow.getHeight());
            }
        });
    }

    private void intiUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comm_title)).setText("外出反馈");
        ImageView mMingXi = (ImageView) findViewById(R.id.iv_top_right);
        mMingXi.setImageResource(R.drawable.q);
        mMingXi.setOnClickListener(this);


        mListView = (PullToRefreshListView) findViewById(R.id.qiandao_lt_showgbinfo);
        // Only pull-up from the end is allowed, so the empty pull-down callback is never used in
        // this mode.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //列表带有头部，位置减一
                QianDaoListBean.QianDaoItems mItems = qianDaoListBeans.get(position - 1);
                Intent intent = new Intent(WaiChuCheckActivity.this, WaiChuDetialActivity.class);
                // The record id is handed to the detail screen under the key "id".
                intent.putExtra("id", mItems.getId());
                startActivity(intent);
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The next page is appended by the reply handler, which also calls
                // onRefreshComplete to end the indicator.
                pageNo++;
                getData();
            }
        });
    }

    private void refreshAdapter() {
        if (mListView != null) {
            // The adapter is created on the first call and only notified after that.
            if (adapter == null) {
                adapter = new MyAdapter();
                mListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }

    private void getData() {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));
        // The same "tp" value is sent with every page request.
        creat.pS("tp", "2");
        creat.post("http://app.example:8081/cnlife/web/checkinList", WaiChuCheckActivity.this,
                1, WaiChuCheckActivity.this, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                finish();
                break;
            case R.id.iv_top_right://details
                Intent intent = new Intent(this,CheckWaiChuActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void returnJsonResult(String json, int tag) {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        // An empty reply for a page after the first undoes the increment; e.g. pageNo 3 coming
        // back empty drops to 2, so the next pull-up asks for 3 again.
        if (MyUtils.isEmptyString(json) && pageNo > 1) {
            pageNo--;
        }
        if (!MyUtils.isEmptyString(json)) {
            switch (tag) {
                case 1:
                    QianDaoListBean qianDaoListBean = com.alibaba.fastjson.JSON.parseObject(json, QianDaoListBean.class);
                    if (qianDaoListBean.isState()) {
                        List<QianDaoListBean.QianDaoItems> rows = qianDaoListBean.getRows();
                        if (rows != null) {
                            // Rows are appended in server order with no reset here; onRestart is
                            // what starts the list over.
                            qianDaoListBeans.addAll(rows);
                            refreshAdapter();
                        }
                    } else {
                        ToastUtils.showCustomToast(qianDaoListBean.getMsg());
                    }
                    break;
            }
        }
    }


    /**
     * Binds the job content, member name and check time of each qianDaoListBeans entry to a
     * recycled row view.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return qianDaoListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.waichu_list_item, null);
            }
            TextView popname = (TextView) MyUtils.getViewFromVH(convertView, R.id.qiandao_item_popname);
            TextView title = (TextView) MyUtils.getViewFromVH(convertView, R.id.qiandao_item_title);
            TextView times = (TextView) MyUtils.getViewFromVH(convertView, R.id.qiandao_item_times);
            QianDaoListBean.QianDaoItems gaoItems = qianDaoListBeans.get(position);
            title.setText(gaoItems.getJobContent());
            popname.setText(gaoItems.getMemberNm());
            times.setText(gaoItems.getCheckTime());
            return convertView;
        }
    }
}
