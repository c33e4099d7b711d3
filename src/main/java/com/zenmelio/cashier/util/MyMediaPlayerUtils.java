/*
 * Downloads a spoken prompt for a given text and plays it once the file is saved. playBySale
 * formats the text into the Constans.downloadVoiceFile URL template, downloads the file into
 * Constans.DIR_VOICE_SALE, and plays it with a MediaPlayer. The other methods each pass a fixed
 * phrase through it.
 */
package com.zenmelio.cashier.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class MyMediaPlayerUtils {

    private static int soundCount ;

    /**
     * 播放语音
     */
    public static void playBySale(final Activity context, String text){
        String url = String.format(Constans.downloadVoiceFile,text);
        // The file name is the current time in milliseconds, so each call writes a new file
        // instead of reusing an earlier download.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Constans.DIR_VOICE_SALE, System.currentTimeMillis() + ".mp3") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.error("播放失败");
            }

            @Override
            public void onResponse(File response, int id) {
                // MediaPlayer.create returns null when the file cannot be opened as media, and
                // that case is reported the same way as a failed download.
                MediaPlayer mp =  MediaPlayer.create(context, Uri.parse(response.toString()));
                if (mp == null) {
                    ToastUtils.error("播放失败");
                    return;
                }
                // Releases the player when playback ends, so each call's player frees itself
                // without being stored anywhere.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                soundCount = 0;
            }
        });
    }

    public static void playBySaleNoSearchWare(final Activity context){
        playBySale(context,"未找到");
    }

    public static void playBySaleMutiWare(final Activity context){
        playBySale(context,"请选择");
    }

    public static void playBySaleAllCheck (final Activity context) {
        playBySale(context,"已校验");
    }

    public static void playBySaleAllCheckIsAppend (final Activity context) {
        playBySale(context,"已校验，是否追加");
    }

}
