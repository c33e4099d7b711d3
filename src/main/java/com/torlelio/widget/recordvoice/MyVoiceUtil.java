/*
 * Plays voice clips shown by an ImageView. A lazily created singleton keeps one VoiceManager and
 * the frame animation currently running, so a new request first resets the previous animation. A
 * path starting with /storage is played as is; any other value is fetched through JsonHttpUtil on
 * a background thread, and the ImageView's post moves the animation start and failure toasts onto
 * its UI thread. A call made while audio is playing only stops it, so the same entry point works
 * as a toggle. A separate method plays the bundled order.mp3 asset with its own MediaPlayer.
 */
package com.torlelio.widget.recordvoice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.torlelio.application.MyApp;
import com.torlelio.utils.JsonHttpUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;

public class MyVoiceUtil {
    /**
     * Shared by every caller, so mContext, voiceAnimation and voiceManager are common to all
     * screens that play voice.
     */
    private static MyVoiceUtil instance = null;
    /**
     * Context last used to get voiceManager; each call compares its own context with this one to
     * decide whether to fetch a manager again.
     */
    private Context mContext;

    /**
     * Kept so that the next call or the finish callback can stop this animation and reset it to
     * frame 0.
     */
    private AnimationDrawable voiceAnimation;
    private VoiceManager voiceManager;

    /**
     * Checks instance once outside the class lock and again inside it, so only a caller that still
     * finds it null under the lock creates the object.
     */
    public static MyVoiceUtil getInstance() {
        if (instance == null) {
            synchronized (MyVoiceUtil.class) {
                if (instance == null) {
                    instance = new MyVoiceUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 播放语音 如果语音文件已存在 无需下载
     */
    public void downloadFileAndPlayer(Context context, final String voiceUrl, final ImageView ivVoice) {
        try {
            // An empty URL shows a toast and returns before any player or animation state is
            // touched.
            if (MyStringUtil.isEmpty(voiceUrl)) {
                ToastUtils.showCustomToast("语音地址出错");
                return;
            }

            // On the first call mContext is null, so equals returns false and voiceManager is set
            // before it is first used.
            if (!context.equals(mContext)) {
                voiceManager = VoiceManager.getInstance(context);
                mContext = context;
            }
            //关闭之前播放的动画
            if (voiceAnimation != null) {
                voiceAnimation.stop();
                // Frame 0 puts the icon back on its resting image instead of leaving whichever
                // frame stop stopped on.
                voiceAnimation.selectDrawable(0);
            }
            // When a clip is playing, the call ends at stopPlay and starts nothing, so a second
            // tap during playback works as stop.
            if (voiceManager.isPlaying()) {
                voiceManager.stopPlay();
            } else {
                voiceManager.stopPlay();
                // Only playFinish does any work: it resets whatever animation is stored at that
                // moment.
                voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
                    @Override
                    public void voiceTotalLength(long totalTime, String path) {
                    }

                    @Override
                    public void playStart() {
                    }

                    @Override
                    public void playDoing(long currentTime, String path) {
                    }

                    @Override
                    public void playPause() {
                    }

                    @Override
                    public void playFinish() {
                        if (voiceAnimation != null) {
                            voiceAnimation.stop();
                            voiceAnimation.selectDrawable(0);
                        }
                    }
                });
                // Runs off the calling thread because downFile may fetch over the network;
                // voiceUrl and ivVoice are final so the runnable can capture them.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String filePath = null;
                        if (MyStringUtil.isNotEmpty(voiceUrl)) {
                            // A value starting with /storage is taken as a local file path; any
                            // other value goes to downFile, and the path it returns is played.
                            if (voiceUrl.startsWith("/storage")) {
                                filePath = voiceUrl;
                            } else {
                                filePath = JsonHttpUtil.getInstance().downFile(voiceUrl);
                            }
                        }
                        // If downFile gives back a null or empty path, the else branch shows a
                        // toast and nothing is played.
                        if (MyStringUtil.isNotEmpty(filePath)) {
                            ivVoice.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null background leaves voiceAnimation null, so playback
                                    // goes ahead with no animation.
                                    voiceAnimation = (AnimationDrawable) ivVoice.getBackground();
                                    if (voiceAnimation != null) {
                                        voiceAnimation.start();
                                    }
                                }
                            });
                            // startPlay runs on the worker thread right after posting, so audio
                            // can start before the animation does.
                            voiceManager.startPlay(filePath);
                        } else {
                            ivVoice.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showCustomToast("播放失败,可能文件路径错误");
                                }
                            });
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            // Only exceptions thrown on the calling thread reach this handler; failures inside the
            // worker thread or the posted runnables are outside this try.
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void playOrder(String path) {
        // Each call builds its own MediaPlayer, so overlapping calls play overlapping copies of
        // the sound.
        MediaPlayer mp = new MediaPlayer();
        AssetManager assetManager = MyApp.getI().getResources().getAssets();
        AssetFileDescriptor afd=null;
        try {
            // If openFd fails, afd stays null; the next block then throws on afd, catches that and
            // releases the player.
            afd = assetManager.openFd("order.mp3");
        } catch (Exception e) {
        }
        try {
            // Offset and length are passed because an asset descriptor points into the packaged
            // app file, not into a standalone file.
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Frees the player after normal playback ends; the catch below frees it
                    // instead when setup fails.
                    player.release();
                }
            });
            // Prepares synchronously, so start is only reached once the data source is ready.
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
            mp.release();
        } finally {
            // Runs after both success and failure; a null descriptor is skipped.
            if (afd != null) {
                try {
                    afd.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
