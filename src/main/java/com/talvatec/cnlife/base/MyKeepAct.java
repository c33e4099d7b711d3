/*
 * Shows a pull-to-refresh list of kept posts, each with the member's avatar, name, time, text and
 * a strip of pictures. Records arrive as JSON through the returnJsonResult callback of the
 * MyPostUtil listener interface. Each record is parsed into a MyKeepListBean and appended to
 * groupList, the one list the adapter reads. refreshAdapter then attaches the adapter on its first
 * call and only notifies it on later calls. getData prepares a request with the stored token and
 * the current pageNo.
 */
package com.talvatec.cnlife.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.beans.KeepImgBean;
import com.talvatec.cnlife.beans.MyKeepListBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.KeepLtImgViewLoader;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyKeepAct extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener {

	/**
	 * Set to pull from the end only, so new rows come from pulling at the bottom and are added to
	 * the end of groupList.
	 */
	private PullToRefreshListView mlt_showgbinfo;

	private ImageLoader imageLoder;

	private DisplayImageOptions options;

	/**
	 * Grows with each successful response and is never cleared here, so results from several pages
	 * pile up in order.
	 */
	private List<MyKeepListBean> groupList = new ArrayList<MyKeepListBean>();

	/**
	 * Starts at 1 and is sent as the page number in the request that getData builds.
	 */
	private int pageNo = 1;

	private KeepListAd adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine_keep);
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsSquere();
		initUI();
	}

	private void getData() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo", String.valueOf(pageNo));
	}

	private void initUI() {
		((TextView) findViewById(R.id.comm_title)).setText("够划算");
		ImageView iv_top_right = (ImageView) findViewById(R.id.iv_top_right);
		iv_top_right.setImageResource(R.drawable.homepage_login_ico);
		iv_top_right.setOnClickListener(this);
		findViewById(R.id.comm_back).setOnClickListener(this);
		mlt_showgbinfo = (PullToRefreshListView) findViewById(R.id.mine_keep_list);
		mlt_showgbinfo.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	// 刷新适配器
		private void refreshAdapter() {
			// Does nothing if it runs before initUI has found the list view; the first real call
			// creates and attaches the adapter.
			if (mlt_showgbinfo != null) {
				if (adapter == null) {
					adapter = new KeepListAd();
					mlt_showgbinfo.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		}
	@Override
	public void returnJsonResult(String json, int tag) {
		if (!MyUtils.isEmptyString(json)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(json);
				// A false state only shows the message and leaves groupList unchanged.
				if (jsonObject.getBoolean("state")) {
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
					int totalPage = jsonObject.getInt("totalPage");
					JSONArray rows = jsonObject.getJSONArray("rows");
					// For example, two rows carrying three pictures and zero pictures add two
					// beans, and the second bean's picture list is empty. Any missing key throws
					// JSONException, which stops the loop. Rows added before that point stay in
					// groupList, but refreshAdapter is skipped.
					for (int i = 0; i < rows.length(); i++) {
						JSONObject itemsObj = rows.getJSONObject(i);
						String headUrl = itemsObj.getString("memberHead");
						String memberNm = itemsObj.getString("memberNm");
						String topiContent = itemsObj.getString("topiContent");
						String topicTime = itemsObj.getString("topicTime");
						String topicTitle = itemsObj.getString("topicTitle");
						int memberId = itemsObj.getInt("memberId");
						int topicId = itemsObj.getInt("topicId");

						JSONArray picList = itemsObj.getJSONArray("picList");
						List<KeepImgBean> keepimgList = new ArrayList<KeepImgBean>();
						for (int j = 0; j < picList.length(); j++) {
							JSONObject picObj = picList.getJSONObject(j);
							String picMini = picObj.getString("picMini");
							String pic = picObj.getString("pic");
							KeepImgBean imgBean = new KeepImgBean(picMini, pic);
							keepimgList.add(imgBean);
						}
						MyKeepListBean listBean = new MyKeepListBean(headUrl, memberNm, topiContent, topicTime, topicTitle, memberId, topicId,
								keepimgList);
						groupList.add(listBean);
					}
					refreshAdapter();

				} else {
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	class KeepListAd extends BaseAdapter {

		@Override
		public int getCount() {
			return groupList.size();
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
			// A new row view is inflated only when none is recycled; a recycled view is refilled
			// from the bean at this position.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.keep_list_items, null);
			}
			CircleImageView userimg = (CircleImageView) MyUtils.getViewFromVH(convertView, R.id.keep_item_userimg);
			TextView username = (TextView) MyUtils.getViewFromVH(convertView, R.id.keep_item_username);
			TextView keeptime = (TextView) MyUtils.getViewFromVH(convertView, R.id.keep_item_keeptime);
			TextView usesays = (TextView) MyUtils.getViewFromVH(convertView, R.id.keep_item_usesays);
			LinearLayout ly_addpoto = (LinearLayout) MyUtils.getViewFromVH(convertView, R.id.keep_item_ly_addpoto);

			MyKeepListBean keepListBean = groupList.get(position);
			imageLoder.displayImage("http://www.app-server.example:8081/cnlife/upload/" + keepListBean.headUrl, userimg, options);
			username.setText(keepListBean.memberNm);
			keeptime.setText(keepListBean.topicTime);
			usesays.setText(keepListBean.topiContent);
			// A new loader is made on every bind and fills the picture layout from this row's
			// image list.
			KeepLtImgViewLoader imgViewLoader = new KeepLtImgViewLoader(ly_addpoto, MyKeepAct.this);
			imgViewLoader.loadData(keepListBean.picList);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
			return convertView;
		}

	}
}
