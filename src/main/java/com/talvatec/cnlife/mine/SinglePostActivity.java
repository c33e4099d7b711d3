/*
 * Shows one post in detail: loads it by the "topicId" and "memId" Intent extras, renders its text,
 * pictures or link, likes and nested comments, and lets the user like, comment, reply, delete,
 * copy text and file the post under a ZhiShiKu sort. Each request goes through MyPostUtil with
 * this activity as listener and a numeric tag. returnJsonResult switches on that tag: 1 detail, 2
 * like, 3 comment, 5 reply, 6 delete post, 7 sort list, 8 filing. New comments and replies are
 * added to the local PoastList before their request is sent and removed if the server reports
 * failure. setData, run only after a successful detail response, assigns the like/comment views
 * and builds mPopupWindow, so it must precede refreshPristList.
 */
package com.talvatec.cnlife.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.base.WebViewActivity;
import com.torlelio.view.chat.group.model.CommentItemBean;
import com.torlelio.view.chat.group.model.PicList;
import com.torlelio.view.chat.group.model.PoastList;
import com.torlelio.view.chat.group.model.PraiseList;
import com.torlelio.view.chat.group.model.RcBean;
import com.torlelio.view.chat.group.model.ZhiShiKuTypeListBean;
import com.torlelio.view.chat.group.model.ZhiShiKuTypeListBean.TypeItemBean;
import com.torlelio.view.chat.AppPanel;
import com.talvatec.cnlife.widget.emoji.CCPEditText;
import com.talvatec.cnlife.widget.emoji.CCPTextView;
import com.talvatec.cnlife.chat.EmojiGrid.OnEmojiItemClickListener;
import com.torlelio.view.chat.EmoticonUtil;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.adapter.PicsAdapter;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every network response through OnJsonResultListener, handles the send, emoji, back and
 * like/comment buttons through OnClickListener, and lets the AppPanel insert or delete emoji in
 * the reply box through OnEmojiItemClickListener.
 */
public class SinglePostActivity extends BaseNoTitleActivity implements OnJsonResultListener, OnClickListener,OnEmojiItemClickListener{
	private View tv_zang_line;
	private ImageLoader imageLoder;
	private DisplayImageOptions options;
	private View iv_zang_pinglun;
	/**
	 * Screen density set in creatCopyPop and used to turn dp offsets into pixels for the popups;
	 * at density 2.0, 40 * scale is 80 px.
	 */
	private float scale;
	/**
	 * Horizontal pixel offset of the like/comment popup to the left of its button, set in creatPop
	 * as 130 * scale (260 px at density 2.0).
	 */
	private int popXPosition;
	/**
	 * Comment row that was tapped last, set by both tap listeners; the send button takes its
	 * commentId as the reply's belongId and appends the reply to its rcList.
	 */
	private CommentItemBean commentBean;
	/**
	 * Read only by the bt_send branch: false sends a top-level comment through pingLun, true sends
	 * a reply. The tap listeners set it to true and the comment button in mPopupWindow resets it
	 * to false.
	 */
	private boolean isReply;//评论还是回复
	private boolean isSecondReply;//回复里面的二级评论
	/**
	 * Row that was long-pressed; it stays highlighted while the copy popup is open, and the
	 * popup's dismiss listener clears the highlight.
	 */
	private TextView tv_copy;
	/**
	 * Text captured by the long-press handler and written to the clipboard when the copy popup is
	 * tapped.
	 */
	private String copyContent;
	private PopupWindow copyPopupWindow;
	private PopupWindow mPopupWindow;
	private LinearLayout ll_commlist;
	private ClipboardManager clipboardManager;
	private String topicId;
	private CCPEditText et_repley;
	/**
	 * Post model from the tag 1 response. It is null until that response arrives, and likes,
	 * comments and replies are then edited in place so that refreshPristList can redraw from it.
	 */
	private PoastList itembean;
	private AppPanel mAppPanel;
	private View rl_editcontent;
	private View rl_zang_pinglun;
	private TextView tv_zang_num;
	/**
	 * Reply row tapped last; when isSecondReply is true, its author becomes the target of the next
	 * reply.
	 */
	private RcBean rcBean;
	private PopupWindow typePopupWindow;//添加到知识库类型选择弹窗
	/**
	 * Sort chosen in the type popup. The value 0 means nothing is chosen: the confirm button
	 * refuses to send then, and dismissing the popup resets it to 0.
	 */
	private int currentTypeId;
	private List<TypeItemBean> typeList =  new ArrayList<TypeItemBean>();
	private MyTypeAdapter typeAdatper;
	private ListView lv_types;
	/**
	 * Reply added most recently and the list it went into, kept so that the tag 5 handler can
	 * remove exactly that object on failure; only the latest reply sent is tracked.
	 */
	private RcBean currentRcBean;
	private List<RcBean> currentRcList;
	/**
	 * Comment added most recently by pingLun; the tag 3 handler stores its server commentId on
	 * success or removes it on failure.
	 */
	private CommentItemBean currentCommentItemBean;
	private String memId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_post);
		topicId = getIntent().getStringExtra("topicId");
		memId = getIntent().getStringExtra("memId");
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		EmoticonUtil.initEmoji();
		creatCopyPop();
		initPopMenu();
		initUI();
	}
	/**
	 * Builds the reusable copy popup, a single text view that copies copyContent. It also records
	 * the screen density in scale.
	 */
	private void creatCopyPop() {
		// 获取手机密度
        DisplayMetrics metrics=getResources().getDisplayMetrics();
        scale = metrics.density;
		TextView mPopupText = new TextView(this);
		mPopupText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clipboard service is fetched only on the first tap and then reused.
				if(clipboardManager==null){
					clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				}
				if(MyUtils.isEmptyString(copyContent)){
					ToastUtils.showCustomToast("复制的内容不能为空");
				}else{
					clipboardManager.setText(copyContent);
					ToastUtils.showCustomToast("复制成功");
				}
				// The popup closes on both paths, empty text or successful copy, and its dismiss
				// listener then clears the row highlight.
				copyPopupWindow.dismiss();
			}
		});
		mPopupText.setBackgroundResource(R.drawable.copy_bg);
		mPopupText.setTextColor(Color.WHITE);
		mPopupText.setPadding(0, 0, 0, 15);
		mPopupText.setText("复制");
		mPopupText.setGravity(Gravity.CENTER);
		copyPopupWindow = new PopupWindow(mPopupText,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// A background drawable on a focusable PopupWindow lets it close on an outside touch or
		// the back key.
		copyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		copyPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// tv_copy is null until the first long press, so the check avoids resetting a
				// background that was never set.
				if(tv_copy!=null){
					tv_copy.setBackgroundResource(R.color.transparency);
				}
			}
		});
	}
	/**
	 * Tags the menu button with the popup instance and registers it with MenuColorManager. Tapping
	 * fl_menu places the popup above the tapped view: on a 1080 px wide screen it moves 270 px
	 * left and up by the popup's height.
	 */
	private void initPopMenu() {
		final MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		View v = findViewById(R.id.menu_button);
		v.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(v);
		findViewById(R.id.fl_menu).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				//显示在按钮上方
				mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - (int)(CloudLifeApplication.getScreenWidth() * 0.25), location[1] - mMenuPopupWindow.getHeight());
			}
		});
	}
	private void initUI() {
		findViewById(R.id.iv_face).setOnClickListener(this);
		findViewById(R.id.comm_back).setOnClickListener(this);
		// Any touch on the scroll area closes the keyboard, the emoji panel and the input bar;
		// returning false lets the scroll view still handle the gesture.
		findViewById(R.id.sv_content).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MyUtils.hideIMM(v);
				setMode(2, false);
				if(rl_editcontent!=null){
					rl_editcontent.setVisibility(View.GONE);
				}
				return false;
			}
		});
		TextView comm_title = (TextView) findViewById(R.id.comm_title);
		tv_zang_line = findViewById(R.id.tv_zang_line);
		comm_title.setText("详情");
		iv_zang_pinglun = findViewById(R.id.iv_zang_pinglun);
		iv_zang_pinglun.setOnClickListener(this);
		
		rl_editcontent = findViewById(R.id.rl_editcontent);
		et_repley = (CCPEditText) findViewById(R.id.et_repley);
		et_repley.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Tapping the text field hides the emoji panel so it does not sit under the
				// keyboard; returning false keeps normal focus and cursor handling.
				setMode(2, false);
				return false;
			}
		});
		findViewById(R.id.bt_send).setOnClickListener(this);
		mAppPanel = (AppPanel) findViewById(R.id.ap_replay);
		mAppPanel.setOnEmojiItemClickListener(this);
		// Starts with the emoji panel hidden. creatTypePop must run before any sort-list response,
		// because case 7 shows typePopupWindow.
		setMode(2, false);
		creatTypePop();
		getPostDetial();
	}
	/**
	 * Mode 1 hides the panel, mode 2 also hides it, and mode 3 switches to the default (emoji)
	 * panel and shows it; any other value does nothing. The input flag is not read.
	 */
	public void setMode(int mode, boolean input) {
		switch (mode) {
			case 1:
				resetChatFooter(false);
				break;
			case 2:
				resetChatFooter(true, false);
				break;
			case 3:
				resetChatFooter(true, true);
				break;
			default:
				break;
		}
	}
	private void resetChatFooter(final boolean isTools) {
		resetChatFooter(isTools, false);
	}
	/**
	 * The panel is visible only when isTools and isEmoji are both true; every other combination
	 * calls setPanelGone.
	 */
	private void resetChatFooter(final boolean isTools, final boolean isEmoji) {
		if (!isTools) {
			mAppPanel.setPanelGone();
		} else {
			if (isEmoji) {
				mAppPanel.swicthToPanel(AppPanel.APP_PANEL_NAME_DEFAULT);
				mAppPanel.setVisibility(View.VISIBLE);
			} else {
				mAppPanel.setPanelGone();
			}
		}	
	}
	/**
	 * Builds the sort chooser once. Confirm sends only when a sort is checked, and the popup size
	 * is a share of the screen: 70% by 60% gives 756 x 1152 px on a 1080 x 1920 screen.
	 */
	private void creatTypePop() {
		View view = getLayoutInflater().inflate(R.layout.dialog_zhishiku_types, null);
		view.findViewById(R.id.bt_sure).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(currentTypeId==0){
					ToastUtils.showCustomToast("请勾选知识库类型！");
				}else{
					addToZhiShiKu();
				}
			}
		});
		view.findViewById(R.id.bt_cancle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				typePopupWindow.dismiss();
			}
		});
		lv_types = (ListView) view.findViewById(R.id.lv_types);
		typePopupWindow = new PopupWindow(view, (int)(CloudLifeApplication.getScreenWidth() * 0.7), (int)(CloudLifeApplication.getScreenHeight() * 0.6), true);
		typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		typePopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Clearing the choice on every dismiss means that reopening the popup shows
				// nothing checked.
				currentTypeId = 0;
			}
		});
	}
	/**
	 * Sends the post's topicId and the chosen sortId under tag 8; it returns without a request
	 * while currentTypeId is 0.
	 */
	private void addToZhiShiKu() {
		if(currentTypeId!=0){
			MyPostUtil creat = MyUtils.creat();
			creat.pS("token", SPUtils.getTK());
			creat.pS("topicId", String.valueOf(itembean.getTopicId()));
			creat.pS("sortId", String.valueOf(currentTypeId));
			creat.post("http://www.postboard.example:8081/cnlife/web/setKnowledge", SinglePostActivity.this, 8, SinglePostActivity.this, true);
		}
	}
	/**
	 * Requests the post under tag 1; the case 1 branch of returnJsonResult fills itembean and the
	 * screen from the response.
	 */
	private void getPostDetial() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("topicId", topicId);
		creat.pS("topicId", topicId);
		creat.pS("memId", memId);
		creat.post("http://www.postboard.example:8081/cnlife/web/topicDetail", SinglePostActivity.this, 1, SinglePostActivity.this, true);
	}
	/**
	 * One request serves both liking and unliking; the tag 2 handler then adds or removes the
	 * current user in the local praise list.
	 */
	private void zang() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("topicId", topicId);
		creat.post("http://www.postboard.example:8081/cnlife/web/operPraise", SinglePostActivity.this, 2, SinglePostActivity.this, true);
	}
	
	/**
	 * Adds the comment to the list and redraws before the request, so it appears at once. Its
	 * commentId stays 0 until the tag 3 response supplies one, and a delete of an unconfirmed
	 * comment skips the server call.
	 */
	private void pingLun(String content) {
		currentCommentItemBean = new CommentItemBean();
		currentCommentItemBean.setContent(content);
		currentCommentItemBean.setMemberNm(SPUtils.getSValues("username"));
		currentCommentItemBean.setMemberId(Integer.valueOf(SPUtils.getSValues("memId")));
		List<CommentItemBean> commentList = itembean.getCommentList();
		if(commentList==null){
			commentList = new ArrayList<CommentItemBean>();
			itembean.setCommentList(commentList);
		}
		commentList.add(currentCommentItemBean);
		refreshPristList();
		
		et_repley.setText("");
		rl_editcontent.setVisibility(View.GONE);
		MyUtils.hideIMM(rl_editcontent);
		setMode(2, false);
		
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("topicId", topicId);
		creat.pS("content", content);
		creat.post("http://www.postboard.example:8081/cnlife/web/addComment", SinglePostActivity.this, 3, SinglePostActivity.this, false);
	}
	
	/**
	 * Adds the reply under its parent comment and redraws before the request. belongId is the
	 * parent's commentId, while rcNm/rcId name the person being answered: the parent's author or,
	 * for a reply to a reply, that reply's author.
	 */
	private void reply(String content, String rcNm, List<RcBean> rcList, int commentId, String memberNm, int memberId) {
		currentRcBean = new RcBean();
		currentRcBean.setContent(content);
		currentRcBean.setMemberNm(SPUtils.getSValues("username"));
		currentRcBean.setMemberId(Integer.valueOf(SPUtils.getSValues("memId")));
		currentRcBean.setRcNm(rcNm);
		// Remembered so that the tag 5 handler can take the reply back out of the same list if the
		// server rejects it.
		currentRcList = rcList;
		rcList.add(currentRcBean);
		refreshPristList();
		
		et_repley.setText("");
		et_repley.setHint("");
		rl_editcontent.setVisibility(View.GONE);
		MyUtils.hideIMM(rl_editcontent);
		setMode(2, false);
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("content",content);
		creat.pS("topicId", topicId);
		creat.pS("belongId", String.valueOf(commentId));
		creat.pS("rcNm",memberNm);
		creat.pS("rcId",String.valueOf(memberId));
		creat.post("http://www.postboard.example:8081/cnlife/web/addComment", SinglePostActivity.this, 5, SinglePostActivity.this, false);
	}
	/**
	 * Sent under tag 4, which returnJsonResult has no case for, so the response falls to default;
	 * the row was already removed locally by the caller.
	 */
	private void delComment(String topicId, String commentId) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("commentId", commentId);
		creat.pS("topicId", topicId);
		creat.post("http://www.postboard.example:8081/cnlife/web/delComment", SinglePostActivity.this, 4, SinglePostActivity.this, false);
	}
	/**
	 * Builds the like/comment popup beside iv_zang_pinglun. It holds three actions: like, open the
	 * comment box, and open the sort chooser.
	 */
	private void creatPop() {
		itembean.getRole();
		View view = getLayoutInflater().inflate(R.layout.pop_photowall_replace, null);
		final ImageView tv_ding_save = (ImageView) view.findViewById(R.id.tv_ding_save);
		ImageView tv_replay_save = (ImageView) view.findViewById(R.id.tv_replay_save);
		View iv_addzhishiku = view.findViewById(R.id.iv_addzhishiku);
		// 130 dp converted to pixels; at density 3.0 the popup opens 390 px left of the button.
		popXPosition = (int)(130 * scale);
		tv_ding_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				zang();
				mPopupWindow.dismiss();
			}
		});
		tv_replay_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A comment from this popup is always top level, so the reply flag left by an
				// earlier row tap is cleared here.
				isReply = false;
				mPopupWindow.dismiss();
				// The box and keyboard open only if the input bar is hidden; if it is already
				// visible the tap just closes the popup.
				if(rl_editcontent.getVisibility()==View.GONE){
					rl_editcontent.setVisibility(View.VISIBLE);
					if(et_repley!=null){
						et_repley.setHint("输入评论内容");
						MyUtils.opendIMM(et_repley);
						setMode(2, false);
					}
				}
			}
		});
		iv_addzhishiku.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getZhiShiKuTypes();
				mPopupWindow.dismiss();
				typePopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			}
		});
		mPopupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.MyPopAnimation);
	}
	/**
	 * Requests the sorts for the post's group under tag 7; case 7 fills typeList and shows the
	 * chooser.
	 */
	private void getZhiShiKuTypes(){
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo",String.valueOf(zhishikupageNo));
		creat.pS("groupId",String.valueOf(itembean.getGroupId()));
		creat.post("http://www.postboard.example:8081/cnlife/web/sortList", SinglePostActivity.this, 7, SinglePostActivity.this, true);
	};
	/**
	 * Only read, so every sort request asks for page 1.
	 */
	private int zhishikupageNo = 1;
	
	/**
	 * Redraws likes and the comment list from itembean after local edits. It needs tv_zang_num,
	 * tv_zang_line and rl_zang_pinglun, which setData assigns.
	 */
	private void refreshPristList() {
		List<PraiseList> praiseList = itembean.getPraiseList();
		if(praiseList!=null){
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < praiseList.size(); i++) {
				stringBuffer.append(praiseList.get(i).getMemberNm());
				stringBuffer.append(",");
			}
			// The buffer is empty only when the praise list has no entries, since each entry
			// appends at least a comma.
			if(!TextUtils.isEmpty(stringBuffer)){
				tv_zang_num.setVisibility(View.VISIBLE);
				tv_zang_line.setVisibility(View.VISIBLE);
				// Drops the trailing comma: for likers A and B the buffer "A,B," becomes "A,B".
				tv_zang_num.setText(stringBuffer.toString().substring(0, stringBuffer.length() - 1));
			}else{
				tv_zang_num.setText("");
				tv_zang_num.setVisibility(View.GONE);
				tv_zang_line.setVisibility(View.INVISIBLE);
			}
		}else{
			tv_zang_num.setVisibility(View.GONE);
			tv_zang_line.setVisibility(View.INVISIBLE);
		}
		List<CommentItemBean> commentList = itembean.getCommentList();
		if(praiseList==null && commentList==null){
			rl_zang_pinglun.setVisibility(View.GONE);
		}else{
			rl_zang_pinglun.setVisibility(View.VISIBLE);
		}
		// This check overwrites the previous one, so the block ends GONE only when both lists
		// exist and are empty; if either list is null or non-empty it stays VISIBLE.
		if(praiseList!=null && praiseList.size() <= 0 && commentList!=null && commentList.size() <= 0){
			rl_zang_pinglun.setVisibility(View.GONE);
		}else{
			rl_zang_pinglun.setVisibility(View.VISIBLE);
		}
		if(ll_commlist==null){
			ll_commlist = (LinearLayout) findViewById(R.id.ll_commlist);
		}
		// Rows are rebuilt from scratch each time, so removals and additions in the model always
		// match the screen.
		ll_commlist.removeAllViews();
		if(commentList!=null && commentList.size() > 0){
			ll_commlist.setVisibility(View.VISIBLE);
			for (int i = 0; i < commentList.size(); i++) {
				CommentItemBean commentItemBean = commentList.get(i);
				CCPTextView textView = new CCPTextView(this);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				// The comment object rides on the view tag so that the tap listener knows which
				// comment to reply to or delete.
				textView.setTag(R.id.tag_commbean, commentItemBean);
				textView.setOnClickListener(myClickListener);
				String memberNm = commentItemBean.getMemberNm();
				String s = ":"+commentItemBean.getContent();
				SpannableString comm_analyseString = textView.analyseString(memberNm + s);
				SpannableStringBuilder comm_sb = new SpannableStringBuilder(comm_analyseString); // 存放一个String的容器
				if(MyUtils.isEmptyString(memberNm)){
				}else{
					int length2 = memberNm.length();
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0082CE")); // 需要改变的部分
					// Colors the author name only, from 0 to its length; for "Ann:hi" that is
					// characters 0 to 3.
					comm_sb.setSpan(colorSpan, 0, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位TextView
				}
				textView.setText(comm_sb);
				textView.setTag(R.id.tag_copy, commentItemBean.getContent());
				textView.setOnLongClickListener(myCopyLongClickListener);
				ll_commlist.addView(textView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				List<RcBean> rcList = commentItemBean.getRcList();
				if(rcList!=null && rcList.size() > 0){
					for (int j = 0; j < rcList.size(); j++) {
						RcBean rcb = rcList.get(j);
						// Stores the reply's current index in its list, refreshed on every redraw.
						rcb.setRcPosition(j);
						
						CCPTextView rctextView = new CCPTextView(this);
						rctextView.setGravity(Gravity.CENTER_VERTICAL);
						rctextView.setTag(R.id.tag_commbean, commentItemBean);
						rctextView.setTag(R.id.tag_rcbean, rcb);
						rctextView.setOnClickListener(myRcClickListener);
						String memberNm2 = rcb.getMemberNm();
						String rcNm = rcb.getRcNm();
						String s3 = ":"+rcb.getContent();
						SpannableString analyseString = rctextView.analyseString(memberNm2 + "回复"+rcNm +s3);
						SpannableStringBuilder sb = new SpannableStringBuilder(analyseString); // 存放一个String的容器
						int length2=0;
						if(MyUtils.isEmptyString(memberNm2)){
						}else{
							length2 =  memberNm2.length();
							ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0082CE")); // 需要改变的部分
							sb.setSpan(colorSpan, 0, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位TextView
						}
						if(MyUtils.isEmptyString(rcNm)){
						}else{
							int length3 = rcNm.length();
							ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#0082CE")); // 需要改变的部分
							// The second span skips the author and the two-character "回复": with
							// author "Ann" and target "Bob" the text is "Ann回复Bob:..." and the
							// span covers 5 to 8. If the author is empty, length2 stays 0 and the
							// span starts at 2.
							sb.setSpan(colorSpan3, 2+length2, 2+length2+length3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位TextView
						}
						rctextView.setText(sb);
						rctextView.setTag(R.id.tag_copy, rcb.getContent());
						rctextView.setOnLongClickListener(myCopyLongClickListener);
						ll_commlist.addView(rctextView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					}
				}
			}
		}else{
			ll_commlist.setVisibility(View.GONE);
			// With no comments the divider is hidden even when likes are shown.
			tv_zang_line.setVisibility(View.INVISIBLE);
		}
	}
	private void delPost() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("topicId", topicId);
		creat.post("http://www.postboard.example:8081/cnlife/web/delTopic", SinglePostActivity.this, 6, SinglePostActivity.this, true);
	}
	@Override
	public void returnJsonResult(String json, int tag) {
		switch (tag) {
		case 1:
			PoastList returnitembean = JSON.parseObject(json, PoastList.class);
			if(returnitembean.isState()){
				View tv_delpost = findViewById(R.id.tv_delpost);
				String memId = SPUtils.getSValues("memId");
				String memIdJson = String.valueOf(returnitembean.getMemberId());
				// The delete button appears only when the stored user id matches the post author's
				// id, compared as strings.
				if(memId.equals(memIdJson)){
					tv_delpost.setVisibility(View.VISIBLE);
					tv_delpost.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							AlertDialog alertDialog = new AlertDialog.Builder(SinglePostActivity.this)
							.setTitle("确定删除？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									delPost();
								}
							}).setNegativeButton("取消", null).create();
							alertDialog.show();
						}
					});
				}else{
					tv_delpost.setVisibility(View.GONE);
				}
				// itembean is replaced only on success, so a failed reload keeps the previous
				// model and screen.
				itembean = returnitembean;
				setData();
			}else{
				ToastUtils.showCustomToast(returnitembean.getMsg());
			}
			break;
		case 2:
			try {
				JSONObject jsonObj = new JSONObject(json);
				boolean state = jsonObj.getBoolean("state");
				if(state){
					String name = SPUtils.getSValues("username");
					List<PraiseList> praiseList = itembean.getPraiseList();
					if(praiseList==null){
						praiseList = new ArrayList<PraiseList>();
						itembean.setPraiseList(praiseList);
					}
					// Toggles the current user's like locally after the server accepts the
					// request. A match removes that entry, redraws and returns at once; otherwise
					// the user is inserted first.
					boolean isRemove = false;
					for (int i = 0; i < praiseList.size(); i++) {
						PraiseList praiseList2 = praiseList.get(i);
						String memberNm = praiseList2.getMemberNm();
						// Entries are matched by user name, not id, so two likers with the same
						// name are indistinguishable here.
						if(name.equals(memberNm)){
							praiseList.remove(praiseList2);
							isRemove=true;
							refreshPristList();
							return;
						}
					}
					if(!isRemove){
						PraiseList praiseitem = new PraiseList();
						praiseitem.setMemberNm(name);
						praiseList.add(0, praiseitem);
					}
					 refreshPristList();
				}else{
					ToastUtils.showCustomToast(jsonObj.getString("msg"));
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("操作失败！");
			}
			break;
		// Confirms or rolls back the comment added by pingLun; a parse error is treated as failure
		// and also removes it.
		case 3:
			try {
				JSONObject jsonObj = new JSONObject(json);
				boolean state = jsonObj.getBoolean("state");
				if(state){
					// A non-zero id marks the comment as confirmed, so a later delete also calls
					// the server.
					currentCommentItemBean.setCommentId(jsonObj.getInt("commentId"));
				}else{
					itembean.getCommentList().remove(currentCommentItemBean);
					refreshPristList();
					ToastUtils.showCustomToast(jsonObj.getString("msg"));
				}
			} catch (JSONException e) {
				itembean.getCommentList().remove(currentCommentItemBean);
				refreshPristList();
				ToastUtils.showCustomToast("操作失败！");
			}
			break;
		// Same confirm-or-rollback for the reply added by reply, using the saved list and object.
		case 5:
			try {
				JSONObject jsonObj = new JSONObject(json);
				boolean state = jsonObj.getBoolean("state");
				if(state){
					currentRcBean.setCommentId(jsonObj.getInt("commentId"));
				}else{
					currentRcList.remove(currentRcBean);
					refreshPristList();
					ToastUtils.showCustomToast(jsonObj.getString("msg"));
				}
			} catch (JSONException e) {
				currentRcList.remove(currentRcBean);
				refreshPristList();
				ToastUtils.showCustomToast("操作失败！");
			}
			break;
		// Result 118 is sent back both on success and when the server message contains "删除",
		// meaning the post is already gone; any other failure only shows the message.
		case 6:
			try {
				JSONObject jsonObj = new JSONObject(json);
				boolean state = jsonObj.getBoolean("state");
				if(state){
					setResult(118);
					finish();
				}else{
					String msg = jsonObj.getString("msg");
					if(!MyUtils.isEmptyString(msg) && msg.contains("删除")){
						ToastUtils.showCustomToast("该帖子已被删除！");
						setResult(118);
						finish();
					}else{
						ToastUtils.showCustomToast(msg);
					}
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("操作失败！");
			}
			break;
		// The list is replaced only when the response has state true and a non-null sortList;
		// otherwise typeList keeps its old entries.
		case 7:
			ZhiShiKuTypeListBean zhishibean = JSON.parseObject(json, ZhiShiKuTypeListBean.class);
			if(zhishibean!=null && zhishibean.isState()){
				List<TypeItemBean> sortList = zhishibean.getSortList();
				if(sortList!=null){
					typeList.clear();
					typeList.addAll(sortList);
					typePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
					refreshTypeAdapter();
				}
			}
			break;
		// On success the chooser closes, and its dismiss listener clears currentTypeId.
		case 8:
			try {
				JSONObject jsonObj = new JSONObject(json);
				boolean state = jsonObj.getBoolean("state");
				if(state){
					if(typePopupWindow!=null){
						typePopupWindow.dismiss();
					}
					ToastUtils.showCustomToast("设置成功！");
				}else{
					ToastUtils.showCustomToast(jsonObj.getString("msg"));
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("操作失败！");
			}
			break;
		default:
			break;
		}
		
	}
	/**
	 * The first call creates and attaches the adapter; later calls just notify it, so checkbox
	 * state follows currentTypeId.
	 */
	private void refreshTypeAdapter() {
		if(lv_types!=null){
			if(typeAdatper==null){
				typeAdatper = new MyTypeAdapter();
				lv_types.setAdapter(typeAdatper);
			}else{
				typeAdatper.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Fills the whole screen from itembean and assigns the view fields that refreshPristList uses.
	 * It first calls creatPop, so the like/comment popup exists only after a successful detail
	 * load.
	 */
	private void setData() {
		creatPop();
		final View rl_http = findViewById(R.id.rl_http);
		TextView tv_username = (TextView) findViewById(R.id.tv_username);
		TextView tv_groupname = (TextView) findViewById(R.id.tv_groupname);
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		TextView tv_content = (TextView) findViewById(R.id.tv_content);
		String topiContent = itembean.getTopiContent();
		if(!MyUtils.isEmptyString(topiContent)){
			tv_content.setText(topiContent);
			tv_content.setTag(R.id.tag_copy,topiContent);
			tv_content.setOnLongClickListener(myCopyLongClickListener);
		}else{
			tv_content.setVisibility(View.GONE);
		}
		tv_name.setText(itembean.getMemberNm());
		String groupNm = itembean.getGroupNm();
		tv_groupname.setText(Html.fromHtml("来自于员工圈:"+ new StringBuilder("<font color=#0082ce>").append(groupNm).append("</font>").toString()));
		final ComputeHeightGridView gv_piclist = (ComputeHeightGridView) findViewById(R.id.gv_piclist);
		// Type "2" is a link post: the title goes into a clickable block that opens
		// WebViewActivity with the post URL; any other type shows the title and the picture grid.
		if("2".equals(itembean.getTpType())){
			tv_username.setVisibility(View.GONE);
			gv_piclist.setVisibility(View.GONE);
			rl_http.setVisibility(View.VISIBLE);
			rl_http.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SinglePostActivity.this,WebViewActivity.class);
					intent.putExtra("key", "6");
					intent.putExtra("title", itembean.getTopicTitle());
					intent.putExtra("mUrl", itembean.getUrl());
					startActivity(intent);
				}
			});
			TextView tv_http_title = (TextView) findViewById(R.id.tv_http_title);
			tv_http_title.setText(itembean.getTopicTitle());
			
		}else{
			rl_http.setVisibility(View.GONE);
			gv_piclist.setVisibility(View.VISIBLE);
			tv_username.setVisibility(View.VISIBLE);
			tv_username.setText(itembean.getTopicTitle());
			tv_username.setTag(R.id.tag_copy,itembean.getTopicTitle());
			tv_username.setOnLongClickListener(myCopyLongClickListener);
			List<PicList> picList = itembean.getPicList();
			if(picList!=null){
				// Each picture name is prefixed with the upload path, and the full array goes to
				// ImagePagerActivity together with the tapped index, so the pager can swipe
				// through all pictures.
				final String[] urls = new String[picList.size()];
				for (int i = 0; i < picList.size(); i++) {
					urls[i] = new StringBuilder("http://www.postboard.example:8081/cnlife/upload/").append(picList.get(i).getPic()).toString();
				}
				gv_piclist.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(SinglePostActivity.this, ImagePagerActivity.class);
						intent.putExtra("image_urls", urls);
						intent.putExtra("image_index", position);
						startActivity(intent);
					}
				});
				PicsAdapter picsAdapter = new PicsAdapter(SinglePostActivity.this, picList);
				gv_piclist.setAdapter(picsAdapter );
			}
		}
		// 点赞评论
		rl_zang_pinglun = findViewById(R.id.rl_zang_pinglun);

		CircleImageView iv_userhead = (CircleImageView) findViewById(R.id.iv_userhead);
		tv_zang_num = (TextView) findViewById(R.id.tv_zang_num);
		TextView tv_time = (TextView) findViewById(R.id.tv_time);
		tv_time.setText(MyUtils.formatTime2(itembean.getTopicTime()));
		imageLoder.displayImage("http://www.postboard.example:8081/cnlife/upload/"+itembean.getMemberHead(), iv_userhead, options);
		iv_userhead.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(SinglePostActivity.this, UserHomePagerActivity.class);
				 intent.putExtra("memberId", String.valueOf(itembean.getMemberId()));
				 startActivity(intent);
			}
		});
		// Same like-line and visibility rules as refreshPristList: names joined with commas,
		// trailing comma removed.
		List<PraiseList> praiseList = itembean.getPraiseList();
		if(praiseList!=null){
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < praiseList.size(); i++) {
				stringBuffer.append(praiseList.get(i).getMemberNm());
				stringBuffer.append(",");
			}
			if(!TextUtils.isEmpty(stringBuffer)){
				tv_zang_num.setVisibility(View.VISIBLE);
				tv_zang_line.setVisibility(View.VISIBLE);
				tv_zang_num.setText(stringBuffer.toString().substring(0, stringBuffer.length() - 1));
			}else{
				tv_zang_num.setText("");
				tv_zang_num.setVisibility(View.GONE);
				tv_zang_line.setVisibility(View.INVISIBLE);
			}
		}else{
			tv_zang_line.setVisibility(View.INVISIBLE);
			tv_zang_num.setVisibility(View.GONE);
		}
		List<CommentItemBean> commentList = itembean.getCommentList();
		if(praiseList==null && commentList==null){
			rl_zang_pinglun.setVisibility(View.GONE);
		}else{
			rl_zang_pinglun.setVisibility(View.VISIBLE);
		}
		if(praiseList!=null && praiseList.size() <= 0 && commentList!=null && commentList.size() <= 0){
			rl_zang_pinglun.setVisibility(View.GONE);
		}else{
			rl_zang_pinglun.setVisibility(View.VISIBLE);
		}
		// Looked up again on every setData call and stored, so refreshPristList reuses it.
		ll_commlist = (LinearLayout) findViewById(R.id.ll_commlist);
		ll_commlist.removeAllViews();
		if(commentList!=null && commentList.size() > 0){
			ll_commlist.setVisibility(View.VISIBLE);
			for (int i = 0; i < commentList.size(); i++) {
				CommentItemBean commentItemBean = commentList.get(i);
				CCPTextView textView = new CCPTextView(this);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setTag(R.id.tag_commbean, commentItemBean);
				textView.setTag(R.id.tag_copy, commentItemBean.getContent());
				textView.setOnLongClickListener(myCopyLongClickListener);
				textView.setOnClickListener(myClickListener);
				String memberNm = commentItemBean.getMemberNm();
				String s = ":"+commentItemBean.getContent();
				SpannableString comm_analyseString = textView.analyseString(memberNm + s);
				SpannableStringBuilder comm_sb = new SpannableStringBuilder(comm_analyseString); // 存放一个String的容器
				if(MyUtils.isEmptyString(memberNm)){
				}else{
					int length = memberNm.length();
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0082CE")); // 需要改变的部分
					comm_sb.setSpan(colorSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位TextView
				}
				textView.setText(comm_sb);
				ll_commlist.addView(textView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				List<RcBean> rcList = commentItemBean.getRcList();
				if(rcList!=null && rcList.size() > 0){
					for (int j = 0; j < rcList.size(); j++) {
						RcBean rcb = rcList.get(j);
						rcb.setRcPosition(j);
						CCPTextView rctextView = new CCPTextView(this);
						rctextView.setGravity(Gravity.CENTER_VERTICAL);
						rctextView.setTag(R.id.tag_commbean, commentItemBean);
						rctextView.setTag(R.id.tag_rcbean, rcb);
						
						String memberNm2 = rcb.getMemberNm();
						String rcNm = rcb.getRcNm();
						String s3 = ":"+rcb.getContent();
						SpannableString analyseString = rctextView.analyseString(memberNm2 + "回复"+rcNm +s3);
						SpannableStringBuilder sb = new SpannableStringBuilder(analyseString); // 存放一个String的容器
						int length2=0;
						if(MyUtils.isEmptyString(memberNm2)){
						}else{
							length2 =  memberNm2.length();
							ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0082CE")); // 需要改变的部分
							sb.setSpan(colorSpan, 0, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位TextView
						}
						if(MyUtils.isEmptyString(rcNm)){
						}else{
							int length3 = rcNm.length();
							ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#0082CE")); // 需要改变的部分
							sb.setSpan(colorSpan3, 2+length2, 2+length2+length3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位TextView
						}
						rctextView.setText(sb);
						rctextView.setTag(R.id.tag_copy, rcb.getContent());
						rctextView.setOnLongClickListener(myCopyLongClickListener);
						rctextView.setOnClickListener(myRcClickListener);
						ll_commlist.addView(rctextView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					}
				}
			}
		}else{
			ll_commlist.setVisibility(View.GONE);
			tv_zang_line.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Lists the sorts in typeList with a checkbox each; only the row whose sortId equals
	 * currentTypeId is checked.
	 */
	class MyTypeAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return typeList.size();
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
			if(convertView==null){
				convertView = getLayoutInflater().inflate(R.layout.activity_zhishiku_type_item_add, null);
			}
			TypeItemBean typeItemBean = typeList.get(position);
			TextView tv_groupname = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_groupname);
			View iv_grouphead = MyUtils.getViewFromVH(convertView, R.id.iv_grouphead);
			CheckBox cb_aszhishi = (CheckBox) MyUtils.getViewFromVH(convertView, R.id.cb_aszhishi);
			// Every row sets its checked state explicitly, so recycled views never keep a stale
			// check.
			if(currentTypeId==typeItemBean.getSortId()){
				cb_aszhishi.setChecked(true);
			}else{
				cb_aszhishi.setChecked(false);
			}
			cb_aszhishi.setTag(typeItemBean);
			cb_aszhishi.setOnClickListener(myTypeClickListener);
			iv_grouphead.setVisibility(View.GONE);
			tv_groupname.setText(typeItemBean.getSortNm());
			return convertView;
		}
	}
	/**
	 * Picking a checkbox makes its sort the only choice and redraws the list, which unchecks the
	 * others (single selection).
	 */
	private OnClickListener myTypeClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			TypeItemBean typeItemBean = (TypeItemBean) v.getTag();
			currentTypeId = typeItemBean.getSortId();
			refreshTypeAdapter();
		}
	};
	/**
	 * Routes the activity's own buttons: send, emoji toggle, back, and the like/comment popup.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_send:
			String content = et_repley.getText().toString();
			if(!TextUtils.isEmpty(content)){
				// The target comes from the last tapped row: for a reply to a reply, the name and
				// id come from rcBean; otherwise they come from the comment itself.
				if(isReply){
					if(isSecondReply){
						reply(content,rcBean.getMemberNm(),commentBean.getRcList(),commentBean.getCommentId(), rcBean.getMemberNm(), rcBean.getMemberId());
					}else{
						reply(content,commentBean.getMemberNm(),commentBean.getRcList(),commentBean.getCommentId(), commentBean.getMemberNm(), commentBean.getMemberId());
					}
				}else{
					pingLun(content);
				}
			}else{
				ToastUtils.showCustomToast("内容不能为空！");
			}
			break;
		case R.id.iv_face:
			MyUtils.hideIMM(v);
			// Toggles the emoji panel: if it is visible, mode 2 hides it, otherwise mode 3 shows
			// it.
			setMode(mAppPanel.isPanelVisible() ? 2 : 3, false);
			break;
		case R.id.comm_back:
			finish();
			break;
		case R.id.iv_zang_pinglun:
			int[] location = new int[2];
			iv_zang_pinglun.getLocationOnScreen(location);
			int x=location[0];
			int y=location[1]-6;
			// Places the popup left of the button and slightly above: x minus popXPosition, y
			// minus 6 px minus 5 dp (10 px at density 2.0).
			mPopupWindow.showAtLocation(iv_zang_pinglun, Gravity.NO_GRAVITY, x-popXPosition, (int)(y-5 * scale));
			break;
		}
	}
	
	/**
	 * Tapping a comment row either offers to delete it, when the current user wrote it, or opens
	 * the input bar to reply to it.
	 */
	private OnClickListener myClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			isSecondReply = false;
			TextView tv_comment = (TextView) v;
			commentBean = (CommentItemBean) tv_comment.getTag(R.id.tag_commbean);
			if(Integer.valueOf(SPUtils.getSValues("memId")) == commentBean.getMemberId()){
				AlertDialog alertDialog = new AlertDialog.Builder(SinglePostActivity.this)
				.setMessage("删除评论")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						itembean.getCommentList().remove(commentBean);
						// A comment still without a server id was never confirmed, so only the
						// local copy is removed.
						if(commentBean.getCommentId()!=0){
							delComment(topicId, String.valueOf(commentBean.getCommentId()));
						}
						refreshPristList();
					}
				}).setNegativeButton("取消", null).create();
				alertDialog.show();
			}else{
				rl_editcontent.setVisibility(View.VISIBLE);
				et_repley.setHint("回复"+commentBean.getMemberNm());
				MyUtils.opendIMM(et_repley);
				isReply = true;
			}
		}
	};
	/**
	 * Same split for reply rows: the author deletes, anyone else replies. rcList is captured so
	 * that the dialog removes the reply from the right parent.
	 */
	private OnClickListener myRcClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			isSecondReply = true;
			final List<RcBean> rcList;
			rcBean = (RcBean) v.getTag(R.id.tag_rcbean);
			commentBean = (CommentItemBean) v.getTag(R.id.tag_commbean);
			rcList = commentBean.getRcList();
			int memberId = rcBean.getMemberId();
			if(Integer.valueOf(SPUtils.getSValues("memId")) == memberId){
				AlertDialog alertDialog = new AlertDialog.Builder(SinglePostActivity.this)
				.setMessage("删除评论")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						rcList.remove(rcBean);
						if(rcBean.getCommentId()!=0){
							delComment(topicId, String.valueOf(rcBean.getCommentId()));
						}
						refreshPristList();
					}
				}).setNegativeButton("取消", null).create();
				alertDialog.show();
			}else{
				rl_editcontent.setVisibility(View.VISIBLE);
				et_repley.setHint("回复"+rcBean.getMemberNm());
				MyUtils.opendIMM(et_repley);
				isReply = true;
			}
		}
	};
	/**
	 * Highlights the pressed text and shows the copy popup above it, storing the trimmed tag text
	 * as copyContent; whitespace-only text shows a toast instead.
	 */
	private OnLongClickListener myCopyLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			tv_copy = (TextView) v;
			String con = tv_copy.getTag(R.id.tag_copy).toString().trim();
			if(!MyUtils.isEmptyString(con)){
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int height = tv_copy.getHeight();
				int width = tv_copy.getWidth();
				tv_copy.setBackgroundResource(R.color.hale_light_gray);
				// Centers the popup horizontally and lifts it above the view: for a 400 px wide,
				// 60 px high row at density 2.0 the offsets are 120 and -110.
				copyPopupWindow.showAsDropDown(v, (int)(width/2-40*scale), (int)(-height-25 * scale));
				copyContent = con;
			}else{
				ToastUtils.showCustomToast("复制内容不能为空");
			}
			// Returning false leaves the long press unconsumed by this listener.
			return false;
		}
	};

	@Override
	public void onEmojiItemClick(int emojiid, String emojiName) {
		// Focus is requested first so that the emoji is inserted into the reply box at its cursor.
		et_repley.requestFocus();
		et_repley.setEmojiText(emojiName);
	}

	@Override
	public void onEmojiDelClick() {
		// Sends a delete key-down through the field's input connection, so the panel's delete
		// button acts like the keyboard's backspace.
		et_repley.getInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}
}
