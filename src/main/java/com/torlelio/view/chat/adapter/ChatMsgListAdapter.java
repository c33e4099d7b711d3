/*
 * Shows a chat conversation in a RecyclerView, using a private copy of the message list. Each row
 * is drawn as the logged-in user's bubble or the other party's bubble by comparing the sender id
 * with the stored login id, and then shows text, image, voice, location or file content according
 * to the message type. Binding a row whose bean is flagged as needing sending starts an upload
 * through ChatPostUtil; its callback broadcasts an unread-message action and rebinds the whole
 * list. Voice taps download on a worker thread that has its own Looper and play through one shared
 * MediaPlayer, guarded by playState. Text long-presses open one shared copy popup that copies
 * copyContent, and image taps gather every image message into currentPicList to open a pager at
 * the tapped picture.
 */
package com.torlelio.view.chat.adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.JsonHttpUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.ChatPostUtil;
import com.talvatec.cnlife.utils.SetImageViewHeightWidth;
import com.torlelio.view.chat.ui.ChatActivity;
import com.torlelio.view.tab.model.MsgBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.emoji.CCPTextView;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表适配器
 *
 */
public class ChatMsgListAdapter extends RecyclerView.Adapter<ChatMsgListAdapter.ViewHolder> implements ImageLoadingListener {
    private ImageLoader imageLoder;
    private Context context;
    /**
     * Filled only by the constructor and refresh, which copy references, so the beans are still
     * shared with the caller and setPicUrl or setNeedSend during binding change the caller's beans
     * too.
     */
    private List<MsgBean.MsgItemBean> msgList; //这里防止源数据被改变，所以需要new一个新的list

    //显示大图相关
    private DisplayImageOptions options, squereOptions;// DisplayImageOptions是用于设置图片显示的类
    /**
     * Rebuilt from scratch on every image tap in myClickListener, so it only reflects the list at
     * the moment of the tap.
     */
    private List<String> currentPicList = new ArrayList<String>();

    /**
     * Compared only against "17": with that value neither head image gets a picture from the
     * network and the other party's name is hidden.
     */
    private String type;
    /**
     * Screen density, used to turn the dp offsets of the copy popup into pixels.
     */
    private float scale;
    ClipboardManager clipboardManager; //复制
    /**
     * Written by myCopyLongClickListener before the popup's copy button can be tapped, so the copy
     * action always uses the text of the last long-pressed bubble.
     */
    private String copyContent;//复制的内容
    /**
     * One popup is shared by all rows and built once; each long-press just moves it to the pressed
     * view.
     */
    private PopupWindow typePopupWindow;//选择弹出框

    /**
     * The Context must be usable here, because the density, the image loader settings and the
     * popup are all read or built from it before any row is bound.
     */
    public ChatMsgListAdapter(List<MsgBean.MsgItemBean> msgList, Context context, String type) {
        scale = context.getResources().getDisplayMetrics().density;
        this.msgList = new ArrayList<>();
        this.msgList.addAll(msgList);
        this.context = context;
        this.type = type;

        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        squereOptions = ILUtil.getOptionsSquere();

        creatPop();
    }

    /**
     * Must run before any long-press, since myCopyLongClickListener calls showAsDropDown on
     * typePopupWindow without a null check.
     */
    private void creatPop() {
        TextView tv = new TextView(context);

        //点击复制
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service is fetched only on the first copy and then kept for later
                // copies.
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                }
                if (MyStringUtil.isEmpty(copyContent)) {
                    ToastUtils.normal("复制的内容不能为空");
                } else {
                    clipboardManager.setText(copyContent);
                    ToastUtils.normal("复制成功");
                }

                // The popup closes after every tap on it, whether or not anything was copied.
                typePopupWindow.dismiss();
            }
        });
        tv.setBackgroundResource(R.drawable.copy_bg);
        tv.setTextColor(Color.WHITE);
        // setPadding takes pixels, so this 15 does not scale with screen density.
        tv.setPadding(0, 0, 0, 15);
        tv.setText("复制");
        tv.setGravity(Gravity.CENTER);

        // The last argument makes the popup focusable; together with the background drawable
        // below, this lets a touch outside close it.
        typePopupWindow = new PopupWindow(tv, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable());//点击外部区域可关闭
    }


    /**
     * Holds no view references, so onBindViewHolder looks up every child view again through
     * MyUtils.getViewFromVH on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        // Inflated with no parent, so the root's layout parameters from the XML are not resolved
        // against the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_chat_items, null);
        return new ViewHolder(v);
    }

    /**
     * Rows are recycled, so every branch sets the visibility, text and listeners of the views it
     * uses and hides the others; otherwise content from an earlier message would stay on screen.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        View v = holder.itemView;
        final View flCenter = MyUtils.getViewFromVH(v, R.id.fl_center);
        // Reset on each bind because an unknown message type sets it INVISIBLE, and the holder may
        // later be reused for a known type.
        flCenter.setVisibility(View.VISIBLE);
        final View rlChatOther = MyUtils.getViewFromVH(v, R.id.rl_chat_other);
        final View rlChatMine = MyUtils.getViewFromVH(v, R.id.rl_chat_mine);
        final CircleImageView hivHeadOther = MyUtils.getViewFromVH(v, R.id.iv_head_other);
        final CircleImageView hivHeadMine = MyUtils.getViewFromVH(v, R.id.iv_head_mine);
        MsgBean.MsgItemBean bean = msgList.get(position);
        TextView tvTime = MyUtils.getViewFromVH(v, R.id.tv_time);
        //显示时间
        if (position == 0) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(MyUtils.formatTime2(bean.getAddtime()));
        } else {
            MsgBean.MsgItemBean lastBean = msgList.get(position - 1);
            String currDate = bean.getAddtime();
            if (MyUtils.isBeforeFiveMinute(lastBean.getAddtime(), currDate)) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(MyUtils.formatTime2(currDate));
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }
        TextView tvOtherName = MyUtils.getViewFromVH(v, R.id.tv_other_name);


        final MsgBean.MsgItemBean msgItemBean = bean;
        //消息发送者ID
        final int memberId = msgItemBean.getMemberId();
        //消息类型
        String msgTp = msgItemBean.getMsgTp();
        //sd卡图片路径
        String picUrlSd = "file://" + msgItemBean.getMsg();
        //网络图片路径
        final String picUrlNet = Constans.IMGROOTHOST + msgItemBean.getMsg();
        //登陆的用户id
        String myId = SPUtils.getSValues("memId");
        // The sender id is turned into a string for the comparison, so member id 42 matches a
        // stored "memId" of "42".
        if (myId.equals(memberId + "")) {
            //自己发送的消息
            rlChatOther.setVisibility(View.GONE);
            rlChatMine.setVisibility(View.VISIBLE);

            hivHeadOther.setVisibility(View.INVISIBLE);
            hivHeadMine.setVisibility(View.VISIBLE);
            tvOtherName.setVisibility(View.GONE);
            if (!"17".equals(type)) //如果不是匿名
            {//自己头像
                String myHead = Constans.IMGROOTHOST + SPUtils.getSValues("memberHead");
                imageLoder.displayImage(myHead, hivHeadMine, options);
                hivHeadMine.setTag(msgItemBean);
                hivHeadMine.setOnClickListener(myHeadClickListener);
            }

            //自己的语音消息
            final TextView tvVoiceMine = MyUtils.getViewFromVH(v, R.id.tv_voicetime_mine);
            //自己的文字消息
            final CCPTextView ccptvMine = MyUtils.getViewFromVH(v, R.id.ccptv_mine);
            //消息发送进度
            final View pbSendMine = MyUtils.getViewFromVH(v, R.id.pb_mine);
            pbSendMine.setVisibility(View.VISIBLE);
            //发送失败按钮
            final View ivSendFail = MyUtils.getViewFromVH(v, R.id.iv_send_default);
            // After this block, a sending message shows only the spinner, a finished failed
            // message shows only the fail icon, and a finished successful message shows neither.
            ivSendFail.setVisibility(View.INVISIBLE);

            if (msgItemBean.isSendIng()) {
                pbSendMine.setVisibility(View.VISIBLE);
            } else {
                pbSendMine.setVisibility(View.INVISIBLE);
                if (msgItemBean.isSendFail()) {
                    ivSendFail.setVisibility(View.VISIBLE);
                } else {
                    ivSendFail.setVisibility(View.INVISIBLE);
                }
            }

            final ImageView ivMine = MyUtils.getViewFromVH(v, R.id.iv_chat_mine);

            if ("1".equals(msgTp)) {
                //文字消息
                ivMine.setVisibility(View.GONE);
                tvVoiceMine.setVisibility(View.GONE);
                ccptvMine.setVisibility(View.VISIBLE);
                ccptvMine.setTextColor(Color.WHITE);
                ccptvMine.setBackgroundResource(R.drawable.ic_chat_bg_arrow_right);
                ccptvMine.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ccptvMine.setEmojiText(msgItemBean.getMsg());
                // Clears any locationClickListener left on this view by a location message that
                // used the same holder before.
                ccptvMine.setOnClickListener(null);
                ccptvMine.setOnLongClickListener(myCopyLongClickListener);
            } else if ("2".equals(msgTp)) {
                //图片
                tvVoiceMine.setVisibility(View.GONE);
                ccptvMine.setVisibility(View.GONE);
                ivMine.setVisibility(View.VISIBLE);
                // The chosen address is stored both as the bean's picUrl and as the view tag, so
                // myClickListener can later match the tapped tag against the picUrl of every image
                // message.
                if (MyNullUtil.isNotNull(msgItemBean) && MyStringUtil.isNotEmpty(msgItemBean.getMsg())) {
                    if (new File(msgItemBean.getMsg()).exists()) {
                        //本地文件存在则显示本地图片
                        imageLoder.displayImage(picUrlSd, ivMine, squereOptions, this);
                        msgItemBean.setPicUrl(picUrlSd);
                        ivMine.setTag(picUrlSd);
                        ivMine.setOnClickListener(myClickListener);
                    } else {
                        //如果sd卡没有找到网络的
                        imageLoder.displayImage(picUrlNet, ivMine, squereOptions, this);
                        msgItemBean.setPicUrl(picUrlNet);
                        ivMine.setTag(picUrlNet);
                        ivMine.setOnClickListener(myClickListener);
                    }
                }

            } else if ("3".equals(msgTp)) {
                //语音
                ivMine.setVisibility(View.GONE);
                ccptvMine.setVisibility(View.GONE);
                tvVoiceMine.setVisibility(View.VISIBLE);
                // Playback goes through downdVoiceFile with the message text as the remote path;
                // the label shows the voice time with an "s" suffix, e.g. 7 becomes "7s".
                tvVoiceMine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downdVoiceFile(msgItemBean.getMsg());
                    }
                });
                tvVoiceMine.setText(msgItemBean.getVoiceTime() + "s");
            } else if ("4".equals(msgTp)) {
                //地图
                ivMine.setVisibility(View.GONE);
                tvVoiceMine.setVisibility(View.GONE);
                ccptvMine.setVisibility(View.VISIBLE);
                ccptvMine.setTextColor(Color.BLACK);
                ccptvMine.setBackgroundResource(R.drawable.ic_chat_msg_mine_weizhi);
                ccptvMine.setText(msgItemBean.getMsg());
                ccptvMine.setTag(msgItemBean);
                ccptvMine.setOnClickListener(locationClickListener);
                // Location bubbles of the user's own messages get black text on the location
                // background, with the map icon on the left.
                ccptvMine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_msg_map_left, 0, 0, 0);

            } else if ("5".equals(msgTp)) {
                //文件
                String msg = msgItemBean.getMsg();
                int firstYuan = msg.indexOf("￥");
                // The extension is the text after the last dot: "docs/a.jpg" gives "jpg", "a.JPG"
                // gives "JPG", which matches none of the lowercase names, and a msg with no dot
                // gives the whole msg, because lastIndexOf returns -1 and adding 1 gives 0.
                int lastPonit = msg.lastIndexOf(".") + 1;

                String tp = msg.substring(lastPonit, msg.length());
                if ("png".equals(tp) || "jpg".equals(tp) || "bmp".equals(tp) || "jpeg".equals(tp) || "gif".equals(tp)) {
                    tvVoiceMine.setVisibility(View.GONE);
                    ccptvMine.setVisibility(View.GONE);
                    ivMine.setVisibility(View.VISIBLE);
                    // File images use Constans.ROOT_imgUrl, not IMGROOTHOST, and the pager opened
                    // on tap holds just this one picture at index 0.
                    final String imageUrl = Constans.ROOT_imgUrl + msg;
                    imageLoder.displayImage(imageUrl, ivMine, squereOptions, this);
                    ivMine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] urls = new String[]{imageUrl};
                            Intent intent = new Intent(context, ImagePagerActivity.class);
                            intent.putExtra("image_urls", urls);
                            intent.putExtra("image_index", 0);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Files that are not pictures hide all three content views, so the bubble
                    // shows nothing.
                    tvVoiceMine.setVisibility(View.GONE);
                    ccptvMine.setVisibility(View.GONE);
                    ivMine.setVisibility(View.GONE);
                }
            } else {
                // An unknown type hides the centre area but keeps its space, because INVISIBLE
                // still takes part in layout.
                flCenter.setVisibility(View.INVISIBLE);
            }

            // Sending starts from binding; sendMessage clears the flag before posting, so its own
            // notifyDataSetChanged and later rebinds do not post the message again.
            if (msgItemBean.isNeedSend()) {
                //需要发送
                sendMessage(msgItemBean);
            }

        } else {
            //对方发送的消息
            hivHeadMine.setVisibility(View.INVISIBLE);
            hivHeadOther.setVisibility(View.VISIBLE);
            rlChatMine.setVisibility(View.GONE);
            rlChatOther.setVisibility(View.VISIBLE);

            // With type "17", the other party's head gets a fixed drawable and no listeners, so a
            // long-press cannot open the head menu.
            if ("17".equals(type)) //如果等于匿名
            {//对方头像，设置为匿名
                hivHeadOther.setImageResource(R.drawable.ic_chat_niming);
                tvOtherName.setVisibility(View.GONE);
            } else {
                String youHead = Constans.IMGROOTHOST + msgItemBean.getMemberHead();
                imageLoder.displayImage(youHead, hivHeadOther, options);

                tvOtherName.setVisibility(View.VISIBLE);
                tvOtherName.setText(msgItemBean.getMemberNm());

                //长按头像菜单的点击事件
                hivHeadOther.setTag(msgItemBean);
                hivHeadOther.setOnLongClickListener(myHeadLongClickListener);
                hivHeadOther.setOnClickListener(myHeadClickListener);
            }

            final CCPTextView ccptvOther = MyUtils.getViewFromVH(v, R.id.ccptv_other);
            final ImageView ivOther = MyUtils.getViewFromVH(v, R.id.iv_chat_other);
            final TextView tvVoiceOther = MyUtils.getViewFromVH(v, R.id.tv_voicetime_other);
            if ("1".equals(msgTp)) {
                //文字消息
                ivOther.setVisibility(View.GONE);
                tvVoiceOther.setVisibility(View.GONE);
                ccptvOther.setVisibility(View.VISIBLE);
                ccptvOther.setOnLongClickListener(myCopyLongClickListener);
                ccptvOther.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ccptvOther.setEmojiText(msgItemBean.getMsg());
            } else if ("2".equals(msgTp)) {
                //图片
                tvVoiceOther.setVisibility(View.GONE);
                ccptvOther.setVisibility(View.GONE);
                ivOther.setVisibility(View.VISIBLE);
                if (MyNullUtil.isNotNull(msgItemBean) && MyStringUtil.isNotEmpty(msgItemBean.getMsg())) {
                    if (new File(msgItemBean.getMsg()).exists()) {
                        //本地文件存在则显示本地图片
                        imageLoder.displayImage(picUrlSd, ivOther, squereOptions, this);
                        msgItemBean.setPicUrl(picUrlSd);
                        ivOther.setTag(picUrlSd);
                        ivOther.setOnClickListener(myClickListener);
                    } else {
                        //如果sd卡没有找到网络的
                        imageLoder.displayImage(picUrlNet, ivOther, squereOptions, this);
                        msgItemBean.setPicUrl(picUrlNet);
                        ivOther.setTag(picUrlNet);
                        ivOther.setOnClickListener(myClickListener);
                    }
                }
            } else if ("3".equals(msgTp)) {
                //语音
                ivOther.setVisibility(View.GONE);
                ccptvOther.setVisibility(View.GONE);
                tvVoiceOther.setVisibility(View.VISIBLE);
                tvVoiceOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downdVoiceFile(msgItemBean.getMsg());
                    }
                });
                tvVoiceOther.setText(msgItemBean.getVoiceTime() + "s");
            } else if ("4".equals(msgTp)) {
                //地址
                ivOther.setVisibility(View.GONE);
                tvVoiceOther.setVisibility(View.GONE);
                ccptvOther.setVisibility(View.VISIBLE);
                ccptvOther.setText(msgItemBean.getMsg());
                ccptvOther.setTag(msgItemBean);
                ccptvOther.setOnClickListener(locationClickListener);
                // Location bubbles from the other party put the map icon on the right, mirroring
                // the user's own bubble.
                ccptvOther.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_msg_map_right, 0);

            } else if ("5".equals(msgTp)) {
                //文件
                String msg = msgItemBean.getMsg();
                // Same extension rule and file image address as for the user's own file messages.
                int firstYuan = msg.indexOf("￥");
                int lastPonit = msg.lastIndexOf(".") + 1;

                String tp = msg.substring(lastPonit, msg.length());
                if ("png".equals(tp) || "jpg".equals(tp) || "bmp".equals(tp) || "jpeg".equals(tp) || "gif".equals(tp)) {
                    tvVoiceOther.setVisibility(View.GONE);
                    ccptvOther.setVisibility(View.GONE);
                    ivOther.setVisibility(View.VISIBLE);
                    final String imageUrl = Constans.ROOT_imgUrl + msg;
                    imageLoder.displayImage(imageUrl, ivOther, squereOptions, this);
                    ivOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] urls = new String[]{imageUrl};
                            Intent intent = new Intent(context, ImagePagerActivity.class);
                            intent.putExtra("image_urls", urls);
                            intent.putExtra("image_index", 0);
                            context.startActivity(intent);
                        }
                    });


                } else {
                    tvVoiceOther.setVisibility(View.GONE);
                    ccptvOther.setVisibility(View.GONE);
                    ivOther.setVisibility(View.GONE);
                }


            } else {
                flCenter.setVisibility(View.INVISIBLE);

            }

        }


    }


    @Override
    public long getItemId(int position) {
        // Returns the bean's id; RecyclerView reads this only when stable ids are turned on.
        return msgList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    /***
     * 发送消息
     */
    private void sendMessage(final MsgBean.MsgItemBean msgBean) {
        // Builds a form with the token and content type, then picks the endpoint and target field
        // from getTp: 14 posts deptId, 9 groupId, 15 memId, and 17 posts to trueMsg with no target
        // id. Integer.valueOf throws NumberFormatException on text that is not a number.
        ChatPostUtil info = new ChatPostUtil();
        //token
        info.pS("token", SPUtils.getTK());
        //消息类型
        info.pS("contentType", msgBean.getMsgTp());

        int belongId = msgBean.getBelongId();//群聊，单聊等发送目标id
        // For a getTp value outside the cases, url stays null and string concatenation makes the
        // address end in "null".
        String url = null;
        switch (Integer.valueOf(msgBean.getTp())) {
            case 14:
                //部门讨论群
                info.pS("deptId", belongId + "");
                url = "saveDeptMsg";
                break;
            case 9:
                //群组
                url = "saveGroupMsg";
                info.pS("groupId", belongId + "");
                break;
            case 15:
                //单聊
                url = "addPersonMsg";
                info.pS("memId", belongId + "");
                break;
            case 17:
                url = "trueMsg";
                break;
        }

        // Payload by message type: 1 sends the text; 2 sends the file from
        // MyUtils.getImageFileFromPath; 3 sends the raw file plus voiceTime; 4 and 5 send the text
        // with longitude and latitude.
        switch (Integer.valueOf(msgBean.getMsgTp())) {
            case 1:
                info.pS("content", msgBean.getMsg());//如果是文字，就是文字内容
                break;
            case 2:
                //图片
                info.pF("file", MyUtils.getImageFileFromPath(msgBean.getMsg()));
                break;
            case 3:
                info.pF("file", new File(msgBean.getMsg()));
                info.pS("voiceTime", msgBean.getVoiceTime());
                break;
            case 4:
            case 5:
                info.pS("content", msgBean.getMsg());
                info.pS("longitude", msgBean.getLongitude());
                info.pS("latitude", msgBean.getLatitude());
                break;

        }
        //发送
        msgBean.setNeedSend(false);
        String urlString = Constans.ROOTHOST + url;
        // The returned json is not read here; the callback only broadcasts Constans.UnRreadMsg and
        // rebinds every row, so the send state of each bean is redrawn.
        info.send(urlString, new ChatPostUtil.OnJsonResultListener() {
            @Override
            public void returnJsonResult(String json) {
                Intent intent = new Intent();
                intent.setAction(Constans.UnRreadMsg);
                context.sendBroadcast(intent);
                notifyDataSetChanged();
            }
        }, context, msgBean);
    }

    /**
     * Created for each playback and released and set to null on completion or failure, so a
     * non-null value means a clip is loaded.
     */
    MediaPlayer mediaPlayer;
    /**
     * Read without a lock in downdVoiceFile, but written only inside this adapter's monitor.
     */
    private boolean playState; //播放状态
    //语音处理
    private synchronized void openVioceFile(String filePath) {
        // Only one clip plays at a time. A tap while playState is true is ignored, and the flag
        // resets only in onCompletion. It runs on the download thread, whose Looper ends at once
        // when nothing plays, once the clip has played, or after the failure toast.
        final Looper looper = Looper.myLooper();
        if (playState) {
            //当前正在播放
            looper.quit();
        } else {
            // Created on the download thread after Looper.prepare, so MediaPlayer posts its
            // completion callback to that thread's Looper. The thread therefore has to keep
            // looping until onCompletion quits it.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(filePath);
                // prepare blocks until the file is ready; this is on the worker thread, not the UI
                // thread.
                mediaPlayer.prepare();
                mediaPlayer.start();
                playState = true;
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Locks on the adapter, the same monitor as openVioceFile, so a new play
                        // cannot start while the state is being reset.
                        synchronized (ChatMsgListAdapter.this) {
                            //播放完重置状态
                            playState = false;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        looper.quit();
                    }
                });
            } catch (Exception e) {
                // The Looper is kept alive long enough for the failure toast, which needs a Looper
                // on this thread to be shown.
                MyExceptionUtil.doTryCatch(e);
                mediaPlayer.release();
                mediaPlayer = null;
                ToastUtils.showCustomToast("播放失败");
                quitLooperAfterToast();
            }
        }
    }

    //长按头像菜单的点击事件
    private View.OnLongClickListener myHeadLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Casts the context, so the adapter must be built with a ChatActivity or this throws
            // ClassCastException. Returning true consumes the press, so no click follows.
            MsgBean.MsgItemBean model = (MsgBean.MsgItemBean) v.getTag();
            ((ChatActivity) context).showIMM(model);
            return true;
        }
    };

    //语音文件下载
    private void downdVoiceFile(final String path) {
        // Taps while a clip is playing do nothing. Otherwise a new thread prepares a Looper first,
        // so toasts and MediaPlayer callbacks can run on it, then downloads the file. Looper.loop
        // blocks that thread until openVioceFile, onCompletion or quitLooperAfterToast quits it.
        if (playState) {
            //当前正在播放
        } else {
            //非播放状态
            //1、下载语音文件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    String voiceFilePath = "";
                    //下载文件
                    voiceFilePath = JsonHttpUtil.getInstance().downFile(path);
                    // An empty path from downFile shows a toast and quits the Looper after a delay
                    // instead of playing.
                    if (!TextUtils.isEmpty(voiceFilePath)) {
                        openVioceFile(voiceFilePath);
                    } else {
                        ToastUtils.normal("文件下载中...");
                        quitLooperAfterToast();
                    }

                    Looper.loop();
                }
            }).start();

        }
    }

    /**
     * 子线程的吐司显示完（长吐司 3.5 秒）后退出该线程的 Looper
     */
    private void quitLooperAfterToast() {
        // new Handler() binds to the calling thread's Looper, so this must be called on the worker
        // after Looper.prepare. The runnable runs once Looper.loop starts, and 4000 ms outlasts
        // the toast. quitSafely still runs messages that are already due.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quitSafely();
            }
        }, 4000);
    }

    /**
     * =========================================点击事件===============================================
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Collects every type "2" message in list order. It uses the picUrl stored during
            // binding, or, for rows never bound, applies the same local-or-network rule again.
            currentPicList.clear();
            String currentUrl = (String) v.getTag();
            int currentIndex = 0;
            for (int i = 0; i < msgList.size(); i++) {
                MsgBean.MsgItemBean msgItemBean = msgList.get(i);
                String msgTp = msgItemBean.getMsgTp();
                if ("2".equals(msgTp)) {
                    String picUrl = msgItemBean.getPicUrl();
                    if (picUrl == null && MyStringUtil.isNotEmpty(msgItemBean.getMsg())) {
                        picUrl = new File(msgItemBean.getMsg()).exists() ? "file://" + msgItemBean.getMsg() : Constans.IMGROOTHOST + msgItemBean.getMsg();
                    }
                    currentPicList.add(picUrl);
                }
            }

            // The pager starts at the index whose address equals the tapped tag. With images A, B,
            // C and a tap on B it opens at 1; if nothing matches it opens at 0, and if the same
            // address appears twice the last one wins.
            if (currentPicList.size() > 0) {
                String[] urls = new String[currentPicList.size()];
                for (int j = 0; j < currentPicList.size(); j++) {
                    String curr = currentPicList.get(j);
                    if (currentUrl.equals(curr)) {
                        currentIndex = j;
                    }

                    urls[j] = curr;
                }
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                intent.putExtra("image_index", currentIndex);
                context.startActivity(intent);
            }

        }
    };

    private  View.OnLongClickListener myCopyLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            TextView tv = (TextView) v;
            int viewH = tv.getHeight();
            int viewW = tv.getWidth();
            // Centres the popup over the bubble. With width 200 px, height 60 px and scale 2, the
            // x offset is 100 - 80 = 20 and the y offset is -60 - 50 = -110, lifting it above the
            // view.
            typePopupWindow.showAsDropDown(v, (int) (viewW / 2 - 40 * scale), (int) (-viewH - 25 * scale));

            copyContent = tv.getText().toString().trim();
            // Returning false leaves the press unconsumed, so a click listener on the view can
            // still fire on release.
            return false;
        }
    };
    private View.OnClickListener myHeadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MsgBean.MsgItemBean msgItemBean = (MsgBean.MsgItemBean) v.getTag();

        }
    };
    private  View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MsgBean.MsgItemBean msgItemBean = (MsgBean.MsgItemBean) v.getTag();
            // Opens the map only for location messages, passing latitude, longitude and the
            // message text; the context must be an Activity for the cast.
            if (msgItemBean != null && "4".equals(msgItemBean.getMsgTp())) {
                ActivityManager.getInstance().jumpActivityNavMap((Activity) context, msgItemBean.getLatitude(), msgItemBean.getLongitude(), msgItemBean.getMsg());
            }

        }
    };

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only message pictures are loaded with this adapter as listener. The shorter screen side
        // is always passed first: a 1920x1080 landscape screen passes 1080 then 1920, the same as
        // portrait.
        Display currentDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        currentDisplay.getMetrics(dm);
        if (dm.widthPixels < dm.heightPixels) {
            SetImageViewHeightWidth.setHeghtWidth(view, loadedImage, dm.widthPixels, dm.heightPixels);
        } else {
            SetImageViewHeightWidth.setHeghtWidth(view, loadedImage, dm.heightPixels, dm.widthPixels);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    /**
     * Copies the new items into this adapter's list but notifies the adapter passed in, so this
     * only redraws when that argument is this adapter.
     */
    public void refresh(List<MsgBean.MsgItemBean> msgList, ChatMsgListAdapter chatMsgListAdapter) {
        this.msgList.clear();
        this.msgList.addAll(msgList);
        chatMsgListAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the private copy and rebinds every row, which also resends any
     * beans whose needSend flag is set.
     */
    public void refresh(List<MsgBean.MsgItemBean> msgList) {
        this.msgList.clear();
        this.msgList.addAll(msgList);
        notifyDataSetChanged();
    }
}
