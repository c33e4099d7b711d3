/*
 * Lists local files of one kind, picked by the intent's "file_picker_type" value, and lets the
 * user select them either to upload or, in pick mode, to send a single file back. initData reads
 * the stored upload token and URL, turns the type into an extension filter and header setup, then
 * scans storage asynchronously. The scan result is filtered and tagged with its uploaded state by
 * MyDataUtils, then shown either as a date-grouped three-column grid or as a plain list.
 * useTimeAlbum records which of the two was built, and every button handler uses it to pick the
 * adapter to read. Uploads go through the presenter, while a bound McUploadService reports
 * progress through a listener that drives a loading dialog and marks finished items as uploaded.
 */
package com.torlelio.view.customer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.kathline.library.async.ZFileAsync;
import com.kathline.library.async.ZFileAsyncImpl;
import com.kathline.library.common.ZFileAdapter;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileConfiguration;
import com.kathline.library.content.ZFileContent;
import com.kathline.library.util.ZFileLog;
import com.kathline.library.util.ZFileUtil;
import com.torlelio.db.mc.MyZFileBean;
import com.torlelio.db.mc.UploadFileShowBean;
import com.torlelio.service.McUploadService;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.FileCutUtils;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.model.McSelectFileEvent;
import com.torlelio.view.common.AlbumItemHeaderDecoration;
import com.torlelio.view.customer.adapter.AlbumShowRvAdapter;
import com.torlelio.view.customer.adapter.ZFileListAdapter;
import com.torlelio.view.customer.diy.MyFileImageListener;
import com.torlelio.view.customer.diy.MyFileTypeListener;
import com.torlelio.view.customer.parsent.PFileList;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.talvatec.cnlife.view.widget.MyLoadingBtnDialog;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FileListActivity extends XActivity<PFileList> implements AlbumShowRvAdapter.OnRecyclerViewItemClickListener {

    /**
     * Adapter for the plain list; it stays null when the date-grouped grid is shown instead.
     */
    private ZFileListAdapter zFileListAdapter;
    /**
     * Progress dialog shown while the file scan runs; intView creates it, so intView must run
     * before getFileData.
     */
    private ProgressDialog dialog = null;
    /**
     * Scan result after filtering and upload-state tagging by MyDataUtils; the plain list shows it
     * directly and the grid is built from it.
     */
    private List<MyZFileBean> mDataList;

    @BindView(R.id.tv_head_title)
    TextView mtvHead;
    @BindView(R.id.head_right)
    View mViewRightOk;
    @BindView(R.id.head_right2)
    View mViewRightCancel;
    @BindView(R.id.head_right3)
    View headRight3;
    @BindView(com.zenmelio.cashier.R.id.tv_head_left)
    TextView mTvHeadLeft;
    @BindView(com.zenmelio.cashier.R.id.iv_head_left)
    ImageView mIgHeadLeft;
    @BindView(R.id.iv_head_right3)
    ImageView mIgHeadRight3;

    @BindView(R.id.tv_head_right)
    TextView mtvRight;
    @BindView(R.id.tv_head_right2)
    TextView mtvRight2;
    @BindView(R.id.head_left_a)
    LinearLayout mHeadLeft;
    @BindView(R.id.zfile_list_listRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_all)
    Button mBtnAll;
    @BindView(R.id.btn_resume)  // 这个重传
    Button mBtnResume;

    /**
     * Picker type read from the intent; it selects the extension filter, the header title, the
     * path filter and pick mode.
     */
    private int fileType;
    /**
     * Long-press menu labels; jumpByWhich switches on this text, so each entry must match one of
     * its case labels exactly.
     */
    private String[] titleArray;
    /**
     * Extensions handed to the file scan; it stays null for types without a case in getIntentData.
     */
    private String[] fileArray;
    /**
     * True only for type 7; the confirm button then sends the selection back instead of uploading
     * it.
     */
    private boolean isSelectFile;
    /**
     * Chooses the date-grouped grid over the plain list; every selection, upload and resume
     * handler branches on it.
     */
    private boolean useTimeAlbum = true;
    /**
     * Selection limit passed to the grid adapter; Integer.MAX_VALUE leaves selection unlimited.
     */
    private int mMaxSelectCount = Integer.MAX_VALUE;
    public String mcTokenData, mcUrl;

    private AlbumShowRvAdapter mAlbumShowRvAdapter;
    /**
     * Positions of the date headers inside mDataListAlbum, handed to the grid adapter together
     * with that list.
     */
    public List<Integer> headPositionList = new ArrayList<>();
    /**
     * Flattened grid data: each date header (dataType 0) is followed directly by that day's files
     * (dataType 1). onItemClick depends on this order.
     */
    public List<MyZFileBean> mDataListAlbum = new ArrayList<>();
    /**
     * Count of files in the current upload request; uploadFileList sets it and uploadSuccess
     * counts it down, never below zero.
     */
    private int uploadNum = 0;
    MyLoadingBtnDialog btnDialog;
    /**
     * Binder of the upload service, set on connect; it stays null until then, so
     * startUploadServiceSer must not run earlier.
     */
    private McUploadService.uploadServiceBinder mBinder;
    /**
     * 提示消息
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            XLog.d(message.what + " xxxx--------------x------------------");
            // Only the code that sendMessage uses is handled: non-empty text shows or updates the
            // tip dialog, while empty or null text dismisses it.
            if (message.what == 293) {
                String data = (String) message.obj;
                if (MyStringUtil.isNotEmpty(data)) {
                    showTip(data);
                } else {
                    dismissTip();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_file_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The token and URL are read once here; uploadFileList passes mcUrl to the presenter.
        mcTokenData = SPUtils.getMicroTK();
        mcUrl = SPUtils.getMicroUrl();

        // The intent is read first, because intView sets the title and buttons from fileType and
        // isSelectFile and the scan needs fileArray.
        getIntentData();
        intView();
        getFileData();
        // Binding is asynchronous: mBinder and the progress listener exist only once
        // onServiceConnected runs, after the list may already be showing.
        bindService(new Intent(this, McUploadService.class), myUploadServiceConn, BIND_AUTO_CREATE);
    }

    /**
     * Posts the text to mHandler, so a non-empty string shows the tip and an empty one hides it,
     * whatever thread calls this.
     */
    public void sendMessage(String data) {
        Message msg = mHandler.obtainMessage();
        msg.what = 293;
        msg.obj = data;
        mHandler.sendMessage(msg);
    }


    /**
     * 获取的文件数据
     */
    private void getFileData() {
        //设置文件配置信息
        ZFileConfiguration configuration = new ZFileConfiguration.Build()
                .boxStyle(2)
                .sortordBy(4096)
                .maxSize(10000000).maxLength(1 * 100 * 10000)
                .build();
        //初始化数据
        ZFileContent.getZFileHelp()
                .setConfiguration(configuration)
                .init(new MyFileImageListener())
                .setFileTypeListener(new MyFileTypeListener());
        //获取文件列表
        if (dialog != null) dialog.show();
        // The callback hides the progress dialog first, so it is dismissed even when the scan
        // finds nothing and only a toast follows.
        new ZFileAsyncImpl(this, new ZFileAsync.CallBack() {
            @Override
            public void invoke(List<ZFileBean> list) {
                if (dialog != null) dialog.dismiss();
                if (list == null || list.isEmpty()) {
                    ToastUtils.error("暂无数据");
                    return;
                }
                // The list is reversed before filtering, so the filters and MyDataUtils get the
                // files in the opposite of the scan's order.
                Collections.reverse(list);
                // Type 2 keeps only paths under a "DCIM/" folder and drops any path containing
                // ".thumbnails", then asks MyDataUtils with mode 1.
                if (fileType == 2) {
                    useTimeAlbum = true;
                    List<ZFileBean> reList = new ArrayList<>();
                    for (ZFileBean bean : list) {
                        if (bean.getFilePath().contains("DCIM/")
                                && !bean.getFilePath().contains(".thumbnails")) {
                            reList.add(bean);
                        }
                    }
                    mDataList = MyDataUtils.getInstance().getPostOrNotMcFileList(reList, useTimeAlbum, 1);
                } else {
                    useTimeAlbum = Constans.isFilePickerImg(fileType);
                    List<ZFileBean> reList = new ArrayList<>();
                    //过滤掉压缩的文件
                    if (fileType == 3 || fileType == 7) {
                        for (ZFileBean bean : list) {
                            if (!bean.getFilePath().contains("cutlittlefile/")) {
                                reList.add(bean);
                            }
                        }
                        useTimeAlbum = true;
                        // This branch only runs for types 3 and 7, so the ternary always gives
                        // mode 2 here.
                        mDataList = MyDataUtils.getInstance().getPostOrNotMcFileList(reList, useTimeAlbum, fileType == 7 || fileType == 3 ? 2 : 3);
                    } else {
                        useTimeAlbum = true;
                        // Types 3 and 7 took the branch above, so the ternary gives mode 3 here
                        // and the unfiltered list is used.
                        mDataList = MyDataUtils.getInstance().getPostOrNotMcFileList(list, useTimeAlbum, fileType == 7 || fileType == 3 ? 2 : 3);
                    }
                }
                // The view is built from whatever useTimeAlbum holds after the branches above.
                if (useTimeAlbum) {
                    initTimeAlbumListView();
                } else {
                    initListView();
                }
            }
        }).start(fileArray);
    }

    /**
     * Turns mDataList into the flat header-plus-files list by adding a header each time a bean's
     * original date is not the same day as the last header's. For dates A, A, B it builds
     * [headerA, a1, a2, headerB, b1]: headerA gets dayNum 2 when headerB opens, headerB gets
     * dayNum 1 after the loop, and headPositionList is [0, 3]. Beans must already be ordered by
     * date, since a date that comes back later opens a second header.
     */
    private void initTimeAlbumListView() {
        // Seed compared with the first bean's date; the last header's date replaces it each time a
        // header opens.
        String temData = "0";
        headPositionList = new ArrayList<>();
        mDataListAlbum = new ArrayList<>();
        // Index of the current day header in mDataListAlbum. Its dayNum is filled in when the next
        // header opens, and for the last header after the loop.
        int dayWeizi = 0;
        int num = 0;
        for (MyZFileBean bean : mDataList) {
            if (MyTimeUtils.isSameData(temData, bean.getOriginalDate())) {
            } else {
                // Headers carry dataType 0, isFile false and postToMc 0. The upload and resume
                // filters skip them by dataType and isFile, and the grid gives them a full row.
                MyZFileBean h = new MyZFileBean();
                h.setPostToMc(0);
                h.setDataType(0);
                h.setDate(bean.getDate());
                h.setFileName(bean.getFileName());
                h.setOriginalDate(bean.getOriginalDate());
                h.setFile(false);
                // The header being closed gets the number of files counted since it opened; num
                // restarts at zero for the new day.
                if (mDataListAlbum.size() > 0) {
                    mDataListAlbum.get(dayWeizi).setDayNum(num);
                }
                dayWeizi = mDataListAlbum.size();
                num = 0;
                temData = bean.getOriginalDate();
                mDataListAlbum.add(h);
                headPositionList.add(mDataListAlbum.size() - 1);
            }
            num = num + 1;
            bean.setDataType(1);
            mDataListAlbum.add(bean);
        }
        // The last header is never closed by a following one, so its count is written here.
        if (mDataListAlbum.size() > 0) {
            mDataListAlbum.get(dayWeizi).setDayNum(num);
        }
        // A new adapter and item decoration are added on every call, so this is meant to run once
        // for each scan result.
        mAlbumShowRvAdapter = new AlbumShowRvAdapter(context, mMaxSelectCount);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) ;
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new AlbumItemHeaderDecoration(context, mAlbumShowRvAdapter));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 根据position来设置每个item所占SpanSize的大小
                int type = mAlbumShowRvAdapter.getItemViewType(position);
                // The span count is 3, so a header fills a whole row and files sit three per row.
                if (type == 0) return gridLayoutManager.getSpanCount(); // 一整行
                else return 1; // 占一格
            }
        });
        recyclerView.setAdapter(mAlbumShowRvAdapter);
        mAlbumShowRvAdapter.setOnItemClickListener(this);
        mAlbumShowRvAdapter.updateAdapterList(mDataListAlbum, headPositionList);
    }

    /**
     * 正常列表的
     */
    private void initListView() {
        // Manage mode is on from the start, so items can be selected without a mode switch first.
        zFileListAdapter = new ZFileListAdapter(this);
        zFileListAdapter.setManage(true);
        zFileListAdapter.setDatas(mDataList);
        zFileListAdapter.setItemClickByAnim(new ZFileListAdapter.ItemClickByAnim() {
            @Override
            public void onClick(View view, int position, MyZFileBean item) {
                // Taps open only real files; long presses offer the rename, delete and details
                // menu, and return true to consume the press once the dialog is shown.
                if (item.isFile()) {
                    ZFileUtil.openFile(item.getFilePath(), view);
                }
            }
        });
        zFileListAdapter.setOnLongClickListener(new ZFileAdapter.OnLongClickListener<MyZFileBean>() {
            @Override
            public boolean onLongClick(View view, int position, MyZFileBean item) {
                if (item.isFile()) {
                    return showSelectDialog(position, item);
                }
                return false;
            }
        });
        zFileListAdapter.setChangeListener(new ZFileListAdapter.ChangeListener() {
            @Override
            public void change(boolean isManage, int selectNum) {
                // Both checks run in turn, so a change with selectNum 0 hides the buttons even
                // when isManage is true.
                if (isManage) {
                    mViewRightCancel.setVisibility(View.VISIBLE);
                    mViewRightOk.setVisibility(View.VISIBLE);
                    mBtnAll.setVisibility(View.VISIBLE);
                }
                if (selectNum == 0) {
                    mViewRightCancel.setVisibility(View.INVISIBLE);
                    mViewRightOk.setVisibility(View.INVISIBLE);
                    mBtnAll.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(zFileListAdapter);
    }


    /**
     * Always returns true, so the long press counts as handled; the menu index is mapped back to
     * the label text in jumpByWhich.
     */
    private boolean showSelectDialog(int position, MyZFileBean item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setItems(titleArray,
                (dialog, which) -> {
                    jumpByWhich(item, which, position);
                    dialog.dismiss();
                });
        builder.setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
        builder.show();
        return true;
    }


    @SuppressLint("SetTextI18n")
    private void intView() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        // This title is replaced below according to fileType; types with no match keep it.
        mtvHead.setText("微盘文件管理器");
        mIgHeadRight3.setImageResource(R.drawable.icon_bfjl);
        mIgHeadRight3.setColorFilter(ContextCompat.getColor(this, dev.utils.R.color.white));
        mHeadLeft.setOnClickListener(v -> ActivityManager.getInstance().closeActivity(context));
        mIgHeadLeft.setClickable(false);
        mTvHeadLeft.setVisibility(View.GONE);
        if (fileType == 1) {
            mtvHead.setText("全部照片");
        } else if (fileType == 2) {
            mtvHead.setText("相册照片");
        } else if (fileType == 3 || fileType == 7) {
            mtvHead.setText("视频");
        } else {
            mtvHead.setText("微盘文件管理器");
        }

        mtvRight.setText("上传");
        mtvRight2.setText("取消");
        mViewRightCancel.setVisibility(View.INVISIBLE);
        mViewRightOk.setVisibility(View.INVISIBLE);

        // Not cancelable, so the scan dialog stays until the scan callback dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("获取中，请稍后...");
        dialog.setCancelable(false);

        // Created up front so that startUploadServiceSer can call show on it straight away.
        // showTip rebuilds it if onDestroy has set it to null.
        btnDialog = new MyLoadingBtnDialog(context);
        btnDialog.setBtnListener(new MyLoadingBtnDialog.OnBtnListener() {
            @Override
            public void back() {
                ActivityManager.getInstance().closeActivity(FileListActivity.this);
            }

            @Override
            public void onOpen() {
                ActivityManager.getInstance().jumpActivity(context, FileShowUploadActivity.class);
            }
        });
        mViewRightCancel.setOnClickListener(view -> cancelRight());
        // In pick mode the confirm button sends the selection back; otherwise it uploads the
        // selected files.
        mViewRightOk.setOnClickListener(view -> {
            if (isSelectFile) selectFileBack();  //发送文件转消息
            else {
                uploadFileList();
            }
        });

        // Pick mode hides the upload history, resume and select-all controls and relabels the
        // confirm button.
        if (isSelectFile) {
            headRight3.setVisibility(View.GONE);
            mBtnResume.setVisibility(View.GONE);
            mBtnAll.setVisibility(View.GONE);
            mtvRight.setText("确定");
        } else {
            headRight3.setOnClickListener(view -> {
                ActivityManager.getInstance().jumpActivity(context, FileShowUploadActivity.class);
            });
            mBtnAll.setVisibility(View.VISIBLE);
            mBtnAll.setOnClickListener(v -> selectAll());
            // Resume collects every file not yet uploaded (postToMc 0). Grid mode also requires
            // dataType 1 so headers are skipped. After the user confirms, the files go through
            // resumeUpload.
            mBtnResume.setOnClickListener(v -> {
                ArrayList<MyZFileBean> reArray = new ArrayList<>();
                if (useTimeAlbum) {
                    // Iterates over a copy of the adapter's data so the loop does not run on the
                    // list the adapter holds.
                    for (MyZFileBean bean : new ArrayList<MyZFileBean>(mAlbumShowRvAdapter.getAllData())) {
                        if ((bean.getPostToMc() == 0 && bean.isFile()) && (bean.getDataType() == 1)) {
                            reArray.add(bean);
                        }
                    }
                    if (reArray.size() > 0) {
                        NormalDialog dialog = new NormalDialog(context);
                        dialog.content("是否确定上传全部未上传的文件？")
                                .show();
                        // The first button gets no listener and so only closes the dialog; the
                        // second starts the resume.
                        dialog.setOnBtnClickL(
                                null,
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        resumeUpload(reArray);
                                    }
                                });
                    } else {
                        ToastUtils.error("目前没有未上传的文件");
                    }
                } else {
                    for (MyZFileBean bean : new ArrayList<MyZFileBean>(mDataList)) {
                        if ((bean.getPostToMc() == 0 && bean.isFile())) {
                            reArray.add(bean);
                        }
                    }
                    if (reArray.size() > 0) {
                        NormalDialog dialog = new NormalDialog(context);
                        dialog.content("是否确定上传全部未上传的文件？")
                                .show();
                        dialog.setOnBtnClickL(
                                null,
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        resumeUpload(reArray);
                                    }
                                });
                    } else {
                        ToastUtils.error("目前没有未上传的文件");
                    }
                }

            });
        }
    }

    /**
     * 发送文件转消息
     */
    private void selectFileBack() {
        // Only the grid selection is sent. More than one file stops here with a toast and the page
        // stays open; otherwise the files and fileType are posted on the default EventBus and the
        // page closes.
        if (useTimeAlbum) {
            List<MyZFileBean> list = mAlbumShowRvAdapter.getAllSelectData();
            if (list.size() > 1) {
                ToastUtils.success("当前版本只支持单个文件发送。");
                return;
            }
            EventBus.getDefault().post(new McSelectFileEvent(list, fileType));
            FileListActivity.this.finish();
        }
    }

    /**
     * Gathers the current selection and hands it to the presenter's chunked upload with the stored
     * URL. In grid mode only dataType 1 entries that are files are kept, so header rows never
     * reach the upload. uploadNum is set to the number of files sent, and nothing is sent when the
     * selection is empty.
     */
    public void uploadFileList() {
        if (useTimeAlbum) {
            List<MyZFileBean> list = mAlbumShowRvAdapter.getAllSelectData();
            if (list.size() > 0) {
                ArrayList<MyZFileBean> arrayList = new ArrayList<>();
                for (MyZFileBean bean : list) {
                    if ((bean.getDataType() == 1)) {
                        if (bean.isFile()) arrayList.add(bean);
                    }
                }
                uploadNum = arrayList.size();
                getP().mcChunkUploadList(context, mcUrl, arrayList);
            }
        } else {
            // The plain list path logs the selection as JSON and shows its size in a toast before
            // uploading.
            XLog.d(JSON.toJSONString(zFileListAdapter.getSelectData()));
            ToastUtils.success("选了：" + zFileListAdapter.getSelectData().size() + " 条数据。");
            if (zFileListAdapter.getSelectData().size() > 0) {
                ArrayList<MyZFileBean> list = zFileListAdapter.getSelectData();
                uploadNum = list.size();
                getP().mcChunkUploadList(context, mcUrl, list);
            }

        }

    }


    /**
     * 取消选择
     */
    public void cancelRight() {
        // Clears the selection in the active adapter and hides both header buttons. The grid call
        // passes true where selectAll passes false.
        if (useTimeAlbum) {
            mAlbumShowRvAdapter.setSelectAll(true);
        } else {
            zFileListAdapter.reset();
            zFileListAdapter.notifyDataSetChanged();
        }
        mViewRightCancel.setVisibility(View.INVISIBLE);
        mViewRightOk.setVisibility(View.INVISIBLE);
    }

    /**
     * 全选
     */
    public void selectAll() {
        if (useTimeAlbum) {
            mAlbumShowRvAdapter.setSelectAll(false);
        } else {
            ArrayList<MyZFileBean> arrayList = new ArrayList<>(mDataList);
            zFileListAdapter.setSelectData(arrayList);
            zFileListAdapter.setDatas(mDataList);
            zFileListAdapter.notifyDataSetChanged();
        }

        mViewRightCancel.setVisibility(View.VISIBLE);
        mViewRightOk.setVisibility(View.VISIBLE);
    }

    /**
     * 获取intent传过来的数据
     */
    private void getIntentData() {
        // The type defaults to 0 when the extra is missing; 0 and other unlisted values leave
        // fileArray null.
        fileType = getIntent().getIntExtra("file_picker_type", 0);
        isSelectFile = false;
        // Type 7 uses the same video extensions as type 3 but switches to pick mode.
        if (fileType == 7) {
            isSelectFile = true;
        }
        switch (fileType) {
            case 4:
                fileArray = new String[]{"txt", "json", "xml"};
                break;
            case 5:
                fileArray = new String[]{"mp3", "aac", "wav", "flac"};
                break;
            case 6:
                fileArray = new String[]{"apk"};
                break;
            case 1:
                fileArray = new String[]{"png", "jpeg", "jpg", "gif", "webp"};
                break;
            case 2:
                fileArray = new String[]{"png", "jpeg", "jpg", "gif", "webp"};
                break;
            case 7:
            case 3:
                fileArray = new String[]{"mp4", "3gp"};
                break;
            default:
                break;
        }
        titleArray = new String[]{"重命名", "删除", "查看详情"};
    }


    @Override
    public PFileList newP() {
        return new PFileList();
    }


    /**
     * Long presses are only set up in initListView, so zFileListAdapter exists whenever this runs.
     * Labels that match no case throw IllegalArgumentException.
     */
    private void jumpByWhich(MyZFileBean item, int where, int position) {
        switch (titleArray[where]) {
            case "重命名":
                ZFileContent.getZFileHelp().getFileOperateListener().renameFile(item.getFilePath(), this, (flag, name) -> {
                    if (flag) {
                        File file = new File(item.getFilePath());
                        String type = ZFileContent.getFileType(file);
                        // Keeps the directory up to its last "/" and adds the new name and the old
                        // extension. For example, "/sdcard/a/x.txt" renamed to "y" gives
                        // "/sdcard/a/y.txt".
                        String filePath = file.getPath().substring(0, file.getPath().lastIndexOf("/") + 1) + name + "." + type;
                        // The adapter's item at the pressed position is updated in place, so the
                        // row shows the new name without reloading.
                        MyZFileBean newItem = (MyZFileBean) zFileListAdapter.getItem(position);
                        newItem.setFilePath(filePath);
                        newItem.setFileName(name + "." + type);
                        zFileListAdapter.notifyItemChanged(position);
                        // 通知系统扫描改名后的文件
                        sendBroadcastForNewData(new File(newItem.getFilePath()));
                    }
                });
                break;
            case "删除":
                ZFileContent.getZFileHelp().getFileOperateListener().deleteFile(item.getFilePath(), this, (boo) -> {
                    if (boo) {
                        // On success the row is taken out of the adapter at the pressed position;
                        // a failure is only logged.
                        if (zFileListAdapter != null) zFileListAdapter.remove(position);
                        ZFileLog.i("文件删除成功");
                    } else {
                        ZFileLog.i("文件删除失败");
                    }
                });
                break;
            case "查看详情":
                ZFileUtil.infoFile(item, this);
                break;
            default:
                throw new IllegalArgumentException("ZFileConfiguration longClickOperateTitles ERROR");
        }
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI so the media store picks up the
     * renamed file.
     */
    private void sendBroadcastForNewData(File file) {
        // 文件的Uri
        Uri mediaUri = Uri.fromFile(file);
        // 创建一个Intent来通知系统文件已经修改
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri);
        sendBroadcast(mediaScanIntent);
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the service unbound first, so a service that keeps
        // uploading calls no further into this page before the adapters are reset and the handler
        // is dropped.
        if (mBinder != null) {
            mBinder.unregisterOnStateChangeListener(onUploadChangeListener2);
        }
        unbindService(myUploadServiceConn);
        // Resets the file library's shared helper state for this page.
        ZFileUtil.resetAll();
        super.onDestroy();
        if (zFileListAdapter != null) zFileListAdapter.reset();
        if (mAlbumShowRvAdapter != null) mAlbumShowRvAdapter.reset();
        // Listener callbacks that still arrive create a new main-looper handler when this one is
        // null, so clearing it does not break them.
        if (mHandler != null) mHandler = null;
        if (btnDialog != null) {
            btnDialog.dismiss();
            btnDialog = null;
        }

    }

    /**
     * 上传成功
     */
    public void uploadSuccess(MyZFileBean bean, boolean islast) {
        if (uploadNum > 0) {
            uploadNum = uploadNum - 1;
        }
        // 默认的文件列表
        if (useTimeAlbum) {
            if (mAlbumShowRvAdapter != null && bean != null) {
                // 修改一下bean
                for (MyZFileBean item : mDataListAlbum) {
                    if (Objects.equals(item.getFilePath(), bean.getFilePath())) {
                        item.setPostToMc(1);
                        break;
                    }
                }
                mAlbumShowRvAdapter.updateAdapterList(mDataListAlbum, headPositionList);
            }
        } else {
            // 正常的文件列表
            if (zFileListAdapter != null && bean != null) {
                // 修改一下bean
                for (MyZFileBean item : mDataList) {
                    if (Objects.equals(item.getFilePath(), bean.getFilePath())) {
                        item.setPostToMc(1);
                        break;
                    }
                }
                zFileListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 重传
     */
    public void resumeUpload(ArrayList<MyZFileBean> list) {
        // Puts the given files into the active adapter's selection and then runs the normal upload
        // path, so resumed files are sent exactly like a manual selection.
        if (useTimeAlbum) {
            mAlbumShowRvAdapter.setSelectList(list);
            uploadFileList();
        } else {
            // Setting the data again after the selection makes the plain list redraw its rows with
            // the new selection.
            zFileListAdapter.setSelectData(list);
            zFileListAdapter.setDatas(mDataList);
            zFileListAdapter.notifyDataSetChanged();
            uploadFileList();
        }
    }


    public void showTip(String tip) {
        try {
            // The dialog is rebuilt here after onDestroy has cleared it. It is shown only while
            // the activity is not finishing, and the message is set after show.
            if (btnDialog == null) {
                btnDialog = new MyLoadingBtnDialog(context);
                btnDialog.setBtnListener(new MyLoadingBtnDialog.OnBtnListener() {
                    @Override
                    public void back() {
                        ActivityManager.getInstance().closeActivity(FileListActivity.this);
                    }

                    @Override
                    public void onOpen() {
                        ActivityManager.getInstance().jumpActivity(context, FileShowUploadActivity.class);
                    }
                });
                btnDialog.setCanceledOnTouchOutside(false);
                if (!isFinishing() && !btnDialog.isShowing())
                    btnDialog.show();
                btnDialog.setMessage(tip);
            } else {
                if (!btnDialog.isShowing()) {
                    btnDialog.show();
                    btnDialog.setMessage(tip);
                } else {
                    btnDialog.setMessage(tip);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissTip() {
        if (btnDialog != null && btnDialog.isShowing()) {
            // Unwraps the dialog's context to find its activity. The dialog is dismissed only
            // while that activity is neither finishing nor destroyed, and directly when the base
            // context is not an activity.
            Context baseContext = ((ContextWrapper) btnDialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                Activity act = (Activity) baseContext;
                if (!act.isFinishing() && !act.isDestroyed()) btnDialog.dismiss();
            } else {
                btnDialog.dismiss();
            }
        }
    }

    /**
     * Receives the upload service's progress on this page. It is registered on connect and
     * unregistered in onDestroy.
     */
    private McUploadService.OnUploadChangeListener onUploadChangeListener2 = new McUploadService.OnUploadChangeListener() {
        @Override
        public void onUploadFailed(String errorMsg, String extras) {
        }

        @Override
        public void onStart(String extras) {
            showTip(extras);
        }

        @Override
        public void onSendMessage(String msg, MyZFileBean bean, String extras, int fileType, String fileJson, int speed, int hasDone, int total) {
            // Any non-empty message other than the "save" and "allSave" markers is shown as the
            // tip text.
            if (MyStringUtil.isNotEmpty(msg) && !MyStringUtil.eq("save", msg) && !MyStringUtil.eq("allSave", msg)) {
                showTip(msg);
            } else {
                // "allSave" with fileType 4 is handled like a full finish: the cut files are
                // deleted, the selection is cleared and the tip closes after 1000 ms.
                if (MyStringUtil.eq("allSave", msg) && fileType == 4) {
                    FileCutUtils.deleAll();
                    cancelRight();
                    if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissTip();
                        }
                    }, 1000);
                }
            }
        }

        @Override
        public void onUploadSuccessBean(MyZFileBean bean, String extras) {
            uploadSuccess(bean, false);
        }

        @Override
        public void onUploadSuccessAll(MyZFileBean bean) {
            // On a full finish the cut files are deleted and the selection is cleared, and the tip
            // closes after 1000 ms so the last message stays readable. The final bean is then
            // marked as uploaded.
            FileCutUtils.deleAll();
            cancelRight();
            if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissTip();
                }
            }, 1000);
            if (bean != null) {
                uploadSuccess(bean, true);
            }
        }
    };

    private ServiceConnection myUploadServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The listener is registered as soon as the binder arrives. If the service is already
            // uploading, the tip is shown so a reopened page shows the running task.
            mBinder = (McUploadService.uploadServiceBinder) service;
            mBinder.registerOnStateChangeListener(onUploadChangeListener2);
            if (mBinder.isRun())
                showTip("上传任务进行中...");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ToastUtils.error("上报服务关闭，请尝试重新打开页面");
        }
    };

    @Override
    public void onItemClick(View view, MyZFileBean data, int position) {
        if (data.isFile() && data.getDataType() == 1) {
            ZFileUtil.openFile(data.getFilePath(), view);
        } else {
            XLog.d(" onItemClick -- " + position + " , data=" + JSON.toJSONString(data));
            // 整行
            List<MyZFileBean> oldList = mAlbumShowRvAdapter.getAllSelectData();
            // A header's originalSize serves as its day-selected flag: 0 means not selected yet,
            // so this click adds the day's files. The day's dayNum files follow the header
            // directly. For example, a header at position 3 with dayNum 1 covers position 4 only.
            if (data.getOriginalSize() == 0) {
                for (int i = 1; i <= data.getDayNum(); i++) {
                    MyZFileBean newData = mDataListAlbum.get(position + i);
                    // Files already in the selection are skipped, so selecting a day never adds
                    // the same file twice.
                    if (!oldList.contains(newData)) {
                        // 去掉文件夹的条件
                        if (newData != null && newData.getDataType() == 1)
                            oldList.add(newData);
                    }
                }
                //日期list也修改这个选择值
                mDataListAlbum.get(position).setOriginalSize(1);

                // The flag is set at the same position both in mDataListAlbum and in the adapter's
                // data list.
                mAlbumShowRvAdapter.getAllData().get(position).setOriginalSize(1);
            } else {
                // 选择的取消掉
                for (int i = 1; i <= data.getDayNum(); i++) {
                    MyZFileBean newData = mDataListAlbum.get(position + i);
                    if (oldList.contains(newData)) {
                        // 去掉文件夹的条件
                        if (newData != null && newData.getDataType() == 1)
                            oldList.remove(newData);
                    }
                }
                //日期list也修改这个选择值
                mDataListAlbum.get(position).setOriginalSize(0);

                mAlbumShowRvAdapter.getAllData().get(position).setOriginalSize(0);
            }
            // The changed selection goes back to the adapter, and checkItem then shows or hides
            // the header buttons.
            mAlbumShowRvAdapter.setSelectList(oldList);
            checkItem();
        }
    }


    @Override
    public void onRbClick(int position) {
        checkItem();
    }

    /**
     * Only the grid is handled here: the upload and cancel buttons appear while at least one entry
     * is selected and hide otherwise.
     */
    private void checkItem() {
        if (useTimeAlbum) {
            if (mAlbumShowRvAdapter.getAllSelectData().size() > 0) {
                mViewRightCancel.setVisibility(View.VISIBLE);
                mViewRightOk.setVisibility(View.VISIBLE);
            } else {
                mViewRightCancel.setVisibility(View.INVISIBLE);
                mViewRightOk.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 发起上传的一切
     */
    public void startUploadServiceSer(List<MyZFileBean> list, String url) {
        btnDialog.show();
        showTip("上传任务进行中...");
        String mid = SPUtils.getID();
        String companyId = SPUtils.getCompanyId();//登录用户的公司ID
        ArrayList<MyZFileBean> list2 = (ArrayList<MyZFileBean>) list;
        mBinder.deleteAllShowList();
        mBinder.setUploadList(list2, url);

        List<UploadFileShowBean> listLess = new ArrayList<>();
        UploadFileShowBean bean2;
        // Each file becomes a display entry with speed 0, not merged and not cut, tagged with the
        // user id and the company id.
        for (MyZFileBean bean : list2) {
            bean2 = new UploadFileShowBean();
            bean2.setFileName(bean.getFileName());
            bean2.setFilePath(bean.getFilePath());
            bean2.setSize(bean.getSize());
            bean2.setOriginalSize(bean.getOriginalSize());
            bean2.setInMerge(false);
            bean2.setCut(false);
            bean2.setSpeed(0);
            bean2.setMid(mid);
            bean2.setCompanyId(companyId);
            listLess.add(bean2);
        }
        mBinder.initUploadShowListAndUp(listLess);
    }
}
