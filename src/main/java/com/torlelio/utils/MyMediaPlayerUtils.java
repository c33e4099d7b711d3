/*
 * Downloads a spoken clip for a short phrase and plays it once. playBySale builds a request URL
 * from the phrase and four voice settings, saves the reply as a new timestamped .mp3 in the sale
 * voice folder, and plays it with MediaPlayer. The four wrapper methods only supply fixed phrases.
 */
package com.torlelio.utils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;

import com.torlelio.view.sale.model.VoiceConfigBean;
import com.torlelio.widget.dialog.MyVoiceConfigDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 类描述：mediaPlayer库
 */
public class MyMediaPlayerUtils {
    /**
     * Shared by every call; it is reset to 0 after each download reply, whether or not playback
     * started.
     */
    private static int soundCount;

    /**
     * 下载并播放语音
     *
     * @param text   文字
     * @param config 配置
     */
    public static void playBySale(Activity context, final String text, VoiceConfigBean config) {
        // The phrase is put into the download template with String.format, so the template decides
        // where it lands in the path.
        String url = String.format(Constans.downloadVoiceFile, text);
        // A null config falls back to the dialog's default settings, so callers may pass null.
        if (config == null) {
            config = MyVoiceConfigDialog.getNormalConfig();
        }
        // The query starts with "?" and carries all four settings in this fixed order: speed,
        // person, pitch, volume.
        url += "?speed=" + config.getSpeed() + "&person=" + config.getPerson() + "&pitch=" + config.getPitch() + "&volume=" + config.getVolume();
        // Each file is named by the current time in milliseconds, so every call writes a new file
        // rather than overwriting the last clip.
        OkHttpUtils.get().url(url)
                .build()
                .execute(new FileCallBack(Constans.DIR_VOICE_SALE, System.currentTimeMillis() + ".mp3") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or file-write failures only show an error toast; nothing is
                        // played.
                        ToastUtils.error("播放失败");
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        if (file != null) {
                            // MediaPlayer.create returns an already prepared player, or null when
                            // the file cannot be opened, hence the null check before start.
                            MediaPlayer player = MediaPlayer.create(context, Uri.parse(file.toString()));
                            if (player != null) {
                                // The player is kept nowhere else, so releasing it on completion
                                // frees its native resources once the clip ends.
                                player.setOnCompletionListener(MediaPlayer::release);
                                player.start();
                            }
                        }
                        soundCount = 0;
                    }
                });
    }

    /**
     * 未找到
     */
    public static void playBySaleNoSearchWare(Activity context, VoiceConfigBean config) {
        // These wrappers differ only in the fixed phrase they send to playBySale.
        playBySale(context, "未找到", config);
    }

    /**
     * 播放多值
     */
    public static void playBySaleMutiWare(Activity context, VoiceConfigBean config) {
        playBySale(context, "请选择", config);
    }

    /**
     * 播放已校验
     */
    public static void playBySaleAllCheck(Activity context, VoiceConfigBean config) {
        playBySale(context, "已校验", config);
    }

    /**
     * 播放是否追加
     */
    public static void playBySaleAllCheckIsAppend(Activity context, VoiceConfigBean config) {
        playBySale(context, "已校验，是否追加", config);
    }


}
