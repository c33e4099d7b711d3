/*
 * Records one voice note from the microphone into an AMR file under the app's external files
 * directory. A single ok button first starts and then finishes the recording. Finishing stops the
 * recorder, dismisses the dialog and hands the length in whole seconds, the file name and the
 * absolute path to EnRecordVoiceListener. Cancel, or the back key through it, stops the recorder,
 * deletes the file and calls onCloseRecord. pauseVoiceRecord stops the recorder early but keeps
 * the file, and the time it notes becomes the end point when ok is tapped later.
 */
package com.torlelio.widget.recordvoice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.talvatec.qiweibao.R;

import java.io.File;

/**
 * 录音：开始后录到“完成”为止，完成时交回秒数、文件名和路径；关闭时放弃录音
 */
public class MyRecordVoiceDialog extends Dialog {

    public interface EnRecordVoiceListener {
        void onFinishRecord(long time, String name, String path);

        void onCloseRecord();
    }

    private EnRecordVoiceListener listener;
    /**
     * Non-null only while recording. stopRecorder releases it and resets it to null, and the ok
     * button reads that null together with mPauseTime to choose between start and finish.
     */
    private MediaRecorder mRecorder;
    private File mFile;
    /**
     * Milliseconds from SystemClock.elapsedRealtime at start, which does not jump if the device
     * clock is changed.
     */
    private long mStartTime;
    /**
     * Zero means no pause. Once pauseVoiceRecord sets it, it replaces the current time as the end
     * point in finishRecord, so time spent away after the pause is not counted.
     */
    private long mPauseTime;
    private TextView mTvStatus;

    public MyRecordVoiceDialog(Context context) {
        super(context);
    }

    public void setEnrecordVoiceListener(EnRecordVoiceListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_dialog_record_voice);
        setCanceledOnTouchOutside(false);
        mTvStatus = findViewById(R.id.tv_status);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecorder();
                if (mFile != null) {
                    mFile.delete();
                }
                dismiss();
                if (listener != null) {
                    listener.onCloseRecord();
                }
            }
        });
        // 返回键关闭时同“取消”：停止录音并放弃
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                findViewById(R.id.tv_cancel).performClick();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start only when nothing has been recorded: no live recorder and no pause. After
                // a pause mRecorder is null but mPauseTime is set, so the tap finishes with the
                // kept file instead of starting a new one.
                if (mRecorder == null && mPauseTime == 0) {
                    startRecord();
                } else {
                    finishRecord();
                }
            }
        });
    }

    private void startRecord() {
        try {
            File dir = new File(getContext().getExternalFilesDir(null), "voice");
            dir.mkdirs();
            // The file name is the current time in milliseconds with an .amr suffix, matching the
            // AMR_NB output format set below.
            mFile = new File(dir, System.currentTimeMillis() + ".amr");
            mRecorder = new MediaRecorder();
            // MediaRecorder needs this order: audio source, output format, encoder, output file,
            // then prepare before start. Otherwise it throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mStartTime = SystemClock.elapsedRealtime();
            mTvStatus.setText("录音中，点“完成”结束");
        } catch (Exception e) {
            // Releases any half-set-up recorder so mRecorder is null again and mPauseTime is still
            // 0, letting the next ok tap retry the start.
            stopRecorder();
            mTvStatus.setText("无法录音");
        }
    }

    private void finishRecord() {
        // Whole seconds, truncated by integer division. A start at 10000 ms and an end or pause at
        // 13700 ms give 3700 / 1000 = 3.
        long time = ((mPauseTime > 0 ? mPauseTime : SystemClock.elapsedRealtime()) - mStartTime) / 1000;
        // Stopping before handing back the path lets MediaRecorder finish writing the file first.
        stopRecorder();
        dismiss();
        if (listener != null) {
            listener.onFinishRecord(time, mFile.getName(), mFile.getAbsolutePath());
        }
    }

    /**
     * 暂停（页面离开时）：停止录音，已录的内容保留，点“完成”时交回
     */
    public void pauseVoiceRecord() {
        if (mRecorder != null) {
            // Only notes a pause time if recording was under way. Otherwise mPauseTime stays 0 and
            // ok still starts a fresh recording.
            mPauseTime = SystemClock.elapsedRealtime();
        }
        stopRecorder();
    }

    private void stopRecorder() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // 没有录到内容
            }
            // Release runs even when stop threw, so the recorder is freed and mRecorder cleared
            // for the ok button's start-or-finish check.
            mRecorder.release();
            mRecorder = null;
        }
    }
}
