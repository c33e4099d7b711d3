/*
 * Shows a group's feed of posts in a pull-to-refresh list and lets the user praise posts, comment,
 * reply to comments and replies, copy text by long press, delete their own posts and comments, and
 * file a post under a category. Each server call goes through MyPostUtil with an integer tag, and
 * every response comes back to returnJsonResult, which switches on that tag to update postList or
 * the popups. Click listeners first record the target post, comment or reply in shared fields
 * (currentPosition, commentBean, rcBean, isReply, isSecondReply), and the send button or popup
 * actions read them later. Comments and replies are added to the local lists before the request is
 * sent; the server's id is written into them when the response arrives.
 */
package com.talvatec.cnlife.workergroup;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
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
import com.talvatec.cnlife.base.WebViewActivity;
import com.torlelio.view.chat.group.model.CommentItemBean;
import com.torlelio.view.chat.group.model.GroupPostListBean;
import com.torlelio.view.chat.group.model.PicList;
import com.torlelio.view.chat.group.model.PoastList;
import com.torlelio.view.chat.group.model.PraiseList;
import com.torlelio.view.chat.group.model.RcBean;
import com.torlelio.view.chat.group.model.ZhiShiKuTypeListBean;
import com.torlelio.view.chat.group.model.ZhiShiKuTypeListBean.TypeItemBean;
import com.torlelio.view.chat.AppPanel;
import com.talvatec.cnlife.widget.emoji.CCPEditText;
import com.talvatec.cnlife.widget.emoji.CCPTextView;
import com.torlelio.view.chat.ui.ChatActivity;
import com.talvatec.cnlife.chat.EmojiGrid.OnEmojiItemClickListener;
import com.torlelio.view.chat.EmoticonUtil;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.cnlife.mine.UserHomePagerActivity;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.zhishiku.ZhiShiKuActivityTypes;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDongtaiActivity extends BaseNoTitleActivity implements OnClickListener,
		OnJsonResultListener, OnEmojiItemClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
	 * destroying an older instance does not clear a newer one.
	 */
	private static GroupDongtaiActivity instance;
	private PullToRefreshListView lv_pull;
	private View rl_editcontent;
	private String groupid;
	private String groupname;
	private String headurl;
	private String role;
	private RcBean rcBean;
	private RcBean currentRcBean;
	private String isopen;
	/**
	 * One-based page sent with the post list request: reset to 1 on pull-down, incremented before
	 * each pull-up, and compared with the server's total in the tag 1 handler.
	 */
	private int pageNo = 1;
	/**
	 * Page sent with the category request; this class only assigns it at declaration, so it stays
	 * 1.
	 */
	private int zhishikupageNo = 1;
	/**
	 * Rows shown by MyAdapter; a refresh replaces its contents and a pull-up appends to it.
	 */
	private List<PoastList> postList = new ArrayList<PoastList>();
	private MyAdapter adapter;
	private TextView comm_title;
	private PopupWindow mPopupWindow;
	/**
	 * Index into postList of the post being acted on. Set by a post's action button or by tapping
	 * a comment, and read by zang, pingLun, reply, the add-to-category button and the comment
	 * delete dialogs.
	 */
	private int currentPosition;
	/**
	 * Current user's id, compared with comment and reply authors to choose between deleting and
	 * replying.
	 */
	private Integer myId;
	private CCPEditText et_repley;
	/**
	 * When true, the send button posts a reply under commentBean; when false, it posts a top-level
	 * comment on the current post.
	 */
	private boolean isReply;
	private AppPanel mAppPanel;
	private DisplayImageOptions options;
	private UpGroupInforReceiver inforReceiver;
	/**
	 * True when the reply targets an existing reply (rcBean); false when it targets the comment
	 * itself (commentBean).
	 */
	private boolean isSecondReply;
	/**
	 * Comment most recently added by pingLun; the tag 3 response stores the server's comment id in
	 * it.
	 */
	private CommentItemBean currentCommentItemBean;
	/**
	 * Horizontal offset of the action popup from its button: 130dp in pixels, e.g. 260 at density
	 * 2.
	 */
	private int popXPosition;
	private PopupWindow copyPopupWindow;
	ClipboardManager clipboardManager;
	private TextView tv_copy;
	/**
	 * Trimmed text of the view last long-pressed; the copy popup puts it on the clipboard.
	 */
	private String copyContent;
	private ImageLoader imageLoder;
	/**
	 * Post whose deletion was confirmed; the tag 6 handler removes it from postList when the
	 * server reports success.
	 */
	private PoastList currentDelPost;
	private float scale;
	/**
	 * Comment that the last tap on a comment or reply belonged to; used by the send button and the
	 * delete dialogs.
	 */
	private CommentItemBean commentBean;

    private List<ZhiShiKuTypeListBean.TypeItemBean> typeList = new ArrayList<ZhiShiKuTypeListBean.TypeItemBean>();
    private ListView lv_types;
    private MyTypeAdapter typeAdatper;
    /**
     * Category chosen in the type popup; 0 means none. It is cleared when that popup is dismissed
     * and after a successful filing.
     */
    private int currentTypeId;
    /**
     * Topic id of the post being filed into a category, taken from postList when the popup opens.
     */
    private int currentTopicId;
    private PopupWindow typePopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_dongtai);
		scale = getResources().getDisplayMetrics().density;
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsRound();
		Intent intent = getIntent();
		if (intent != null) {
			groupid = intent.getStringExtra("groupid");
			groupname = intent.getStringExtra("groupname");
			isopen = intent.getStringExtra("isopen");
			role = intent.getStringExtra("role");
			headurl = intent.getStringExtra("headurl");
			myId = Integer.valueOf(SPUtils.getSValues("memId"));
		}
		instance = this;
		EmoticonUtil.initEmoji();
		creatPop();
		creatCopyPop();
		creatTypePop();
		registUpInforReceiver();
		initPopMenu();
		initUI();
	}
	/**
	 * Requests the group's categories with tag 7; the response fills typeList and shows the type
	 * popup.
	 */
	private void getZhiShiKuTypes() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo", String.valueOf(zhishikupageNo));
        creat.pS("groupId", groupid);
		creat.post("http://api.example:8081/cnlife/web/sortList", this,
				7, this, true);
	}
	/**
	 * Returns null before any instance is created and after the live one is destroyed.
	 */
	public static GroupDongtaiActivity getInstance() {
		return instance;
	}

	/**
	 * Same steps as a pull-down: both pull directions re-enabled, the list flagged for
	 * replacement, and page 1 requested.
	 */
	public void refreshData() {
		lv_pull.setMode(Mode.BOTH);
		isRefresh = true;
		pageNo = 1;
		getDongTaiList();
	}

	/**
	 * Attaches the base class's menu popup to the menu button. The popup is placed a quarter of
	 * the screen width left of the button and its own height above it; e.g. a button at x=900 on a
	 * 1080px screen gives x=630.
	 */
	private void initPopMenu() {
		MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		View v = findViewById(R.id.menu_button);
		v.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(v);
		findViewById(R.id.fl_menu).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						int[] location = new int[2];
						v.getLocationOnScreen(location);
						mMenuPopupWindow.showAtLocation(
								v,
								Gravity.NO_GRAVITY,
								location[0]
										- (int) (CloudLifeApplication
												.getScreenWidth() * 0.25),
								location[1] - mMenuPopupWindow.getHeight());
					}
				});
	}

	/**
	 * Listens for the group-title broadcast at high priority; the receiver is unregistered in
	 * onDestroy.
	 */
	private void registUpInforReceiver() {
		inforReceiver = new UpGroupInforReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("com.sxkj.cloud.upinfor");
		registerReceiver(inforReceiver, filter);
	}

	private void initUI() {
		findViewById(R.id.iv_top_right).setOnClickListener(this);
		findViewById(R.id.iv_fatie).setOnClickListener(this);
		findViewById(R.id.comm_back).setOnClickListener(this);
		findViewById(R.id.ib_tab_zl).setOnClickListener(this);
		findViewById(R.id.ib_tab_zsk).setOnClickListener(this);
		findViewById(R.id.ib_tab_lt).setOnClickListener(this);
		findViewById(R.id.ib_tab_ft).setOnClickListener(this);
		findViewById(R.id.iv_face).setOnClickListener(this);
		mAppPanel = (AppPanel) findViewById(R.id.ap_replay);
		mAppPanel.setOnEmojiItemClickListener(this);
		// Mode 2 starts with the emoji panel hidden.
		setMode(2, false);
		comm_title = (TextView) findViewById(R.id.comm_title);
		comm_title.setText(groupname);

		rl_editcontent = findViewById(R.id.rl_editcontent);
		et_repley = (CCPEditText) findViewById(R.id.et_repley);
		// Touching the edit box hides the emoji panel; returning false lets the touch still reach
		// the edit text so it gets focus and the keyboard.
		et_repley.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setMode(2, false);
				return false;
			}
		});
		findViewById(R.id.bt_send).setOnClickListener(this);
		lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		lv_pull.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// When a drag starts, the reply bar, emoji panel and keyboard are all hidden.
				if (OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
					rl_editcontent.setVisibility(View.GONE);
					setMode(2, false);
					MyUtils.hideIMM(view);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		// Any touch on the list hides the input UI; returning false keeps the list's own scrolling
		// and clicks working.
		lv_pull.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MyUtils.hideIMM(v);
				setMode(2, false);
				rl_editcontent.setVisibility(View.GONE);
				return false;
			}
		});
		lv_pull.setMode(Mode.BOTH);
		lv_pull.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down reloads page 1 and sets isRefresh so the response replaces postList
				// instead of appending.
				lv_pull.setMode(Mode.BOTH);
				isRefresh = true;
				pageNo = 1;
				getDongTaiList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up asks for the next page; isRefresh false makes the response append to
				// postList.
				isRefresh = false;
				pageNo++;
				getDongTaiList();
			}
		});

		// First load: isRefresh starts false, and the list is empty, so appending gives the first
		// page.
		getDongTaiList();

	}

	/**
	 * Requests page pageNo of the group's posts with tag 1.
	 */
	private void getDongTaiList() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("tpId", groupid);
		creat.pS("pageNo", String.valueOf(pageNo));
		creat.post("http://api.example:8081/cnlife/web/topicList", GroupDongtaiActivity.this,
				1, this, true);
	}

	/**
	 * Builds the post action popup with praise, comment and add-to-category buttons; each acts on
	 * postList at currentPosition.
	 */
	private void creatPop() {
		View view = getLayoutInflater().inflate(R.layout.pop_photowall_replace,
				null);
		View tv_ding_save = view.findViewById(R.id.tv_ding_save);
		View tv_replay_save = view.findViewById(R.id.tv_replay_save);
        View iv_addzhishiku = view.findViewById(R.id.iv_addzhishiku);
		popXPosition = (int) (130 * scale);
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
				// Prepares a top-level comment. The bar and keyboard open only if the reply bar is
				// hidden at that moment.
				isReply = false;
				mPopupWindow.dismiss();
				if (rl_editcontent.getVisibility() == View.GONE
						&& et_repley != null) {
					rl_editcontent.setVisibility(View.VISIBLE);
					et_repley.setHint("输入评论内容");
					setMode(2, false);
					MyUtils.opendIMM(et_repley);
				}
			}
		});
        
        iv_addzhishiku.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// Sends the category request, records the post's topic id, and shows the type
            	// popup right away. The tag 7 handler shows it again, centred, once the list
            	// arrives.
            	getZhiShiKuTypes();
				mPopupWindow.dismiss();
				PoastList poastList = postList.get(currentPosition);
				currentTopicId = poastList.getTopicId();
               typePopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });

		// Focusable, so it takes key and touch input. The background drawable lets a touch outside
		// close it.
		mPopupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置窗口显示的动画效果
		mPopupWindow.setAnimationStyle(R.style.MyPopAnimation);
	}
    
    /**
     * Does nothing until both a post and a category are chosen; otherwise files the post under the
     * category with tag 8.
     */
    private void addToZhiShiKu() {
        if (currentTopicId == 0 || currentTypeId == 0) {
            return;
        }
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("topicId", String.valueOf(currentTopicId));
        creat.pS("sortId", String.valueOf(currentTypeId));
        creat.post("http://api.example:8081/cnlife/web/setKnowledge", GroupDongtaiActivity.this,
                8, this, true);
    }

    /**
     * Category picker sized to 70% of screen width and 60% of height, e.g. 756x1152 on a 1080x1920
     * screen. The confirm button needs a chosen category. Dismissing clears the choice, so each
     * opening starts with nothing checked.
     */
    private void creatTypePop() {
        View view = getLayoutInflater().inflate(R.layout.dialog_zhishiku_types,
                null);
        View bt_sure = view.findViewById(R.id.bt_sure);
        bt_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentTypeId == 0) {
                    ToastUtils.showCustomToast("请选择类别！");
                } else {
                    addToZhiShiKu();
                }
            }
        });
        View bt_cancle = view.findViewById(R.id.bt_cancle);
        bt_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                typePopupWindow.dismiss();
            }
        });
        lv_types = (ListView) view.findViewById(R.id.lv_types);
        typePopupWindow = new PopupWindow(view, (int) (CloudLifeApplication
                .getScreenWidth() * 0.7), (int) (CloudLifeApplication
                .getScreenHeight() * 0.6), true);
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        typePopupWindow.setOnDismissListener(new OnDismissListener() {
            
            @Override
            public void onDismiss() {
                currentTypeId = 0;
            }
        });
    }

	/**
	 * Toggles the current user's praise on the current post on the server; the tag 2 response
	 * applies the same toggle locally.
	 */
	private void zang() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("topicId",
				String.valueOf(postList.get(currentPosition).getTopicId()));
		creat.post("http://api.example:8081/cnlife/web/operPraise", GroupDongtaiActivity.this,
				2, this, true);
	}

	/**
	 * Adds the comment to the post's comment list and redraws before sending it, so the post's
	 * comment list must be non-null. The tag 3 response then fills in the new comment's server id.
	 */
	private void pingLun(String content) {
		PoastList poastList = postList.get(currentPosition);
		currentCommentItemBean = new CommentItemBean();
		currentCommentItemBean.setContent(content);
		currentCommentItemBean.setMemberNm(SPUtils.getSValues("username"));
		currentCommentItemBean.setMemberId(myId);
		List<CommentItemBean> commentList = poastList.getCommentList();
		commentList.add(currentCommentItemBean);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		et_repley.setText("");
		rl_editcontent.setVisibility(View.GONE);
		MyUtils.hideIMM(rl_editcontent);
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("topicId", String.valueOf(poastList.getTopicId()));
		creat.pS("content", content);
		creat.post("http://api.example:8081/cnlife/web/addComment", GroupDongtaiActivity.this,
				3, this, false);
	}

	/**
	 * Deletes a post with tag 6; the handler removes currentDelPost on success.
	 */
	private void delPost(String topicId) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("topicId", topicId);
		creat.post("http://api.example:8081/cnlife/web/delTopic", GroupDongtaiActivity.this,
				6, this, true);
	}

	/**
	 * Copy popup made of one clickable TextView. The clipboard service is fetched on first use.
	 * Dismissing restores the long-pressed view's background, which the long-click listener set to
	 * grey.
	 */
	private void creatCopyPop() {
		TextView mPopupText = new TextView(this);
		mPopupText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clipboardManager == null) {
					clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				}
				if (MyUtils.isEmptyString(copyContent)) {
					ToastUtils.showCustomToast("复制的内容不能为空");
				} else {
					clipboardManager.setText(copyContent);
					ToastUtils.showCustomToast("复制成功");
				}
				copyPopupWindow.dismiss();
			}
		});
		mPopupText.setBackgroundResource(R.drawable.copy_bg);
		mPopupText.setTextColor(Color.WHITE);
		mPopupText.setPadding(0, 0, 0, 15);
		mPopupText.setText("复制");
		mPopupText.setGravity(Gravity.CENTER);
		copyPopupWindow = new PopupWindow(mPopupText, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		copyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		copyPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (tv_copy != null) {
					tv_copy.setBackgroundResource(R.color.transparency);
				}
			}
		});
	}

	/**
	 * Deletes a comment or reply with tag 4. returnJsonResult has no tag 4 case, so the response
	 * only ends the refresh indicator.
	 */
	private void delComment(String topicId, String commentId) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("commentId", commentId);
		creat.pS("topicId", topicId);
		creat.post("http://api.example:8081/cnlife/web/delComment", GroupDongtaiActivity.this,
				4, this, false);
	}

	/**
	 * rcNm is only the target name shown in the local copy. rcMemberNm and memberId are sent as
	 * the reply target, and belongId is the parent comment's id. The reply is shown at once, and
	 * the tag 5 response stores its server id in currentRcBean.
	 */
	private void reply(String content, final String rcNm,
			List<RcBean> rcList,  int commentId, String rcMemberNm,
			int memberId) {
		PoastList poastList = postList.get(currentPosition);
		int belongId = commentId;
		int topicId = poastList.getTopicId();
		currentRcBean = new RcBean();
		currentRcBean.setContent(content);
		currentRcBean.setMemberNm(SPUtils.getSValues("username"));
		currentRcBean.setMemberId(myId);
		currentRcBean.setRcNm(rcNm);
		rcList.add(currentRcBean);
		refreshAdapter();
		et_repley.setText("");
		et_repley.setHint("");
		rl_editcontent.setVisibility(View.GONE);
		MyUtils.hideIMM(rl_editcontent);
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("content", content);
		creat.pS("topicId", String.valueOf(topicId));
		creat.pS("belongId", String.valueOf(belongId));
		creat.pS("rcNm", rcMemberNm);
		creat.pS("rcId", String.valueOf(memberId));
		creat.post("http://api.example:8081/cnlife/web/addComment", GroupDongtaiActivity.this,
				5, this, false);
	}

	/**
	 * Request code 107 is the publish screen started from the post button; result code 106
	 * triggers a reload of page 1 that replaces the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 107 && resultCode == 106) {
			pageNo = 1;
			isRefresh = true;
			getDongTaiList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Modes 1 and 2 both end in setPanelGone; only mode 3 switches to the default panel and shows
	 * it. The input flag is not read.
	 */
	public void setMode(int md, boolean input) {
		switch (md) {
		case 1:
			resetChatFooter(false);
			break;
		case 2:
			resetChatFooter(true);
			break;
		case 3:
			resetChatFooter(true, true);
			break;
		default:
			break;
		}

	}

	private void resetChatFooter(boolean isTools) {
		resetChatFooter(isTools, false);
	}

	/**
	 * Hides the panel unless both isTools and isEmoji are true.
	 */
	private void resetChatFooter(boolean isTools, boolean isEmoji) {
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
	 * Dispatches the screen's own buttons by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_send:
			String content = et_repley.getText().toString();
			if (!TextUtils.isEmpty(content)) {
				// isReply and commentBean are set by tapping another user's comment or reply.
				if (isReply) {
					List<RcBean> rcList = commentBean.getRcList();
					// A reply to a reply goes under the same parent comment but names that reply's
					// author as target. E.g. tapping B's reply under A's comment sends belongId =
					// A's comment id, with B's name and id.
					if (isSecondReply) {
						reply(content, rcBean.getMemberNm(), rcList,
								commentBean.getCommentId(),
								rcBean.getMemberNm(), rcBean.getMemberId());
					} else {
						reply(content, commentBean.getMemberNm(), rcList,
								commentBean.getCommentId(),
								commentBean.getMemberNm(),
								commentBean.getMemberId());
					}
				} else {
					pingLun(content);
				}
			} else {
				ToastUtils.showCustomToast("内容不能为空！");
			}
			break;
		case R.id.iv_face:
			MyUtils.hideIMM(v);
			// Toggles the emoji panel: if it is visible, mode 2 hides it; if not, mode 3 shows it.
			// The keyboard is hidden first.
			setMode(mAppPanel.isPanelVisible() ? 2 : 3, false);
			break;
		case R.id.comm_back:
			finish();
			break;
		case R.id.ib_tab_lt:
			Intent chatIntent = new Intent(this, ChatActivity.class);
			chatIntent.putExtra("id", groupid);
			chatIntent.putExtra("name", groupname);
			chatIntent.putExtra("headurl", headurl);
			// Opens the group chat with type "9" and the group's id, name and avatar.
			chatIntent.putExtra("type", String.valueOf(9));
			startActivity(chatIntent);
			break;
		case R.id.ib_tab_zsk:
			Intent intent = new Intent(this, ZhiShiKuActivityTypes.class);
			intent.putExtra("title", groupname);
			intent.putExtra("groupid", groupid);
			intent.putExtra("role", role);
			startActivity(intent);
			break;
		case R.id.ib_tab_zl:
			if (!TextUtils.isEmpty(groupid)) {
				Intent inforIntent = new Intent();
				// An isopen value of "1" opens the open-group info screen; any other value,
				// including null, opens the regular one.
				if ("1".equals(isopen)) {
					inforIntent
							.setClass(this, OpenGroupInforActivity.class);
				} else {
					inforIntent.setClass(this, GroupInforActivity.class);
				}
				inforIntent.putExtra("groupid", groupid);
				startActivity(inforIntent);
			}
			break;
		case R.id.iv_top_right:
			if (!TextUtils.isEmpty(groupid)) {
				Intent inforIntent = new Intent();
				if ("1".equals(isopen)) {
					inforIntent
							.setClass(this, OpenGroupInforActivity.class);
				} else {
					inforIntent.setClass(this, GroupInforActivity.class);
				}
				inforIntent.putExtra("groupid", groupid);
				startActivity(inforIntent);
			}
			break;
		// Started for result with code 107 so onActivityResult can reload after publishing.
		case R.id.iv_fatie:
			if (!TextUtils.isEmpty(groupid)) {
				Intent intent1 = new Intent(this, PublishPostActivity.class);
				intent1.putExtra("groupid", groupid);
				intent1.putExtra("groupname", groupname);
				startActivityForResult(intent1, 107);
			}
		default:
			break;
		}
	}

	/**
	 * True for page-1 loads, so the tag 1 response clears postList before adding; false for
	 * pull-up loads, which append.
	 */
	private boolean isRefresh;

	@Override
	public void returnJsonResult(String json, int tag) {
		if (!MyUtils.isEmptyString(json)) {
			if (lv_pull != null) {
				lv_pull.onRefreshComplete();
			}
			String name = null;
			GroupPostListBean parseObject = null;
			List<PoastList> tpPage = null;
			switch (tag) {
			case 1:
				parseObject = JSON.parseObject(json, GroupPostListBean.class);
				if (parseObject.isState()) {
					// Total is compared with pageNo as a page count. E.g. total 3 on page 3 limits
					// pulling to the top, which stops further pull-up loads; total 3 on page 2
					// keeps both directions.
					int total = parseObject.getTotal();
					if (pageNo >= total) {
						lv_pull.setMode(Mode.PULL_FROM_START);
					} else {
						lv_pull.setMode(Mode.BOTH);
					}
					tpPage = parseObject.getTpPage();
					if (isRefresh) {
						postList.clear();
					}
					postList.addAll(tpPage);
					refreshAdapter();
				}
				break;
			case 2:
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("state")) {
						name = SPUtils.getSValues("username");
						// Toggles the user's praise locally by matching usernames. E.g. [A, me]
						// becomes [A] after the first match is removed; [A] becomes [me, A]
						// because new entries go in front.
						List<PraiseList> praiseList = postList.get(
								currentPosition).getPraiseList();
						boolean isRemove = false;
						for (int i = 0; i < praiseList.size(); i++) {
							PraiseList item = praiseList.get(i);
							String memberNm = item.getMemberNm();
							if (name.equals(memberNm)) {
								praiseList.remove(item);
								isRemove = true;
								break;
							}
						}
						if (!isRemove) {
							PraiseList item = new PraiseList();
							item.setMemberNm(name);
							praiseList.add(0,item);
						}
						refreshAdapter();
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
			case 3:
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("state")) {
						// The server id lets the comment be deleted on the server later; until it
						// arrives, deleting it only removes the local copy.
						currentCommentItemBean.setCommentId(jsonObject
								.getInt("commentId"));
					}
				} catch (JSONException e) {
				}
				break;
			case 5:
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("state")) {
						currentRcBean.setCommentId(jsonObject
								.getInt("commentId"));
					}
				} catch (JSONException e) {
				}
				break;
			case 6:
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("state")) {
						// currentDelPost is set when the user confirms the delete dialog; the row
						// is removed only after the server reports success.
						if (currentDelPost != null) {
							postList.remove(currentDelPost);
							refreshAdapter();
						}
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败！");
				}
				break;
            case 7:
                ZhiShiKuTypeListBean zhishibean = JSON.parseObject(json,
                        ZhiShiKuTypeListBean.class);
                // Replaces the category list, shows the picker centred on the window and redraws
                // its rows.
                if (zhishibean != null && zhishibean.isState()) {
                            List<ZhiShiKuTypeListBean.TypeItemBean> sortList = zhishibean
                                    .getSortList();
                    if (sortList != null) {
                        typeList.clear();
                        typeList.addAll(sortList);
                        typePopupWindow.showAtLocation(getWindow().getDecorView(),
                                Gravity.CENTER, 0, 0);
                        refreshTypeAdapter();
                    }
                }
                break;
            case 8:
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("state")) {
                        // Clears the choice and closes the picker; dismissing also clears it
                        // through the dismiss listener.
                        currentTypeId = 0;
                        if (typePopupWindow != null) {
                            typePopupWindow.dismiss();
                        }
                        ToastUtils.showCustomToast("成功分享至知识库！");
                    } else {
                        ToastUtils.showCustomToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showCustomToast("操作失败！");
                }
                break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		if (inforReceiver != null) {
			unregisterReceiver(inforReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Binds each post row. Rows are recycled, so every visibility, text and listener is set on all
	 * branches to avoid showing a previous post's state.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return postList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.activity_group_dongtai_item, null);
			}
			final PoastList poastList = postList.get(position);
			final View iv_zang_pinglun = MyUtils.getViewFromVH(convertView,
					R.id.iv_zang_pinglun);
			View rl_zang_pinglun = MyUtils.getViewFromVH(convertView,
					R.id.rl_zang_pinglun);
			CircleImageView iv_userhead = (CircleImageView) MyUtils
					.getViewFromVH(convertView, R.id.iv_userhead);
			TextView tv_username = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_username);
			TextView tv_name = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_name);
			tv_name.setText(poastList.getMemberNm());
			TextView tv_content = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_content);
			TextView tv_zang_num = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_zang_num);
			View tv_zang_line = MyUtils.getViewFromVH(convertView,
					R.id.tv_zang_line);
			TextView tv_time = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_time);
			View tv_delpost = MyUtils.getViewFromVH(convertView,
					R.id.tv_delpost);
			// The delete button appears only when the stored member id string equals the post
			// author's id.
			if (SPUtils.getSValues("memId").equals(
					String.valueOf(poastList.getMemberId()))) {
				tv_delpost.setVisibility(View.VISIBLE);
				tv_delpost.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						AlertDialog alertDialog = new AlertDialog.Builder(
								GroupDongtaiActivity.this)
								.setMessage("确定删除？")
								.setPositiveButton(
										"确定",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The post is recorded only on confirm, so
												// cancelling leaves currentDelPost unchanged.
												currentDelPost = poastList;
												delPost(String
														.valueOf(poastList
																.getTopicId()));
											}
										}).setNegativeButton("取消", null)
								.create();
						alertDialog.show();
					}
				});
			} else {
				tv_delpost.setVisibility(View.GONE);
			}
			String topiContent = poastList.getTopiContent();
			if (!MyUtils.isEmptyString(topiContent)) {
				tv_content.setVisibility(View.VISIBLE);
				tv_content.setText(topiContent);
				tv_content.setTag(R.id.tag_copy, topiContent);
				tv_content.setOnLongClickListener(myCopyLongClickListener);
			} else {
				tv_content.setVisibility(View.GONE);
			}
			View rl_http = MyUtils.getViewFromVH(convertView, R.id.rl_http);
			ComputeHeightGridView gv_piclist = (ComputeHeightGridView) MyUtils
					.getViewFromVH(convertView, R.id.gv_piclist);
			// Type "2" posts show a link box that opens the post's url in WebViewActivity and hide
			// the title and picture grid. Other posts show the title (long-press to copy) and the
			// picture grid.
			if ("2".equals(poastList.getTpType())) {
				tv_username.setVisibility(View.GONE);
				gv_piclist.setVisibility(View.GONE);
				rl_http.setVisibility(View.VISIBLE);
				rl_http.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(GroupDongtaiActivity.this,
								WebViewActivity.class);
						intent.putExtra("key", "6");
						intent.putExtra("title", poastList.getTopicTitle());
						intent.putExtra("mUrl", poastList.getUrl());
						startActivity(intent);
					}
				});
				TextView tv_http_title = (TextView) MyUtils.getViewFromVH(
						convertView, R.id.tv_http_title);
				tv_http_title.setText(poastList.getTopicTitle());
			} else {
				rl_http.setVisibility(View.GONE);
				gv_piclist.setVisibility(View.VISIBLE);
				tv_username.setVisibility(View.VISIBLE);
				tv_username.setText(poastList.getTopicTitle());
				tv_username.setTag(R.id.tag_copy, poastList.getTopicTitle());
				tv_username.setOnLongClickListener(myCopyLongClickListener);
				List<PicList> picList = poastList.getPicList();
				if (picList != null) {
					// Full picture urls are built once per bind, and a tapped cell opens the image
					// pager at that index.
					final String[] urls = new String[picList.size()];
					for (int i = 0; i < picList.size(); i++) {
						urls[i] = "http://api.example:8081/cnlife/upload/" + picList.get(i).getPic();
					}
					gv_piclist
							.setOnItemClickListener(new OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> parent,
										View view, int position1, long id) {
									Intent intent = new Intent(
											GroupDongtaiActivity.this,
											ImagePagerActivity.class);
									intent.putExtra("image_urls", urls);
									intent.putExtra("image_index", position1);
									startActivity(intent);
								}
							});

					PicsAdapter picsAdapter = new PicsAdapter(
							GroupDongtaiActivity.this, picList);
					gv_piclist.setAdapter(picsAdapter);
				} else {
					gv_piclist.setVisibility(View.GONE);
				}
			}
			tv_time.setText(MyUtils.formatTime2(poastList.getTopicTime()));
			imageLoder.displayImage(
					"http://api.example:8081/cnlife/upload/" + poastList.getMemberHead(),
					iv_userhead, options);
			iv_userhead.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GroupDongtaiActivity.this,
							UserHomePagerActivity.class);
					intent.putExtra("memberId",
							String.valueOf(poastList.getMemberId()));
					startActivity(intent);
				}
			});
			List<PraiseList> praiseList = poastList.getPraiseList();
			if (praiseList != null) {
				// Joins praiser names with commas and drops the trailing one, e.g. [A, B] gives
				// "A,B," and then "A,B". An empty list leaves the buffer empty and hides the
				// praise line.
				StringBuffer stringBuffer = new StringBuffer();
				for (int i = 0; i < praiseList.size(); i++) {
					stringBuffer.append(praiseList.get(i).getMemberNm())
							.append(",");
				}
				if (!TextUtils.isEmpty(stringBuffer)) {
					tv_zang_num.setVisibility(View.VISIBLE);
					tv_zang_line.setVisibility(View.VISIBLE);
					tv_zang_num.setText(stringBuffer.toString().substring(0,
							stringBuffer.length() - 1));
				} else {
					tv_zang_num.setText("");
					tv_zang_num.setVisibility(View.GONE);
					tv_zang_line.setVisibility(View.GONE);
				}
			} else {
				tv_zang_num.setVisibility(View.GONE);
				tv_zang_line.setVisibility(View.GONE);
			}
			final List<CommentItemBean> commentList = poastList
					.getCommentList();
			// The praise-and-comment box is hidden when both lists are null, or when both exist
			// and are empty; otherwise it stays visible.
			if (praiseList == null && commentList == null) {
				rl_zang_pinglun.setVisibility(View.GONE);
			} else {
				rl_zang_pinglun.setVisibility(View.VISIBLE);
			}
			if (praiseList != null) {
				if (praiseList.size() <= 0) {
					if (commentList != null) {
						if (commentList.size() <= 0) {
							rl_zang_pinglun.setVisibility(View.GONE);
						}
					}
				}
			}
			LinearLayout ll_commlist = (LinearLayout) MyUtils.getViewFromVH(
					convertView, R.id.ll_commlist);
			// A recycled row may still hold another post's comment views.
			ll_commlist.removeAllViews();
			if (commentList != null) {
				if (commentList.size() > 0) {
					ll_commlist.setVisibility(View.VISIBLE);
					for (int i = 0; i < commentList.size(); i++) {
						final CommentItemBean commentBean = commentList.get(i);
						// Stores the row index so tapping the comment can restore currentPosition.
						commentBean.setPosition(position);
						CCPTextView textView = new CCPTextView(
								GroupDongtaiActivity.this);
						textView.setGravity(Gravity.CENTER_VERTICAL);
						textView.setTag(R.id.tag_commbean, commentBean);
						textView.setOnClickListener(myClickListener);
						String memberNm = commentBean.getMemberNm();
						String split = ":";
						String content = commentBean.getContent();
						String colonContent = split + content;
						SpannableString comm_analyseString = textView
								.analyseString(memberNm + colonContent);
						SpannableStringBuilder comm_sb = new SpannableStringBuilder(
								comm_analyseString);
						// Colours the author name, which takes the first memberNm.length()
						// characters of "name:content", e.g. 0..3 for "Ann:hi".
						if (!MyUtils.isEmptyString(memberNm)) {
							int length = memberNm.length();
							// 设置用户名著的颜色
							comm_sb.setSpan(new ForegroundColorSpan(
									Color.parseColor("#0082CE")), 0, length,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						textView.setText(comm_sb);
						textView.setTag(R.id.tag_copy,
								commentBean.getContent());
						textView.setOnLongClickListener(myCopyLongClickListener);
						ll_commlist.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						List<RcBean> rcList = commentBean.getRcList();
						if (rcList != null) {
							if (rcList.size() > 0) {
								for (int j = 0; j < rcList.size(); j++) {
									final RcBean rcBean = rcList.get(j);
									// Each reply view carries both its reply and its parent
									// comment, so tapping it can reply under the same comment or
									// delete that reply.
									rcBean.setRcPosition(j);
									CCPTextView rctextView = new CCPTextView(
											GroupDongtaiActivity.this);
									rctextView
											.setGravity(Gravity.CENTER_VERTICAL);
									rctextView.setTag(R.id.tag_commbean,
											commentBean);
									rctextView.setTag(R.id.tag_rcbean, rcBean);
									rctextView
											.setOnClickListener(myRcClickListener);
									// 评论人
									String replyMemberNm = rcBean.getMemberNm();
									// 被评论人
									String rcNm = rcBean.getRcNm();
									String replyColonContent = split
											+ rcBean.getContent();
									// The text is author + two-character word + target + ":" +
									// content. The target span starts at memLe + 2 to skip that
									// word; e.g. "Bo" and "Cy" colour 0..2 and 4..6.
									SpannableString analyseString = rctextView
											.analyseString(replyMemberNm
													+ "回复" + rcNm
													+ replyColonContent);
									SpannableStringBuilder sb = new SpannableStringBuilder(
											analyseString);
									int memLe = 0;
									int rcLe = 0;
									if (!MyUtils.isEmptyString(replyMemberNm)) {
										memLe = replyMemberNm.length();
										// 设置用户名著的颜色
										sb.setSpan(
												new ForegroundColorSpan(
														Color.parseColor("#0082CE")),
												0,
												memLe,
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									}
									if (!MyUtils.isEmptyString(rcNm)) {
										rcLe = rcNm.length();
										sb.setSpan( // 设置被评论的用户名颜色
												new ForegroundColorSpan(
														Color.parseColor("#0082CE")),
												memLe + 2, memLe + 2 + rcLe,
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									}
									rctextView.setText(sb);
									rctextView.setTag(R.id.tag_copy,
											rcBean.getContent());
									rctextView
											.setOnLongClickListener(myCopyLongClickListener);
									ll_commlist.addView(rctextView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								}
							}
						}
					}
				} else {
					ll_commlist.setVisibility(View.GONE);
					tv_zang_line.setVisibility(View.INVISIBLE);
				}
			} else {
				ll_commlist.setVisibility(View.GONE);
				tv_zang_line.setVisibility(View.INVISIBLE);
			}
			// Shows the action popup 130dp left of and 5dp above the button's screen position, and
			// records this row as currentPosition for the popup's actions.
			iv_zang_pinglun.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int[] location = new int[2];
					iv_zang_pinglun.getLocationOnScreen(location);
					int x = location[0];
					int y = location[1];
					mPopupWindow.showAtLocation(iv_zang_pinglun,
							Gravity.NO_GRAVITY, x - popXPosition,
							(int) (y - 5 * scale));
					currentPosition = position;
				}
			});
			return convertView;
		}

	}

	/**
	 * Updates the title bar and groupname, which later intents read, when another screen
	 * broadcasts a new group title. The update is skipped if the title view does not exist yet.
	 */
	public class UpGroupInforReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.sxkj.cloud.upinfor")) {
				String grouptitle = intent.getStringExtra("grouptitle");
				if (comm_title != null) {
					groupname = grouptitle;
					comm_title.setText(grouptitle);
				}
			}
		}
	}

	@Override
	public void onEmojiItemClick(int emojiid, String emojiName) {
		et_repley.requestFocus();
		et_repley.setEmojiText(emojiName);
	}

	@Override
	public void onEmojiDelClick() {
		et_repley.getInputConnection().sendKeyEvent(
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}

	/**
	 * Tap on a comment: the author gets a delete dialog, and anyone else opens the reply bar aimed
	 * at the comment. In both cases currentPosition is restored from the comment.
	 */
	private View.OnClickListener myClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			isSecondReply = false;
			TextView tv_comment = (TextView) v;
			commentBean = (CommentItemBean) tv_comment
					.getTag(R.id.tag_commbean);
			currentPosition = commentBean.getPosition();
			if (myId == commentBean.getMemberId()) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						GroupDongtaiActivity.this)
						.setMessage("删除评论")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										postList.get(currentPosition).getCommentList().remove(
												commentBean);
										// A zero id means the tag 3 response has not filled it in
										// yet, so only the local copy is removed.
										if (commentBean.getCommentId() != 0) {
											delComment(
													String.valueOf(postList.get(currentPosition)
															.getTopicId()),
													String.valueOf(commentBean
															.getCommentId()));
										}
										refreshAdapter();
									}
								}).setNegativeButton("取消", null).create();
				alertDialog.show();
			} else {
				rl_editcontent.setVisibility(View.VISIBLE);
				et_repley.setHint("回复" + commentBean.getMemberNm());
				MyUtils.opendIMM(et_repley);
				setMode(2, false);
				isReply = true;
			}
		}
	};

	/**
	 * Tap on a reply: same choice as for comments, but it targets rcBean. rcList is kept in this
	 * listener so the confirm dialog removes the reply from the right list.
	 */
	private OnClickListener myRcClickListener = new OnClickListener() {
		private List<RcBean> rcList;

		@Override
		public void onClick(View v) {
			isSecondReply = true;
			rcBean = (RcBean) v.getTag(R.id.tag_rcbean);
			commentBean = (CommentItemBean) v.getTag(R.id.tag_commbean);
			rcList = commentBean.getRcList();
			currentPosition = commentBean.getPosition();
			int memberId = rcBean.getMemberId();
			if (myId == memberId) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						GroupDongtaiActivity.this)
						.setMessage("删除评论")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										rcList.remove(rcBean);
										// The id comes from the tag 5 response; zero means only
										// the local copy is removed.
										if (rcBean.getCommentId() != 0) {
											delComment(String.valueOf(postList.get(currentPosition).getTopicId()), String.valueOf(rcBean.getCommentId()));
										}
										refreshAdapter();
									}
								}).setNegativeButton("取消", null).create();
				alertDialog.show();
			} else {
				rl_editcontent.setVisibility(View.VISIBLE);
				et_repley.setHint("回复" + rcBean.getMemberNm());
				MyUtils.opendIMM(et_repley);
				setMode(2, false);
				isReply = true;
			}
		}
	};
	/**
	 * Shows the copy popup centred above the view and greys the view until the popup is dismissed.
	 * E.g. at density 2, a 600x100 view gives offsets 220 and -150. Returning true consumes the
	 * long press so no click follows it.
	 */
	private View.OnLongClickListener myCopyLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			tv_copy = (TextView) v;
			String con = tv_copy.getTag(R.id.tag_copy).toString();
			con = con.trim();
			if (!MyUtils.isEmptyString(con)) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);

				int height = tv_copy.getHeight();
				int width = tv_copy.getWidth();
				tv_copy.setBackgroundResource(R.color.hale_light_gray);
				copyPopupWindow.showAsDropDown(v,
						(int) (width / 2 - 40 * scale),
						(int) (-height - 25 * scale));
				copyContent = con;
			} else {
				ToastUtils.showCustomToast("复制内容不能为空");
			}
			return true;
		}
	};

    /**
     * Checking a category sets currentTypeId and redraws the rows; only one box stays checked
     * because each row compares its id with that one value.
     */
    private OnClickListener myTypeClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            ZhiShiKuTypeListBean.TypeItemBean typeItemBean = (ZhiShiKuTypeListBean.TypeItemBean) v.getTag();
            currentTypeId = typeItemBean.getSortId();
            refreshTypeAdapter();
        }
    };

    /**
     * Category rows with a checkbox that is checked only for the sortId equal to currentTypeId.
     * The group head image is always hidden.
     */
    class MyTypeAdapter extends BaseAdapter {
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
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.activity_zhishiku_type_item_add, null);
            }
            TypeItemBean typeItemBean = typeList.get(position);
            TextView tv_groupname = (TextView) MyUtils.getViewFromVH(
                    convertView, R.id.tv_groupname);
            View iv_grouphead = MyUtils.getViewFromVH(convertView,
                    R.id.iv_grouphead);
            CheckBox cb_aszhishi = (CheckBox) MyUtils.getViewFromVH(
                    convertView, R.id.cb_aszhishi);
            if (currentTypeId == typeItemBean.getSortId()) {
                cb_aszhishi.setChecked(true);
            } else {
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
     * Creates and attaches the category adapter on first use; later calls only redraw.
     */
    private void refreshTypeAdapter() {
        if (null != lv_types) {
            if (typeAdatper == null) {
                typeAdatper = new MyTypeAdapter();
                lv_types.setAdapter(typeAdatper);
            } else {
                typeAdatper.notifyDataSetChanged();
            }
        }
    }

	/**
	 * Creates and attaches the post adapter on first use; later calls only redraw. Each request
	 * handler calls it after changing postList.
	 */
	private void refreshAdapter() {
		if (lv_pull != null) {
			if (adapter == null) {
				adapter = new MyAdapter();
				lv_pull.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
