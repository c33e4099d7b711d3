/*
 * Binds a list of AiMsgBean chat messages to a RecyclerView. Each message is drawn as a sent
 * bubble when its creator id equals the stored "memId", and as a received bubble otherwise; the
 * content type, mime type and content string pick text, picture, location, voice-time or video
 * content. Every row inflates one shared layout, and onBindViewHolder switches sub-views between
 * VISIBLE, INVISIBLE and GONE, so each branch must reset whatever a recycled row may still show.
 * Listener fields carry state between rows: pictures are tagged with their path so a click can
 * rebuild the picture list and open ImagePagerActivity at that index, and a long-press stores the
 * bubble text in copyContent for the copy popup built once in the constructor. The adapter keeps
 * its own copy of the messages, replaced through refresh, and is itself the image-loader listener
 * that resizes loaded images to the screen.
 */
package com.torlelio.view.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.kathline.library.util.ZFileUtil;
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
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.ChatPostUtil;
import com.talvatec.cnlife.utils.SetImageViewHeightWidth;
import com.torlelio.view.chat.model.AiMsgBean;
import com.torlelio.view.chat.ui.ChatActivity;
import com.torlelio.view.tab.model.MsgBean.MsgItemBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.emoji.CCPAiTextView;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import static com.torlelio.common.McContentTypeEnum.MC_FILE;
import static com.torlelio.common.McContentTypeEnum.MC_PICTURE;
import static com.torlelio.common.McContentTypeEnum.MC_TEXT;
import static com.torlelio.common.McContentTypeEnum.MC_VIDEO;

/**
 * Implements ImageLoadingListener so that every displayImage call that passes this adapter reaches
 * onLoadingComplete, which sizes the target ImageView from the loaded bitmap and the screen size.
 */
public class ChatAiMsgListAdapter
        extends RecyclerView.Adapter<ChatAiMsgListAdapter.ViewHolder>
        implements ImageLoadingListener {
    private Context context;
    private List<AiMsgBean> msgList;
    /**
     * options comes from ILUtil.getOptionsRound and is used only for the sender's avatar;
     * squereOptions comes from ILUtil.getOptionsSquere and is used for every message image.
     */
    private DisplayImageOptions options, squereOptions;// DisplayImageOptions是用于设置图片显示的类
    private ImageLoader imageLoder;
    private OnItemClickListener onItemClickListener;
    /**
     * Player for the current voice clip; openVioceFile creates it and its completion listener
     * releases it and sets it back to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * True from a successful start of playback until completion; openVioceFile and downdVoiceFile
     * do nothing while it is true, so only one clip plays at a time.
     */
    private boolean playState;

    /**
     * Cleared and rebuilt from msgList on every picture click, so it matches the list as it is at
     * click time rather than at bind time.
     */
    private List<String> currentPicList = new ArrayList<>();//当前列表含有的图片
    /**
     * Screen density from the constructor, used to turn the popup offsets (40 and 25) from dp-like
     * units into pixels.
     */
    private float scale;
    /**
     * Built once by creatPop in the constructor and shown by myCopyLongClickListener, so it must
     * exist before any row is bound.
     */
    private PopupWindow typePopupWindow;
    /**
     * Text of the most recently long-pressed bubble, written by myCopyLongClickListener and read
     * by the popup's click handler.
     */
    private String copyContent;
    /**
     * Fetched lazily on the first copy click and reused afterwards.
     */
    ClipboardManager clipboardManager;
    /**
     * Chat type passed by the caller; the value "17" hides the sender's avatar load and shows an
     * anonymous avatar with no name for received messages.
     */
    private String type;

    //获取当前列表含有的图片并打开大图浏览
    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reset first so pictures from an earlier click don't pile up in the list.
            currentPicList.clear();
            // The tag is the path that onBindViewHolder set on the picture view, and it is the key
            // used to find the starting index.
            String url = (String) v.getTag();
            //找出图片的位置
            int keyIndex = 0;
            int index = 0;
            for (int i = 0; i < msgList.size(); i++) {
                AiMsgBean mcMsgTypeBean = msgList.get(i);
                // Only messages whose content type reads "2" join the gallery; String.valueOf lets
                // the comparison work whatever type getContentType returns.
                if ("2".equals(String.valueOf(mcMsgTypeBean.getContentType()))) {
                    if (MyStringUtil.isNotEmpty(mcMsgTypeBean.getLocalPath())) {
                        String path = "file://" + mcMsgTypeBean.getLocalPath();
                        currentPicList.add(path);
                    } else {
                        String microUrl = SPUtils.getMicroUrl();
                        if (MyStringUtil.isNotEmpty(microUrl)) {
                            // Drops the final character of the base URL before the content is
                            // appended; for example, base "abc/" and content "/x.jpg" give
                            // "abc/x.jpg". An empty base is left as it is.
                            microUrl = microUrl.substring(0, microUrl.length() - 1);
                        }
                        microUrl += mcMsgTypeBean.getContent();
                        currentPicList.add(microUrl);
                    }
                }
            }
            // With no type "2" messages nothing opens, even though a picture was clicked.
            if (currentPicList.size() > 0) {
                String[] image_urls = new String[currentPicList.size()]; // 图片url地址的数组
                for (int j = 0; j < image_urls.length; j++) {
                    String s = currentPicList.get(j);
                    // Each match overwrites keyIndex, so the last equal entry wins; if no entry
                    // equals the tag, for example when the list built a URL but the row showed a
                    // local file, the pager opens at index 0.
                    if (url.equals(s)) {
                        keyIndex = index;
                    }
                    index++;
                    image_urls[j] = s;
                }
                // Hands the whole path array and the start index to ImagePagerActivity under the
                // keys "image_urls" and "image_index".
                Intent intent_photo = new Intent(context, ImagePagerActivity.class);
                intent_photo.putExtra("image_urls", image_urls);
                intent_photo.putExtra("image_index", keyIndex);
                context.startActivity(intent_photo);
            }
        }
    };

    private View.OnLongClickListener myCopyLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int[] location = new int[2];
            // The screen location is read but not used for the placement below, which is relative
            // to the anchor view.
            v.getLocationOnScreen(location);
            TextView textView = (TextView) v;
            int height = textView.getHeight();
            int width = textView.getWidth();
            // showAsDropDown anchors at the view's bottom-left, so a y offset of -height moves to
            // the view's top and a further 25 units lifts it above. With density 2, width 300 and
            // height 100 this is x = 150 - 80 = 70 and y = -100 - 50 = -150.
            typePopupWindow.showAsDropDown(v, (int) (width / 2 - scale * 40), (int) (-height - scale * 25));
            // Saved here because the popup's click handler runs later and has no reference to the
            // pressed view.
            copyContent = textView.getText().toString().trim();
            // Returning false leaves the long press unconsumed, so the view's own long-press
            // handling still runs after the popup is shown.
            return false;
        }
    };
    private View.OnClickListener myHeadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MsgItemBean msgBean = v.getTag() instanceof MsgItemBean ? (MsgItemBean) v.getTag() : null;
        }
    };

    private View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MsgItemBean msgBean = v.getTag() instanceof MsgItemBean ? (MsgItemBean) v.getTag() : null;
            // Acts only when the tag is a MsgItemBean whose msgTp is "4"; the cast requires the
            // adapter's context to be an Activity.
            if (msgBean != null && "4".equals(msgBean.getMsgTp())) {
                ActivityManager.getInstance().jumpActivityNavMap((Activity) context, msgBean.getLatitude(), msgBean.getLongitude(), msgBean.getMsg());
            }
        }
    };
    private View.OnLongClickListener myHeadLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            MsgItemBean msgBean = v.getTag() instanceof MsgItemBean ? (MsgItemBean) v.getTag() : null;
            // Casts the context to ChatActivity, so this listener only works when the adapter was
            // created with that activity.
            if (msgBean != null) {
                ((ChatActivity) context).showIMM(msgBean);
            }
            // Returning true consumes the long press, so no click follows it on the avatar.
            return true;
        }
    };

    /**
     * The context must be an Activity for the location and picture clicks, and a ChatActivity for
     * the received-avatar long-press, because those listeners cast it or start activities from it.
     */
    public ChatAiMsgListAdapter(List<AiMsgBean> msgList, Context context, String type, OnItemClickListener onItemClickListener) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Density converts the popup's offsets into pixels for this screen.
        scale = dm.density;

        // The caller's list is copied into a new ArrayList, so later changes to it do not reach
        // the adapter until refresh is called.
        this.msgList = new ArrayList<>();
        this.msgList.addAll(msgList);
        this.context = context;
        this.type = type;
        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        this.onItemClickListener = onItemClickListener;
        squereOptions = ILUtil.getOptionsSquere();

        // Must run here because the long-press listener shows typePopupWindow without a null
        // check.
        creatPop();
    }

    /**
     * Resend clicks read this field when they fire, so a replacement takes effect for rows that
     * are already bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Builds a one-button "copy" popup whose click copies copyContent, shows a toast and closes
     * itself.
     */
    private void creatPop() {
        //创建整个布局
        TextView txcontext = new TextView(context);
        txcontext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service is looked up on the first copy and cached in the field.
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // Empty or missing copyContent gives a warning toast instead of overwriting the
                // clipboard.
                if (MyStringUtil.isEmpty(copyContent)) {
                    ToastUtils.normal("复制的内容不能为空");
                } else {
                    clipboardManager.setText(copyContent);
                    ToastUtils.normal("复制成功");
                }
                // Dismissed in both cases so the popup never stays open after a tap.
                typePopupWindow.dismiss();
            }
        });
        txcontext.setBackgroundResource(R.drawable.copy_bg);
        txcontext.setTextColor(Color.WHITE);
        txcontext.setPadding(0, 0, 0, 15);
        txcontext.setText("复制");
        txcontext.setGravity(Gravity.CENTER);
        //设置PopupWindow
        typePopupWindow = new PopupWindow(txcontext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the popup a non-null background drawable, which lets a focusable PopupWindow close
        // on outside touches.
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the message type; with a null root the XML
        // root's layout params are not resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_mc_items, null);
        return new ChatAiMsgListAdapter.ViewHolder(view);
    }


    /**
     * Holds no view references; onBindViewHolder looks each sub-view up through
     * MyUtils.getViewFromVH on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int index) {
        // The row holds both a "mine" and an "other" block, and exactly one of them is made
        // visible below.
        View convertView = holder.itemView;
        View flCenter = MyUtils.getViewFromVH(convertView, R.id.fl_center);
        View otherRlChat = MyUtils.getViewFromVH(convertView, R.id.rl_chat_other);
        View mineRlChat = MyUtils.getViewFromVH(convertView, R.id.rl_chat_mine);

        CircleImageView ivHeadOther = (CircleImageView) MyUtils.getViewFromVH(convertView, R.id.iv_head_other);
        CircleImageView ivHeadMine = (CircleImageView) MyUtils.getViewFromVH(convertView, R.id.iv_head_mine);
        View viewById = MyUtils.getViewFromVH(convertView, R.id.relativeLayout_video);
        // index is the adapter position, which is also used to read the previous message for the
        // time header.
        AiMsgBean msg = msgList.get(index);
        XLog.d("wmd - - msgItemBean = " + msg);
        // Copies the file info's location fields onto the message itself before any branch reads
        // it.
        if (msg.getFileInfo() != null) {
            msg.setLocation(msg.getFileInfo().getLocation());
            msg.setConvert_location(msg.getFileInfo().getConvertLocation());
            msg.setCoverUrl(msg.getCoverUrl());
        }
        // A null mime type becomes "", so the contains checks in the picture and video conditions
        // below don't throw.
        if (msg.getMimeType() == null) {
            msg.setMimeType("");
        }
        TextView tvTime = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_time);
        //时间显示逻辑
        if (index == 0) {
            tvTime.setVisibility(View.VISIBLE);
            try {
                tvTime.setText(MyTimeUtils.dealDateFormat(msg.getUpdatedAt()));
            } catch (ParseException e) {
                tvTime.setText(MyUtils.formatTime2(msg.getUpdatedAt()));
                e.printStackTrace();
            }
        } else {
            AiMsgBean msgLast = msgList.get(index - 1);
            String updatedAt = msg.getUpdatedAt();
            // A later row shows its time only when MyUtils.isBeforeFiveMinute returns true for the
            // previous and current timestamps; otherwise the header is GONE so a recycled row
            // doesn't keep a stale time.
            if (MyUtils.isBeforeFiveMinute(msgLast.getUpdatedAt(), updatedAt)) {
                tvTime.setVisibility(View.VISIBLE);
                try {
                    tvTime.setText(MyTimeUtils.dealDateFormat(updatedAt));
                } catch (ParseException e) {
                    tvTime.setText(MyUtils.formatTime2(updatedAt));
                    e.printStackTrace();
                }
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }

        TextView tv_other_name = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_other_name);
        // 消息类型
        int createId = msg.getCreatedById();
        // Content type as a string, compared below with the McContentTypeEnum strings and with
        // literal codes.
        String msgTp = String.valueOf(msg.getContentType());
        // The video block is hidden on every bind and shown only by the video branch, so recycled
        // rows never show an old thumbnail frame.
        viewById.setVisibility(View.GONE);
        flCenter.setVisibility(View.VISIBLE);
        // The message is ours when the stored "memId" equals its creator id as text; everything
        // else goes to the received branch.
        if (SPUtils.getSValues("memId").equals(String.valueOf(createId))) { // 表示自己是发送者
            otherRlChat.setVisibility(View.GONE);
            mineRlChat.setVisibility(View.VISIBLE);

            ivHeadOther.setVisibility(View.INVISIBLE);
            ivHeadMine.setVisibility(View.VISIBLE);
            tv_other_name.setVisibility(View.GONE);
            // For chat type "17" the sender's avatar isn't loaded, so the view keeps whatever
            // image it already has.
            if (!"17".equals(type)) {
                // Avatar URL is Constans.IMGROOTHOST plus the stored "memberHead" value.
                String headUrl = Constans.IMGROOTHOST + SPUtils.getSValues("memberHead");
                imageLoder.displayImage(headUrl, ivHeadMine, options);
                ivHeadMine.setTag(msg);
            }
            TextView tvVoicetimeMine = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_voicetime_mine);
            TextView show_long_text = (TextView) MyUtils.getViewFromVH(convertView, R.id.show_long_text);
            CCPAiTextView ccptv_mine = (CCPAiTextView) MyUtils.getViewFromVH(convertView, R.id.ccptv_mine);
            CCPAiTextView ccptv_mine_long = (CCPAiTextView) MyUtils.getViewFromVH(convertView, R.id.ccptv_mine_long);
            FrameLayout fl_desc = (FrameLayout) MyUtils.getViewFromVH(convertView, R.id.fl_desc);
            View pb_mine = MyUtils.getViewFromVH(convertView, R.id.pb_mine);
            View ivSendDefault = MyUtils.getViewFromVH(convertView, R.id.iv_send_default);
            // While uploadIng is 1 only the progress view is shown and the resend icon's
            // visibility is left as it was.
            if (msg.getUploadIng() == 1) {
                pb_mine.setVisibility(View.VISIBLE);
            } else {
                pb_mine.setVisibility(View.INVISIBLE);
                // After the upload, an uploadSuccess of 1 shows the resend icon and any other
                // value hides it.
                if (msg.getUploadSuccess() != 1) {
                    ivSendDefault.setVisibility(View.GONE);
                } else {
                    ivSendDefault.setVisibility(View.VISIBLE);
                    // The click passes the position and message captured when this row was bound,
                    // with the action "reSend".
                    ivSendDefault.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                //重新发送
                                onItemClickListener.onItemClick(index, msg, "reSend");
                            }
                        }
                    });
                }
            }
            ImageView ivImgMine = (ImageView) MyUtils.getViewFromVH(convertView, R.id.iv_chat_mine);
            // Both are hidden before branching; only the text branch turns them back on.
            fl_desc.setVisibility(View.GONE);
            show_long_text.setVisibility(View.GONE);
            //文字消息显示
            if (MC_TEXT.getTypeStr().equals(msgTp)) {
                ivImgMine.setVisibility(View.GONE);
                tvVoicetimeMine.setVisibility(View.GONE);
                fl_desc.setVisibility(View.VISIBLE);

                ccptv_mine.setVisibility(View.VISIBLE);
                // White text and the right-arrow background restore the text style, since the
                // location branch sets black text and a map background on this same view.
                ccptv_mine.setTextColor(Color.WHITE);
                ccptv_mine.setBackgroundResource(R.drawable.ic_chat_bg_arrow_right);
                //清除文字周围的图标
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ccptv_mine.setEmojiText(msg.getContent());
                // Clears the location click listener a recycled row may still hold.
                ccptv_mine.setOnClickListener(null);
                ccptv_mine.setOnLongClickListener(myCopyLongClickListener);//复制文字

                // These visibilities are provisional; the length check below settles which bubble
                // and whether the toggle are shown.
                show_long_text.setVisibility(View.VISIBLE);
                ccptv_mine_long.setVisibility(View.VISIBLE);
                ccptv_mine_long.setTextColor(Color.WHITE);
                ccptv_mine_long.setBackgroundResource(R.drawable.ic_chat_bg_arrow_right);
                //清除文字周围的图标
                ccptv_mine_long.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ccptv_mine_long.setEmojiText(msg.getContent());
                ccptv_mine_long.setOnClickListener(null);
                ccptv_mine_long.setOnLongClickListener(myCopyLongClickListener);//复制文字
                // getContent must not be null here, because its length is read directly.
                XLog.d("length:" + msg.getContent().length() + ",long:" + (!msg.getContent().isEmpty()));
                // Content of 60 or more characters starts collapsed with an "展开" toggle; for
                // example, 75 characters show the short bubble and toggle, while 20 characters
                // show only the short bubble.
                if (!msg.getContent().isEmpty() && msg.getContent().length() >= 60) {
                    ccptv_mine_long.setVisibility(View.GONE);
                    ccptv_mine.setVisibility(View.VISIBLE);
                    show_long_text.setVisibility(View.VISIBLE);
                    show_long_text.setText("展开");
                    show_long_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toggle's current label decides the direction: "展开" swaps to the
                            // full bubble and changes the label to "收起", anything else swaps back.
                            if (show_long_text.getText().equals("展开")) {
                                ccptv_mine.setVisibility(View.GONE);
                                ccptv_mine_long.setVisibility(View.VISIBLE);
                                show_long_text.setText("收起");
                            } else {
                                ccptv_mine.setVisibility(View.VISIBLE);
                                ccptv_mine_long.setVisibility(View.GONE);
                                show_long_text.setText("展开");
                            }
                        }
                    });
                } else {
                    ccptv_mine.setVisibility(View.VISIBLE);
                    ccptv_mine_long.setVisibility(View.GONE);
                    show_long_text.setVisibility(View.GONE);
                }
                //图片显示
            } else if (MC_PICTURE.getTypeStr().equals(msgTp) || msg.getMimeType().contains("image")) {
                tvVoicetimeMine.setVisibility(View.GONE);
                ccptv_mine.setVisibility(View.GONE);
                ivImgMine.setVisibility(View.VISIBLE);
                // With empty content nothing is loaded and the image view keeps whatever it showed
                // before.
                if (MyNullUtil.isNotNull(msg) && MyStringUtil.isNotEmpty(msg.getContent())) {
                    String pic_path;
                    // A local file is used only if its path is set and the file exists; otherwise
                    // the server URL is built from the stored base URL.
                    if (MyStringUtil.isNotEmpty(msg.getLocalPath()) && new File(msg.getLocalPath()).exists()) {
                        pic_path = "file://" + msg.getLocalPath();
                        // Passing this adapter as listener means onLoadingComplete will resize
                        // ivImgMine once the image arrives.
                        imageLoder.displayImage(pic_path, ivImgMine, squereOptions, this);
                        // The tag must equal the string myClickListener builds for this message so
                        // the gallery opens at this picture.
                        ivImgMine.setTag(pic_path);
                        ivImgMine.setOnClickListener(myClickListener);
                    } else {
                        String microUrl = SPUtils.getMicroUrl();
                        if (MyStringUtil.isNotEmpty(microUrl)) {
                            microUrl = microUrl.substring(0, microUrl.length() - 1);
                        }
                        microUrl += msg.getContent();
                        pic_path = microUrl;
                        XLog.d("消息图片url:" + pic_path);
                        imageLoder.displayImage(pic_path, ivImgMine, squereOptions, this);
                        ivImgMine.setTag(pic_path);
                        ivImgMine.setOnClickListener(myClickListener);
                    }
                }
                //语音消息显示
            } else if ("3".equals(msgTp)) {
                ccptv_mine.setVisibility(View.GONE);
                ivImgMine.setVisibility(View.GONE);
                tvVoicetimeMine.setVisibility(View.VISIBLE);

                tvVoicetimeMine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                //定位位置消息显示
            } else if ("4".equals(msgTp)) {
                ivImgMine.setVisibility(View.GONE);
                tvVoicetimeMine.setVisibility(View.GONE);
                ccptv_mine.setVisibility(View.VISIBLE);
                // Location messages reuse the text bubble with black text, a location background
                // and a map icon on the left.
                ccptv_mine.setTextColor(Color.BLACK);
                ccptv_mine.setBackgroundResource(R.drawable.ic_chat_msg_mine_weizhi);
                ccptv_mine.setText(msg.getContent());
                // The message is the tag that locationClickListener reads on click.
                ccptv_mine.setTag(msg);
                ccptv_mine.setOnClickListener(locationClickListener);
                ccptv_mine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_msg_map_left, 0, 0, 0);
            } else if ("5".equals(msgTp)) { // image图片显示
                String content = msg.getContent();
                // The extension is everything after the last '.'; for "a/b.jpg" it is "jpg". With
                // no '.', lastIndexOf gives -1, so the whole content is compared.
                int iL = content.indexOf("￥");
                int iR = content.lastIndexOf(".") + 1;
                String type = content.substring(iR, content.length());
                // The extension match is case-sensitive, so "JPG" fails and the row's views are
                // left untouched.
                if ("png".equals(type) || "jpg".equals(type) || "bmp".equals(type) || "jpeg".equals(type) || "gif".equals(type)) {
                    tvVoicetimeMine.setVisibility(View.GONE);
                    ccptv_mine.setVisibility(View.GONE);
                    ivImgMine.setVisibility(View.VISIBLE);

                    // This image URL uses Constans.ROOT_imgUrl, not the stored base URL used by
                    // the type "2" pictures.
                    String iamge_url = Constans.ROOT_imgUrl + content;
                    imageLoder.displayImage(iamge_url, ivImgMine, squereOptions, this);

                    // Opens the pager with only this one image at index 0, not the full gallery.
                    ivImgMine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] image_urls = {iamge_url};
                            Intent intent_photo = new Intent(context, ImagePagerActivity.class);
                            intent_photo.putExtra("image_urls", image_urls);
                            intent_photo.putExtra("image_index", 0);
                            context.startActivity(intent_photo);
                        }
                    });
                }
                //视频文件显示
            } else if (MC_VIDEO.getTypeStr().equals(msgTp) || msg.getMimeType().contains("video") || msg.getContent().contains("mp3") || (msg.getContent().contains("mp4") && MC_FILE.getTypeStr().equals(msgTp))) {
                tvVoicetimeMine.setVisibility(View.GONE);
                ccptv_mine.setVisibility(View.GONE);
                ivImgMine.setVisibility(View.GONE);
                // Shows the thumbnail block that was hidden at the start of the bind.
                viewById.setVisibility(View.VISIBLE);
                ImageView ivThumb = (ImageView) MyUtils.getViewFromVH(convertView, R.id.imageViewThumbnail);
                TextView tvDuration = (TextView) MyUtils.getViewFromVH(convertView, R.id.textViewDuration);
                if (MyNullUtil.isNotNull(msg) && MyStringUtil.isNotEmpty(msg.getContent())) {
                    String pic_path;
                    // As for pictures, a local file is used only when its path is set and the file
                    // exists.
                    if (MyStringUtil.isNotEmpty(msg.getLocalPath()) && new File(msg.getLocalPath()).exists()) {
                        pic_path = "file://" + msg.getLocalPath();

                        Uri uri = Uri.parse(pic_path);
                        RequestOptions options = new RequestOptions().transform(new CenterCrop());
                        // Glide loads a center-cropped bitmap from the local file, falling back to
                        // empty_photo on error.
                        Glide.with(context).asBitmap().load(uri).apply(options).error(R.drawable.empty_photo).into(
                                new BitmapImageViewTarget(ivThumb) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        super.setResource(resource);
                                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                        // setResource wraps the loaded bitmap with 8-pixel rounded
                                        // corners before showing it.
                                        roundedBitmapDrawable.setCornerRadius(8);
                                        ivThumb.setImageDrawable(roundedBitmapDrawable);
                                    }
                                });
                        // 视频播放
                        viewById.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The local file opens through ZFileUtil.openFile rather than
                                // through an intent built here.
                                ZFileUtil.openFile(pic_path, v);
                            }
                        });
                    } else {
                        // The base URL is trimmed exactly as in the picture branch, then the
                        // content path is appended to form the video URL.
                        String microUrl = SPUtils.getMicroUrl();
                        if (MyStringUtil.isNotEmpty(microUrl)) {
                            microUrl = microUrl.substring(0, microUrl.length() - 1);
                        }
                        String videoUrl = microUrl + msg.getContent();
                        XLog.d("消息图片url:" + videoUrl);
                        Uri uri = Uri.parse(videoUrl);
                        RequestOptions options = new RequestOptions().transform(new CenterCrop());
                        // A non-null cover path is loaded as the thumbnail; otherwise Glide is
                        // asked to load the video URL itself.
                        if (msg.getCoverUrl() != null) {
                            String coverUrl = microUrl + msg.getCoverUrl();
                            Glide.with(context).asBitmap().load(coverUrl).apply(options).error(R.drawable.empty_photo).into(
                                    new BitmapImageViewTarget(ivThumb) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            super.setResource(resource);
                                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                            roundedBitmapDrawable.setCornerRadius(8);
                                            ivThumb.setImageDrawable(roundedBitmapDrawable);
                                        }
                                    });
                        } else {
                            Glide.with(context).asBitmap().load(uri).apply(options).error(R.drawable.empty_photo).into(
                                    new BitmapImageViewTarget(ivThumb) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            super.setResource(resource);
                                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                            roundedBitmapDrawable.setCornerRadius(8);
                                            ivThumb.setImageDrawable(roundedBitmapDrawable);
                                        }
                                    });
                        }

                        // 视频播放
                        viewById.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends ACTION_VIEW with the remote video URI and the fixed
                                // "video/mp4" type, so playback is left to whichever app handles
                                // that type.
                                final String x = "video/mp4";
                                String videoUrl = uri.toString();
                                Uri uri = Uri.parse(videoUrl);
                                //创建intent对象
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                //设置intent的data和Type属性
                                intent.setDataAndType(uri, x);
                                //启动
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            } else {
                // Unknown types hide the content block with INVISIBLE, so the row keeps its space
                // but shows no bubble.
                flCenter.setVisibility(View.INVISIBLE);
            }
        } else { // 表示自己是接收者
            // Received messages hide the sender's avatar and block and show the other party's.
            ivHeadMine.setVisibility(View.INVISIBLE);
            ivHeadOther.setVisibility(View.VISIBLE);
            mineRlChat.setVisibility(View.GONE);
            otherRlChat.setVisibility(View.VISIBLE);
            // Chat type "17" shows a fixed anonymous avatar and no name, and binds no avatar
            // listeners.
            if ("17".equals(type)) {
                ivHeadOther.setImageResource(R.drawable.ic_chat_niming);
                tv_other_name.setVisibility(View.GONE);
            } else {
                tv_other_name.setVisibility(View.VISIBLE);
                tv_other_name.setText(msg.getCreatedName());
                ivHeadOther.setTag(msg);
                // The tag lets the avatar listeners read the message on click or long-press.
                ivHeadOther.setOnLongClickListener(myHeadLongClickListener);
                ivHeadOther.setOnClickListener(myHeadClickListener);
            }
            CCPAiTextView ccptvOther = (CCPAiTextView) MyUtils.getViewFromVH(convertView, R.id.ccptv_other);
            ImageView ivImgOther = (ImageView) MyUtils.getViewFromVH(convertView, R.id.iv_chat_other);
            TextView tvVoicetimeOther = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_voicetime_other);
            // Received rows are chosen only by literal content codes; mime type and content are
            // not consulted, and there is no video branch for them.
            if ("0".equals(msgTp)) {
                ivImgOther.setVisibility(View.GONE);
                tvVoicetimeOther.setVisibility(View.GONE);
                ccptvOther.setVisibility(View.VISIBLE);
                // Received text gets the copy popup on long-press, and its text is set with
                // setText rather than setEmojiText.
                ccptvOther.setOnLongClickListener(myCopyLongClickListener);
                ccptvOther.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ccptvOther.setText(msg.getContent());
                //图片显示
            } else if ("2".equals(msgTp)) {
                // Same local-or-server picture logic as the sent side, tagged for the gallery
                // click.
                tvVoicetimeOther.setVisibility(View.GONE);
                ccptvOther.setVisibility(View.GONE);
                ivImgOther.setVisibility(View.VISIBLE);
                if (MyNullUtil.isNotNull(msg) && MyStringUtil.isNotEmpty(msg.getContent())) {
                    String pic_path;
                    if (MyStringUtil.isNotEmpty(msg.getLocalPath()) && new File(msg.getLocalPath()).exists()) {
                        pic_path = "file://" + msg.getLocalPath();
                        imageLoder.displayImage(pic_path, ivImgOther, squereOptions, this);
                        ivImgOther.setTag(pic_path);
                        ivImgOther.setOnClickListener(myClickListener);
                    } else {
                        String microUrl = SPUtils.getMicroUrl();
                        if (MyStringUtil.isNotEmpty(microUrl)) {
                            microUrl = microUrl.substring(0, microUrl.length() - 1);
                        }
                        microUrl += msg.getContent();
                        pic_path = microUrl;
                        imageLoder.displayImage(pic_path, ivImgOther, squereOptions, this);
                        ivImgOther.setTag(pic_path);
                        ivImgOther.setOnClickListener(myClickListener);
                    }
                }
            } else if ("3".equals(msgTp)) {
                ccptvOther.setVisibility(View.GONE);
                ivImgOther.setVisibility(View.GONE);
                tvVoicetimeOther.setVisibility(View.VISIBLE);

                tvVoicetimeOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if ("4".equals(msgTp)) { // position定位位置显示
                ivImgOther.setVisibility(View.GONE);
                tvVoicetimeOther.setVisibility(View.GONE);
                ccptvOther.setVisibility(View.VISIBLE);
                ccptvOther.setText(msg.getContent());
                ccptvOther.setTag(msg);
                ccptvOther.setOnClickListener(locationClickListener);
                // The map icon is on the right for received location messages, mirroring the left
                // icon on the sent side.
                ccptvOther.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_msg_map_right, 0);
            } else if ("5".equals(msgTp)) { // image图片显示
                // Same extension check as the sent side; content without a matching extension
                // leaves the row's views untouched.
                String content = msg.getContent();
                int iL = content.indexOf("￥");
                int iR = content.lastIndexOf(".") + 1;
                String type = content.substring(iR, content.length());
                if ("png".equals(type) || "jpg".equals(type) || "bmp".equals(type) || "jpeg".equals(type) || "gif".equals(type)) {
                    tvVoicetimeOther.setVisibility(View.GONE);
                    ccptvOther.setVisibility(View.GONE);
                    ivImgOther.setVisibility(View.VISIBLE);

                    String iamge_url = Constans.ROOT_imgUrl + content;
                    imageLoder.displayImage(iamge_url, ivImgOther, squereOptions, this);

                    ivImgOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] image_urls = {iamge_url};
                            Intent intent_photo = new Intent(context, ImagePagerActivity.class);
                            intent_photo.putExtra("image_urls", image_urls);
                            intent_photo.putExtra("image_index", 0);
                            context.startActivity(intent_photo);
                        }
                    });
                }
            } else {
                // Unknown types hide the content block but keep the row's space.
                flCenter.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, which changes only through refresh.
        return msgList.size();
    }

    /**
     * Builds a POST with the token and content type, picks the endpoint from the message's tp and
     * the fields from its msgTp, then posts it through ChatPostUtil.
     */
    private void sendMessage(MsgItemBean msgItem) {
        ChatPostUtil postUtil = new ChatPostUtil();
        postUtil.pS("token", SPUtils.getTK());
        postUtil.pS("contentType", msgItem.getMsgTp());
        String requestPath = null;
        // The endpoint follows tp: 14 adds deptId, 9 adds groupId, 15 adds memId, and 17 sends no
        // id; a non-numeric tp throws NumberFormatException from Integer.valueOf.
        switch (Integer.valueOf(msgItem.getTp())) {
            case 14:
                postUtil.pS("deptId", String.valueOf(msgItem.getBelongId()));
                requestPath = "saveDeptMsg";
                break;
            case 9:
                postUtil.pS("groupId", String.valueOf(msgItem.getBelongId()));
                requestPath = "saveGroupMsg";
                break;
            case 15:
                postUtil.pS("memId", String.valueOf(msgItem.getBelongId()));
                requestPath = "addPersonMsg";
                break;
            case 17:
                requestPath = "trueMsg";
                break;
        }
        // msgTp picks the fields: 1 sends text, 2 an image file from its path, 3 a voice file plus
        // voiceTime, and 4 or 5 text plus longitude and latitude.
        switch (Integer.valueOf(msgItem.getMsgTp())) {
            case 1:
                postUtil.pS("content", msgItem.getMsg());
                break;
            case 2:
                postUtil.pF("file", MyUtils.getImageFileFromPath(msgItem.getMsg()));
                break;
            case 3:
                postUtil.pF("file", new File(msgItem.getMsg()));
                postUtil.pS("voiceTime", msgItem.getVoiceTime());
                break;
            case 4:
            case 5:
                postUtil.pS("content", msgItem.getMsg());
                postUtil.pS("longitude", msgItem.getLongitude());
                postUtil.pS("latitude", msgItem.getLatitude());
                break;
        }
        // The message is marked as no longer needing sending before the request goes out.
        msgItem.setNeedSend(false);
        postUtil.send(Constans.ROOTHOST + requestPath, new ChatPostUtil.OnJsonResultListener() {
            @Override
            public void returnJsonResult(String jsonResult) {
                Intent intentUnReadMsg = new Intent();
                intentUnReadMsg.setAction(Constans.UnRreadMsg);
                // The result broadcasts Constans.UnRreadMsg and redraws the list; the JSON result
                // is not read.
                context.sendBroadcast(intentUnReadMsg);
                // 刷新界面
                notifyDataSetChanged();
            }
        }, context, msgItem);
    }

    /**
     * Callback to the host; the only action sent from this adapter is "reSend" from the resend
     * icon.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, AiMsgBean data, String action);

    }

    /**
     * 打开语音文件
     *
     * @param path
     */
    private void openVioceFile(String path) {
        // Ignored while a clip is playing, so a second call doesn't start an overlapping player.
        if (!playState) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                // prepare is synchronous, so this call blocks the calling thread until the source
                // is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
                playState = true;
                // The completion listener clears playState and releases the player, which allows
                // the next clip to start.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playState = false;
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                });
            } catch (Exception e) {
                // On any failure the error goes to MyExceptionUtil and a "播放失败" toast is shown;
                // playState stays false.
                MyExceptionUtil.doTryCatch(e);
                ToastUtils.showCustomToast("播放失败");
            }
        }
    }

    /**
     * 下载文件并打开
     *
     * @param path
     */
    private void downdVoiceFile(final String path) {
        // Downloads on a new thread and plays the result on that thread; nothing happens while a
        // clip is playing.
        if (!playState) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker thread needs its own Looper for the toast and for the player
                    // created on it to deliver its callbacks.
                    Looper.prepare();
                    // An empty or null path from downFile shows the "文件下载中..." toast instead of
                    // playing.
                    String filePath = JsonHttpUtil.getInstance().downFile(path);
                    if (!TextUtils.isEmpty(filePath)) {
                        openVioceFile(filePath);
                    } else {
                        ToastUtils.normal("文件下载中...");
                    }
                    // loop runs this thread's message queue after the download, which is where the
                    // toast and the completion callback are handled.
                    Looper.loop();
                }
            }).start();
        }
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    /**
     * Called for every image loaded with this adapter as listener; it passes the bitmap, the view
     * and the screen size to SetImageViewHeightWidth.setHeghtWidth.
     */
    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        int w;
        int h;
        int screenWidth;
        int screenHeight;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();//得到屏幕的宽度
        defaultDisplay.getMetrics(displayMetrics);
        // Sizes are put in portrait order whatever the orientation, so w is always the shorter
        // side; a 2340x1080 landscape screen gives w = 1080 and h = 2340.
        boolean asPortrait = (displayMetrics.widthPixels < displayMetrics.heightPixels);
        if (asPortrait) {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        } else {
            screenWidth = displayMetrics.heightPixels;
            screenHeight = displayMetrics.widthPixels;
        }
        w = screenWidth;
        h = screenHeight;
        SetImageViewHeightWidth.setHeghtWidth(view, bitmap, w, h);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    /**
     * Replaces the adapter's copy with the given messages but notifies the adapter passed in,
     * which updates this list only when it is this same adapter.
     */
    public void refresh(List<AiMsgBean> msgList, ChatAiMsgListAdapter adapter) {
        this.msgList.clear();
        this.msgList.addAll(msgList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter's copy with the given messages and redraws every row.
     */
    public void refresh(List<AiMsgBean> msgList) {
        this.msgList.clear();
        this.msgList.addAll(msgList);
        notifyDataSetChanged();
    }

    /**
     * Every position reports id 0, so ids can't tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }
}
