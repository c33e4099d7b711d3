/*
 * Binds a list of chat messages to list rows. For each row it picks the user's side or the
 * sender's side, and a text, picture, voice, location or file layout based on the message type.
 * getView builds each row and attaches click handlers that open image, location, file or profile
 * screens. It also calls sendMessage for the user's own rows still flagged as needing sending, and
 * returnJsonResult takes the reply and redraws. Voice playback shares playState,
 * voicePlayPosition, voiceSide, bfid_play and iv_playVoice between click handlers, background
 * download threads and mHandler, which runs icon animations on its own thread.
 */
package com.talvatec.cnlife.chat;

import com.talvatec.cnlife.widget.emoji.CCPTextView;
import com.torlelio.view.chat.ui.ChatActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.torlelio.view.tab.model.MsgBean.MsgItemBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.torlelio.view.location.ui.LocationNavActivity;
import com.talvatec.cnlife.mine.UserHomePagerActivity;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.JsonHttpUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.talvatec.cnlife.utils.SetImageViewHeightWidth;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.file.model.FileBean;
import com.talvatec.cnlife.wangpan.FileDetailActivity;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the image-loading listener for every message picture it displays, and as the result
 * listener for each upload started by sendMessage.
 */
public class ChatMsgListAdapter extends BaseAdapter implements ImageLoadingListener, ChatPostUtil.OnJsonResultListener {
    /** 列表数据源 */
    private List<MsgItemBean> msgList;
    /** 需要显示的图片数据 */
    private List<String> currentPicMap = new ArrayList<>();

    /**
     * Used to inflate rows, show toasts and start activities. The picture tap handler casts it to
     * Activity and the head long-press handler casts it to ChatActivity, so both handlers need it
     * to be that kind of instance.
     */
    private Context context;
    private ImageLoader imageLoder;
    /**
     * Used for speaker heads, while squereOptions is used for message pictures and file images.
     */
    private DisplayImageOptions options;
    private DisplayImageOptions squereOptions;
    /**
     * When this equals "17", every head shows the fixed niming drawable, the sender name is hidden
     * and no head click handlers are attached.
     */
    private String type;
    /**
     * Holds the player only while a clip is playing. It is set to null again on completion, on a
     * failed start and when stopPlayer stops a playing clip.
     */
    private MediaPlayer mediaPlayer;

    /**
     * The voice icon currently animating, kept so stopAnimation can restore its still image.
     * getView moves it to the newly inflated icon whenever the playing row is rebuilt.
     */
    private ImageView iv_playVoice;
    /**
     * 1 means the animating icon is on the sender's side (left animation), 2 means it is on the
     * user's side (right animation). playAnimation and stopAnimation choose their drawables from
     * it.
     */
    private int voiceSide;
    /**
     * Message id of the row whose icon is animating, or -1 when none. getView compares it with
     * each row's message id to restart the animation on rebuilt rows.
     */
    private int voicePlayPosition = -1;
    /**
     * True from a successful MediaPlayer start until completion or stopPlayer. setVoice and
     * openVioceFile use it to decide whether to start or stop playback.
     */
    private boolean playState;
    /**
     * Id of the last voice message tapped. It is written after setVoice returns, so setVoice still
     * sees the previous tap's id.
     */
    private int bfid_play;
    /**
     * Screen density, used to turn the popup's dp offsets into pixels.
     */
    private float scale;
    /**
     * One copy popup shared by every text bubble. The long-press handler shows it and sets
     * copyContent, and its tap handler copies that text.
     */
    private PopupWindow typePopupWindow;

    /**
     * Copies itemList into a new list, so later changes to the caller's list only appear after
     * refresh.
     */
    public ChatMsgListAdapter(List<MsgItemBean> itemList, Context context, String type) {
        scale = context.getResources().getDisplayMetrics().density;
        msgList = new ArrayList<>();
        msgList.addAll(itemList);
        this.context = context;
        this.type = type;
        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        squereOptions = ILUtil.getOptionsSquere();
        // Must run here, because myCopyLongClickListener uses typePopupWindow without a null
        // check.
        creatPop();
    }

    /**
     * Builds the single "copy" popup. Its only view is a white-on-background text label whose tap
     * copies whatever copyContent the last long press stored.
     */
    private void creatPop() {
        TextView mPopupText = new TextView(context);
        mPopupText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fetches the clipboard service lazily, on the first copy tap, and keeps it in
                // clipboardManager for later taps.
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) (context.getSystemService(Context.CLIPBOARD_SERVICE));
                }
                // An empty (or, through MyUtils, blank) copyContent gives a warning toast instead
                // of writing to the clipboard.
                if (MyUtils.isEmptyString(copyContent)) {
                    ToastUtils.showShort(context, "复制的内容不能为空");
                } else {
                    clipboardManager.setText(copyContent);
                    ToastUtils.showShort(context, "复制成功");
                }
                // Dismisses the popup in both branches, so a tap always closes it.
                typePopupWindow.dismiss();
            }

        });
        mPopupText.setBackgroundResource(R.drawable.copy_bg);
        mPopupText.setTextColor(Color.WHITE);
        mPopupText.setPadding(0, 0, 0, 15);
        mPopupText.setText("复制");
        mPopupText.setGravity(Gravity.CENTER);
        // The final true makes the popup focusable, so it takes key events such as Back while
        // shown.
        typePopupWindow = new PopupWindow(mPopupText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // Gives the window a non-null background, which PopupWindow needs on older platforms to
        // dismiss on outside touches.
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are addressed only by position into msgList. No item object or stable id is
        // exposed, so getItem gives null and getItemId gives 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh chat_items row on every call and ignores convertView, so no visibility,
        // listener or id state carries over from another message.
        View rootView = LayoutInflater.from(context).inflate(R.layout.chat_items, null);
        final View ll_chat_root = MyUtils.getViewFromVH(rootView, R.id.fl_center);
        final View rl_chat_other = MyUtils.getViewFromVH(rootView, R.id.rl_chat_other);
        final View rl_chat_mine = MyUtils.getViewFromVH(rootView, R.id.rl_chat_mine);
        final CircleImageView iv_head_other = (CircleImageView) MyUtils.getViewFromVH(rootView, R.id.iv_head_other);
        final CircleImageView iv_head_mine = (CircleImageView) MyUtils.getViewFromVH(rootView, R.id.iv_head_mine);
        final MsgItemBean msgItemBean = msgList.get(position);

        // 显示时间
        TextView tv_time = (TextView) MyUtils.getViewFromVH(rootView, R.id.tv_time);
        // The first row always shows its time. Each later row shows its time only when
        // MyUtils.isBeforeFiveMinute(previous time, this time) returns true, and otherwise hides
        // the header.
        if (position == 0) {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(MyUtils.formatTime2(msgItemBean.getAddtime()));
        } else {
            MsgItemBean befroeMsgItem = msgList.get(position - 1);
            String endtime = msgItemBean.getAddtime();
            String starttime = befroeMsgItem.getAddtime();
            if (MyUtils.isBeforeFiveMinute(starttime, endtime)) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(MyUtils.formatTime2(endtime));
            } else {
                tv_time.setVisibility(View.GONE);
            }
        }
        // 显示聊天内容
        TextView tv_other_name = (TextView) MyUtils.getViewFromVH(rootView, R.id.tv_other_name);
        int memberId = msgItemBean.getMemberId();
        String msgTp = msgItemBean.getMsgTp();
        // Two candidate picture sources for picture messages: the message text as a local file
        // URI, and the same text appended to the server upload base.
        final String pic_path = "file://" + msgItemBean.getMsg();
        final String pic = "http://chat-server.example:8081/cnlife/upload/" + msgItemBean.getMsg();
        // A row is the user's own when the stored "memId" string equals this message's memberId as
        // text. Everything else goes to the sender branch.
        if (SPUtils.getSValues("memId").equals(String.valueOf(memberId))) {
            // 自己的聊天内容
            rl_chat_other.setVisibility(View.GONE);
            rl_chat_mine.setVisibility(View.VISIBLE);
            iv_head_other.setVisibility(View.INVISIBLE);
            iv_head_mine.setVisibility(View.VISIBLE);
            tv_other_name.setVisibility(View.GONE);
            // With type "17" the user's head gets the fixed drawable and no click handler.
            // Otherwise it loads the stored "memberHead" picture and opens the profile on tap.
            if ("17".equals(type)) {
                iv_head_mine.setImageResource(R.drawable.niming);
            } else {
                String url = "http://chat-server.example:8081/cnlife/upload/" + SPUtils.getSValues("memberHead");
                imageLoder.displayImage(url, iv_head_mine, options);// 显示发言人头像
                iv_head_mine.setTag(msgItemBean);
                iv_head_mine.setOnClickListener(myHeadClickListener);
            }
            TextView tv_voicetime_mine = (TextView) MyUtils.getViewFromVH(rootView, R.id.tv_voicetime_mine);
            final LinearLayout ll_voice_mine = (LinearLayout) MyUtils.getViewFromVH(rootView, R.id.ll_voice_mine);
            final ImageView iv_voice_mine = (ImageView) MyUtils.getViewFromVH(rootView, R.id.iv_voice_mine);
            CCPTextView ccptv_mine = (CCPTextView) MyUtils.getViewFromVH(rootView, R.id.ccptv_mine);
            // Playback state outlives rows. If a clip is playing and this row is the one
            // animating, the animation restarts on the new icon; every other row shows the still
            // icon.
            if (playState) {
                if (msgItemBean.getMsgId() == voicePlayPosition) {
                    voiceSide = 2;
                    iv_voice_mine.setId(msgItemBean.getMsgId());
                    // Repoints iv_playVoice to the freshly inflated icon, so stopAnimation later
                    // restores the icon that is actually on screen.
                    iv_playVoice = null;
                    iv_playVoice = iv_voice_mine;
                    iv_playVoice.setImageResource(R.drawable.voice_to_playing_s0);
                    iv_playVoice.setImageResource(R.drawable.animation_right);
                    AnimationDrawable anim = (AnimationDrawable) iv_playVoice.getDrawable();
                    anim.start();
                } else {
                    iv_voice_mine.setImageResource(R.drawable.voice_to_playing_s0);
                }
            } else {
                iv_voice_mine.setImageResource(R.drawable.voice_to_playing_s0);
            }
            // Sets up three states. While sending, the spinner shows. After a failed send, the
            // failure icon shows. After a successful send, neither is visible.
            View pb_mine = MyUtils.getViewFromVH(rootView, R.id.pb_mine);
            pb_mine.setVisibility(View.VISIBLE);
            View iv_send_default = MyUtils.getViewFromVH(rootView, R.id.iv_send_default);
            iv_send_default.setVisibility(View.INVISIBLE);
            if (msgItemBean.isSendIng()) {
                pb_mine.setVisibility(View.VISIBLE);
            } else {
                pb_mine.setVisibility(View.INVISIBLE);
                if (msgItemBean.isSendFail()) {
                    iv_send_default.setVisibility(View.VISIBLE);
                } else {
                    iv_send_default.setVisibility(View.INVISIBLE);
                }
            }
            ImageView iv_chat_mine = (ImageView) MyUtils.getViewFromVH(rootView, R.id.iv_chat_mine);
            // Text bubble: the emoji-aware view shows the message, and a long press opens the copy
            // popup.
            if ("1".equals(msgTp)) {// 文字信息
                iv_chat_mine.setVisibility(View.GONE);
                ll_voice_mine.setVisibility(View.GONE);
                ccptv_mine.setVisibility(View.VISIBLE);
                ccptv_mine.setTextColor(Color.WHITE);
                ccptv_mine.setBackgroundResource(R.drawable.chat_bg_arrow_right);
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ccptv_mine.setEmojiText(msgItemBean.getMsg());
                ccptv_mine.setOnLongClickListener(myCopyLongClickListener);
            } else if ("2".equals(msgTp)) {// 图片信息
                ll_voice_mine.setVisibility(View.GONE);
                ccptv_mine.setVisibility(View.GONE);
                iv_chat_mine.setVisibility(View.VISIBLE);
                // If the message text names an existing local file (a picture just sent), it shows
                // the file URI. Otherwise it treats the text as a name under the upload base.
                File file = new File(msgItemBean.getMsg());
                if (file.exists()) {
                    imageLoder.displayImage(pic_path, iv_chat_mine, squereOptions, this);
                    // Stores the displayed source on the bean. myClickListener later builds the
                    // pager's list from these stored sources.
                    msgItemBean.setPicUrl(pic_path);
                    iv_chat_mine.setTag(pic_path);
                    iv_chat_mine.setOnClickListener(myClickListener);
                } else {
                    imageLoder.displayImage(pic, iv_chat_mine, squereOptions, this);
                    msgItemBean.setPicUrl(pic);
                    iv_chat_mine.setTag(pic);
                    iv_chat_mine.setOnClickListener(myClickListener);
                }
            } else if ("3".equals(msgTp)) {// 语音信息
                iv_chat_mine.setVisibility(View.GONE);
                ccptv_mine.setVisibility(View.GONE);
                ll_voice_mine.setVisibility(View.VISIBLE);
                // Tapping the icon marks the user's side (voiceSide 2) and gives the icon this
                // message's id. playAnimation later reads that id into voicePlayPosition.
                iv_voice_mine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = msgItemBean.getMsgId();
                        v.setTag(2);
                        voiceSide = 2;
                        iv_voice_mine.setId(msgItemBean.getMsgId());
                        // setVoice compares id with the previous bfid_play, so bfid_play is
                        // updated only after setVoice returns.
                        setVoice(msgItemBean.getMsg(), id, (ImageView) v);
                        bfid_play = id;
                    }
                });
                tv_voicetime_mine.setText(msgItemBean.getVoiceTime() + "\"");
            } else if ("4".equals(msgTp)) {// 地址信息
                iv_chat_mine.setVisibility(View.GONE);
                ll_voice_mine.setVisibility(View.GONE);
                ccptv_mine.setVisibility(View.VISIBLE);
                ccptv_mine.setTextColor(Color.BLACK);
                ccptv_mine.setBackgroundResource(R.drawable.msg_mine_weizhi);
                ccptv_mine.setText(msgItemBean.getMsg());
                // The bean is stored as the tag because locationClickListener reads latitude,
                // longitude and address from it.
                ccptv_mine.setTag(msgItemBean);
                ccptv_mine.setOnClickListener(locationClickListener);
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msg_map_left, 0,
                        0, 0);
            } else if ("5".equals(msgTp)) { // 文件或图片
                String fileNm = msgItemBean.getMsg();
                // Parses a "prefix￥name.ext" message text. For example, "abc￥report.pdf" has ￥ at
                // 3 and its last dot at 10, so name is "report" and tp is "pdf". Without ￥, name
                // starts at 0. Without a dot, lastIndexOf is 0, so name runs to the end and tp is
                // the whole text.
                int indexOf = fileNm.indexOf("￥");
                int lastIndexOf = fileNm.lastIndexOf(".") + 1;
                final String name = fileNm.substring(indexOf + 1, lastIndexOf > 0 ? lastIndexOf - 1 : fileNm.length());
                final String tp = fileNm.substring(lastIndexOf, fileNm.length());
                // The comparison is exact and lowercase. A "PNG" file goes to the file branch,
                // where displayImageview lowercases it and shows the picture icon.
                if ("png".equals(tp) || "jpg".equals(tp) || "bmp".equals(tp) || "jpeg".equals(tp) || "gif".equals(tp)) {
                    ll_voice_mine.setVisibility(View.GONE);
                    ccptv_mine.setVisibility(View.GONE);
                    iv_chat_mine.setVisibility(View.VISIBLE);
                    // File-type pictures load from the file server base rather than the upload
                    // base. A tap opens the pager with only this one picture.
                    final String url = "http://files-cdn.example/" + fileNm;
                    imageLoder.displayImage(url, iv_chat_mine, squereOptions, this);
                    iv_chat_mine.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String[] urls = new String[1];
                            urls[0] = url;
                            Intent intent = new Intent(context, ImagePagerActivity.class);
                            intent.putExtra("image_urls", urls);
                            intent.putExtra("image_index", 0);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    iv_chat_mine.setVisibility(View.GONE);
                    ll_voice_mine.setVisibility(View.GONE);
                    ccptv_mine.setVisibility(View.VISIBLE);
                    ccptv_mine.setTextColor(Color.BLACK);
                    ccptv_mine.setBackgroundResource(R.drawable.msg_mine_weizhi);
                    ccptv_mine.setText(name);
                    ccptv_mine.setTag(msgItemBean);
                    // Picks the left-hand icon from the extension parsed above.
                    displayImageview(ccptv_mine, tp);
                    ccptv_mine.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            FileBean fileBean = new FileBean();
                            // Parses the extension again from the bean at tap time, with the same
                            // lastIndexOf rule as above.
                            String fileNm = msgItemBean.getMsg();
                            int lastIndexOf = fileNm.lastIndexOf(".") + 1;
                            String tp = fileNm.substring(lastIndexOf, fileNm.length());
                            fileBean.setFileNm(msgItemBean.getMsg());
                            fileBean.setTp1(tp);
                            Intent intent = new Intent(context, FileDetailActivity.class);
                            intent.putExtra("fileBean", fileBean);
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // Unknown message types leave the row in place but make its centre content
                // invisible. The space is kept, unlike with GONE.
                ll_chat_root.setVisibility(View.INVISIBLE);
            }
            // Uploading happens here as a side effect of drawing the row. sendMessage clears the
            // flag first, so redraws do not send the same message again.
            if (msgItemBean.isNeedSend()) {
                sendMessage(msgItemBean);
            }
        } else {
            iv_head_mine.setVisibility(View.INVISIBLE);
            iv_head_other.setVisibility(View.VISIBLE);
            rl_chat_mine.setVisibility(View.GONE);
            rl_chat_other.setVisibility(View.VISIBLE);
            if ("17".equals(type)) {
                iv_head_other.setImageResource(R.drawable.niming);
                tv_other_name.setVisibility(View.GONE);
            } else {
                imageLoder.displayImage("http://chat-server.example:8081/cnlife/upload/" + msgItemBean.getMemberHead(),
                        iv_head_other, options);// 显示发言人头像
                tv_other_name.setVisibility(View.VISIBLE);
                tv_other_name.setText(msgItemBean.getMemberNm());
                iv_head_other.setTag(msgItemBean);
                iv_head_other.setOnLongClickListener(myHeadLongClickListener);
                iv_head_other.setOnClickListener(myHeadClickListener);
            }
            CCPTextView ccptv_other = (CCPTextView) MyUtils.getViewFromVH(rootView, R.id.ccptv_other);
            ImageView iv_chat_other = (ImageView) MyUtils.getViewFromVH(rootView, R.id.iv_chat_other);
            TextView tv_voicetime_other = (TextView) MyUtils.getViewFromVH(rootView, R.id.tv_voicetime_other);
            final LinearLayout ll_voice_other = (LinearLayout) MyUtils.getViewFromVH(rootView, R.id.ll_voice_other);
            final ImageView iv_voice_other = (ImageView) MyUtils.getViewFromVH(rootView, R.id.iv_voice_other);
            // Same playback restore as on the user's side, using the left-hand drawables and
            // voiceSide 1.
            if (playState) {
                if (msgItemBean.getMsgId() == voicePlayPosition) {
                    voiceSide = 1;
                    iv_voice_other.setId(msgItemBean.getMsgId());
                    iv_playVoice = null;
                    iv_playVoice = iv_voice_other;
                    iv_playVoice.setImageResource(R.drawable.voice_from_playing_s0);
                    iv_playVoice.setImageResource(R.drawable.animation_left);
                    AnimationDrawable anim = (AnimationDrawable) iv_playVoice.getDrawable();
                    anim.start();
                } else {
                    iv_voice_other.setImageResource(R.drawable.voice_from_playing_s0);
                }
            } else {
                iv_voice_other.setImageResource(R.drawable.voice_from_playing_s0);
            }
            if ("1".equals(msgTp)) {// 文字信息
                iv_chat_other.setVisibility(View.GONE);
                ll_voice_other.setVisibility(View.GONE);
                ccptv_other.setVisibility(View.VISIBLE);
                ccptv_other.setOnLongClickListener(myCopyLongClickListener);
                ccptv_other.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ccptv_other.setEmojiText(msgItemBean.getMsg());
            } else if ("2".equals(msgTp)) {// 图片信息
                ll_voice_other.setVisibility(View.GONE);
                ccptv_other.setVisibility(View.GONE);
                iv_chat_other.setVisibility(View.VISIBLE);
                File file = new File(msgItemBean.getMsg());
                if (file.exists()) {
                    imageLoder.displayImage(pic_path, iv_chat_other, squereOptions, this);
                    msgItemBean.setPicUrl(pic_path);
                    iv_chat_other.setTag(pic_path);
                    iv_chat_other.setOnClickListener(myClickListener);
                } else {
                    imageLoder.displayImage(pic, iv_chat_other, squereOptions, this);
                    msgItemBean.setPicUrl(pic);
                    iv_chat_other.setTag(pic);
                    iv_chat_other.setOnClickListener(myClickListener);
                }
            } else if ("3".equals(msgTp)) {// 语音信息
                iv_chat_other.setVisibility(View.GONE);
                ccptv_other.setVisibility(View.GONE);
                ll_voice_other.setVisibility(View.VISIBLE);
                iv_voice_other.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = msgItemBean.getMsgId();
                        v.setTag(1);
                        voiceSide = 1;
                        // Stores the icon's id from before this tap, before the icon is given the
                        // message id on the next line.
                        voicePlayPosition = iv_voice_other.getId();
                        iv_voice_other.setId(msgItemBean.getMsgId());
                        setVoice(msgItemBean.getMsg(), id, (ImageView) v);
                        bfid_play = id;
                    }
                });
                // Shows the voice length followed by a double-quote mark.
                tv_voicetime_other.setText(msgItemBean.getVoiceTime() + "\"");
            } else if ("4".equals(msgTp)) {// 地址信息
                iv_chat_other.setVisibility(View.GONE);
                ll_voice_other.setVisibility(View.GONE);
                ccptv_other.setVisibility(View.VISIBLE);
                ccptv_other.setText(msgItemBean.getMsg());
                ccptv_other.setTag(msgItemBean);
                ccptv_other.setOnClickListener(locationClickListener);
                ccptv_other.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.msg_map_right,
                        0);
            } else if ("5".equals(msgTp)) { // 文件或图片
                String fileNm = msgItemBean.getMsg();
                int indexOf = fileNm.indexOf("￥");
                int lastIndexOf = fileNm.lastIndexOf(".") + 1;
                // Same name and extension parsing as on the user's side, e.g. "abc￥report.pdf"
                // gives "report" and "pdf".
                final String name = fileNm.substring(indexOf + 1, lastIndexOf > 0 ? lastIndexOf - 1 : fileNm.length());
                final String tp = fileNm.substring(lastIndexOf, fileNm.length());
                if ("png".equals(tp) || "jpg".equals(tp) || "bmp".equals(tp) || "jpeg".equals(tp) || "gif".equals(tp)) {
                    ll_voice_other.setVisibility(View.GONE);
                    ccptv_other.setVisibility(View.GONE);
                    iv_chat_other.setVisibility(View.VISIBLE);
                    final String url = "http://files-cdn.example/" + fileNm;
                    imageLoder.displayImage(url, iv_chat_other, squereOptions, this);
                    iv_chat_other.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String[] urls = new String[1];
                            urls[0] = url;
                            Intent intent = new Intent(context, ImagePagerActivity.class);
                            intent.putExtra("image_urls", urls);
                            intent.putExtra("image_index", 0);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    iv_chat_other.setVisibility(View.GONE);
                    ll_voice_other.setVisibility(View.GONE);
                    ccptv_other.setVisibility(View.VISIBLE);
                    ccptv_other.setTextColor(Color.BLACK);
                    ccptv_other.setBackgroundResource(R.drawable.msg_mine_weizhi);
                    ccptv_other.setText(name);
                    ccptv_other.setTag(msgItemBean);
                    displayImageview(ccptv_other, tp);
                    ccptv_other.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            FileBean fileBean = new FileBean();
                            fileBean.setFileNm(msgItemBean.getMsg());
                            fileBean.setTp1(tp);
                            Intent intent = new Intent(context, FileDetailActivity.class);
                            intent.putExtra("fileBean", fileBean);
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // Unknown types hide the centre content here too, while the head stays visible.
                ll_chat_root.setVisibility(View.INVISIBLE);
            }
        }

        return rootView;
    }

    /**
     * Builds an upload through ChatPostUtil. The owner type (tp) picks the endpoint and the owner
     * parameter, and the message type picks the payload. Both come from numeric strings, since
     * Integer.valueOf throws NumberFormatException on anything else.
     */
    private void sendMessage(final MsgItemBean msgItemBean) {
        ChatPostUtil creat = new ChatPostUtil();
        creat.pS("token", SPUtils.getTK());
        creat.pS("contentType", msgItemBean.getMsgTp());
        String currentUrl = null;
        // 9 sends groupId, 14 sends deptId and 15 sends memId, each filled from belongId. 17 sends
        // no owner parameter. Any other value adds no parameter and sets no endpoint name.
        switch (Integer.valueOf(msgItemBean.getTp())) {
            case 9:
                creat.pS("groupId", String.valueOf(msgItemBean.getBelongId()));
                currentUrl = "saveGroupMsg";
                break;
            case 14:
                creat.pS("deptId", String.valueOf(msgItemBean.getBelongId()));
                currentUrl = "saveDeptMsg";
                break;
            case 15:
                creat.pS("memId", String.valueOf(msgItemBean.getBelongId()));
                currentUrl = "addPersonMsg";
                break;
            case 17:
                currentUrl = "trueMsg";
                break;
            default:
                break;
        }
        // 1 sends the text, 2 sends the image file from MyUtils.getImageFileFromPath, 3 sends the
        // audio file and its length, 4 sends address text with longitude and latitude, and 5 sends
        // content plus longitude.
        switch (Integer.valueOf(msgItemBean.getMsgTp())) {
            case 1:
                creat.pS("content", msgItemBean.getMsg());
                break;
            case 2:
                creat.pF("file", MyUtils.getImageFileFromPath(msgItemBean.getMsg()));
                break;
            case 3:
                creat.pF("file", new File(msgItemBean.getMsg()));
                creat.pS("voiceTime", msgItemBean.getVoiceTime());
                break;
            case 4:
                creat.pS("content", msgItemBean.getMsg());
                creat.pS("longitude", msgItemBean.getLongitude());
                creat.pS("latitude", msgItemBean.getLatitude());
                break;
            case 5:
                creat.pS("content", msgItemBean.getMsg());
                creat.pS("longitude", msgItemBean.getLongitude());
                break;
            default:
                break;
        }
        // Cleared before sending, so the redraw triggered by returnJsonResult does not start a
        // second upload for the same bean.
        msgItemBean.setNeedSend(false);
        // The adapter is passed as the listener, so the reply arrives in returnJsonResult. The
        // bean goes along with the request.
        creat.send("http://chat-server.example:8081/cnlife/web/" + currentUrl, this, context, msgItemBean);
    }

    /** 未在播放时下载语音文件并播放 */
    private void downdVoiceFile(final String path, final ImageView iv_playAnim) {
        // Does nothing while a clip is playing.
        if (!playState) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Gives this worker thread a Looper, so the Handler below can exist and
                    // openVioceFile can capture a looper to quit when playback ends or fails.
                    Looper.prepare();
                    String fileName = JsonHttpUtil.getInstance().downFile(path);
                    if (!TextUtils.isEmpty(fileName)) {
                        // On success openVioceFile runs on this thread. It quits this looper on
                        // completion, on failure, or at once if a clip is already playing.
                        openVioceFile(fileName, iv_playAnim);
                    } else {
                        ToastUtils.showShort(context, "文件下载中...");
                        // 吐司显示完（长吐司 3.5 秒）后退出本线程的 Looper
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Looper.myLooper().quitSafely();
                            }
                        }, 4000);
                    }
                    // Blocks this thread, keeping it alive until one of the quit calls ends the
                    // loop.
                    Looper.loop();
                }
            }).start();
        }
    }

    /**
     * Opens the image pager over every picture message rendered so far, positioned at the tapped
     * one. Only rows that getView has drawn have a picUrl, so the list grows as the user scrolls.
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rebuilt on every tap, so currentPicMap reflects the list order at that moment.
            currentPicMap.clear();
            String currentPic = (String) v.getTag();
            int position = 0;
            MsgItemBean msgItem;
            String msgTp;
            for (int i = 0; i < msgList.size(); i++) {
                msgItem = msgList.get(i);
                msgTp = msgItem.getMsgTp();
                if ("2".equals(msgTp) && msgItem.getPicUrl() != null) {
                    currentPicMap.add(msgItem.getPicUrl());
                }
            }
            if (currentPicMap.size() > 0) {
                String[] urls = new String[currentPicMap.size()];
                String picUrl;
                for (int j = 0; j < currentPicMap.size(); j++) {
                    picUrl = currentPicMap.get(j);
                    // The index comes from the last match. For example, with sources A, B, C and a
                    // tap on B, urls is [A, B, C] and image_index is 1.
                    if (currentPic.equals(picUrl)) {
                        position = j;
                    }
                    urls[j] = picUrl;
                }
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                intent.putExtra("image_index", position);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.zoom_enter, 0);
            }
        }
    };

    /**
     * Opens the map screen with navigation enabled for location messages. It reads everything from
     * the bean stored in the tapped view's tag, and skips views without one.
     */
    private OnClickListener locationClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            MsgItemBean itemBean = (MsgItemBean) v.getTag();
            if (itemBean != null) {
                String msgTp = itemBean.getMsgTp();
                if ("4".equals(msgTp)) {
                    Intent intent = new Intent(context, LocationNavActivity.class);
                    intent.putExtra("latitude", itemBean.getLatitude());
                    intent.putExtra("address", itemBean.getMsg());
                    intent.putExtra("longitude", itemBean.getLongitude());
                    intent.putExtra("neednav", true);
                    context.startActivity(intent);
                }
            }
        }
    };

    /**
     * Shows the copy popup over the pressed text bubble and records its trimmed text for the
     * popup's tap handler.
     */
    private OnLongClickListener myCopyLongClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            TextView tv_copy = (TextView) v;
            int height = tv_copy.getHeight();
            int width = tv_copy.getWidth();
            // Puts the popup above the bubble and roughly centred. For example, width 300, height
            // 100 and scale 2 give x offset 150 − 80 = 70 and y offset −100 − 50 = −150 px from
            // the bubble's bottom-left.
            typePopupWindow.showAsDropDown(v, (int) (width / 2 - 40 * scale),
                    (int) (-height - 25 * scale));
            copyContent = tv_copy.getText().toString().trim();
            // Returns false, so the press is not reported as consumed.
            return false;
        }
    };

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    /**
     * Called for each message picture loaded with this adapter as listener. It hands the view, the
     * bitmap and the screen size to SetImageViewHeightWidth.setHeghtWidth to size the view.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        SetImageViewHeightWidth.setHeghtWidth(view, loadedImage,
                CloudLifeApplication.getScreenWidth(), CloudLifeApplication.getScreenHeight());
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    /**
     * A long press on a sender's head passes that message to the hosting ChatActivity's showIMM.
     */
    private OnLongClickListener myHeadLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            MsgItemBean tag = (MsgItemBean) v.getTag();
            ChatActivity act = (ChatActivity) context;
            act.showIMM(tag);
            // Returns true to mark the long press as handled, so the view does not also report a
            // tap for it.
            return true;
        }
    };

    /**
     * Opens the profile screen for the message's member id, taken from the bean stored as the
     * head's tag.
     */
    private OnClickListener myHeadClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MsgItemBean tag = (MsgItemBean) v.getTag();
            Intent intent = new Intent(context, UserHomePagerActivity.class);
            intent.putExtra("memberId", String.valueOf(tag.getMemberId()));
            context.startActivity(intent);
        }
    };

    /**
     * Created with the default constructor, so it runs on the Looper of the thread that built the
     * adapter. Worker threads use it to change voice icons and show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 0 starts the animation on the ImageView in obj, and what 1 restores the
                // still icon.
                case 0 :
                    playAnimation((ImageView) msg.obj);
                    break;
                case 1 :
                    stopAnimation();
                    break;
            }
        }
    };

    /**
     * Fetched lazily by the popup's tap handler.
     */
    ClipboardManager clipboardManager;
    /**
     * Set by each long press on a text bubble and read by the popup's copy tap.
     */
    private String copyContent;

    /**
     * Copies itemList into the adapter's current list, then notifies the adapter passed in, not
     * necessarily this one.
     */
    public void refresh(List<MsgItemBean> itemList, ChatMsgListAdapter myAdapter) {
        msgList.clear();
        msgList.addAll(itemList);
        myAdapter.notifyDataSetChanged();
    }

    public void refresh(List<MsgItemBean> beanList) {
        // Keeps the caller's list itself rather than a copy. Later edits to it appear on the next
        // redraw, and the other refresh overload's clear() would then empty the caller's list.
        msgList = beanList;
        notifyDataSetChanged();
    }

    /**
     * 接口ChatPostUtil.OnJsonResultListener类必须实现的方法
     * @param json
     */
    @Override
    public void returnJsonResult(String json) {
        // On each upload reply, it broadcasts the unread-message action and redraws the rows so
        // each row's sending and failure icons are read again from its bean.
        Intent intent = new Intent();
        intent.setAction("com.talvatec.mitu.unreadmsg");
        context.sendBroadcast(intent);
        notifyDataSetChanged();
    }

    /**
     * 控制列表中文件类型显示图标
     * @param ccptv_mine 显示文件的控件
     * @param tp 文件类型
     */
    private void displayImageview(CCPTextView ccptv_mine, String tp) {
        // Null or empty extensions get the generic file icon.
        if (MyUtils.isEmptyString(tp)) {
            ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_other, 0, 0, 0);
        } else {
            // Lowercases first, so "XLSX" gives "xlsx" and the Excel icon. Extensions not listed,
            // "pptx" included, fall through to the generic icon.
            String lowerCase = tp.toLowerCase();
            if ("xls".equals(lowerCase) || "xlsx".equals(lowerCase)) {
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_excel, 0, 0, 0);
            } else if ("docx".equals(lowerCase) || "doc".equals(lowerCase)) {
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_word, 0, 0, 0);
            } else if ("pdf".equals(lowerCase)) {
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_pdf, 0, 0, 0);
            } else if ("ppt".equals(lowerCase)) {
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_ppt, 0, 0, 0);
            } else if ("txt".equals(lowerCase)) {
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_txt, 0, 0, 0);
            } else if ("png".equals(lowerCase) || "jpg".equals(lowerCase) || "bmp".equals(lowerCase) || "jpeg".equals(lowerCase) || "gif".equals(lowerCase)) {
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_pic, 0, 0, 0);
            }else {
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_other, 0, 0, 0);
            }
        }
    }

    /**
     * 播放path路径下的语音文件或下载语音文件
     * @param path
     */
    private void setVoice(String path, int id, ImageView iv_playAnim) {
        // With nothing playing, a tap downloads and plays the clip. While a clip plays, a tap
        // stops it, and starts the tapped clip only if it differs from the last tapped one. For
        // example, playing 7 then tapping 7 only stops, while tapping 9 stops 7 and starts 9.
        if (!playState) {
            // 没有播放状态
            downFileToStartPlayer(path, iv_playAnim);
        } else {
            // 存在播放状态
            stopPlayer();
            if (bfid_play != id){
                downFileToStartPlayer(path, iv_playAnim);
            }
        }
    }

    /**
     * Downloads on a plain worker thread. That thread has no Looper, so openVioceFile finds none
     * to quit.
     */
    private void downFileToStartPlayer(final String path, final ImageView iv_playAnim) {
        new Thread(new Runnable() {
            public void run() {
                // An empty or null file name counts as a failed download and gives a "downloading"
                // toast on the handler's thread.
                String fileName = JsonHttpUtil.getInstance().downFile(path);
                if (!TextUtils.isEmpty(fileName)) {
                    openVioceFile(fileName, iv_playAnim);
                } else {
                    showToastOnMain("文件下载中...");
                }
            }
        }).start();
    }

    /**
     * Lets worker threads show toasts by posting them to mHandler's thread.
     */
    private void showToastOnMain(final String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(context, text);
            }
        });
    }

    /**
     * 播放语音
     * @param path 文件路径
     * @param iv_voice 语音图片控件
     */
    private synchronized void openVioceFile(String path, ImageView iv_voice) {
        // downdVoiceFile 的线程有 Looper：不播放、播放失败或播放完时退出它
        final Looper looper = Looper.myLooper();
        // Shows the toast and starts the icon animation before playback is attempted, so a failed
        // start relies on the handler's later what-1 message, such as from stopPlayer, to restore
        // the icon.
        showToastOnMain("播放中。。");
        // Sends what 0 with the icon through mHandler, because this method runs on a worker
        // thread.
        Message message = new Message();
        message.what = 0;
        message.obj = iv_voice;
        mHandler.sendMessage(message);
        // Synchronized, so two downloads finishing together cannot both see playState false and
        // create two players.
        if (!playState) {
            // 没有播放状态
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // playState is set only after start succeeds. If prepare or start throws,
                // playState stays false.
                playState = true;
                mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion it restores the icon through the handler, clears playState
                        // and releases the player.
                        mHandler.sendEmptyMessage(1);
                        playState = false;
                        mp.release();
                        // Clears the field only if it still refers to this player, so a newer
                        // player stored meanwhile is kept.
                        if (mediaPlayer == mp) {
                            mediaPlayer = null;
                        }
                        // Ends the looping download thread started by downdVoiceFile. On
                        // downFileToStartPlayer threads this looper is null.
                        if (looper != null) {
                            looper.quit();
                        }
                    }
                });
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                // Any failure in setDataSource, prepare or start releases the player and reports a
                // failed playback.
                mediaPlayer.release();
                mediaPlayer = null;
                showToastOnMain("播放失败");
                if (looper != null) {
                    looper.quit();
                }
            }
        } else if (looper != null) {
            // A clip is already playing, so this file is not played and the waiting download
            // thread is released.
            looper.quit();
        }
    }

    /** 停止播放 */
    public void stopPlayer() {
        // Always restores the icon, even when no player exists.
        mHandler.sendEmptyMessage(1);
        if (mediaPlayer == null) {
            return;
        }
        try {
            // A playing clip is stopped and released. A player that exists but is not playing is
            // kept, and only playState is cleared.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                playState = false;
            } else {
                // An IllegalStateException from isPlaying or stop also just clears playState.
                playState = false;
            }
        } catch (IllegalStateException e) {
            playState = false;
        }
    }

    /**
     * 播放资源文件动画
     * @param iv_playAnim
     */
    private void playAnimation(ImageView iv_playAnim) {
        // The icon's id was set to the message id before playback, so this records which row is
        // animating for getView to restore.
        voicePlayPosition = iv_playAnim.getId();
        iv_playVoice = iv_playAnim; // 记录要播放声音的动画对象，便于停止的时候恢复图片
        // Sender-side icons (1) use the left animation and the user's icons (2) use the right one.
        // Any other voiceSide records the icon without animating it.
        if (voiceSide == 1) {
            // 播放左边的声音
            iv_playVoice.setImageResource(R.drawable.voice_from_playing_s0); // 左边声音动画的初始图片
            iv_playVoice.setImageResource(R.drawable.animation_left);
            AnimationDrawable animation = (AnimationDrawable) iv_playVoice.getDrawable();
            animation.start();
        } else if (voiceSide == 2) {
            // 播放右边边的声音
            iv_playVoice.setImageResource(R.drawable.voice_to_playing_s0); // 右边声音动画的初始图片
            iv_playVoice.setImageResource(R.drawable.animation_right);
            AnimationDrawable animation = (AnimationDrawable) iv_playVoice.getDrawable();
            animation.start();
        }
    }

    /** 停止播放动画 */
    private void stopAnimation() {
        // Clears the playing row first, so rows rebuilt afterwards show the still icon.
        voicePlayPosition = -1;
        if (iv_playVoice != null) {
            // 首先判断一下是否已经有声音正在播放，是则停止
            if (voiceSide == 1) {
                // 左边的声音
                iv_playVoice.setImageResource(R.drawable.voice_from_playing_s0);
            } else if (voiceSide == 2) {
                // 右边的声音
                iv_playVoice.setImageResource(R.drawable.voice_to_playing_s0);
            }
            // Dropped after restoring, so a second stop finds no icon and changes nothing.
            iv_playVoice = null;
        }

    }
}
