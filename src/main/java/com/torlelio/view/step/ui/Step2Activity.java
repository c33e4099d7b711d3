/*
 * Collects the display-check step of one client visit: three text fields, a has/hasn't choice, two
 * remarks and two separate photo groups taken with the camera. initData reads the client id, name
 * and count extras, wires the buttons, and sets up two three-column photo grids. The shared isPic2
 * flag tells onActivityResult which path list the returned images belong to. After every change
 * refreshPic turns both path lists into adapter items. Submitting writes one DStep2Bean row
 * locally and, only after a successful save, asks MyStepUtil to send step 2 and closes the screen.
 */
package com.torlelio.view.step.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.talvatec.qiweibao.R;
import com.torlelio.db.DStep2Bean;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.longconnection.MyStepUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：拜访第二步：陈列检查（POP海报，促销，网签，是否有效，备注，两组照片）
 * 先存到本地，再由 MyStepUtil 上传
 */
public class Step2Activity extends XActivity {

    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_callOnDate)
    TextView mTvCallOnDate;
    @BindView(R.id.edit_pophb)
    EditText mEtPophb;
    @BindView(R.id.edit_cq)
    EditText mEtCq;
    @BindView(R.id.edit_wq)
    EditText mEtWq;
    @BindView(R.id.rb_wu1)
    RadioButton mRbWu;
    @BindView(R.id.rb_you1)
    RadioButton mRbYou;
    @BindView(R.id.edit_remo1)
    EditText mEtRemo1;
    @BindView(R.id.edit_remo2)
    EditText mEtRemo2;
    @BindView(R.id.iv_add_pic)
    ImageView mIvAddPic;
    @BindView(R.id.iv_del_pic)
    ImageView mIvDelPic;
    @BindView(R.id.recyclerview_pic)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.iv_add_pic2)
    ImageView mIvAddPic2;
    @BindView(R.id.iv_del_pic2)
    ImageView mIvDelPic2;
    @BindView(R.id.recyclerview_pic2)
    RecyclerView mRecyclerViewPic2;

    PublicPicAdapter mPicAdapter;
    PublicPicAdapter mPicAdapter2;
    /**
     * Raw file paths of the first photo group. The adapters never hold these strings; refreshPic
     * gives them fresh beans built from them.
     */
    private List<String> mPicList = new ArrayList<>();
    private List<String> mPicList2 = new ArrayList<>();
    /**
     * Set by whichever add button was pressed last and read when the camera result comes back;
     * true routes the new paths into mPicList2.
     */
    private boolean isPic2;
    private String cid;
    private String khNm;
    private String count;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_step2;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cid = intent.getStringExtra("clientId");
        khNm = intent.getStringExtra("clientName");
        count = intent.getStringExtra("count");
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText(khNm);
        mTvHeadRight.setText("提交");
        mTvCallOnDate.setText(MyTimeUtils.getToday());
        // The has option starts checked, so isXy is saved as "1" unless the user switches to the
        // other radio button.
        mRbYou.setChecked(true);
        mTvHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                submit();
            }
        });
        mRecyclerViewPic.setLayoutManager(new GridLayoutManager(context, 3));
        mPicAdapter = new PublicPicAdapter(context, null, false);
        mRecyclerViewPic.setAdapter(mPicAdapter);
        mRecyclerViewPic2.setLayoutManager(new GridLayoutManager(context, 3));
        mPicAdapter2 = new PublicPicAdapter(context, null, false);
        mRecyclerViewPic2.setAdapter(mPicAdapter2);
        mIvAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPic2 = false;
                // The current size of this group is handed to the camera helper; the second button
                // passes the other group's size instead.
                MyImageUtil.getInstance().getImageFromCamera(context, mPicList.size());
            }
        });
        mIvAddPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPic2 = true;
                MyImageUtil.getInstance().getImageFromCamera(context, mPicList2.size());
            }
        });
        mIvDelPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting clears the whole group at once; this screen has no per-photo removal.
                mPicList.clear();
                refreshPic();
            }
        });
        mIvDelPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicList2.clear();
                refreshPic();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS: 选图片的结果
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The picker returns its selection under this key as a serializable ArrayList of
            // ImageItem, and only each item's path is kept.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (MyCollectionUtil.isNotEmpty(images)) {
                for (ImageItem item : images) {
                    (isPic2 ? mPicList2 : mPicList).add(item.path);
                }
                refreshPic();
            }
        }
    }

    private void refreshPic() {
        // Both adapters are rebuilt every time, even when only one list changed, so both grids
        // always match their path lists.
        mPicAdapter.setNewData(toPicBeans(mPicList));
        mPicAdapter2.setNewData(toPicBeans(mPicList2));
    }

    private List<PublicPicBean> toPicBeans(List<String> paths) {
        List<PublicPicBean> list = new ArrayList<>();
        for (String path : paths) {
            PublicPicBean bean = new PublicPicBean();
            bean.setPic("file://" + path);
            bean.setPicMini(path);
            list.add(bean);
        }
        return list;
    }

    //存到本地，再上传
    private void submit() {
        DStep2Bean bean = new DStep2Bean();
        bean.setCompanyId(SPUtils.getCompanyId());
        bean.setUserId(SPUtils.getID());
        bean.setCid(cid);
        bean.setKhNm(khNm);
        // A count that MyStringUtil.eq matches with "1" is stored as "1" and anything else as "0",
        // so the flag only ever holds those two values.
        bean.setCount(MyStringUtil.eq("1", count) ? "1" : "0");
        bean.setPophb(mEtPophb.getText().toString().trim());
        bean.setCq(mEtCq.getText().toString().trim());
        bean.setWq(mEtWq.getText().toString().trim());
        bean.setRemo1(mEtRemo1.getText().toString().trim());
        bean.setRemo2(mEtRemo2.getText().toString().trim());
        bean.setIsXy(mRbYou.isChecked() ? "1" : "0");
        bean.setTime(MyTimeUtils.getNowTime());
        // The path lists are attached as they are; company and user come from SPUtils, so the row
        // belongs to the logged-in account.
        bean.setPicList(mPicList);
        bean.setPicList2(mPicList2);
        // The upload is triggered only after the local row is stored. On a failed save the screen
        // stays open with its inputs for another try.
        if (bean.save()) {
            MyStepUtil.getInstance().sendStep2(context);
            ToastUtils.success("保存成功");
            ActivityManager.getInstance().closeActivity(context);
        } else {
            ToastUtils.error("保存失败");
        }
    }
}
