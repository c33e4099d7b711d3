/*
 * Shows a non-cancelable update prompt that asks for storage permissions, downloads the file at
 * the given url while showing its progress, and then opens the downloaded package with the system
 * installer. setUI is a small state machine: 0 is the prompt, 1 is downloading, 2 is a failed
 * download and 3 is a finished one. isDownloadFinish decides whether the confirm button downloads
 * or installs. setData writes into the bound views, so onCreateView must have run before it is
 * called.
 */
package com.torlelio.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.zenmelio.cashier.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.cnlife.view.widget.MyChooseMemberDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.Call;

/**
 * Update dialog whose confirm button drives the whole flow, from download through install.
 */
public class MyUpdateVersionDialog extends BaseDialog<MyChooseMemberDialog> {
    @BindView(com.talvatec.qiweibao.R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(com.talvatec.qiweibao.R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(com.talvatec.qiweibao.R.id.view_content)
    View mViewContent;
    @BindView(com.talvatec.qiweibao.R.id.view_progress)
    View mViewProgress;
    @BindView(com.talvatec.qiweibao.R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(com.talvatec.qiweibao.R.id.tv_progress)
    TextView mTvProgress;

    /**
     * Kept as an Activity because RxPermissions, getExternalFilesDir and startActivity all use it
     * directly.
     */
    private Activity mContext;

    private String url;
    private String content;
    /**
     * Only the value "1" counts as a forced update, which hides the cancel button in setUI(0).
     */
    private String isQz;

    /**
     * Set to true only by setUI(3) and back to false by setUI(0) and setUI(2), so a confirm tap
     * after a failure starts a new download.
     */
    private boolean isDownloadFinish = false;
    /**
     * Written only in onResponse; doDownloadFinishUpdateApp reads it, and it runs from setUI(3) or
     * from a confirm tap once isDownloadFinish is true.
     */
    private String filePath;

    public MyUpdateVersionDialog(Activity context) {
        super(context);
        mContext = context;
    }

    /**
     * Stores the update details and resets the views to the prompt state.
     */
    public void setData(String url, String content, String isQz) {
        this.url = url;
        this.content = content;
        this.isQz = isQz;
        setUI(0);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        setCanceledOnTouchOutside(false);
        // With both cancel paths off, the back key and outside touches do nothing, so only the
        // cancel button closes the dialog.
        setCancelable(false);

        View inflate = View.inflate(mContext, com.talvatec.qiweibao.R.layout.x_dialog_update_version, null);
        // Fills the @BindView fields from the inflated layout; any setUI call before this would
        // dereference null fields.
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor(""), dp2px(5)));

        initUI();
        return inflate;
    }

    private void initUI() {
    }

    @Override
    public void setUiBeforShow() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a finished download the confirm tap retries the install instead of
                // downloading again.
                if (isDownloadFinish) {
                    doDownloadFinishUpdateApp();
                } else {
                    downloadFile();
                }
            }
        });
    }

    /**
     * 下载文件
     */
    private void downloadFile() {
        // Both storage permissions are requested together; the consumer gets a single true only
        // when every one of them is granted.
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The button is disabled before the request starts, so a second tap
                            // cannot start a parallel download.
                            setUI(1);
                            OkHttpUtils
                                    .get()
                                    .url(url)
                                    .build()
                                    .execute(new FileCallBack(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "") {
                                        @Override
                                        public void inProgress(float progress, long total, int id) {
                                            // progress is a fraction from 0 to 1; for example
                                            // 0.427 becomes 42.7, and the int cast truncates it to
                                            // 42, shown as "42%".
                                            mProgressBar.setProgress((int) (100 * progress));
                                            mTvProgress.setText((int) (100 * progress) + "%");
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            // Re-enables confirm while isDownloadFinish stays
                                            // false, so the next tap retries the download.
                                            setUI(2);
                                        }

                                        @Override
                                        public void onResponse(File response, int id) {
                                            filePath = response.getAbsolutePath();
                                            // setUI(3) also starts the install straight away.
                                            setUI(3);
                                        }
                                    });
                        } else {
                            ToastUtils.error("未同意企微宝读写应用手机存储权限");
                        }
                    }
                });
    }

    /**
     * Launches the installer for filePath, sending the user to the unknown-sources setting first
     * when the app is not yet allowed to install packages.
     */
    private void doDownloadFinishUpdateApp() {
        try {
            //8.0安装未知来源应用提示开启
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = getContext().getPackageManager().canRequestPackageInstalls();
                // Without the permission, the settings screen opens and the method returns;
                // isDownloadFinish is still true, so the next confirm tap retries the install.
                if (!b) {
                    Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    getContext().startActivity(intent);
                    return;
                }
            }

            File file = new File(filePath);
            Intent intent = new Intent();
            // NEW_TASK lets the installer start outside this task's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);

            // 判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(mContext, "", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                ContentResolver cR = mContext.getContentResolver();
                // The MIME type comes from the provider instead of being fixed as it is in the
                // branch below.
                String mimeTypeString = cR.getType(uri);
                intent.setDataAndType(uri, mimeTypeString);
            } else {
                // Before Android 7.0, a plain file URI with the explicit APK MIME type is enough.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            mContext.startActivity(intent);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
            ToastUtils.showCustomToast("没有找到打开此类文件的程序");
        }
    }


    /**
     * 根据状态修改界面
     */
    private void setUI(int status) {
        // The prompt state; cancel is hidden here for a forced update but is never shown again by
        // any status.
        if (status == 0) {
            isDownloadFinish = false;
            mTvContent.setText(content);
            mViewContent.setVisibility(View.VISIBLE);
            mViewProgress.setVisibility(View.GONE);
            mProgressBar.setProgress(0);
            mTvConfirm.setClickable(true);
            mTvConfirm.setTextColor(MyColorUtil.getColorResId(com.talvatec.qiweibao.R.color.x_main_color));
            //强制更新
            if (MyStringUtil.eq("1", isQz)) {
                mTvCancel.setVisibility(View.GONE);
            }
        } else if (1 == status) {
            ToastUtils.showCustomToast("");
            mViewContent.setVisibility(View.GONE);
            mViewProgress.setVisibility(View.VISIBLE);
            // The confirm button is greyed out and stops taking clicks until status 2 or 3 turns
            // it back on.
            mTvConfirm.setClickable(false);
            mTvConfirm.setTextColor(MyColorUtil.getColorResId(com.talvatec.qiweibao.R.color.gray_e));
        } else if (2 == status) {
            Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            // Keeps the confirm action on download, so the user can retry.
            isDownloadFinish = false;
            mTvConfirm.setClickable(true);
            mTvConfirm.setTextColor(MyColorUtil.getColorResId(com.talvatec.qiweibao.R.color.x_main_color));
        } else if (3 == status) {
            Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            mTvProgress.setText("");
            // Switches the confirm action to install before installing, so a later tap can retry
            // the install.
            isDownloadFinish = true;
            mTvConfirm.setClickable(true);
            mTvConfirm.setTextColor(MyColorUtil.getColorResId(com.talvatec.qiweibao.R.color.x_main_color));
            doDownloadFinishUpdateApp();
        }
    }

}
