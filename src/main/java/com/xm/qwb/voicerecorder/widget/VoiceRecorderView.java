/*
 * Records voice while a talk button is held, showing itself as a hint overlay during recording.
 * The host forwards each touch event to onPressToSpeakBtnTouch. A press starts a MediaRecorder
 * writing AMR-NB to a file named by the current millisecond, and moves update the hint. A release
 * either discards the take when the finger is above the button, or stops it and reports the path
 * and whole seconds. mIsRecording guards stop, so stop and discard can run in any order without
 * touching a released recorder.
 */
package com.xm.qwb.voicerecorder.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * 按住说话：按下开始录音，松开结束（上滑松开取消），录好后回调文件路径和秒数
 */
public class VoiceRecorderView extends LinearLayout {
    private final TextView mTvHint;
    private MediaRecorder mRecorder;
    private String mVoiceDirPath;
    private String mVoiceFilePath;
    private long mStartTime;
    private boolean mIsRecording;

    public interface EaseVoiceRecorderCallback {
        /**
         * @param voiceFilePath   录音文件
         * @param voiceTimeLength 录音时长（秒）
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#99000000"));
        mTvHint = new TextView(context);
        mTvHint.setTextColor(Color.WHITE);
        mTvHint.setPadding(30, 30, 30, 30);
        addView(mTvHint);
        setVisibility(View.INVISIBLE);
    }

    /** 录音文件存放的文件夹 */
    public void setVoiceDirPath(String voiceDirPath) {
        mVoiceDirPath = voiceDirPath;
    }

    /**
     * 按住说话按钮的触摸事件
     *
     * @return 是否录好了一段（松开时）
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the touched view v, so a negative value means the finger has
                // moved above its top edge.
                if (event.getY() < 0) {
                    mTvHint.setText("松开手指，取消发送");
                } else {
                    mTvHint.setText("手指上滑，取消发送");
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                    return false;
                }
                // Zero both when start failed and when the take lasted under a second; either case
                // shows the too-short toast.
                int length = stopRecording();
                if (length > 0) {
                    if (recorderCallback != null) {
                        recorderCallback.onVoiceRecordComplete(mVoiceFilePath, length);
                    }
                    return true;
                }
                Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                return false;
            // Any other action, such as ACTION_CANCEL, throws the take away.
            default:
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        // Clears a take still running from an earlier press, so only one recorder exists at a
        // time.
        discardRecording();
        File dir = mVoiceDirPath == null ? getContext().getCacheDir() : new File(mVoiceDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mVoiceFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            // MediaRecorder needs source, format, encoder and file set in this order before
            // prepare and start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mVoiceFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // mIsRecording stays false here, so the release that follows returns 0 instead of
            // calling stop.
            releaseRecorder();
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        mIsRecording = true;
        mStartTime = System.currentTimeMillis();
        mTvHint.setText("手指上滑，取消发送");
        setVisibility(View.VISIBLE);
    }

    /** @return 录音秒数，没录成为0 */
    private int stopRecording() {
        setVisibility(View.INVISIBLE);
        if (!mIsRecording) {
            return 0;
        }
        mIsRecording = false;
        try {
            // stop throws when no audio was captured; catching it lets release still run.
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 太短，没有数据
        }
        releaseRecorder();
        // Truncated to whole seconds: 1999 ms gives 1, while 950 ms gives 0 and the file is
        // deleted.
        int seconds = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
        if (seconds < 1) {
            new File(mVoiceFilePath).delete();
        }
        return seconds;
    }

    private void discardRecording() {
        if (mIsRecording) {
            stopRecording();
            if (mVoiceFilePath != null) {
                new File(mVoiceFilePath).delete();
            }
        }
        setVisibility(View.INVISIBLE);
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
