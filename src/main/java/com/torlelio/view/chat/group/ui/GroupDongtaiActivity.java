/*
 * Shows a paged, pull-to-refresh list of one group's posts, each with a picture grid or a link
 * card, a line of praise names, and nested comments and replies; users can praise, comment, reply,
 * delete, copy text, and file a post under a ZhiShiKu type. Each user action goes to the presenter
 * from getP(), which reports back through the public methods such as
 * refreshAdapter(GroupPostListBean), refreshErr and the addSuccess and delSuccess methods. Shared
 * fields such as currentPosition, commentBean, rcBean, isReply and isSecondReply record what the
 * last tap chose, so bt_send and the callbacks act on that post or comment. New comments and
 * replies are added to the list before the request is sent, and their ids are filled in later by
 * addSuccessPinlun and addSuccessReply. initData must run first: it reads the intent, builds the
 * three popups, registers the broadcast receiver, and then initUI starts the first page load.
 */
package com.torlelio.view.chat.group.ui;

import android.app.AlertDialog.Builder;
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
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.AppPanel;
import com.torlelio.view.chat.ChatTypeEnum;
import com.torlelio.view.chat.group.adapter.PicsAdapter;
import com.torlelio.view.chat.group.model.CommentItemBean;
import com.torlelio.view.chat.group.model.GroupPostListBean;
import com.torlelio.view.chat.group.model.PicList;
import com.torlelio.view.chat.group.model.PoastList;
import com.torlelio.view.chat.group.model.PraiseList;
import com.torlelio.view.chat.group.model.RcBean;
import com.torlelio.view.chat.group.model.ZhiShiKuTypeListBean;
import com.torlelio.view.chat.group.parsent.PGroupDongtai;
import com.torlelio.view.chat.ui.ChatActivity;
import com.torlelio.view.web.ui.WebX5Activity;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.emoji.CCPEditText;
import com.talvatec.cnlife.widget.emoji.CCPTextView;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页
 *
 */
public class GroupDongtaiActivity extends XActivity<PGroupDongtai> implements OnClickListener {
    private TextView comm_title;    // 标题
    private SwipeRefreshLayout mRefreshView;    // 下拉刷新
    private RecyclerView lv_pull;    // 下拉组件

    /**
     * getInstance returns the activity that last ran initData, or null before that and after it
     * is destroyed.
     */
    private static GroupDongtaiActivity instance = null;// 单例模式
    private String groupid; // 社区ID
    private String groupname; // 社区名称
    private String headurl; // 社区头像
    private boolean isMine = false;// 是否是我的说说
    private String isopen; // 是否是开放社区Id
    private String role; // 角色
    /**
     * Read from the "memId" value in SPUtils inside initData, and set only when an intent is
     * present. It is compared with comment and reply member ids to choose between offering a
     * delete and opening the reply box.
     */
    private Integer myId;

    /**
     * 0 means no type is chosen. The type popup's dismiss listener and addSuccessByZsk reset it to
     * 0, and addToZhiShiKu does nothing while it is 0.
     */
    private int currentTypeId;// 当前选择的知识库类别Id
    /**
     * Registered in initData and unregistered in onDestroy, so the title follows group-name
     * broadcasts only while this activity exists.
     */
    private UpGroupInforReceiver inforReceiver;

    public static GroupDongtaiActivity getInstance() {
        return instance;
    }

    /**
     * Listens for the "com.sxkj.cloud.upinfor" action. The high filter priority affects delivery
     * order only for ordered broadcasts; normal broadcasts reach every receiver anyway.
     */
    private void registUpInforReceiver() {
        // 注册更新我的群组信息监听
        inforReceiver = new UpGroupInforReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.setPriority(1000);
        iFilter.addAction("com.sxkj.cloud.upinfor");
        registerReceiver(inforReceiver, iFilter);
    }

    /**
     * The order of steps matters. scale must be set before creatPop, which turns 130 dp into
     * popXPosition, and initScreenWH must run before creatTypePop, which sizes its popup from the
     * screen fields. Intent values must be read before initUI, because initUI ends by loading the
     * first page with groupid and isMine.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Pixels per dp, used for every offset given in dp. For example, a density of 2.0 makes
        // popXPosition 260 px.
        scale = getResources().getDisplayMetrics().density;// 分辨率 px/dp

        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        initScreenWH();

        Intent intent = getIntent(); // 得到跳转到该Activity的Intent对象
        if (intent != null) {
            groupid = intent.getStringExtra("groupid"); // 社区ID
            groupname = intent.getStringExtra("groupname");
            isopen = intent.getStringExtra("isopen");
            role = intent.getStringExtra("role");
            headurl = intent.getStringExtra("headurl");
            // The stored memId must be numeric, because Integer.valueOf throws
            // NumberFormatException on any other string.
            myId = Integer.valueOf(SPUtils.getSValues("memId"));
            isMine = intent.getBooleanExtra("KEY_INTENT_IS_MINE", false);
        }

        // Published before the popups and the first load, so getInstance already returns this
        // activity while those requests are running.
        instance = this;
        creatPop();
        creatCopyPop();
        creatTypePop();
        registUpInforReceiver();
        initUI();
    }

    @Override
    public PGroupDongtai newP() {
        return new PGroupDongtai();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_group_dongtai;
    }

    /**
     * Wires the header, tab and send buttons to onClick, sets up the reply box and emoji panel,
     * attaches the scroll and refresh listeners to the list, and then asks for page 1.
     */
    private void initUI() {
        mRefreshView = findViewById(R.id.lv_swipe_layout);
        findViewById(R.id.iv_top_right).setOnClickListener(this);
        findViewById(R.id.iv_fatie).setOnClickListener(this);
        findViewById(R.id.comm_back).setOnClickListener(this);
        findViewById(R.id.ib_tab_zl).setOnClickListener(this);
        findViewById(R.id.ib_tab_lt).setOnClickListener(this);
        findViewById(R.id.ib_tab_ft).setOnClickListener(this);
        findViewById(R.id.iv_face).setOnClickListener(this);

        // Without a group id, both the post button and the info button are hidden. onClick still
        // guards those actions with an empty check.
        if (groupid == null) {
            findViewById(R.id.iv_fatie).setVisibility(View.GONE);
            findViewById(R.id.iv_top_right).setVisibility(View.GONE);
        }

        mAppPanel = findViewById(R.id.ap_replay);
        // Mode 2 calls resetChatFooter(true) with no panel request, which hides the AppPanel, so
        // the screen opens with only the text input available.
        setMode(2, false);

        comm_title = (TextView) findViewById(R.id.comm_title);
        comm_title.setText(groupname);

        rl_editcontent = findViewById(R.id.rl_editcontent);
        et_repley = (CCPEditText) findViewById(R.id.et_repley);
        // Touching the input hides the emoji panel. Returning false lets the EditText go on with
        // its own focus and cursor handling.
        et_repley.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setMode(2, false);// 是否显示PANEL
                return false;
            }
        });

        findViewById(R.id.bt_send).setOnClickListener(this);

        lv_pull = findViewById(R.id.lv_pull);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lv_pull.setLayoutManager(lm);
        mRefreshView.setEnabled(true);
        lv_pull.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 正在滑动
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {

                    rl_editcontent.setVisibility(View.GONE);
                    setMode(2, false);// 是否显示PANEL emoji菜单
                    MyKeyboardUtil.hideKeyboard(context);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 5 ignores tiny or upward scrolls. The next page loads only at the bottom,
                // with no request in flight and a non-empty list. isLoading is set in
                // getDongTaiList and cleared by refreshAdapter(GroupPostListBean) or refreshErr.
                // For example, on page 2 with a request pending, further scrolls do nothing, so
                // pageNo is not bumped twice.
                if (dy > 5 && isSlideToBottom(lv_pull)) {
                    if (!isLoading && lv_pull.getAdapter() != null && lv_pull.getAdapter().getItemCount() > 0) {
                        // Append mode: the coming result is added after the current posts instead
                        // of replacing them.
                        isRefresh = false;
                        pageNo++;
                        getDongTaiList();
                    }
                }
            }
        });

        // Any touch on the list closes the keyboard, the panel and the reply box. Returning false
        // keeps normal scrolling and item clicks working.
        lv_pull.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                MyKeyboardUtil.hideKeyboard(context);
                setMode(2, false);// 是否显示PANEL emoji菜单
                rl_editcontent.setVisibility(View.GONE);
                return false;
            }
        });

        // Pull-to-refresh goes back to page 1 and sets isRefresh, so the result replaces postList
        // instead of being added to it.
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageNo = 1;
                getDongTaiList();
            }
        });

        getDongTaiList();
    }

    /**
     * true makes the next page result replace postList; false makes it append. refreshErr also
     * reads it to decide whether to roll back pageNo.
     */
    private boolean isRefresh;
    /**
     * true from sending a list request until its result or error arrives. The scroll listener
     * checks it so it does not start a second request.
     */
    private boolean isLoading;

    /** 发帖（分享链接）成功后从第一页重新读取 */
    public void refreshData() {
        isRefresh = true;
        pageNo = 1;
        getDongTaiList();
    }

    /**
     * The only difference between the branches is the last argument, which equals isMine; both
     * send the current pageNo and groupid. isLoading is raised before the call so scroll events
     * that arrive meanwhile are ignored.
     */
    private void getDongTaiList() {
        isLoading = true;
        if (!isMine) {
            getP().getDongTaiList(context, pageNo, groupid, false);
        } else {
            getP().getDongTaiList(context, pageNo, groupid, true);
        }
    }

    /**
     * The sum of extent and offset reaching the range means the bottom of the viewport has met the
     * end of the content. For example, with range 3000, extent 1200 and offset 1800, the sum is
     * 3000 ≥ 3000, so the result is true. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Builds the action popup that iv_zang_pinglun opens for a post. Each action works on
     * postList.get(currentPosition), so the tap that opens the popup must have set currentPosition
     * first.
     */
    private void creatPop() {
        View view = this.getLayoutInflater().inflate(R.layout.chat_pop_photowall_replace, null);
        View ding = view.findViewById(R.id.tv_ding_save);
        View replay = view.findViewById(R.id.tv_replay_save);
        View tv_addzhishiku = view.findViewById(R.id.iv_addzhishiku);
        popXPosition = (int) (130 * scale);

        // 点赞
        ding.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only sends the request. The praise line changes later, when the presenter calls
                // addSuccessZan.
                zang();
                mPopupWindow.dismiss();
            }
        });

        // 评论
        replay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing isReply makes bt_send treat the input as a new top-level comment
                // through pingLun, not as a reply.
                isReply = false;
                mPopupWindow.dismiss();
                // The keyboard and the hint are set only when the box was hidden, so a second tap
                // while it is open changes nothing.
                if (rl_editcontent.getVisibility() == View.GONE && et_repley != null) {
                    rl_editcontent.setVisibility(View.VISIBLE);
                    et_repley.setHint("输入评论内容");
                    setMode(2, false);// 是否显示PANEL
                    MyUtils.opendIMM(et_repley);
                }

            }
        });

        // 加入知识库
        tv_addzhishiku.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 获取知识库类别，分页
                getZhiShiKuTypes();
                mPopupWindow.dismiss();
                PoastList poastList = postList.get(currentPosition);
                // The chosen post's topicId is kept in currentTopicId, because the type popup's
                // confirm button may run after currentPosition has changed.
                currentTopicId = poastList.getTopicId();
                typePopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });

        // Focusable, so a back press or a touch outside closes it. Setting a background drawable
        // is what lets outside touches dismiss a PopupWindow on older platform versions.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(com.zenmelio.cashier.R.style.MyPopAnimation);
    }

    /**
     * Both ids must be non-zero. A missing topic or type sends nothing and gives no message.
     */
    private void addToZhiShiKu() {
        if (currentTopicId == 0 || currentTypeId == 0) {
            return;
        }
        getP().addToZhiShiKu(context, currentTopicId, currentTypeId);
    }

    /**
     * Builds the ZhiShiKu type chooser. Confirm needs a selected type, cancel just closes, and
     * closing in any way resets currentTypeId to 0, so the next open starts with no row checked.
     */
    private void creatTypePop() {
        View view = this.getLayoutInflater().inflate(R.layout.chat_dialog_zhishiku_types, null);
        view.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentTypeId == 0) {
                    ToastUtils.showCustomToast("请选择类别！");
                } else {
                    addToZhiShiKu();
                }
            }
        });
        view.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                typePopupWindow.dismiss();
            }
        });

        lv_types = view.findViewById(R.id.lv_types);
        // 70% of the portrait width and 60% of the portrait height. For example, on 1080×1920 the
        // popup is 756×1152 px.
        typePopupWindow = new PopupWindow(view, (int) (mScreenWidth * 0.7), (int) (mScreenHeight * 0.6), true);
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        typePopupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                currentTypeId = 0;
            }
        });
    }

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Records the screen size as if in portrait: width is always the shorter side. For example, a
     * landscape 1920×1080 gives mScreenWidth 1080 and mScreenHeight 1920.
     */
    private void initScreenWH() {
        DisplayMetrics dm;
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        dm = new DisplayMetrics();
        defaultDisplay.getMetrics(dm);

        boolean isPortrait = dm.widthPixels < dm.heightPixels;
        mScreenWidth = isPortrait ? dm.widthPixels : dm.heightPixels;
        mScreenHeight = isPortrait ? dm.heightPixels : dm.widthPixels;
    }

    /**
     * Adapter index into postList of the post last acted on. It is set by the praise/comment
     * button or taken from a tapped comment's stored position, and it is read by zang, pingLun,
     * reply, addSuccessZan and the add-to-type action.
     */
    private int currentPosition;// 点击的哪一项评论或者点赞
    private void zang() {
        getP().zang(context, String.valueOf(postList.get(currentPosition).getTopicId()));
    }

    private CommentItemBean currentCommentItemBean;
    /**
     * Adds the comment to the post on screen at once, with the current user as author, and then
     * sends it. currentCommentItemBean is kept so that addSuccessPinlun can give it its server id.
     * The post's comment list must exist, because the new bean is added to it.
     */
    private void pingLun(String replay) {
        PoastList poastList = postList.get(currentPosition);

        currentCommentItemBean = new CommentItemBean();
        currentCommentItemBean.setContent(replay);
        currentCommentItemBean.setMemberNm(SPUtils.getSValues("username"));
        currentCommentItemBean.setMemberId(myId);
        poastList.getCommentList().add(currentCommentItemBean);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The input is cleared and closed before the request, so the user sees the comment as
        // posted even while the presenter call is still pending.
        et_repley.setText("");
        rl_editcontent.setVisibility(View.GONE);
        MyKeyboardUtil.hideKeyboard(context);

        getP().pingLun(context, String.valueOf(poastList.getTopicId()), replay);
    }

    /**
     * Remembered by the delete dialog, so that delSuccessPost removes this same object once the
     * server confirms. The row stays on screen until then.
     */
    private PoastList currentDelPost;
    private void delPost(String topicId) {
        getP().delPost(context, topicId);
    }

    private PopupWindow copyPopupWindow;// 复制弹窗
    private TextView tv_copy;// 复制
    ClipboardManager clipboardManager;// 剪切板
    private String copyContent;// 要复制的内容
    /**
     * Builds a small "复制" popup shown above long-pressed text. Tapping it copies copyContent, or
     * shows a message if it is empty, and always closes the popup.
     */
    private void creatCopyPop() {
        TextView view = new TextView(this);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The clipboard service is fetched on the first copy and reused after that.
                if (clipboardManager == null) {// 获取剪切版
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

        view.setBackgroundResource(R.drawable.copy_bg);
        view.setTextColor(Color.WHITE);
        view.setPadding(0, 0, 0, 15);
        view.setText("复制");
        view.setGravity(Gravity.CENTER);
        copyPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        copyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Removes the grey highlight that the long-press listener put on tv_copy, whether the
        // popup closed by a copy or by a touch outside.
        copyPopupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (tv_copy != null) {
                    tv_copy.setBackgroundResource(com.zenmelio.cashier.R.color.transparency);
                }
            }
        });
    }

    /**
     * Used for post titles, post bodies, comments and replies. Each of those views stores its text
     * under R.id.tag_copy in onBindViewHolder, and this listener copies that tag, not the
     * spannable text on screen.
     */
    private OnLongClickListener myCopyLongClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            tv_copy = (TextView) v;
            String content = tv_copy.getTag(R.id.tag_copy).toString().trim();

            if (MyUtils.isEmptyString(content)) {
                ToastUtils.showCustomToast("复制内容不能为空");
            } else {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int height = tv_copy.getHeight();
                int width = tv_copy.getWidth();
                tv_copy.setBackgroundResource(com.zenmelio.cashier.R.color.hale_light_gray);
                // Centres the popup over the view, above it. For example, with width 600 px,
                // height 80 px and scale 2, x = 300 − 80 = 220 and y = −80 − 50 = −130 px from the
                // view's lower-left corner.
                copyPopupWindow.showAsDropDown(v, (int) (width / 2 - 40 * scale), (int) (-height - 25 * scale));
                // Set only after the popup is shown, and only for non-empty text, so a blank
                // long-press leaves the previous copyContent unchanged.
                copyContent = content;
            }
            // Returning true consumes the long press, so the view's click handler does not run
            // when the finger lifts.
            return true;
        }
    };

    private float scale;
    private PopupWindow mPopupWindow; // 选择的popu（点赞、回复）
    private int popXPosition;

    /**
     * true when the last tapped item was a reply (myRcClickListener), false when it was a
     * top-level comment (myClickListener). bt_send reads it only while isReply is true.
     */
    private boolean isSecondReply;// 是二级回复还是一级回复
    private int currentTopicId; // 当前要加入知识库的topicId
    /**
     * Holds the posts of all loaded pages in display order. The adapter, the paging code and every
     * callback index it by adapter position.
     */
    private List<PoastList> postList = new ArrayList<>();
    /**
     * Created on the first refreshAdapter() call, not in initUI, so the RecyclerView has no
     * adapter until the first page arrives.
     */
    private MyAdapter adapter;

    private DisplayImageOptions options;
    private ImageLoader imageLoder;
    /**
     * false sends the input as a new comment through pingLun, true sends it as a reply through
     * reply. The comment popup clears it and the comment or reply click listeners set it.
     */
    private boolean isReply;
    /**
     * The comment that was last tapped, or the comment that owns the tapped reply. Its reply list
     * receives new replies.
     */
    private CommentItemBean commentBean;
    private RcBean rcBean;
    /**
     * The reply last added by reply(), kept so addSuccessReply can store its server id.
     */
    private RcBean currentRcBean;
    private AppPanel mAppPanel;

    private View rl_editcontent;

    private CCPEditText et_repley;

    private PopupWindow typePopupWindow;
    private MyTypeAdapter typeAdatper;
    private List<ZhiShiKuTypeListBean.TypeItemBean> typeList = new ArrayList<>();
    private ListView lv_types;

    /**
     * 1-based. The scroll loader raises it before each append request, a refresh sets it back to
     * 1, and refreshErr lowers it again after a failed append.
     */
    private int pageNo = 1;
    /**
     * Sent as the page for the type query. Nothing in this class changes it from 1.
     */
    private int zhishikupageNo = 1;

    /**
     * Handles taps on reply rows. onBindViewHolder tags each row with its reply bean and its
     * parent comment bean. Tapping your own reply offers a delete; tapping someone else's reply
     * opens the input addressed to that person.
     */
    private OnClickListener myRcClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            isSecondReply = true;

            rcBean = (RcBean) v.getTag(R.id.tag_rcbean);
            commentBean = (CommentItemBean) v.getTag(R.id.tag_commbean);
            // The post index comes from the parent comment, because onBindViewHolder stored the
            // row's adapter position in it.
            currentPosition = commentBean.getPosition();

            final List<RcBean> rcList = commentBean.getRcList();
            final int memberId = rcBean.getMemberId();

            if (myId == memberId) {
                new Builder(GroupDongtaiActivity.this).setMessage("删除评论").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reply is removed on screen first. A server delete is sent only when
                        // the reply has a non-zero id, so a reply still waiting for
                        // addSuccessReply is removed only locally.
                        rcList.remove(rcBean);
                        if (rcBean.getCommentId() != 0) {
                            delComment(String.valueOf(postList.get(currentPosition).getTopicId()), String.valueOf(rcBean.getCommentId()));
                        }
                        refreshAdapter();
                    }
                }).setNegativeButton("取消", null).create().show();
            } else {
                rl_editcontent.setVisibility(View.VISIBLE);// 是否显示editText
                et_repley.setHint("回复" + rcBean.getMemberNm());
                MyUtils.opendIMM(et_repley);
                setMode(2, false);// 是否显示PANEL emoji菜单
                // Together with isSecondReply = true, this makes bt_send reply to rcBean's author
                // while still adding the reply under commentBean.
                isReply = true;
            }
        }
    };

    /**
     * The checkbox's tag is its TypeItemBean. Selecting a row stores its sortId and rebinds the
     * list, so getView checks only the matching row and the choice works as a single selection.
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
     * Lists typeList in the type popup. getView reads typeList by position directly.
     */
    class MyTypeAdapter extends BaseAdapter {

        public int getCount() {
            return typeList.size();
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * The checked state is worked out again from currentTypeId on every bind, so a reused row
         * never keeps an old check. The listener and tag are set again on each bind for the same
         * reason.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_chat_zhishiku_type_item_add, null);
            }

            ZhiShiKuTypeListBean.TypeItemBean typeItemBean = typeList.get(position);
            TextView tv_groupname = MyUtils.getViewFromVH(convertView, R.id.tv_groupname);
            View iv_grouphead = MyUtils.getViewFromVH(convertView, R.id.iv_grouphead);
            CheckBox cb_aszhishi = MyUtils.getViewFromVH(convertView, R.id.cb_aszhishi);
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
     * Binds each post of postList. Its ViewHolder holds no fields, so every bind looks up the
     * views with MyUtils.getViewFromVH and rebuilds the comment rows from scratch.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.activity_chat_group_dongtai_item, null);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            View itemView = holder.itemView;

            // finalPosition is captured by the click listeners below and written into each comment
            // bean, so later taps can find this post in postList.
            final int finalPosition = holder.getAdapterPosition();

            final PoastList poastList = postList.get(finalPosition);
            View iv_zang_pinglun = MyUtils.getViewFromVH(itemView, R.id.iv_zang_pinglun);
            final View rl_zang_pinglun = MyUtils.getViewFromVH(itemView, R.id.rl_zang_pinglun);
            CircleImageView iv_userhead = MyUtils.getViewFromVH(itemView, R.id.iv_userhead);
            TextView tv_username = MyUtils.getViewFromVH(itemView, R.id.tv_username);
            TextView tv_group_num = MyUtils.getViewFromVH(itemView, R.id.tv_name);
            tv_group_num.setText(poastList.getMemberNm());

            TextView tv_content = MyUtils.getViewFromVH(itemView, R.id.tv_content);
            TextView tv_zang_num = MyUtils.getViewFromVH(itemView, R.id.tv_zang_num);
            View tv_zang_line = MyUtils.getViewFromVH(itemView, R.id.tv_zang_line);

            TextView tv_time = MyUtils.getViewFromVH(itemView, R.id.tv_time);
            View iv_del = MyUtils.getViewFromVH(itemView, R.id.tv_delpost);
            // The delete control appears only on your own posts, found by comparing the stored
            // memId string with the post's member id.
            String memId = SPUtils.getSValues("memId");
            if (memId.equals(String.valueOf(poastList.getMemberId()))) {
                iv_del.setVisibility(View.VISIBLE);
                iv_del.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new Builder(GroupDongtaiActivity.this).setMessage("确定删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                currentDelPost = poastList;
                                delPost(String.valueOf(poastList.getTopicId()));
                            }
                        }).setNegativeButton("取消", null).create().show();
                    }
                });
            } else {
                iv_del.setVisibility(View.GONE);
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

            final View rl_http = MyUtils.getViewFromVH(itemView, R.id.rl_http);
            ComputeHeightGridView gv_piclist = MyUtils.getViewFromVH(itemView, R.id.gv_piclist);

            // tpType "2" shows a link card that opens WebX5Activity with the post's title and url.
            // Any other value shows the title, which can be copied, and the picture grid.
            if ("2".equals(poastList.getTpType())) {  // http链接类型

                tv_username.setVisibility(View.GONE);
                gv_piclist.setVisibility(View.GONE);
                rl_http.setVisibility(View.VISIBLE);
                rl_http.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GroupDongtaiActivity.this, WebX5Activity.class);
                        intent.putExtra("key", "6");
                        intent.putExtra("title", poastList.getTopicTitle());
                        intent.putExtra("mUrl", poastList.getUrl());
                        startActivity(intent);
                    }
                });

                TextView tv_http_title = MyUtils.getViewFromVH(itemView, R.id.tv_http_title);
                tv_http_title.setText(poastList.getTopicTitle());

            } else {  // 普通类型

                rl_http.setVisibility(View.GONE);
                gv_piclist.setVisibility(View.VISIBLE);
                tv_username.setVisibility(View.VISIBLE);

                tv_username.setText(poastList.getTopicTitle());
                tv_username.setTag(R.id.tag_copy, poastList.getTopicTitle());
                tv_username.setOnLongClickListener(myCopyLongClickListener);

                List<PicList> piclist = poastList.getPicList();
                if (piclist != null) {
                    // Full image URLs are built once per bind by prefixing Constans.IMGROOTHOST.
                    // Tapping a cell opens the pager at that index; for example, tapping the
                    // second of three pictures sends image_index 1.
                    final String[] urls = new String[piclist.size()];
                    for (int i = 0; i < piclist.size(); i++) {
                        urls[i] = Constans.IMGROOTHOST + piclist.get(i).getPic();
                    }

                    gv_piclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            Intent intent = new Intent(GroupDongtaiActivity.this, ImagePagerActivity.class);
                            intent.putExtra("image_urls", urls);
                            intent.putExtra("image_index", arg2);
                            startActivity(intent);
                        }
                    });

                    gv_piclist.setAdapter(new PicsAdapter(context, piclist));
                } else {
                    gv_piclist.setVisibility(View.GONE);
                }
            }

            tv_time.setText(MyUtils.formatTime2(poastList.getTopicTime()));
            imageLoder.displayImage(Constans.IMGROOTHOST + poastList.getMemberHead(), iv_userhead, options);

            iv_userhead.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            // Joins the praise names with commas and drops the last comma. For example, A and B
            // give "A,B," and then "A,B". An empty list leaves the buffer empty, so the name line
            // and its divider are hidden.
            List<PraiseList> praiseList = poastList.getPraiseList();
            if (praiseList != null) {

                StringBuffer zang_items = new StringBuffer();
                for (int i = 0; i < praiseList.size(); i++) {
                    zang_items.append(praiseList.get(i).getMemberNm());
                    zang_items.append(",");
                }

                if (!TextUtils.isEmpty(zang_items)) {
                    tv_zang_num.setVisibility(View.VISIBLE);
                    tv_zang_line.setVisibility(View.VISIBLE);
                    tv_zang_num.setText(zang_items.toString().substring(0, zang_items.length() - 1));
                } else {
                    tv_zang_num.setText("");
                    tv_zang_num.setVisibility(View.GONE);
                    tv_zang_line.setVisibility(View.GONE);

                }

            } else {
                tv_zang_num.setVisibility(View.GONE);
                tv_zang_line.setVisibility(View.GONE);
            }

            List<CommentItemBean> commentList = poastList.getCommentList();
            // The later test below sets the final visibility of this block. It hides the block
            // only when both lists exist and are both empty.
            if (praiseList == null && commentList == null) {
                rl_zang_pinglun.setVisibility(View.GONE);
            } else {
                rl_zang_pinglun.setVisibility(View.VISIBLE);
            }

            if (praiseList != null && praiseList.size() <= 0 && commentList != null && commentList.size() <= 0) {
                rl_zang_pinglun.setVisibility(View.GONE);
            } else {
                rl_zang_pinglun.setVisibility(View.VISIBLE);
            }

            final LinearLayout ll_commlist = MyUtils.getViewFromVH(itemView, R.id.ll_commlist);
            // Holders are reused, so comment rows from an earlier post must be removed before this
            // post's rows are added.
            ll_commlist.removeAllViews();
            if (commentList != null && commentList.size() > 0) {
                ll_commlist.setVisibility(View.VISIBLE);

                for (int i = 0; i < commentList.size(); i++) {

                    final CommentItemBean commentItemBean = commentList.get(i);
                    // Each comment records the adapter position of its post, so myClickListener
                    // and myRcClickListener can find the post again.
                    commentItemBean.setPosition(finalPosition);
                    final CCPTextView tv = new CCPTextView(GroupDongtaiActivity.this);
                    tv.setGravity(Gravity.CENTER_VERTICAL);

                    tv.setTag(R.id.tag_commbean, commentItemBean);
                    tv.setOnClickListener(myClickListener);

                    String memberNm = commentItemBean.getMemberNm();
                    String replayContent = ":" + commentItemBean.getContent();
                    SpannableString span = tv.analyseString(memberNm + replayContent);

                    SpannableStringBuilder style = new SpannableStringBuilder(span);// 设置文字

                    if (!MyUtils.isEmptyString(memberNm)) {
                        int end = memberNm.length();
                        // Only the author name is coloured. In "Li:hi" the span covers index 0 to
                        // 2, the name "Li".
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0082CE")), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    tv.setText(style);
                    tv.setTag(R.id.tag_copy, commentItemBean.getContent());
                    tv.setOnLongClickListener(myCopyLongClickListener);

                    ll_commlist.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // 获取回复列表
                    List<RcBean> rcList = commentItemBean.getRcList();
                    if (rcList != null && rcList.size() > 0) {

                        for (int j = 0; j < rcList.size(); j++) {
                            RcBean rcBean = rcList.get(j);
                            rcBean.setRcPosition(j); // 一级回复位置
                            CCPTextView tv_rc = new CCPTextView(GroupDongtaiActivity.this);
                            tv_rc.setGravity(Gravity.CENTER_VERTICAL);
                            tv_rc.setTag(R.id.tag_commbean, commentItemBean);
                            tv_rc.setTag(R.id.tag_rcbean, rcBean);
                            tv_rc.setOnClickListener(myRcClickListener);

                            String memberNm2 = rcBean.getMemberNm();
                            String replyMemberNm = rcBean.getRcNm();
                            String replayContent2 = ":" + rcBean.getContent();

                            // The text reads author, "回复", target, ":" and content. The target
                            // span starts 2 characters after the author, the length of "回复". For
                            // example, "Wu回复Li:ok" colours 0–2 and 4–6. When the author is empty,
                            // start stays 0 and the target span covers 2–4.
                            SpannableString rcSpan = tv_rc.analyseString(memberNm2 + "回复" + replyMemberNm + replayContent2);

                            SpannableStringBuilder style2 = new SpannableStringBuilder(rcSpan);// 设置文字
                            int start = 0;
                            if (!MyUtils.isEmptyString(memberNm2)) {
                                int end = memberNm2.length();
                                start = end;
                                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#0082CE")), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            if (!MyUtils.isEmptyString(replyMemberNm)) {
                                int end = replyMemberNm.length();
                                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#0082CE")), 0 + start + 2, end + start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            tv_rc.setText(style2);

                            tv_rc.setTag(R.id.tag_copy, rcBean.getContent());
                            tv_rc.setOnLongClickListener(myCopyLongClickListener);

                            ll_commlist.addView(tv_rc, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                    }
                }
            } else {
                ll_commlist.setVisibility(View.GONE);
                // With no comment rows, the divider under the praise names keeps its space but is
                // not drawn.
                tv_zang_line.setVisibility(View.INVISIBLE);
            }

            iv_zang_pinglun.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int locationXPostion = location[0];
                    int locationYPostion = location[1];
                    // Places the action popup popXPosition to the left of the button and 5 dp
                    // above its top. For example, a button at x = 900 with popXPosition 260 puts
                    // the popup at x = 640.
                    mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, locationXPostion - popXPosition, (int) (locationYPostion - 5 * scale));
                    // The popup's actions read this index, so each post's button points them at
                    // its own post.
                    currentPosition = finalPosition;
                }
            });
        }

        @Override
        public int getItemCount() {
            return postList.size();
        }

        /**
         * Every item reports id 0. The adapter never turns on stable ids, so this value is not
         * used.
         */
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Handles taps on top-level comment rows. Tapping your own comment offers a delete; tapping
     * someone else's comment opens the input to reply to its author.
     */
    private OnClickListener myClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            isSecondReply = false;

            final TextView tv = (TextView) v;
            commentBean = (CommentItemBean) tv.getTag(R.id.tag_commbean);
            currentPosition = commentBean.getPosition();

            if (myId == commentBean.getMemberId()) {
                new Builder(GroupDongtaiActivity.this).setMessage("删除评论").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<CommentItemBean> commentList = postList.get(currentPosition).getCommentList();
                        // Removes the comment by reference from the post's list. The server delete
                        // is sent only once the comment has a non-zero id from addSuccessPinlun.
                        commentList.remove(commentBean);

                        if (commentBean.getCommentId() != 0) {
                            delComment(String.valueOf(postList.get(currentPosition).getTopicId()), String.valueOf(commentBean.getCommentId()));
                        }
                        refreshAdapter();
                    }
                }).setNegativeButton("取消", null).create().show();

            } else {
                rl_editcontent.setVisibility(View.VISIBLE);// 是否显示editText
                et_repley.setHint("回复" + commentBean.getMemberNm());
                MyUtils.opendIMM(et_repley);

                setMode(2, false);// 是否显示PANEL emoji菜单
                isReply = true;
            }
        }
    };

    private void delComment(String topicId, String commentId) {
        getP().delComment(context, topicId, commentId);
    }

    /**
     * Adds the reply to the given list with the current user as author and replyMemberNm as
     * target, refreshes, closes the input, and then sends topic id, text, parent comment id,
     * target name and target member id. rcList must exist, because the new bean is added to it.
     */
    private void reply(String replay, String replyMemberNm, List<RcBean> rcList, int commentId, String commMenberNm, int commMemberId) {
        PoastList poastList = postList.get(currentPosition);
        int topicId = poastList.getTopicId();

        currentRcBean = new RcBean();
        currentRcBean.setContent(replay);
        currentRcBean.setMemberNm(SPUtils.getSValues("username"));
        currentRcBean.setMemberId(myId);
        currentRcBean.setRcNm(replyMemberNm);
        rcList.add(currentRcBean);
        refreshAdapter();

        et_repley.setText("");
        et_repley.setHint("");
        rl_editcontent.setVisibility(View.GONE);
        MyKeyboardUtil.hideKeyboard(context);

        getP().reply(context, String.valueOf(topicId), replay, String.valueOf(commentId), replyMemberNm, String.valueOf(commMemberId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0x6b is the request code that iv_fatie uses for startActivityForResult. Only that
        // request with result 0x6a reloads from page 1.
        if (requestCode == 0x6b && resultCode == 0x6a) {
            pageNo = 1;
            isRefresh = true;
            getDongTaiList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // mode：1 隐藏面板，2 文字输入，3 显示表情面板
    public void setMode(int mode, boolean setText) {
        // Values other than 1, 2 and 3 leave the footer unchanged.
        switch (mode) {
            case 1:
                resetChatFooter(false);
                break;
            case 2:
                resetChatFooter(true);
                break;
            case 3:
                resetChatFooter(true, true);
                break;
        }
    }

    private void resetChatFooter(boolean show) {
        resetChatFooter(show, false);
    }

    /**
     * The panel becomes visible only when both flags are true. Every other combination hides it.
     */
    private void resetChatFooter(boolean show, boolean showAppPanel) {
        if (!show) {
            mAppPanel.setPanelGone();
        } else {
            if (showAppPanel) {

                // The default panel is selected before the panel is made visible, so it opens on
                // that panel.
                mAppPanel.swicthToPanel(AppPanel.APP_PANEL_NAME_DEFAULT);
                mAppPanel.setVisibility(View.VISIBLE);
            } else {
                mAppPanel.setPanelGone();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_top_right:
                if (!TextUtils.isEmpty(groupid)) {
                    Intent intent = new Intent();

                    // isopen "1" opens OpenGroupInforActivity. Any other value, including null,
                    // opens GroupInforActivity.
                    if ("1".equals(isopen)) {
                        intent.setClass(GroupDongtaiActivity.this, OpenGroupInforActivity.class);
                    } else {
                        intent.setClass(GroupDongtaiActivity.this, GroupInforActivity.class);
                    }
                    intent.putExtra("groupid", groupid);
                    startActivity(intent);
                }
                break;
            case R.id.bt_send:
                String replay = et_repley.getText().toString();

                // Empty input only shows a message. Otherwise isReply and isSecondReply, set by
                // the last tap, choose between a new comment, a reply to a comment, and a reply to
                // a reply.
                if (!TextUtils.isEmpty(replay)) {
                    if (isReply) {
                        if (isSecondReply) {
                            // 二级回复
                            reply(replay, rcBean.getMemberNm(), commentBean.getRcList(), commentBean.getCommentId(), rcBean.getMemberNm(), rcBean.getMemberId());
                        } else {
                            // 一级回复
                            reply(replay, commentBean.getMemberNm(), commentBean.getRcList(), commentBean.getCommentId(), commentBean.getMemberNm(), commentBean.getMemberId());
                        }

                    } else {
                        pingLun(replay);
                    }
                } else {
                    ToastUtils.showCustomToast("内容不能为空！");
                }

                break;

            case R.id.iv_fatie:
                if (!TextUtils.isEmpty(groupid)) {
                    Intent intent1 = new Intent(GroupDongtaiActivity.this, PublishPostActivity.class);
                    intent1.putExtra("groupid", groupid);
                    intent1.putExtra("groupname", groupname);
                    startActivityForResult(intent1, 0x6b);
                }
                break;
            case R.id.ib_tab_zl:
                if (!TextUtils.isEmpty(groupid)) {
                    Intent intent1 = new Intent();

                    if ("1".equals(isopen)) {
                        intent1.setClass(GroupDongtaiActivity.this, OpenGroupInforActivity.class);
                    } else {
                        intent1.setClass(GroupDongtaiActivity.this, GroupInforActivity.class);
                    }
                    intent1.putExtra("groupid", groupid);
                    startActivity(intent1);
                }

                break;
            case R.id.ib_tab_lt:
                // Opens the group chat with the id, name and head image from the intent. Unlike
                // the other tabs, it has no groupid check.
                Intent intent = new Intent(GroupDongtaiActivity.this, ChatActivity.class);
                intent.putExtra("id", groupid);
                intent.putExtra("name", groupname);
                intent.putExtra("headurl", headurl);
                intent.putExtra("type", String.valueOf(ChatTypeEnum.GROUP.getType()));
                startActivity(intent);
                break;
            // The face button switches between the emoji panel and plain text mode. The keyboard
            // is hidden in both cases.
            case R.id.iv_face:
                MyKeyboardUtil.hideKeyboard(context);
                if (mAppPanel.isPanelVisible()) {
                    setMode(2, false);// 是否显示PANEL
                } else {
                    setMode(3, false);
                }
                break;

            case R.id.comm_back:
                finish();
                break;

        }
    }

    /**
     * Unregisters the receiver from registUpInforReceiver. instance is cleared only when it still
     * points here, so a newer instance keeps its reference.
     */
    @Override
    protected void onDestroy() {
        if (inforReceiver != null) {
            unregisterReceiver(inforReceiver);
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void refreshTypeAdapter() {
        if (lv_types != null) {
            if (typeAdatper == null) {
                typeAdatper = new MyTypeAdapter();
                lv_types.setAdapter(typeAdatper);
            } else {
                typeAdatper.notifyDataSetChanged();
            }
        }
    }

    /**
     * The first call creates and attaches MyAdapter; later calls only notify it. It does nothing
     * before lv_pull exists.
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

    // ================================对外提供的方法==========================
    public void refreshAdapter(GroupPostListBean groupPostListBean) {
        mRefreshView.setRefreshing(false);
        isLoading = false;
        List<PoastList> tpPage = groupPostListBean.getTpPage();
        if (isRefresh) {
            postList.clear();

        }
        postList.addAll(tpPage);
        refreshAdapter();
    }

    /**
     * A failed read stops the spinner and lets the next scroll ask for the same page again.
     */
    public void refreshErr() {
        mRefreshView.setRefreshing(false);
        isLoading = false;
        // Only appends roll back. For example, a failed load of page 3 returns pageNo to 2, and
        // the next bottom scroll asks for page 3 again.
        if (!isRefresh) {
            pageNo--;
        }
    }

    private void getZhiShiKuTypes() {
        getP().getZhiShiKuTypes(context, zhishikupageNo, groupid);
    }

    /**
     * Clears the selection and closes the type popup. Its dismiss listener clears currentTypeId as
     * well.
     */
    public void addSuccessByZsk() {
        currentTypeId = 0;
        if (typePopupWindow != null) {
            typePopupWindow.dismiss();
        }
    }

    /**
     * Turns the current user's praise on or off by name. A matching name is removed, and otherwise
     * the name is added first. For example, ["A","Me"] becomes ["A"], and ["A"] becomes
     * ["Me","A"]. The post's praise list must exist, because it is read and changed here.
     */
    public void addSuccessZan() {
        String memberName = SPUtils.getSValues("username");

        List<PraiseList> praiseList = postList.get(currentPosition).getPraiseList();

        // 判断是否已经点过赞
        for (int i = 0; i < praiseList.size(); i++) {
            PraiseList praiseBean = praiseList.get(i);
            if (memberName.equals(praiseBean.getMemberNm())) {
                praiseList.remove(praiseBean);
                refreshAdapter();
                return;
            }
        }

        PraiseList praiseBean = new PraiseList();
        praiseBean.setMemberNm(memberName);
        praiseList.add(0, praiseBean);
        refreshAdapter();
    }

    public void addSuccessPinlun(int commentId) {
        // Gives the comment most recently added by pingLun its server id, so it can be deleted
        // later.
        currentCommentItemBean.setCommentId(commentId);
    }

    public void delSuccessPost() {
        if (currentDelPost != null) {
            // Removes by reference, so the right post goes even if earlier posts were removed in
            // the meantime.
            postList.remove(currentDelPost);
            refreshAdapter();
        }
    }

    public void addSuccessReply(int rpid) {
        // Gives the reply most recently added by reply() its server id, so deleting it later also
        // reaches the server.
        currentRcBean.setCommentId(rpid);
    }


    /**
     * Replaces the type rows with the query result, shows the popup centred, and binds the list.
     * The adapter is created on the first call.
     */
    public void querySuccessZsk(List<ZhiShiKuTypeListBean.TypeItemBean> typeItemBeans) {
        typeList.clear();
        typeList.addAll(typeItemBeans);
        typePopupWindow.showAtLocation(new TextView(this), Gravity.CENTER, 0, 0);
        refreshTypeAdapter();
    }

    /**
     * Keeps the header and groupname in step with the group-name broadcast. It changes only when
     * comm_title exists, taking the new name from the "grouptitle" extra.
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
}
