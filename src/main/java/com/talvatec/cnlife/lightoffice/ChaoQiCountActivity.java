/*
 * Shows a paged list of unfinished tasks, each row giving a member name, task title and end time,
 * filtered by one of four period values picked from a drop-down popup. onCreate requests page 1
 * for state 1, and each pull-up raises pageNo and requests again. returnJsonResult appends the
 * parsed rows to arrayList, which MyAdapter reads by position. Picking a filter calls resetList
 * before requesting, so the page, the rows and the pull mode are restored first.
 */
package com.talvatec.cnlife.lightoffice;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.lightoffice.beans.ChaoQiWorkCountBean;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaoQiCountActivity extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener{

  private PullToRefreshListView mListView;
  private MyAdapter adapter;
  private TextView mXSdata;
  private PopupWindow popWin;
  private View mData;
  /**
   * Page to request next; it starts at 1, rises with each pull-up, and goes back to 1 in resetList
   * or when the last page arrives.
   */
  private int pageNo = 1;
  private ArrayList<ChaoQiWorkCountBean> arrayList = new ArrayList<>();
  /**
   * Filter value sent with each request, 1 to 4, set by the popup choices together with the text
   * shown in mXSdata.
   */
  private int state = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chao_qi_count);
    ImageView mBack = (ImageView) findViewById(R.id.ima_chaoqirenwucountback);
    mData = findViewById(R.id.count_chaoqidata);
    mData.setOnClickListener(this);
    mXSdata = (TextView) findViewById(R.id.tv_chaoqixianshidata);
    mListView = (PullToRefreshListView) findViewById(R.id.lv_chaoqicount);
    // Only pulling from the bottom is enabled, so the list loads more pages but has no refresh at
    // the top, which is why onPullDownToRefresh is empty.
    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase refreshView) {

      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageNo is raised before the request so getJson sends the next page, and returnJsonResult
        // appends its rows rather than replacing the list.
        pageNo++;
        getJson(state);
      }
    });
    mBack.setOnClickListener(this);
    getJson(state);
  }

  /**
   * Builds a new popup each time the period view is clicked; popWin always holds the latest one,
   * so the choice cases in onClick can dismiss it.
   */
  private void initPopWindow() {
    View view = getLayoutInflater().inflate(R.layout.popwin_count, null);
    View mBenNianDu = view.findViewById(R.id.count_benniandu);
    View mBenYue = view.findViewById(R.id.count_benyue);
    View mBenZhou = view.findViewById(R.id.count_benzhou);
    View mQuanBu = view.findViewById(R.id.count_quanbu);

    mBenNianDu.setOnClickListener(this);
    mBenYue.setOnClickListener(this);
    mBenZhou.setOnClickListener(this);
    mQuanBu.setOnClickListener(this);

    popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // Giving a PopupWindow a background is what lets a touch outside it close the popup on older
    // Android releases.
    popWin.setBackgroundDrawable(new BitmapDrawable());
    popWin.showAsDropDown(mData, -110, 0);
  }

  private void getJson(int state) {
    MyPostUtil pU = MyUtils.creat();
    pU.pS("token", SPUtils.getTK());
    pU.pS("pageNo", String.valueOf(pageNo));
    pU.pS("state", String.valueOf(state));
    // Tag 1 lets returnJsonResult pick the matching parse branch.
    pU.post("http://office-server.example:8081/cnlife/web/queryUnfinished", this, 1, this, true);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ima_chaoqirenwucountback:
        finish();
        break;
      case R.id.count_chaoqidata:
        initPopWindow();
        break;
      case R.id.count_benniandu:
        // resetList runs before getJson so the new filter starts at page 1 on an empty list
        // instead of appending to the old filter's rows.
        resetList();
        state = 1;
        getJson(state);
        mXSdata.setText("本年度");
        popWin.dismiss();
        break;
      case R.id.count_benyue:
        resetList();
        state = 2;
        getJson(state);
        mXSdata.setText("本月");
        popWin.dismiss();
        break;
      case R.id.count_benzhou:
        resetList();
        state = 3;
        getJson(state);
        mXSdata.setText("本周");
        popWin.dismiss();
        break;
      case R.id.count_quanbu:
        resetList();
        state = 4;
        getJson(state);
        mXSdata.setText("全部");
        popWin.dismiss();
        break;
    }
  }

  /**
   * Re-enabling pull-up matters because returnJsonResult switches it off after the last page of
   * the previous filter.
   */
  private void resetList() {
    arrayList.clear();
    refreshAdapter();
    pageNo = 1;
    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
  }

  /**
   * Creates and attaches the adapter on the first call and only notifies it on later ones.
   */
  private void refreshAdapter() {
    if (mListView == null) {
      return;
    }
    if (adapter == null) {
      adapter = new MyAdapter();
      mListView.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void returnJsonResult(String json, int tag) {
    // The pull indicator is stopped first so it does not keep spinning when the response is empty
    // or fails to parse.
    if (mListView != null) {
      mListView.onRefreshComplete();
    }
    if (MyUtils.isEmptyString(json)) {
      ToastUtils.showCustomToast("获取数据失败！");
      return;
    }
    switch (tag) {
      case 1:
        try {
          JSONObject jsonObject = new JSONObject(json);
          JSONArray jsonArray = jsonObject.getJSONArray("rows");
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            int id = object.getInt("id");
            String memberNm = object.getString("memberNm");
            String taskTitle = object.getString("taskTitle");
            // The server's endTime is kept in the bean's actTime field, which the row displays.
            String actTime = object.getString("endTime");
            ChaoQiWorkCountBean bean = new ChaoQiWorkCountBean();
            bean.setId(id);
            bean.setMemberNm(memberNm);
            bean.setTaskTitle(taskTitle);
            bean.setActTime(actTime);
            arrayList.add(bean);
          }
          refreshAdapter();
          int totalPage = jsonObject.getInt("totalPage");
          // Example: with totalPage 3, pulls raise pageNo to 2 and then 3; the page-3 response
          // matches, so pageNo returns to 1 and pulling stays off until resetList.
          if ((pageNo == totalPage)) {
            pageNo = 1;
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
          }
        } catch (JSONException e) {
          ToastUtils.showCustomToast("数据加载失败！");
        }
        break;
    }
  }

  class MyAdapter extends BaseAdapter{

    @Override
    public int getCount() {
      return arrayList.size();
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
      // Rows are read straight from arrayList by position, so getItem and getItemId are not needed
      // for display.
      ChaoQiWorkCountBean bean  = arrayList.get(position);
      if (convertView == null) {
        convertView = getLayoutInflater().inflate(R.layout.item_chaoqicount, null);
      }
      TextView mMemberNm = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_chaoqicountmemberNm);
      TextView mTaskTitle = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_chaoqicounttaskTitle);
      TextView mActTime = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_chaoqicountactTime);
      mTaskTitle.setText(bean.getTaskTitle());
      mMemberNm.setText(bean.getMemberNm());
      mActTime.setText(bean.getActTime());
      return convertView;
    }
  }
}
