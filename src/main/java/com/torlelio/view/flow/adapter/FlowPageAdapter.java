/*
 * Binds each saved flow record to one list row, showing its text fields, a round avatar, an
 * optional voice clip button and an optional nine-grid of pictures parsed from the record's JSON
 * picture list. Tapping a voice row calls downloadFileAndPlayer. That method shares one
 * VoiceManager, one AnimationDrawable and lastPosition across all rows, so only one clip and one
 * speaker animation run at a time, and a second tap on the playing row stops it.
 */
package com.torlelio.view.flow.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.torlelio.db.DFlowBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.widget.recordvoice.VoiceManager;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class FlowPageAdapter extends BaseQuickAdapter<DFlowBean, BaseViewHolder> {

    private Context mContext;
    private VoiceManager voiceManager;

    public FlowPageAdapter(Context context) {
        super(R.layout.x_adapter_flow_page);
        this.mContext = context;
        // One player shared by every row, so starting a clip in one row replaces whatever another
        // row was playing.
        this.voiceManager = VoiceManager.getInstance(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, DFlowBean item) {
        helper.setText(R.id.item_tv_member_name, item.getUserName());
        helper.setText(R.id.item_tv_customer_name, item.getCustomerName());
        helper.setText(R.id.item_tv_time, item.getCreateTime());
        helper.setText(R.id.item_tv_address, item.getAddress());
        final TextView item_tv_remark = helper.getView(R.id.item_tv_remark);
        // The remark view is hidden when empty so an empty line does not take space in the row.
        if (MyStringUtil.isEmpty(item.getRemark())) {
            item_tv_remark.setVisibility(View.GONE);
        } else {
            item_tv_remark.setVisibility(View.VISIBLE);
            item_tv_remark.setText(item.getRemark());
        }

        CircleImageView item_iv_memberHead = helper.getView(R.id.item_iv_memberHead);
        MyGlideUtil.getInstance().displayImageRound(Constans.IMGROOTHOST + item.getMemberHead(), item_iv_memberHead);

        final TextView item_tv_voice = helper.getView(R.id.item_tv_voice);
        final View item_layout_voice = helper.getView(R.id.item_layout_voice);
        final ImageView item_iv_voice = helper.getView(R.id.item_iv_voice);

        // Rows without a voice path hide the whole voice block, so its click listener below cannot
        // be triggered.
        if (MyStringUtil.isEmpty(item.getVoiceFileUrl())) {
            item_layout_voice.setVisibility(View.GONE);
        } else {
            item_layout_voice.setVisibility(View.VISIBLE);
            // Duration is shown as the stored number followed by the suffix, e.g. a voiceFileTime
            // of 12 displays "12s''".
            item_tv_voice.setText(item.getVoiceFileTime() + "s''");
        }
        // The position is captured at bind time and later compared with lastPosition to tell a tap
        // on the same row from a tap on another.
        final int position = helper.getLayoutPosition();
        final String voiceUrl = item.getVoiceFileUrl();
        item_layout_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadFileAndPlayer(voiceUrl, position, item_iv_voice);
            }
        });

        NineGridView nineGridView = helper.getView(R.id.nineGrid);
        String delPicJson = item.getPicJson();
        if (MyStringUtil.isNotEmpty(delPicJson)) {
            // The picture list stored by the save step as a JSON array is decoded back into
            // PublicPicBean items.
            List<PublicPicBean> picList = JSON.parseArray(delPicJson, PublicPicBean.class);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (PublicPicBean bean : picList) {
                ImageInfo finfo = new ImageInfo();
                finfo.setThumbnailUrl("file://" + bean.getPicMini());
                finfo.setBigImageUrl("file://" + bean.getPic());
                imageInfo.add(finfo);
            }
            // A fresh adapter is set on every bind because rows are recycled and must not keep the
            // previous record's images.
            nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
            nineGridView.setVisibility(View.VISIBLE);
        } else {
            nineGridView.setVisibility(View.GONE);
        }
    }

    /**
     * -1 matches no row, so the first tap always starts playback.
     */
    private int lastPosition = -1;
    /**
     * The animation of the row currently playing, kept so a later tap or playFinish can reset it.
     */
    private AnimationDrawable voiceAnimation;

    private void downloadFileAndPlayer(String voiceUrl, int pos, ImageView imageView) {
        try {
            // Any running animation is stopped and reset to its first frame before deciding what
            // to do, so an old row never keeps animating.
            if (voiceAnimation != null) {
                voiceAnimation.stop();
                voiceAnimation.selectDrawable(0);
            }
            // Clicking the item that is currently playing stops it; otherwise start the new one
            if (voiceManager.isPlaying() && lastPosition == pos) {
                voiceManager.stopPlay();
            } else {
                // Stopping first ends any clip from another row before the new listener and clip
                // take over.
                voiceManager.stopPlay();
                voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
                    @Override
                    public void voiceTotalLength(long totalLength, String voiceTimeFomat) {

                    }

                    @Override
                    public void playDoing(long playLength, String voiceTimeFomat) {

                    }

                    @Override
                    public void playStart() {

                    }

                    @Override
                    public void playPause() {

                    }

                    @Override
                    public void playFinish() {
                        // When playback ends on its own, the speaker icon is reset to its first
                        // frame.
                        if (voiceAnimation != null) {
                            voiceAnimation.stop();
                            voiceAnimation.selectDrawable(0);
                        }
                    }
                });
                if (MyStringUtil.isEmpty(voiceUrl)) {
                    ToastUtils.error("播放失败,可能文件路径错误");
                } else {
                    // The icon's background is cast to AnimationDrawable; any other background
                    // throws, and the exception is handled by the catch below.
                    voiceAnimation = (AnimationDrawable) imageView.getBackground();
                    if (voiceAnimation != null) {
                        voiceAnimation.start();
                    }
                    voiceManager.startPlay(voiceUrl);
                }
            }
            // Recorded even when the tap only stopped playback, so the next tap on any row is
            // compared with this one.
            lastPosition = pos;
        } catch (Exception e) {
            // Errors from playback are passed to MyExceptionUtil instead of reaching the click
            // handler.
            MyExceptionUtil.doTryCatch(e);
        }
    }

}
