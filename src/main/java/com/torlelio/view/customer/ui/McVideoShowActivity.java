/*
 * Plays a video from a URL supplied by the launching intent and can save it to the public
 * Downloads folder. initData binds the views, builds one SimpleExoPlayer, reads the URL and file
 * name into static fields, attaches the media item and starts playback. The lifecycle methods then
 * play, pause and finally release that player. One button toggles play and pause. Another starts a
 * DownloadTask, which streams the same URL to disk on a background thread and posts percentage
 * updates to a progress bar and label on the main thread.
 */
package com.torlelio.view.customer.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class McVideoShowActivity extends XActivity {
    @BindView(R.id.tv_head_title)
    TextView mtvHead;
    @BindView(R.id.head_left)
    View mHeadLeft;
    /**
     * Static, so the values read in initData are shared by every instance and outlive the
     * activity. DownloadTask reads both fields when it runs.
     */
    private static String VIDEO_URL = "https://example.com/sample.mp4";
    private static String FILE_NAME = "qwb_video.mp4";

    private SimpleExoPlayer mPlayer;
    private Button btnPlay, btnDownload;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private LinearLayout downloadProgress;
    private PlayerView playerView;

    @Override
    public int getLayoutId() {
        return R.layout.view_vodie_layout;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        mtvHead.setText("视频播放");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The player must exist before setupVideoPlayer and setupButtons, which both use it. The
        // intent extras must be read before setupVideoPlayer, because the media item is built from
        // VIDEO_URL.
        mPlayer = new SimpleExoPlayer.Builder(context).build();
        VIDEO_URL = this.getIntent().getStringExtra("videoUrl");
        FILE_NAME = this.getIntent().getStringExtra("videoName");
        setupVideoPlayer();
        setupButtons();
        mPlayer.play();
    }

    private void initViews() {
        btnPlay = findViewById(R.id.btnPlay);
        btnDownload = findViewById(R.id.btnDownload);
        progressBar = findViewById(com.zenmelio.cashier.R.id.progressBar);
        tvProgress = findViewById(R.id.tvProgress);
        downloadProgress = findViewById(R.id.downloadProgress);
        playerView = findViewById(R.id.playerView);
    }

    private void setupVideoPlayer() {
        // 创建 MediaItem
        MediaItem mediaItem = MediaItem.fromUri(VIDEO_URL);

// 设置 MediaItem
        mPlayer.setMediaItem(mediaItem);

// 将 Player 设置给 PlayerView
        playerView.setPlayer(mPlayer);
        // prepare starts loading the media. play only asks the player to start once it is ready,
        // so calling it straight after this works.
        mPlayer.prepare();
    }

    private void setupButtons() {
        btnPlay.setOnClickListener(v -> {

            // Chooses by the current playing state; the label then names the action the next tap
            // will take.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                btnPlay.setText("播放");
            } else {
                mPlayer.play();
                btnPlay.setText("暂停");
            }
        });

        btnDownload.setOnClickListener(v -> {
            downloadProgress.setVisibility(View.VISIBLE);
            // The button is disabled only after a successful download, in onPostExecute.
            new DownloadTask().execute(VIDEO_URL);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes playback whenever the activity becomes visible again after onPause has paused
        // it.
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            // Pauses the player whenever the activity leaves the foreground.
            mPlayer.pause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            // Nulling the field after release makes the guards in onStart and onPause skip the
            // released player.
            mPlayer = null;
        }
    }

    /**
     * doInBackground runs off the main thread, while onProgressUpdate and onPostExecute run on the
     * main thread. That is why only the latter two touch views. As an inner class, the task keeps
     * a reference to the activity.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
        private File mFile;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // This is -1 when the server sends no length, and then no progress is published
                // below.
                int fileLength = connection.getContentLength();

                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                mFile = new File(downloadDir, FILE_NAME);
                // Rejects a file name that resolves outside Downloads, such as one containing
                // "../". Appending the separator also stops a sibling folder whose path merely
                // begins with the same characters from passing the prefix test.
                if (!mFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                    connection.disconnect();
                    return false;
                }
                try (InputStream input = connection.getInputStream();
                     FileOutputStream output = new FileOutputStream(mFile)) {

                    byte[] data = new byte[4096];
                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if (fileLength > 0) {
                            // total is a long, so total * 100 does not overflow for large files.
                            // For example, 2048 of 8192 bytes publishes 25.
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        output.write(data, 0, count);
                    }
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            int progressValue = progress[0];
            progressBar.setProgress(progressValue);
            tvProgress.setText("下载进度：" + progressValue + "%");
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Either outcome replaces the label. The progress area is then hidden 2000 ms later
            // through a Handler created here on the main thread.
            if (success) {
                tvProgress.setText("下载完成");
                btnDownload.setEnabled(false);
                // mFile is set before any true return, so it is non-null here. The scan broadcast
                // lets media apps see the saved file.
                Uri localUri = Uri.fromFile(mFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                context.sendBroadcast(mediaScanIntent);
            } else {
                tvProgress.setText("下载失败");
            }
            // 2秒后隐藏下载进度条
            new Handler().postDelayed(() -> downloadProgress.setVisibility(View.GONE), 2000);
        }
    }
}
