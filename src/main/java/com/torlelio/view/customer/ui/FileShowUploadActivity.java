/*
 * Shows the upload service's file list with per-file progress, lets the user start uploading the
 * unfinished files and stop a running upload. initData sets up the header, creates a single-thread
 * executor and binds McUploadService. Once the binder arrives, a progress listener is registered,
 * the adapter is built over the list the service returns, and the start bar is shown or hidden.
 * Each progress callback is matched to a row on the executor thread, and the row refresh is posted
 * back to the UI thread. startUploadService hands a chunk list and md5 to the binder, and
 * onDestroy unregisters the listener, unbinds and shuts the executor down.
 */
package com.torlelio.view.customer.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.db.mc.MyZFileBean;
import com.torlelio.db.mc.UploadFileShowBean;
import com.torlelio.service.McUploadService;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.customer.adapter.FileUploadShowAdapter;
import com.torlelio.view.customer.parsent.PFileShowUpload;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileShowUploadActivity extends XActivity<PFileShowUpload> {

    @BindView(R.id.show_upload_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_start_upload)
    LinearLayout llStart;
    @BindView(R.id.tv_start_upload)
    TextView tvStart;
    /**
     * Null until onServiceConnected runs; the stop handler and startUploadService call it without
     * a check, so they rely on the connection having been made.
     */
    private McUploadService.uploadServiceBinder mBinder;
    /**
     * Replaced in initListData by whatever the binder returns; the adapter is built over that
     * reference and the progress scan edits rows through it.
     */
    private List<UploadFileShowBean> showList = new ArrayList<>();
    private FileUploadShowAdapter fileUploadShowAdapter;
    /**
     * Rows whose speed is neither 3 nor 4; filled in initServiceMsg and rebuilt from scratch in
     * startUpload.
     */
    private List<UploadFileShowBean> unUploadList = new ArrayList<>();
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right2)
    TextView tvRight2;
    @BindView(R.id.tv_head_right)
    TextView tvRight;
    @BindView(R.id.head_left)
    LinearLayout llBack;
    @BindView(R.id.head_left3)
    View leftView3;
    @BindView(R.id.head_right)
    View rightView;
    @BindView(com.zenmelio.cashier.R.id.tv_head_left3)
    TextView tvHeadLeft3;
    /**
     * A single thread means progress callbacks are scanned one at a time, in the order they were
     * submitted.
     */
    private ExecutorService executorService;

    @Override
    public void initData(Bundle savedInstanceState) {
        initUi();
        // Created before bindService, so the executor already exists when the listener registered
        // on connection starts delivering callbacks.
        executorService = Executors.newSingleThreadExecutor();
        // BIND_AUTO_CREATE starts the service if it is not running; the binder arrives later, in
        // onServiceConnected.
        bindService(new Intent(this, McUploadService.class), myUploadServiceConn2, BIND_AUTO_CREATE);
    }

    private void initUi() {
        mTvHeadTitle.setText("上传任务");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        tvHeadLeft3.setText("停止");
        leftView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinder.stopUploadThread();
                // Showing the start bar again lets the user restart after stopping.
                llStart.setVisibility(View.VISIBLE);
                mBinder.deleteCutFile();//服务必须没上传才能删除
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpload();
            }
        });
    }

    /*绑定上传service*/
    private ServiceConnection myUploadServiceConn2 = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works when McUploadService returns its own uploadServiceBinder from
            // onBind, that is, as a local binder in this process.
            mBinder = (McUploadService.uploadServiceBinder) service;
            mBinder.registerOnStateChangeListener(onUploadChangeListener);//设置service的监听
            // initListData must come before initServiceMsg, because initServiceMsg scans showList,
            // which initListData replaces with the service's list.
            initListData();
            initServiceMsg();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void initServiceMsg() {
        // While the service runs, the start bar is hidden and the stop control shown. Otherwise
        // the start bar appears only if at least one row has a speed other than 3 or 4: speeds 1,
        // 3 and 4 give one such row, so it shows, while speeds 3 and 4 alone leave it as laid out.
        if (mBinder.isRun()) {
            llStart.setVisibility(View.GONE);
            leftView3.setVisibility(View.VISIBLE);
        } else {
            for (UploadFileShowBean bean : showList) {
                if (bean.getSpeed() != 3 && bean.getSpeed() != 4) {
                    unUploadList.add(bean);
                }
            }
            XLog.d("UploadActivity ---- unUploadList.size=" + unUploadList.size());
            if (unUploadList.size() > 0) {
                llStart.setVisibility(View.VISIBLE);
            }
        }
    }

    //文件上传服务监听
    private McUploadService.OnUploadChangeListener onUploadChangeListener = new McUploadService.OnUploadChangeListener() {
        @Override
        public void onStart(String filePath) {
            // Makes the stop control visible as soon as any file starts uploading.
            leftView3.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUploadSuccessBean(MyZFileBean bean, String responseString) {

        }

        @Override
        public void onUploadFailed(String message, String responseString) {

        }

        @Override
        public void onSendMessage(String message, MyZFileBean bean, final String leftId, final int speed, String fileName, int dataType, int uploadPercent, final int uploadTotal) {
            // Callbacks with an empty leftId are ignored; leftId is compared with each row's md5.
            if (MyStringUtil.isNotEmpty(leftId)) {
                // After onDestroy has shut the executor down, late callbacks are dropped here
                // instead of reaching execute, which would throw RejectedExecutionException.
                if (!executorService.isShutdown()) {
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < showList.size(); i++) {
                                // A row matches only if both md5 and file name are equal; only the
                                // first match is updated, because the loop breaks after it.
                                if (Objects.equals(showList.get(i).getMd5(), leftId) && Objects.equals(showList.get(i).getFileName(), fileName)) {
                                    showList.get(i).setSpeed(speed);
                                    // With speed 1 and a positive total, the row is marked as cut
                                    // and the payload [uploadPercent, uploadTotal], for example
                                    // [3, 10], is sent as a partial update. Any other case rebinds
                                    // the whole row.
                                    if (uploadTotal > 0 && speed == 1) {
                                        showList.get(i).setCut(true);
                                        showList.get(i).setCutNum(uploadTotal);
                                        showList.get(i).setUploadNum(uploadPercent);
                                        List<Integer> payload = new ArrayList<>();
                                        payload.add(uploadPercent);
                                        payload.add(uploadTotal);
                                        // The index is copied into an effectively final local so
                                        // the runnable can capture it.
                                        int index = i;
                                        // Adapter notifications are posted to the main thread
                                        // while the scan itself stays on the executor.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                fileUploadShowAdapter.notifyItemChanged(index, payload);
                                            }
                                        });
                                    } else {
                                        int index = i;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                fileUploadShowAdapter.notifyItemChanged(index);
                                            }
                                        });
                                    }
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onUploadSuccessAll(MyZFileBean bean) {

        }
    };

    private void initListData() {
        // The header count is set once from this list and is not refreshed later in this activity.
        showList = mBinder.getUploadShowList();
        tvRight2.setText("总数：");
        tvRight.setText("" + showList.size());
        fileUploadShowAdapter = new FileUploadShowAdapter(showList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(MyDividerUtil.getH5CGray(context));
        recyclerView.setAdapter(fileUploadShowAdapter);
    }

    private void startUpload() {
        // Rebuilt on each start so that rows collected by initServiceMsg or by an earlier start
        // are not sent twice.
        unUploadList = new ArrayList<>();
        for (UploadFileShowBean bean : showList) {
            if (bean.getSpeed() != 3 && bean.getSpeed() != 4) {
                unUploadList.add(bean);
            }
        }
        List<MyZFileBean> list = new ArrayList<>();
        // Each unfinished row becomes a new MyZFileBean with its name, path and original size,
        // marked as a file with data type 1. The presenter receives the resulting list together
        // with the URL from SPUtils.getMicroUrl.
        for (UploadFileShowBean fileBean : unUploadList) {
            MyZFileBean bean = new MyZFileBean();
            bean.setFileName(fileBean.getFileName());
            bean.setFilePath(fileBean.getFilePath());
            bean.setOriginalSize(fileBean.getOriginalSize());
            bean.setFile(true);
            bean.setDataType(1);
            list.add(bean);
        }
        getP().mcChunkUploadList(context, SPUtils.getMicroUrl(), list);
    }

    public void startUploadService(List<MyZFileBean> chunkList, String md5) {
        // The list is set before startUploadThread so the thread sees it. The raw ArrayList cast
        // throws ClassCastException if chunkList is some other List implementation.
        llStart.setVisibility(View.GONE);
        mBinder.setUploadList((ArrayList)chunkList, md5);
        mBinder.startUploadThread();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_upload_show;
    }

    @Override
    public PFileShowUpload newP() {
        return new PFileShowUpload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered only if the connection was made, but unbindService and
        // shutdown always run. shutdown lets a queued scan finish but rejects new tasks, which is
        // why onSendMessage checks isShutdown first.
        if (mBinder != null) {
            mBinder.unregisterOnStateChangeListener(onUploadChangeListener);
        }
        unbindService(myUploadServiceConn2);
        executorService.shutdown();
    }
}
