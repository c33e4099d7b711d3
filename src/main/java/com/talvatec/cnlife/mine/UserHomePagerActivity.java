/*
 * A user's home page screen that shows one member's profile header above a paged, pull-to-refresh
 * list of their posts. It sends two requests on start: profile (tag 4) and page 1 of posts (tag
 * 1). Every server reply comes back through returnJsonResult and is handled by its integer tag: 1
 * posts, 2 friend request, 3 unfriend, 4 profile, 5 background upload. On your own page, tapping
 * the background goes camera or album, then crop (request 120), then upload, then a profile
 * reload. On someone else's page, the header offers call, chat and a friend toggle.
 */
package com.talvatec.cnlife.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.HPinforBean;
import com.torlelio.view.chat.group.model.PicList;
import com.talvatec.cnlife.beans.UserHpInforBean;
import com.talvatec.cnlife.beans.UserHpInforBean.postListBean;
import com.torlelio.view.chat.ChatTypeEnum;
import com.torlelio.view.chat.ui.ChatActivity;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.cnlife.cutimage.CutImageActivity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyDialogManager;
import com.torlelio.utils.MyDialogManager.OnCancle;
import com.torlelio.utils.MyPopWindowManager;
import com.torlelio.utils.MyPopWindowManager.OnImageBack;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.workergroup.PicFloderList_Activity;
import com.torlelio.view.chat.group.adapter.PicsAdapter;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callbacks: view clicks, the image-source picker's fromCamera/fromPhotoAlbum,
 * and the JSON replies from MyPostUtil.
 */
public class UserHomePagerActivity extends BaseNoTitleActivity implements OnClickListener,OnImageBack,OnJsonResultListener{
	private PullToRefreshListView lv_pull;
	/**
	 * Page numbers are 1-based. Pull-down resets this to 1, pull-up increments it, and the tag 1
	 * reply compares it with the total.
	 */
	private int pageNo=1;
	/**
	 * Holds the posts behind adapter rows 1..n. Row 0 is always the profile header, so a row index
	 * maps to entry index minus one.
	 */
	private List<postListBean> postList=new ArrayList<postListBean>();
	private MyAdapter adapter;
	private UserHpInforBean parseObject;
	/**
	 * Decides whether a tag 1 reply replaces the list (pull-down) or is appended to it (pull-up).
	 */
	private boolean isRefresh;
	private ImageLoader imageLoder;
	private DisplayImageOptions options;
	private DisplayImageOptions optionsquare;
	/**
	 * The file path the camera was told to write to. Request 104 checks it before cropping.
	 */
	private String paths;
	private File currentFile;
	private String memberId;
	/**
	 * Filled from the tag 4 reply and cleared after a successful unfriend. It decides whether the
	 * top-right button asks to unfriend or sends a request.
	 */
	private boolean isfriend;
	private TextView tv_top_right;
	/**
	 * Null until the tag 4 reply arrives. Until then the header row leaves its member-specific
	 * views alone.
	 */
	private HPinforBean inforbean;
	private PopupWindow mPopupWindow;
	private Button bt_phoneNum;
	/**
	 * The post last opened in the detail screen. It is removed from the list when that screen
	 * returns result code 118.
	 */
	private postListBean currentDelPost;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_home_pager);
		// The image loader and display options are set before initUI, because initUI starts the
		// requests whose replies draw the header row with them.
		initPopMenu();
		imageLoder=ILUtil.getImageLoder();
		options=ILUtil.getOptionsRound();
		optionsquare=ILUtil.getOptionsSquere();
		// Sent with every profile, post and friend request. It is also compared with the stored
		// "memId" to tell whether this is your own page.
		memberId=getIntent().getStringExtra("memberId");
		creatPop();
		initUI();
	}
	
	private void creatPop() {
		// Builds the dial popup only once.
		if (mPopupWindow==null) {
			View popView=getLayoutInflater().inflate(R.layout.sex_popupwindows, null);
			// -1 means MATCH_PARENT, so the popup covers the whole screen. The final true makes it
			// focusable.
			mPopupWindow=new PopupWindow(popView, -1, -1, true);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setAnimationStyle(R.style.MyPopAnimation3);
			// The shared popup layout is reused for dialling: one entry is hidden, and the photo
			// button is relabelled with the phone number (see the call button in getView).
			popView.findViewById(R.id.ll_xj).setVisibility(View.GONE);
			bt_phoneNum=(Button) popView.findViewById(R.id.item_popupwindows_Photo);
			popView.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads inforbean when clicked. The popup is only opened from the call button,
					// which is wired only after inforbean has loaded.
					MyUtils.call(UserHomePagerActivity.this, inforbean.getMemberMobile());
					mPopupWindow.dismiss();
				}
			});
			popView.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mPopupWindow.dismiss();
				}
			});
		}
	}

	
	private void initPopMenu() {
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		final View v = findViewById(R.id.menu_button);
		// popInstance is stored as the menu button's tag, and the button is registered with
		// MenuColorManager.
		v.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(v);
		findViewById(R.id.fl_menu).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// Places the menu a quarter of the screen width left of the button and its own
				// height above it. Example: screen 1080 px wide, button at x=900 gives popup x =
				// 900 - 270 = 630.
				mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]-(int)(CloudLifeApplication.getScreenWidth()*0.25)
						, location[1]-mMenuPopupWindow.getHeight());
			}
		});
		
	}
	
	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		((TextView)findViewById(R.id.comm_title)).setText("个人主页");
		tv_top_right=(TextView) findViewById(R.id.tv_top_right);
		tv_top_right.setOnClickListener(this);
		// Stays hidden until the header row confirms the page belongs to another member.
		tv_top_right.setVisibility(View.INVISIBLE);
		
		lv_pull=(PullToRefreshListView) findViewById(R.id.lv_pull);
		lv_pull.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Restores BOTH, because a previous tag 1 reply may have limited the list to
				// pull-from-start once the last page was reached.
				lv_pull.setMode(Mode.BOTH);//获取动态时，需要设置为both。
				isRefresh=true;
				pageNo=1;
				getData();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				isRefresh=false;
				// Advances to the next page before requesting it. The reply is appended because
				// isRefresh is false.
				pageNo++;
				getData();
			}

		});
		// The two requests run independently and their replies can arrive in either order. Each
		// reply calls refreshAdapter, and the first one attaches the adapter.
		getMemInfor();
		getData();
	}
	
	private void getData() {
		/*获取个人主页的数据，个人动态*/
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token",SPUtils.getTK());
		creat.pS("memberId", memberId);
		creat.pS("pageNo", String.valueOf(pageNo));

		// Tag 1 routes the reply to the post-list branch of returnJsonResult.
		creat.post("http://app.example:8081/cnlife/web/tophomepage",this,1,this,true);
	}

	private void getMemInfor() {
		/*根据id获取用户基本信息*/
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("memberId", memberId);
		creat.post("http://app.example:8081/cnlife/web/memInfo",this,4,this,true);
	}
	
	/**
	 * The crop screen answers under request 120, with the cropped image as the byte-array extra
	 * "bitmap".
	 */
	public void startPhotoZoom(String path) {
		Intent intent = new Intent(this, CutImageActivity.class);
		intent.putExtra("path", path);
		startActivityForResult(intent, 120);
	}
	
	private void upMyHead(File file) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		// Uploads the image as a multipart file. Tag 5 reloads the profile on success.
		creat.pF("file", file);
		creat.post("http://app.example:8081/cnlife/web/updateBg", this, 5, this, true);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 104 comes from fromCamera, which set paths. Cropping starts only on RESULT_OK.
		if (requestCode==104) {//拍照
			if (!TextUtils.isEmpty(paths)) {
				if (resultCode==Activity.RESULT_OK) {
					if (!MyUtils.isEmptyString(paths)) {
						startPhotoZoom(paths);
					}
				}
			}
		}
		
		// The album picker leaves its selection in Constans.headUrl, which fromPhotoAlbum cleared
		// beforehand, so an empty value means nothing was chosen. The result code is not consulted
		// here.
		if (requestCode==105) {//相册选择
			if (!MyUtils.isEmptyString(Constans.headUrl)) {
				currentFile= MyUtils.getImageFileFromPath(Constans.headUrl);
				if (currentFile!=null) {
					startPhotoZoom(Constans.headUrl);
				}else{
					ToastUtils.showCustomToast("读取文件错误");
				}
			}
		}
		
		// Decodes the cropped bytes, writes them to a time-named jpg and uploads it as the new
		// background.
		if (requestCode==120) {//裁剪结果
			if (data!=null) {
				byte[] bis = data.getByteArrayExtra("bitmap");
				if (bis!=null) {
					Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bis, 0, bis.length);
					if (decodeByteArray!=null) {
						File fileFromBitmap = MyUtils.getImageFileFromBitmap(decodeByteArray, MyUtils.getTimeAsName()+".jpg");
						upMyHead(fileFromBitmap);
					}
				}
			}
		}
		
		// Checked whatever the request code. currentDelPost is set when a post row is tapped, so
		// this removes the post that was deleted in the detail screen.
		if (resultCode == 118 && currentDelPost != null){//118是SinglePostActivity.java发的，用来通知删除成功
			postList.remove(currentDelPost);
			refreshAdapter();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * If already friends, asks for confirmation and then calls delFriend (tag 3). Otherwise it
	 * sends a friend request (tag 2).
	 */
	private void addFriend() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("bindMemberId", memberId);
		if (isfriend) {
			MyDialogManager.getI().showWithClickDialog(this, "确定解除好友？",new OnCancle() {
				
				@Override
				public void sure() {
					/*删除好友*/
					delFriend();
				}
				
				@Override
				public void cancle() {
					
				}
			});
		}else{
			creat.post("http://app.example:8081/cnlife/web/applyFriend", this,2,this,true);
		}
	}

	private void delFriend() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("bindMemberId", memberId);
		creat.post("http://app.example:8081/cnlife/web/deleteMyMember", this,3,this,true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		case R.id.tv_top_right:
			//解除好友/申请好友
			addFriend();
			break;
		default:
			break;
		}
	}
	@Override
	public void returnJsonResult(String json, int tag) {
		// Ends the refresh spinner for every reply, whatever its tag.
		if (lv_pull!=null) {
			lv_pull.onRefreshComplete();
		}
		// An empty reply is ignored for every tag.
		if (!MyUtils.isEmptyString(json)) {
			switch (tag) {
			case 1:
				
				parseObject = JSON.parseObject(json, UserHpInforBean.class);
				if (parseObject!=null&&parseObject.isState()) {
					// total is compared against pageNo, so it is treated as a page count. Example:
					// total 3 and pageNo 3 allows only pull-down. With pageNo 2 it allows BOTH, so
					// more can be loaded.
					if (pageNo>=parseObject.getTotal()) {
						lv_pull.setMode(Mode.PULL_FROM_START);
					}else{
						lv_pull.setMode(Mode.BOTH);
					}
					List<postListBean> rows = parseObject.getRows();
					// On pull-down, page 1 replaces the old list. On pull-up, rows are appended.
					if (isRefresh) {
						postList.clear();
					}
					if (rows!=null) {
						postList.addAll(rows);
					}
					refreshAdapter();
				}
				break;
			case 2:
				try {
					JSONObject jobj=new JSONObject(json);
					if (jobj.getBoolean("state")) {
						ToastUtils.showCustomToast("已发送好友申请！");
					}else{
						ToastUtils.showCustomToast(""+jobj.getString("msg"));
					}
				} catch (JSONException e) {
				}
				break;
			case 3:
				try {
					JSONObject jobj=new JSONObject(json);
					if (jobj.getBoolean("state")) {
						// Updates the button label directly instead of redrawing the header. The
						// next header bind reads isfriend again.
						isfriend=false;
						if (tv_top_right!=null) {
							tv_top_right.setText("好友申请");
						}
					}else{
						ToastUtils.showCustomToast(""+jobj.getString("msg"));
					}
				} catch (JSONException e) {
				}
				break;
			case 4:{
				// This local hides the field of the same name, so the field keeps the last
				// post-list reply.
				HPinforBean parseObject = JSON.parseObject(json, HPinforBean.class);
				if (parseObject!=null&&parseObject.isState()) {
					isfriend=parseObject.isIsfriend();
					inforbean=parseObject;
					refreshAdapter();
				}else{
					ToastUtils.showCustomToast("获取数据失败！");
				}
			}
				break;
			case 5:
				try {
					JSONObject jobj=new JSONObject(json);
					if (jobj.getBoolean("state")) {
						// Reloads the profile so the header picks up the new background image.
						getMemInfor();
					}else{
						ToastUtils.showCustomToast(jobj.getString("msg"));
					}
				} catch (JSONException e) {
					// Only this branch reports unreadable JSON. Tags 2 and 3 ignore it silently.
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			default:
				break;
			}
		}
		
		
	}
	/**
	 * The first call attaches the adapter, and later calls only notify it. Nothing happens if the
	 * list view is missing.
	 */
	private void refreshAdapter() {
		if (lv_pull!=null) {
			if (adapter==null) {
				adapter=new MyAdapter();
				lv_pull.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	
	/**
	 * Row 0 is the profile header and row i shows postList entry i-1, which is why the count is
	 * one more than the list size.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return postList.size()+1;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Both row kinds inflate the same layout and switch between ll_itemview and
			// rl_headview by visibility, so a recycled view can serve either kind.
			if (convertView==null) {
				convertView=getLayoutInflater().inflate(R.layout.activity_user_home_pager_headview, null);
			}
			if (position==0) {
				View itemview = MyUtils.getViewFromVH(convertView, R.id.ll_itemview);
				itemview.setVisibility(View.GONE);
				View rl_headview = MyUtils.getViewFromVH(convertView, R.id.rl_headview);
				rl_headview.setVisibility(View.VISIBLE);
				if (inforbean!=null) {
					ImageView iv_backg = (ImageView) MyUtils.getViewFromVH(convertView, R.id.iv_backg);
					// Owner check: a non-zero id equal to the stored "memId" makes the background
					// tappable. The picker is opened with Constans.pic_tag set to 1, and its
					// choice comes back through fromCamera or fromPhotoAlbum.
					if (inforbean.getMemberId()!=0&&inforbean.getMemberId()==Integer.valueOf(SPUtils.getSValues("memId"))) {
						iv_backg.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Constans.pic_tag=1;
								MyPopWindowManager.getI().show(UserHomePagerActivity.this, UserHomePagerActivity.this,"","");
							}
						});
					}
					if (!MyUtils.isEmptyString(inforbean.getMemberGraduated())) {
						imageLoder.displayImage("http://app.example:8081/cnlife/upload/"+inforbean.getMemberGraduated(), iv_backg, optionsquare);
					}
					
					View sendmsg = MyUtils.getViewFromVH(convertView, R.id.tv_des);
					View tv_call = MyUtils.getViewFromVH(convertView, R.id.tv_call);
					// Visitor case: a known id different from the stored "memId" enables call,
					// chat and the friend button, labelled from isfriend.
					if (tv_top_right!=null&&inforbean.getMemberId()!=0&&!String.valueOf(inforbean.getMemberId()).equals(SPUtils.getSValues("memId"))) {
						tv_call.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (inforbean!=null) {
									bt_phoneNum.setText("拨打  "+inforbean.getMemberMobile());
								}
								// Shows the full-screen dial popup from the top-left corner.
								mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
							}
						});
						sendmsg.setVisibility(View.VISIBLE);
						sendmsg.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(UserHomePagerActivity.this, ChatActivity.class);
								// The chat screen gets the member id, display name, head image and
								// the PERSON chat type as a string.
								intent.putExtra("id", memberId);
								intent.putExtra("name", inforbean.getMemberNm());
								intent.putExtra("headurl", inforbean.getMemberHead());
								intent.putExtra("type", String.valueOf(ChatTypeEnum.PERSON.getType()));
								startActivity(intent);
							}
						});
						tv_top_right.setVisibility(View.VISIBLE);
						if (isfriend) {
							tv_top_right.setText("解除好友");
						}else{
							tv_top_right.setText("申请好友");
						}
					}else{
						// On your own page, or while the id is 0, the call, chat and friend
						// controls are hidden.
						tv_call.setVisibility(View.INVISIBLE);
						sendmsg.setVisibility(View.INVISIBLE);
						tv_top_right.setVisibility(View.INVISIBLE);
					}
					
					CircleImageView iv_userhead = (CircleImageView) MyUtils.getViewFromVH(convertView, R.id.iv_userhead);
					imageLoder.displayImage("http://app.example:8081/cnlife/upload/"+inforbean.getMemberHead(), iv_userhead, options);
					iv_userhead.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {//点击头像进入个人资料页
							Intent intent;
							// Your own id opens the editable profile screen. Any other id opens
							// the read-only one.
							if (SPUtils.getSValues("memId").equals(memberId)) {
								intent = new Intent(UserHomePagerActivity.this,MineInforActivity.class);
							}else{
								intent = new Intent(UserHomePagerActivity.this,UserInforActivity.class);
							}
							intent.putExtra("memberId", memberId);
							startActivity(intent);
						}
					});
					TextView tv_name = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_name);
					tv_name.setText(inforbean.getMemberNm());
				}
			}else{
				// Offsets by one, because row 0 is taken by the header.
				final postListBean post= postList.get(position-1);
				final int tpType = post.getTpType();
				//点击一条动态进入具体的动态详情界面
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Remembered so that a result code of 118 from the detail screen removes
						// this post.
						currentDelPost=post;
						Intent intent = new Intent(UserHomePagerActivity.this, SinglePostActivity.class);
						intent.putExtra("topicId", String.valueOf(post.getTopicId()));
						intent.putExtra("memId", String.valueOf(memberId));//这条帖子的发贴人id
						// Uses request code 0. onActivityResult checks only the result code 118
						// for deletions.
						startActivityForResult(intent, 0);
					}
				});
				
				View itemview = MyUtils.getViewFromVH(convertView, R.id.ll_itemview);
				itemview.setVisibility(View.VISIBLE);
				View rl_headview = MyUtils.getViewFromVH(convertView, R.id.rl_headview);
				rl_headview.setVisibility(View.GONE);
				TextView tv_title=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_title);
				TextView tv_content=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_content);
				TextView tv_ri=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_ri);
				TextView tv_yue=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_yue);
				TextView tv_hourmin=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_hourmin);
				TextView tv_zangnum=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_zangnum);
				TextView tv_pinglunnum=(TextView) MyUtils.getViewFromVH(convertView, R.id.tv_pinglunnum);
				View fl_http = MyUtils.getViewFromVH(convertView, R.id.fl_http);
				ComputeHeightGridView gv_pics =  (ComputeHeightGridView) MyUtils.getViewFromVH(convertView, R.id.gv_pics);
				// Posts of type 2 are shown as a link card, with the title inside fl_http and no
				// picture grid. Every other type shows the title, the content and, if pictures
				// exist, a grid.
				if (2==tpType) {
					tv_title.setVisibility(View.GONE);
					tv_content.setText(post.getTopiContent());
					gv_pics.setVisibility(View.GONE);
					fl_http.setVisibility(View.VISIBLE);
					TextView tv_http_title = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_http_title);
					tv_http_title.setText(post.getTopicTitle());
				}else{
					fl_http.setVisibility(View.GONE);
					gv_pics.setVisibility(View.VISIBLE);
					tv_title.setVisibility(View.VISIBLE);
					tv_title.setText(post.getTopicTitle());
					tv_content.setText(post.getTopiContent());
					List<PicList> picList = post.getPicList();
					if (picList!=null) {
						// Builds full upload URLs for the viewer. The grid position passed as
						// image_index selects which one opens first.
						final String[] urls = new String[picList.size()];
						for (int i = 0; i < picList.size(); i++) {
							urls[i]="http://app.example:8081/cnlife/upload/"+picList.get(i).getPic();
						}
						gv_pics.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Intent intent = new Intent(UserHomePagerActivity.this, ImagePagerActivity.class);
								intent.putExtra("image_urls", urls);
								intent.putExtra("image_index", position);
								startActivity(intent);
							}
						});
						PicsAdapter picsAdapter = new PicsAdapter(UserHomePagerActivity.this, picList);
						gv_pics.setAdapter(picsAdapter);
					} else {
						gv_pics.setVisibility(View.GONE);
					}
				}
				
				// The post time is parsed as "yyyy-MM-dd HH:mm:ss". If parsing fails, the date
				// views are left as they were.
				DateFormat df =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date aDate = df.parse(post.getTopicTime());
					Calendar ca = GregorianCalendar.getInstance();
					ca.setTime(aDate);
					tv_ri.setText(String.valueOf(ca.get(Calendar.DAY_OF_MONTH)));
					// Calendar months are zero-based, so index 2 is shown as "3月".
					tv_yue.setText(String.valueOf(ca.get(Calendar.MONTH)+1+"月"));
					int h = ca.get(Calendar.HOUR_OF_DAY);//HOUR 12小时制中的小时 , HOUR_OF_DAY 24小时制中的小时
					String H;
					// Pads hour and minute to two digits. Example: hour 9 and minute 5 become "09"
					// and "05", shown as "09:05".
					if (h<10) {
						H="0"+h;
					}else{
						H=String.valueOf(h);
					}
					int m = ca.get(Calendar.MINUTE);
					String M;
					if (m<10) {
						M="0"+m;
					}else{
						M=String.valueOf(m);
					}
					tv_hourmin.setText(H+":"+M);
					
					
				} catch (ParseException e) {
				}
				// Title and content are set again for every post type. For type 2 the title view
				// is hidden, so only the content shows.
				tv_title.setText(post.getTopicTitle());
				tv_content.setText(post.getTopiContent());
				// The praise and comment counts are shown with a leading space.
				tv_zangnum.setText(" "+post.getPraiseNum());
				tv_pinglunnum.setText(" "+post.getTopicNum());
			}
			return convertView;
			
		}
		
	}

	@Override
	public void fromCamera() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// Names the photo by the current time in milliseconds inside Constans.DIR_IMAGE, and keeps
		// its path so request 104 can crop it.
		currentFile = new File(Constans.DIR_IMAGE, System.currentTimeMillis() + ".jpg");
		paths = currentFile.getPath();
		Uri imageUri = Uri.fromFile(currentFile);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, 104);
	}

	@Override
	public void fromPhotoAlbum() {
		// Cleared first, so a selection from an earlier pick is not reused when request 105
		// returns.
		Constans.headUrl="";
		Intent intent = new Intent(this, PicFloderList_Activity.class);
		startActivityForResult(intent, 105);
	}
	
	
}
