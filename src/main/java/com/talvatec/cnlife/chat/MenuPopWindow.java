/*
 * Builds a dropdown menu as a focusable PopupWindow, 40% of screen width by 60% of screen height,
 * whose rows come from the parallel title and icos arrays through the inner PopLtAd adapter.
 * Tapping a row dismisses the popup and then branches on the title text at that position. Some
 * entries open their screen directly. Others first check that the stored "datasource" value is
 * non-empty, and otherwise show the create/join dialog built by creatCompanyDialog. Callers fetch
 * the window through getInstance and show it themselves, while setMsgHitn redraws the visible list
 * so the first row's new-message marker follows MenuColorManager.
 */
package com.talvatec.cnlife.chat;

import com.torlelio.view.tab.ui.message.XMessageActivity;
import com.torlelio.view.chat.ChatTypeEnum;
import com.torlelio.view.chat.ui.ChatActivity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.GongGaoAct;
import com.talvatec.cnlife.base.GouKaiXinActivity;
import com.talvatec.cnlife.base.MainActivity;
import com.talvatec.cnlife.base.QianDaoActivity;
import com.talvatec.cnlife.base.WaiChuCheckActivity;
import com.talvatec.cnlife.base.WebViewActivity;
import com.talvatec.cnlife.lightoffice.LightOfficeActivity;
import com.talvatec.cnlife.shenpi.ShenPiActivity;
import com.torlelio.view.company.ui.JoinCompanyActivity;
import com.torlelio.view.txl.ui.TongXunLuActivity;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.chat.group.ui.WorkerGroupActivity;
import com.talvatec.cnlife.zhishiku.ZhiShiKuListActivity;
import com.talvatec.qiweibao.R;

public class MenuPopWindow {
	private Context context;
	private Dialog companydlg;
	private PopupWindow mPopupWindow;
	private ListView poplt;
	private PopLtAd popLtAd;

	/**
	 * Parallel to icos: row i shows icos[i] beside title[i], and the click handler compares
	 * title[i] against string literals, so reordering one array means reordering the other and
	 * labels must match those literals exactly.
	 */
	private String[] title = { "消息", "首页", "员工圈", "易办事", "通讯录", "公告",  "审批", "考勤"};
	private int[] icos = {R.drawable.i1, R.drawable.i0, R.drawable.iyuan, R.drawable.i3, R.drawable.i8, R.drawable.i4, R.drawable.i_shenpi, R.drawable.i7 };

	public MenuPopWindow(final Context context) {
		this.context = context;
		View opopview = LayoutInflater.from(context).inflate(
				R.layout.aftloadact_popupwindows, null);
		final View movetobottom = opopview.findViewById(R.id.movetobottom);
		poplt = (ListView) opopview.findViewById(R.id.afterload_poplt);
		poplt.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The list is at its end when the first visible row equals total minus visible
				// rows; e.g. 8 rows with 5 visible hides the scroll-down button once row 3 is
				// first, and with all 8 visible (8 - 8 = 0) it stays hidden from the start.
				if (firstVisibleItem == totalItemCount - visibleItemCount) {
					movetobottom.setVisibility(View.INVISIBLE);
				} else {
					movetobottom.setVisibility(View.VISIBLE);
				}
			}
		});
		// popLtAd is still null at this point, so refreshAdapter creates and binds the adapter
		// rather than notifying it.
		refreshAdapter();

		movetobottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				poplt.setSelection(poplt.getBottom());
			}
		});
		// The final argument makes the window focusable, so it takes key events such as back while
		// shown.
		mPopupWindow = new PopupWindow(opopview,
				(int) (CloudLifeApplication.getScreenWidth() * 0.4),
				(int) (CloudLifeApplication.getScreenHeight() * 0.6), true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.menuanimation);
		
		poplt.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Dismissing before the branches means the popup closes whatever runs next,
				// including when the company dialog appears instead of a screen.
				mPopupWindow.dismiss();
					if ("消息".equals(title[position])) {
						context.startActivity(new Intent(context, XMessageActivity.class));
					} else if ("首页".equals(title[position])) {
						context.startActivity(new Intent(context, MainActivity.class));
					} else if ("员工圈".equals(title[position])) {
						// A null or empty "datasource" value sends the user to the create/join
						// dialog instead of the screen; the same guard is repeated for each
						// company-bound entry below.
						if (!MyUtils.isEmptyString((SPUtils.getSValues("datasource")))) {
							context.startActivity(new Intent(context, WorkerGroupActivity.class));
						} else {
							creatCompanyDialog();
						}
					} else if ("知识库".equals(title[position])) {
						if (!MyUtils.isEmptyString(SPUtils.getSValues("datasource"))) {
							context.startActivity(new Intent(context, ZhiShiKuListActivity.class));
						} else {
							creatCompanyDialog();
						}
					} else if ("易办事".equals(title[position])) {
						if (!TextUtils.isEmpty(SPUtils.getSValues("datasource"))) {
							context.startActivity(new Intent(context, LightOfficeActivity.class));
						} else {
							creatCompanyDialog();
						}
					} else if ("公告".equals(title[position])) {
						if (!TextUtils.isEmpty(SPUtils.getSValues("datasource"))) {
							context.startActivity(new Intent(context, GongGaoAct.class));
						} else {
							creatCompanyDialog();
						}
					} else if ("审批".equals(title[position])) {
						if (!TextUtils.isEmpty(SPUtils.getSValues("datasource"))) {
							context.startActivity(new Intent(context, ShenPiActivity.class));
						} else {
							creatCompanyDialog();
						}
					}  else if ("真心话".equals(title[position])) {
						String tmpcompany = SPUtils.getSValues("datasource");
						if (!TextUtils.isEmpty(tmpcompany)) {
							// The chat is opened with the company chat type and the stored
							// datasource value as its id, so this branch also depends on that
							// value being present.
							Intent intent = new Intent(context, ChatActivity.class);
							intent.putExtra("name", "真心话");
							intent.putExtra("type", String.valueOf(ChatTypeEnum.COMPANY.getType()));
							intent.putExtra("id", tmpcompany);
							context.startActivity(intent);
						} else {
							creatCompanyDialog();
						}
					} else if ("弘信宝".equals(title[position])) {
						// WebViewActivity receives the page address in the mUrl extra together
						// with a display title and a key of "6".
						Intent inten = new Intent(context, WebViewActivity.class);
						inten.putExtra("key", "6");
						inten.putExtra("title", "弘信宝");
						inten.putExtra("mUrl", "http://portal-one.example/wz/index.do");
						context.startActivity(inten);
					} else if ("考勤".equals(title[position])) {
						if (!TextUtils.isEmpty(SPUtils.getSValues("datasource"))) {
							context.startActivity(new Intent(context, QianDaoActivity.class));
						} else {
							creatCompanyDialog();
						}
					}  else if ("外出反馈".equals(title[position])) {
						if (!TextUtils.isEmpty(SPUtils.getSValues("datasource"))) {
							context.startActivity(new Intent(context, WaiChuCheckActivity.class));
						} else {
							creatCompanyDialog();
						}
					} else if ("通讯录".equals(title[position])) {
						// Opens the contact list with no datasource check, unlike the
						// company-bound entries.
						context.startActivity(new Intent(context, TongXunLuActivity.class));
					} else if ("企业服务".equals(title[position])) {
						Intent inten = new Intent(context, WebViewActivity.class);
						inten.putExtra("key", "6");
						inten.putExtra("title", "企业服务");
						inten.putExtra("mUrl", "http://corp-site.example/list-557ae3528ebb4834922f27f10565f86e.html?id=557ae3528ebb4834922f27f10565f86e");
						context.startActivity(inten);
					} else if ("购开心".equals(title[position])) {
						context.startActivity(new Intent(context, GouKaiXinActivity.class));
					}
			}
		});
	}

	/**
	 * Returns the window built in the constructor; this class never shows it, so the caller must
	 * display it.
	 */
	public PopupWindow getInstance() {
		return mPopupWindow;
	}

	/**
	 * Creates a fresh dialog on each call and keeps it in companydlg, which the three button
	 * listeners read to dismiss it. The create button opens the contact list with the extra showdl
	 * set to "show", the join button opens JoinCompanyActivity, and cancel only closes the dialog.
	 */
	private void creatCompanyDialog() {
		companydlg = new Dialog(context, R.style.Translucent_NoTitle);
		companydlg.setContentView(R.layout.dialogcreat_company);
		companydlg.findViewById(R.id.tv_creat).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						companydlg.dismiss();
						Intent intent = new Intent(context,
								TongXunLuActivity.class);
						intent.putExtra("showdl", "show");
						context.startActivity(intent);
					}
				});
		companydlg.findViewById(R.id.tv_join).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						context.startActivity(new Intent(context,
								JoinCompanyActivity.class));
						
						companydlg.dismiss();
					}
				});
		companydlg.findViewById(R.id.tv_cancle).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						companydlg.dismiss();
					}
				});
		companydlg.show();
	}

	/**
	 * First call creates and binds the adapter; later calls only notify it, which makes the list
	 * call getView again and re-read the new-message state. Nothing happens if the list view is
	 * null.
	 */
	private void refreshAdapter() {
		if (poplt != null) {
			if (popLtAd == null) {
				popLtAd = new PopLtAd();
				poplt.setAdapter(popLtAd);
			} else {
				popLtAd.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Skips the refresh when the popup is not showing.
	 */
	public void setMsgHitn() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			refreshAdapter();
		}
	}

	/**
	 * Adapter over the title and icos arrays; getItem and getItemId return fixed placeholders
	 * because the click handler reads title by position instead.
	 */
	class PopLtAd extends BaseAdapter {

		@Override
		public int getCount() {
			return title.length;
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
			// A row layout is inflated only when no recycled view is passed in; the child views
			// are then looked up on that row through MyUtils.getViewFromVH.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.showlt_pop_items, null);
			}
			View iv_newmess_hint = MyUtils.getViewFromVH(convertView,
					R.id.iv_newmess_hint);
			// Only the first row can show the new-message marker, and only while MenuColorManager
			// reports a colour change; every other row sets it invisible explicitly so a recycled
			// row cannot keep a marker from its earlier position.
			if (position == 0) {
				if (MenuColorManager.getInstance().isColorChange()) {
					iv_newmess_hint.setVisibility(View.VISIBLE);
				} else {
					iv_newmess_hint.setVisibility(View.INVISIBLE);
				}
			} else {
				iv_newmess_hint.setVisibility(View.INVISIBLE);
			}

			TextView popitem_tvname = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.popitem_tvname);
			ImageView popitem_img = (ImageView) MyUtils.getViewFromVH(
					convertView, R.id.popitem_img);
			popitem_img.setImageResource(icos[position]);
			popitem_tvname.setText(title[position]);
			return convertView;
		}
	}
}
