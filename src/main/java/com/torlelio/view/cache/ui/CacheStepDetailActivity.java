/*
 * Shows one customer's locally saved visit, identified by the "cid" extra. It loads the last
 * stored row of four step tables, filtered by user, company and cid, then calls one doStep method
 * per table to fill its section. Each doStep method hides its section when the row is null and
 * otherwise writes its fields. Optional rows go through setText, which hides a row whose text is
 * empty, and photos go through setPic, which turns local file paths into a nine-grid. The customer
 * name view and the voice row are shared across sections, so the order of the doStep calls decides
 * what they show.
 */
package com.torlelio.view.cache.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.db.DStep1Bean;
import com.torlelio.db.DStep2Bean;
import com.torlelio.db.DStep3Bean;
import com.torlelio.db.DStep6Bean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.cache.parsent.PCache;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：一个客户缓存的拜访步骤（签到，生动化，陈列检查，签退）
 */
public class CacheStepDetailActivity extends XActivity<PCache> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    /**
     * Shown only when a step-6 row exists and its voice value is not empty. doStep6 sets this
     * row's visibility separately from mViewStep6.
     */
    @BindView(R.id.layout_voice)
    View mViewVoice;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.tv_voice)
    TextView mTvVoice;
    /**
     * A single name view that every doStep call writes when it has a row. Because of the call
     * order in initData, a step-6 name overrides the earlier ones.
     */
    @BindView(R.id.tv_khNm)
    TextView mTvKhNm;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time6)
    TextView mTvTime6;
    @BindView(R.id.tv_bfzj)
    TextView mTvBfzj;
    @BindView(R.id.tv_dbsx)
    TextView mTvDbsx;
    @BindView(R.id.tv_address1)
    TextView mTvAddress1;
    @BindView(R.id.tv_address6)
    TextView mTvAddress6;
    @BindView(R.id.view_step_1)
    View mViewStep1;
    @BindView(R.id.ll_hbzt)
    View mViewHbzt;
    @BindView(R.id.tv_hbzt)
    TextView mTvHbzt;
    @BindView(R.id.ll_ggyy)
    View mViewGgyy;
    @BindView(R.id.tv_ggyy)
    TextView mTvGgyy;
    @BindView(R.id.ll_isXy)
    View mViewIsxy;
    @BindView(R.id.tv_isXy)
    TextView mTvIsxy;
    @BindView(R.id.nineGridView_1)
    NineGridView mNineGridView1;
    @BindView(R.id.view_step_2)
    View mViewStep2;
    @BindView(R.id.ll_pophb)
    View mViewHb;
    @BindView(R.id.tv_pophb)
    TextView mTvHb;
    @BindView(R.id.ll_cq)
    View mViewCq;
    @BindView(R.id.tv_cq)
    TextView mTvCq;
    @BindView(R.id.ll_wq)
    View mViewWq;
    @BindView(R.id.tv_wq)
    TextView mTvWq;
    @BindView(R.id.ll_marker21)
    View mViewMarker21;
    @BindView(R.id.tv_marker21)
    TextView mTvMarker21;
    @BindView(R.id.ll_marker22)
    View mViewMarker22;
    @BindView(R.id.tv_marker22)
    TextView mTvMarker22;
    @BindView(R.id.nineGridView_2)
    NineGridView mNineGridView2;
    @BindView(R.id.view_step_3)
    View mViewStep3;
    @BindView(R.id.nineGridView_3)
    NineGridView mNineGridView3;
    @BindView(R.id.view_step_6)
    View mViewStep6;
    @BindView(R.id.ll_khState)
    View mViewKhState;
    @BindView(R.id.tv_khState)
    TextView mTvKhState;
    @BindView(R.id.ll_fenlei)
    View mViewFenlei;
    @BindView(R.id.tv_fenlei)
    TextView mTvFenlei;
    @BindView(R.id.ll_xcdate)
    View mViewXcDate;
    @BindView(R.id.tv_xcdate)
    TextView mTvXcDate;
    @BindView(R.id.nineGridView_6)
    NineGridView mNineGridView6;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_cache_step_detail;
    }

    @Override
    public PCache newP() {
        return new PCache();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("缓存详情");
        // The header's right action has no use on this screen.
        mHeadRight.setVisibility(View.GONE);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        String cid = getIntent().getStringExtra("cid");
        String where = "userId = ? and companyId = ? and cid = ?";
        // findLast gives the last matching row for each table, or null when none matches; a null
        // row hides that step's section.
        DStep1Bean step1 = LitePal.where(where, SPUtils.getID(), SPUtils.getCompanyId(), cid).findLast(DStep1Bean.class);
        DStep2Bean step2 = LitePal.where(where, SPUtils.getID(), SPUtils.getCompanyId(), cid).findLast(DStep2Bean.class);
        DStep3Bean step3 = LitePal.where(where, SPUtils.getID(), SPUtils.getCompanyId(), cid).findLast(DStep3Bean.class);
        DStep6Bean step6 = LitePal.where(where, SPUtils.getID(), SPUtils.getCompanyId(), cid).findLast(DStep6Bean.class);
        // Order matters: each later step with a row overwrites mTvKhNm.
        doStep1(step1);
        doStep2(step2);
        doStep3(step3);
        doStep6(step6);
    }

    private void doStep1(DStep1Bean bean) {
        // Visibility is set before the null check, so a missing row still hides a section the
        // layout may have shown.
        mViewStep1.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean == null) {
            return;
        }
        mTvKhNm.setText(bean.getKhNm());
        // Time and address have no visibility toggle, unlike the setText rows, so they stay in the
        // section even when empty.
        mTvTime1.setText(MyStringUtil.show(bean.getTime()));
        mTvAddress1.setText(MyStringUtil.show(bean.getAddress()));
        setText(mViewHbzt, mTvHbzt, bean.getHbzt());
        setText(mViewGgyy, mTvGgyy, bean.getGgyy());
        // Only the exact value "1" shows 是; null and any other value show 否. That text is never
        // empty, so this row is visible whenever a step-1 row exists.
        setText(mViewIsxy, mTvIsxy, MyStringUtil.eq("1", bean.getIsXy()) ? "是" : "否");
        setPic(mNineGridView1, bean.getPicList());
    }

    private void doStep2(DStep2Bean bean) {
        // Step 2 has no time or address, only five optional text rows and photos.
        mViewStep2.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean == null) {
            return;
        }
        mTvKhNm.setText(bean.getKhNm());
        setText(mViewHb, mTvHb, bean.getPophb());
        setText(mViewCq, mTvCq, bean.getCq());
        setText(mViewWq, mTvWq, bean.getWq());
        setText(mViewMarker21, mTvMarker21, bean.getRemo1());
        setText(mViewMarker22, mTvMarker22, bean.getRemo2());
        setPic(mNineGridView2, bean.getPicList());
    }

    private void doStep3(DStep3Bean bean) {
        // Step 3 shows only the customer name and its photos.
        mViewStep3.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean == null) {
            return;
        }
        mTvKhNm.setText(bean.getKhNm());
        setPic(mNineGridView3, bean.getPicList());
    }

    private void doStep6(DStep6Bean bean) {
        // When the row is null the voice row is hidden as well, because its visibility is not
        // controlled by mViewStep6.
        mViewStep6.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean == null) {
            mViewVoice.setVisibility(View.GONE);
            return;
        }
        mTvKhNm.setText(bean.getKhNm());
        mTvTime6.setText(MyStringUtil.show(bean.getTime()));
        mTvAddress6.setText(MyStringUtil.show(bean.getAddress()));
        mTvBfzj.setText(MyStringUtil.show(bean.getBcbfzj()));
        mTvDbsx.setText(MyStringUtil.show(bean.getDbsx()));
        setText(mViewKhState, mTvKhState, bean.getXsjdNm());
        setText(mViewFenlei, mTvFenlei, bean.getBfflNm());
        setText(mViewXcDate, mTvXcDate, bean.getXcdate());
        // The voice row depends only on whether the voice value is empty. The duration text below
        // is set either way.
        mViewVoice.setVisibility(MyStringUtil.isEmpty(bean.getVoice()) ? View.GONE : View.VISIBLE);
        // The duration is concatenated with a suffix, so a voice time of 12 shows as "12s''".
        mTvVoice.setText(bean.getVoiceTime() + "s''");
        setPic(mNineGridView6, bean.getPicList());
    }

    //没有内容时隐藏这一行
    private void setText(View layout, TextView tv, String text) {
        // The text is written even when the row is hidden, so a reused row never keeps an earlier
        // value.
        layout.setVisibility(MyStringUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
        tv.setText(text);
    }

    //本地图片
    private void setPic(NineGridView nineGridView, List<String> picList) {
        // A null list and an empty list both hide the grid. Visibility is set in both branches so
        // the result does not depend on the layout's default.
        if (picList == null || picList.isEmpty()) {
            nineGridView.setVisibility(View.GONE);
            return;
        }
        List<ImageInfo> imageInfo = new ArrayList<>();
        for (String pic : picList) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl("file://" + pic);
            info.setBigImageUrl("file://" + pic);
            imageInfo.add(info);
        }
        // This is the click variant of the nine-grid adapter, so tapping a tile opens the
        // library's image preview.
        nineGridView.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
        nineGridView.setVisibility(View.VISIBLE);
    }
}
