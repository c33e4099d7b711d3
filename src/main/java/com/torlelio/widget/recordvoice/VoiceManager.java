/*
 * Plays one voice clip at a time from a path handed to MediaPlayer, through a single shared
 * instance. startPlay first stops any current clip, then prepares the new one asynchronously. When
 * ready, it reports the duration and start to the callback and begins playing. On completion, or
 * when setup throws, it reports finish and releases the player. The callback is captured when a
 * clip starts, so calling setVoicePlayListener later does not redirect events of a clip already
 * under way.
 */
package com.torlelio.widget.recordvoice;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放录音（本地路径或网址），同一时间只播一个；播放的开始、进度和结束通知 VoicePlayCallBack
 */
public class VoiceManager {
    private static VoiceManager instance;

    public interface VoicePlayCallBack {
        void voiceTotalLength(long length, String path);

        void playStart();

        void playDoing(long currentTime, String path);

        void playPause();

        void playFinish();
    }

    private MediaPlayer mPlayer;
    private VoicePlayCallBack mCallBack;

    private VoiceManager() {
    }

    /**
     * synchronized keeps two first callers from each creating an instance.
     */
    public static synchronized VoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public void setVoicePlayListener(VoicePlayCallBack callBack) {
        this.mCallBack = callBack;
    }

    public boolean isPlaying() {
        // MediaPlayer.isPlaying throws IllegalStateException in some player states, so that case
        // counts as not playing.
        try {
            return mPlayer != null && mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void startPlay(final String path) {
        // Releasing the old player first keeps at most one clip playing in the single mPlayer
        // field.
        stopPlay();
        final VoicePlayCallBack callBack = mCallBack;
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(path);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (callBack != null) {
                        callBack.playFinish();
                    }
                    // Runs after the finish callback and releases the player, so mPlayer is null
                    // and isPlaying returns false afterwards.
                    stopPlay();
                }
            });
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (callBack != null) {
                        callBack.voiceTotalLength(mp.getDuration(), path);
                        callBack.playStart();
                    }
                    mp.start();
                }
            });
            // Returns at once. Playback begins in onPrepared, so preparing a network path does not
            // block the calling thread.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // 文件不能播放：当作播放结束
            stopPlay();
            if (callBack != null) {
                callBack.playFinish();
            }
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                // 还没开始播放
            }
            // Release runs also when stop threw, so the player is freed either way.
            mPlayer.release();
            mPlayer = null;
        }
    }
}
