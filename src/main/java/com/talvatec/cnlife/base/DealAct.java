/*
 * Shows a paged list of goods, each with a picture, name, original price, current price and sales
 * count, and loads more as the user pulls up from the end of the list. onCreate sets up the pop-up
 * menu and the UI, and initUI sends the first request for page 1. Each response reaches
 * returnJsonResult with tag 0. It parses the rows into DealGbInfoLtBean objects and then either
 * creates the GbInfo_Ad adapter or appends the rows to it. The fields pageNo, tp and adapter are
 * shared by the pull-up handler, the two tab buttons and the response handler: the tab buttons
 * reset pageNo to 1 and clear the adapter, and reaching totalPage turns pull-up loading off.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.beans.DealGbInfoLtBean;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 够划算商品展示界面
 */
public class DealAct extends BaseNoTitleActivity implements OnClickListener, OnJsonResultListener {
	/**
	 * Only pulling from the end is enabled, so the list's refresh gesture means "load the next
	 * page". onRefreshComplete is called on it after every response.
	 */
	private PullToRefreshListView mlt_showgbinfo;
	/**
	 * Starts at 1 and goes up by one on each pull-up. A tab switch resets it to 1, and
	 * returnJsonResult compares it with totalPage.
	 */
	private int pageNo = 1;// 页码
	private int tp = 1;// 查询类型，随切换按钮取 1 或 2
	/**
	 * Stays null until the first successful response. After that the same instance is kept and
	 * only appended to or cleared.
	 */
	private GbInfo_Ad adapter;
	private ImageLoader imageLoder;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deal);
		initPopMenu();// 标题栏
		// The loader and options are used in GbInfo_Ad.getView, so they are set before initUI
		// sends the first request.
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsSquere();
		initUI();// 界面
	}

	private void initPopMenu() {
		// 单例模式创建弹出菜单
		final PopupWindow mPopupWindow = popInstance.getInstance();
		// 菜单按钮
		View v = findViewById(R.id.menu_button);
		// 绑定弹出菜单
		v.setTag(popInstance);
		// 添加换肤功能
		MenuColorManager.getInstance().addMenu(v);
		findViewById(R.id.fl_menu).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Example: a view at x=800 on a 1080-pixel-wide screen gives 800 - 270 = 530 for
				// the popup's x. The y position is moved up by whatever getHeight() reports for
				// the popup.
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
						location[0] - (int) (CloudLifeApplication.getScreenWidth() * 0.25), location[1] - mPopupWindow.getHeight());
			}
		});
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// Each call sends the current token, pageNo and tp. The 0 passed to post is the tag that
		// returnJsonResult handles in case 0.
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo", String.valueOf(pageNo));
		creat.pS("tp", String.valueOf(tp));
		creat.post("http://www.server.example:8081/cnlife/web/querygroupgoodssj", this, 0, this, true);
	}

	/**
	 * 初始化页面布局
	 */
	private void initUI() {
		((TextView) findViewById(R.id.comm_title)).setText("够划算");
		findViewById(R.id.comm_back).setOnClickListener(this);
		// 初始化数据
		mlt_showgbinfo = (PullToRefreshListView) findViewById(R.id.deal_lt_showgbinfo);
		// Pull-down is never enabled, which is why onPullDownToRefresh is empty.
		mlt_showgbinfo.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		getData();
		mlt_showgbinfo.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// pageNo is incremented before getData reads it. Example: the second pull-up
				// requests page 3.
				pageNo++;
				getData();
			}
		});

		final RelativeLayout mly_allgb = (RelativeLayout) findViewById(R.id.deal_bntly_allgb);
		final RelativeLayout mly_saleinggb = (RelativeLayout) findViewById(R.id.deal_bntly_saleinggb);
		// The initial highlight marks the first tab, matching the starting value tp = 1.
		mly_allgb.setBackgroundResource(R.drawable.shape_deal_passed_bg);
		mly_saleinggb.setBackgroundColor(getResources().getColor(R.color.blue));
		mly_allgb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mly_allgb.setBackgroundResource(R.drawable.shape_deal_passed_bg);
				mly_saleinggb.setBackgroundColor(getResources().getColor(R.color.blue));
				// The mode is restored here because reaching the last page of the previous tab may
				// have set it to DISABLED.
				mlt_showgbinfo.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				tp = 1;
				pageNo = 1;
				// adapter is still null if no successful response has arrived yet.
				if (adapter != null) {
					adapter.ListClear();
				}
				getData();
			}
		});
		mly_saleinggb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mly_saleinggb.setBackgroundResource(R.drawable.shape_deal_passed_bg);
				mly_allgb.setBackgroundColor(getResources().getColor(R.color.blue));
				mlt_showgbinfo.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				tp = 2;
				pageNo = 1;
				if (adapter != null) {
					adapter.ListClear();
				}
				getData();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// The refresh spinner is stopped first, whatever the response turns out to be, including
		// an empty one.
		if (mlt_showgbinfo != null) {
			// 刷新完成
			mlt_showgbinfo.onRefreshComplete();
		}
		if (!MyUtils.isEmptyString(json)) {
			switch (tag) {
			case 0:
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					// A new list is built for each response. On the first response it becomes the
					// adapter's own backing list.
					List<DealGbInfoLtBean> allGbList = new ArrayList<DealGbInfoLtBean>();
					if (state) {
						JSONArray jsonArray = jsonObject.getJSONArray("rows");
						for (int i = 0; i < jsonArray.length(); i++) {
							System.out.println("jsonArray.length()" + i);
							JSONObject jsonObject2 = jsonArray.getJSONObject(i);
							double yprice = jsonObject2.getDouble("yprice");
							double xprice = jsonObject2.getDouble("xprice");
							int id = jsonObject2.getInt("id");
							int stock = jsonObject2.getInt("stock");
							int salesvolume = jsonObject2.getInt("salesvolume");
							String gname = jsonObject2.getString("gname");
							String url = jsonObject2.getString("url");
							String pic = jsonObject2.getString("pic");
							String remark = jsonObject2.getString("remark");
							DealGbInfoLtBean ltBean = new DealGbInfoLtBean(id, stock, salesvolume, gname, pic, remark, yprice, xprice, url);
							allGbList.add(ltBean);
						}
						if (mlt_showgbinfo != null) {
							// On the first response the adapter wraps allGbList. Later responses,
							// including page 1 after a tab switch (when ListClear has emptied the
							// list), are appended through RefreshData.
							if (adapter == null) {
								adapter = new GbInfo_Ad(allGbList);
								mlt_showgbinfo.setAdapter(adapter);
							} else {
								adapter.RefreshData(allGbList);
							}
						}
					} else {
						// When state is false, the list is left unchanged, but totalPage is still
						// read below.
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
					// A missing totalPage throws a JSONException and shows the parse-failure
					// toast. Example: with totalPage 3, loading is disabled once two pull-ups have
					// taken pageNo to 3. Only an exact match stops it.
					int totalPage = jsonObject.getInt("totalPage");
					if (pageNo == totalPage) {
						ToastUtils.showCustomToast("已是全部");// 最后一页，停止上拉加载
						mlt_showgbinfo.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showCustomToast("数据解析失败");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Keeps a reference to the list it is given. RefreshData appends to that list and ListClear
	 * empties it, and each call then notifies the ListView.
	 */
	class GbInfo_Ad extends BaseAdapter {
		private List<DealGbInfoLtBean> allGbList;

		public GbInfo_Ad(List<DealGbInfoLtBean> allGbList) {
			this.allGbList = allGbList;
		}

		@Override
		public int getCount() {
			return allGbList.size();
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
		public View getView(int position, View convertView, android.view.ViewGroup parent) {
			// 步骤1：避免view创建太多
			if (convertView == null) {
				// A new row is inflated only when there is no recycled view to reuse.
				convertView = DealAct.this.getLayoutInflater().inflate(R.layout.deal_gbin_items, null);

			}
			// 步骤2:取出布局文件中控件
			final ImageView iv_gbpic = (ImageView) MyUtils.getViewFromVH(convertView, R.id.gbitem_iv_gbpic);
			TextView fristprice = (TextView) MyUtils.getViewFromVH(convertView, R.id.gbitem_tv_gbfristprice);
			TextView gbname = (TextView) MyUtils.getViewFromVH(convertView, R.id.gbitem_tv_gbname);
			TextView nowprice = (TextView) MyUtils.getViewFromVH(convertView, R.id.gbitem_tv_gbnowprice);
			TextView salenum = (TextView) MyUtils.getViewFromVH(convertView, R.id.gbitem_tv_salenum);
			// 步骤3：获取集合相应的对象
			final DealGbInfoLtBean gbInfoItem = allGbList.get(position);
			// The item's pic value is appended to the upload base path on the server.
			imageLoder.displayImage("http://www.server.example:8081/cnlife/upload/" + gbInfoItem.pic, iv_gbpic, options);
			fristprice.setText(String.valueOf(gbInfoItem.yprice));
			nowprice.setText("￥" + String.valueOf(gbInfoItem.xprice));
			salenum.setText("已售" + gbInfoItem.salesvolume + "件");
			gbname.setText(gbInfoItem.gname);
			// The listener is set again on every bind, so a recycled row always opens the item it
			// currently shows. Passing the bean through putExtra requires it to be Serializable or
			// Parcelable.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DealAct.this, GbMoreInfoAct.class);
					intent.putExtra("gbInfodata", gbInfoItem);
					startActivity(intent);
				}
			});
			return convertView;
		}

		public void RefreshData(List<DealGbInfoLtBean> data) {
			allGbList.addAll(data);
			notifyDataSetChanged();
		}

		public void ListClear() {
			allGbList.clear();
			notifyDataSetChanged();
		}
	}
}
