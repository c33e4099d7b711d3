/*
 * Lets the user post a group's received files, shown as a picture grid, with an editable title and
 * body, and then share them. initData reads the group, the texts and the file list from the
 * launching intent, fills the two fields, and turns each received file into a thumbnail path in
 * mPicList, which the inner grid adapter reads by position. Tapping a picture removes it in delete
 * mode and otherwise opens a pager over all pictures. Publishing checks both fields, builds
 * attachments from receivedFileList and passes them to httpGetShareUrl on getP(). toShare hands
 * the current texts to WeChatUtil, and an EventBus event whose message matches a fixed string
 * closes the screen.
 */
package com.torlelio.view.chat.group.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlelio.event.WxShareMessageEvent;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyPopWindowManager;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.utils.WeChatUtil;
import com.torlelio.view.chat.group.parsent.PPublicPost;
import com.torlelio.view.customer.model.McAttachments;
import com.torlelio.view.customer.model.McFileEntity;
import com.torlelio.view.customer.model.McGroupBean;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishPostActivity extends XActivity<PPublicPost> implements View.OnClickListener {
    private boolean canSendPosts=true;
    /**
     * When true, tapping a grid cell deletes that picture instead of opening the pager; iv_delpic
     * toggles it, and iv_share and iv_addpic clear it.
     */
    private boolean isDelModel;
    /**
     * Picture paths in grid order. The adapter and the pager both prefix each path with the
     * trimmed micro URL host, so an index here is the same as a grid position.
     */
    private List<String> mPicList=new ArrayList<>();
    private MyAdapter adapter;
    private EditText et_biaoti, et_neirong;
    /**
     * Files passed in under fileList. They supply both the thumbnails and the attachments, so the
     * list must be non-null because initPic and getShareUrl iterate it directly.
     */
    private List<McFileEntity> receivedFileList;
    private CheckBox myCheckBox;
    private View iv_delpic;
    private GridView gv_publish_pics;
    private String groupid;
    private ImageLoader imageLoder;
    private DisplayImageOptions options;
    private String introduction;
    private String groupname;
    /**
     * Last created activity, exposed through getInstance so other code can reach the live screen;
     * onDestroy clears it.
     */
    private static PublishPostActivity instance;
    private McGroupBean mcGroupBean;

    @Override
    public PPublicPost newP() {
        return new PPublicPost();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        instance=this;
        // Registered here and unregistered in onDestroy, so onMessageEvent is only delivered while
        // this screen is alive.
        EventBus.getDefault().register(this);
        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsSquere();
        Intent intent = getIntent();
        groupid = intent.getStringExtra("groupid");
        introduction = intent.getStringExtra("introduction");
        groupname = intent.getStringExtra("groupname");
        receivedFileList = intent.getParcelableArrayListExtra("fileList");
        // mcGroupBean must be present because initUI reads its description into the title field.
        mcGroupBean = intent.getParcelableExtra("groupBean");
        XLog.d("mcGroupBean= "+ JSON.toJSONString(mcGroupBean));
        // initUI runs before initPic, so the adapter is created over an empty list and the
        // refreshAdapter call in initPic only notifies it of the filled list.
        initUI();
        initPic();

    }

    private void initPic(){
        // Adds one thumbnail path per received file in the same order, so grid position i shows
        // receivedFileList entry i until a picture is removed.
        for(McFileEntity entity:receivedFileList){
            mPicList.add(entity.getThumbUrl2());
        }
        refreshAdapter();
    }

    public static PublishPostActivity getInstance(){return instance;}

    private void initUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        findViewById(R.id.iv_addpic).setVisibility(View.GONE);//固定不需要添加图片
        myCheckBox=findViewById(R.id.check_box);
        iv_delpic=findViewById(R.id.iv_delpic);
        iv_delpic.setOnClickListener(this);
        iv_delpic.setVisibility(View.GONE);
        findViewById(R.id.iv_share).setOnClickListener(this);

        ((TextView) findViewById(R.id.comm_title)).setText("分享到：" + groupname);

        TextView tv_top_right = findViewById(R.id.tv_top_right);
        tv_top_right.setOnClickListener(this);
        tv_top_right.setText("发布");

        et_biaoti = findViewById(R.id.et_biaoti);
        et_biaoti.setText(mcGroupBean.getDescription());
        et_neirong = findViewById(R.id.et_neirong);
        et_neirong.setText(introduction);

        gv_publish_pics = findViewById(R.id.gv_publish_pics);
        refreshAdapter();
        gv_publish_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In delete mode the tapped picture is dropped from mPicList only;
                // receivedFileList is untouched, so the attachments built in getShareUrl still
                // include it.
                if (isDelModel) {
                    mPicList.remove(position);
                    refreshAdapter();
                } else {
                    String[] urls = new String[mPicList.size()];
                    String imgRootHost = SPUtils.getMicroUrl();
                    if (MyStringUtil.isNotEmpty(imgRootHost)) {
                        // Drops the host's last character before a path is appended: a host ab/
                        // with the path /p.jpg gives ab/p.jpg. An empty host leaves the bare path.
                        imgRootHost = imgRootHost.substring(0, imgRootHost.length() - 1);
                    }
                    for (int i = 0; i < mPicList.size(); i++) {
                        urls[i] = imgRootHost + mPicList.get(i);
                    }
                    // Opens the pager at the tapped index: with three pictures and position 1, it
                    // starts on the second URL.
                    Intent intent = new Intent(PublishPostActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Creates and attaches the adapter on the first call, and later calls only notify it, because
     * the adapter reads mPicList live.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new MyAdapter();
            gv_publish_pics.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    public void setPostsF(boolean isSend){
        this.canSendPosts=isSend;
    }

    /**
     * Reads the title and body as they are at call time and passes url before image to
     * sendSuperLine. initUI must already have run so that both fields exist.
     */
    public void toShare(final String image,String url){
        final String title = et_biaoti.getText().toString();
        final String content = et_neirong.getText().toString();
        final String imgUrl=url;
        WeChatUtil.getInstance(context).sendSuperLine(imgUrl, image, title, content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Appends the chosen image paths only for the ImagePicker items result; an empty result
        // list leaves the grid unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (MyCollectionUtil.isNotEmpty(images)) {
                for (ImageItem item : images) {
                    mPicList.add(item.path);
                }
                refreshAdapter();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Constans.current is cleared on both exit paths: the system back key here, and the back
        // button in onClick.
        Constans.current.clear();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                Constans.current.clear();
                finish();
                break;
            case R.id.iv_addpic:
                // Caps the grid at six pictures before offering camera or album; at six or more
                // only a toast is shown.
                if (mPicList.size() >= 6) {
                        ToastUtils.showCustomToast("最多只能选6张图片！");
                        return;
                } else {
                    isDelModel = false;
                    refreshAdapter();
                    Constans.pic_tag = 2;
                    MyPopWindowManager.getI().show(PublishPostActivity.this, new MyPopWindowManager.OnImageBack() {
                        @Override
                        public void fromCamera() {
                            MyImageUtil.getInstance().getImageFromCameraBySingle(context);
                        }

                        @Override
                        public void fromPhotoAlbum() {
                            MyImageUtil.getInstance().getImageFromAlbumSingle(context);

                        }
                    }, "", "");
                }
                break;
            case R.id.iv_delpic:
                if (isDelModel) {
                    isDelModel = false;
                } else {
                    isDelModel = true;
                }
                refreshAdapter();
                break;
            case R.id.iv_share:
                // Sharing leaves delete mode, so a later tap on a picture opens the pager again.
                isDelModel = false;
                refreshAdapter();
                break;

            case R.id.tv_top_right:
                publish();
                break;

        }
    }
    /**
     * Both fields must be non-empty, and the first empty one shows a toast and stops. Only the
     * body is passed on, because toShare reads the title again from its field.
     */
    private void publish() {
        String title = et_biaoti.getText().toString();
        String content = et_neirong.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showCustomToast("标题不能为空！");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showCustomToast("内容不能为空！");
            return;
        }
        getShareUrl(content);
    }
    private void getShareUrl(String content) {
        // Maps each received file to one attachment carrying its id as text, its url, its file
        // type and its MIME type, keeping the file order.
        List<McAttachments> list = new ArrayList<>();
        for (McFileEntity data : receivedFileList) {
            McAttachments mcAttachments = new McAttachments();
            mcAttachments.setFileId(String.valueOf(data.getId()));
            mcAttachments.setPath(data.getUrl());
            mcAttachments.setType(data.getFileType());
            mcAttachments.setMimeType(data.getMimeType());
            list.add(mcAttachments);
        }

        // The checkbox state is passed as the last argument together with the group bean,
        // attachments and body.
        getP().httpGetShareUrl(this, mcGroupBean,list,content,myCheckBox.isChecked());

    }

    /**
     * Delivered on the main thread, so finish can be called directly; a message other than the
     * fixed string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareMessageEvent event) {
        if (event.getMessage().equals("分享成功")){
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static reference only if it still points here, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Grid adapter over mPicList. Only getCount and getView carry data; getItem returns null and
     * getItemId returns 0.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPicList.size();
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
            View view = getLayoutInflater().inflate(R.layout.chat_simple_imageview, null);
            final ImageView iv_simple = view.findViewById(R.id.iv_simple);
            ImageView iv_delpic = view.findViewById(R.id.iv_delpic);
            String path = mPicList.get(position);

            iv_simple.setTag(path);

            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop());
            // Uses the same host trimming as the pager, so a thumbnail and its pager page resolve
            // a path to the same URL.
            String imgRootHost = SPUtils.getMicroUrl();
            if (MyStringUtil.isNotEmpty(imgRootHost)) {
                imgRootHost = imgRootHost.substring(0, imgRootHost.length() - 1);
            }
            Uri uri = Uri.parse(imgRootHost + path);
            // Loads the picture as a center-cropped bitmap. super.setResource sets the plain
            // bitmap first, and the rounded drawable with corner radius 8 then replaces it.
            Glide.with((Activity) PublishPostActivity.this.context)
                    .asBitmap()
                    .load(uri)
                    .apply(requestOptions)
                    .into(new BitmapImageViewTarget(iv_simple) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            super.setResource(bitmap);
                            RoundedBitmapDrawable bit = RoundedBitmapDrawableFactory.create(PublishPostActivity.this.context.getResources(), bitmap);
                            bit.setCornerRadius(8);
                            iv_simple.setImageDrawable(bit);
                        }
                    });
            return view;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_publish_post;
    }
}
