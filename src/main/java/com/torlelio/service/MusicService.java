/*
 * Plays microservice audio files in a bound Android service that keeps a playlist, the current
 * track and a play mode. Clients bind, receive the MusicServiceBinder and call it to fill the
 * list, play, pause, skip, seek and register listeners, and every call works on the service's
 * shared fields. Each track gets a new MediaPlayer: play() releases the old one, prepares the new
 * one asynchronously and starts it once it is prepared, and at completion next() picks the
 * following track by mode. While audio plays, a main-looper handler reports progress to the
 * listeners every PROGRESS_INTERVAL.
 */
package com.torlelio.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.torlelio.utils.Constans;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.customer.model.McFileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 音频播放服务：播放列表，播放/暂停，上一首下一首，播放模式（列表循环，单曲循环，随机），进度回调
 */
public class MusicService extends Service {
    /** 列表循环 */
    public static final int MODE_LIST_LOOP = 4212;
    /** 单曲循环 */
    public static final int MODE_SINGLE_LOOP = 4313;
    /** 随机播放 */
    public static final int MODE_RANDOM = 4414;
    /** 进度回调的间隔（毫秒） */
    private static final long PROGRESS_INTERVAL = 500;

    /**
     * indexOf matches entries on getId(), so adding an entity whose id is already listed creates
     * no second entry.
     */
    private final List<McFileEntity> playingList = new ArrayList<>();
    /**
     * Listeners are notified over copies of this list, so a listener can unregister itself inside
     * a callback.
     */
    private final List<OnStateChangeListenr> listenerList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private MediaPlayer player;
    private McFileEntity currentMusic;
    /**
     * Starts as list loop; in next(), any value other than the single-loop and random constants
     * also behaves as list loop.
     */
    private int playMode = MODE_LIST_LOOP;
    /**
     * False from play() until onPrepared fires, and again after release(); every call that needs a
     * prepared player checks it.
     */
    private boolean prepared;

    private final MusicServiceBinder binder = new MusicServiceBinder();

    public interface OnStateChangeListenr {
        /** 进度（毫秒） */
        void onPlayProgressChange(long currentTime, long duration);

        void onPlay(McFileEntity mcFileEntity);

        void onPause();
    }

    /**
     * Reposts itself only while the player is playing, so a pause or release ends the loop at its
     * next run.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                for (OnStateChangeListenr l : new ArrayList<>(listenerList)) {
                    l.onPlayProgressChange(player.getCurrentPosition(), player.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(progressRunnable);
        release();
        super.onDestroy();
    }

    public class MusicServiceBinder extends Binder {

        /** 放进播放列表（没有的加到最后）并播放 */
        public void addPlayList(McFileEntity entity) {
            if (entity == null) {
                return;
            }
            // A duplicate id skips only the add; the entity is still played.
            int index = indexOf(entity);
            if (index < 0) {
                playingList.add(entity);
            }
            play(entity);
        }

        /** 加到播放列表，不播放 */
        public void addPlayListNoPlay(List<McFileEntity> list) {
            if (list == null) {
                return;
            }
            for (McFileEntity entity : list) {
                if (indexOf(entity) < 0) {
                    playingList.add(entity);
                }
            }
        }

        /** 换掉播放列表，不播放 */
        public void addPlayListNoPlayClean(List<McFileEntity> list) {
            // Clearing first makes the new list a replacement; currentMusic and the player are
            // left as they are.
            playingList.clear();
            addPlayListNoPlay(list);
        }

        public List<McFileEntity> getPlayingList() {
            return playingList;
        }

        public McFileEntity getCurrentMusic() {
            return currentMusic;
        }

        public boolean isPlaying() {
            return player != null && prepared && player.isPlaying();
        }

        public void playOrPause() {
            // With no prepared player this starts a track instead of toggling: the current one,
            // else the first listed, else nothing; a track that is still preparing is prepared
            // again from the start.
            if (player == null || !prepared) {
                if (currentMusic != null) {
                    play(currentMusic);
                } else if (!playingList.isEmpty()) {
                    play(playingList.get(0));
                }
                return;
            }
            if (player.isPlaying()) {
                player.pause();
                handler.removeCallbacks(progressRunnable);
                for (OnStateChangeListenr l : new ArrayList<>(listenerList)) {
                    l.onPause();
                }
            } else {
                start();
            }
        }

        /**
         * 从播放列表移除（按位置）；移除的是正在播放的就停下，列表还有就接着放下一首
         */
        public void removeMusic(int position) {
            if (position < 0 || position >= playingList.size()) {
                return;
            }
            McFileEntity removed = playingList.get(position);
            // Read before the removal and release, because release() clears prepared and
            // isPlaying() would then return false.
            boolean wasCurrent = currentMusic != null && currentMusic.getId() == removed.getId();
            boolean wasPlaying = isPlaying();
            playingList.remove(position);
            if (!wasCurrent) {
                return;
            }
            handler.removeCallbacks(progressRunnable);
            release();
            if (playingList.isEmpty()) {
                currentMusic = null;
                for (OnStateChangeListenr l : new ArrayList<>(listenerList)) {
                    l.onPause();
                }
                return;
            }
            // After the removal, the following track has shifted into position, and the modulo
            // wraps at the end: for [A, B, C] with C current at index 2, the size becomes 2 and 2
            // % 2 selects A.
            McFileEntity next = playingList.get(position % playingList.size());
            // Keeps the paused state: if nothing was playing, the next track only becomes current
            // and playOrPause starts it later.
            if (wasPlaying) {
                play(next);
            } else {
                currentMusic = next;
            }
        }

        public void playNext() {
            // Passes false, so in single-loop mode a manual skip still moves to the next track in
            // list order.
            McFileEntity next = next(false);
            if (next != null) {
                play(next);
            }
        }

        public void seekTo(int msec) {
            if (player != null && prepared) {
                player.seekTo(msec);
            }
        }

        public int getPlayMode() {
            return playMode;
        }

        public void setPlayMode(int mode) {
            playMode = mode;
        }

        public void registerOnStateChangeListener(OnStateChangeListenr listener) {
            if (listener != null && !listenerList.contains(listener)) {
                listenerList.add(listener);
            }
        }

        public void unregisterOnStateChangeListener(OnStateChangeListenr listener) {
            listenerList.remove(listener);
        }
    }

    private int indexOf(McFileEntity entity) {
        for (int i = 0; i < playingList.size(); i++) {
            if (playingList.get(i).getId() == entity.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 下一首：按播放模式；byComplete为true是播完了自动下一首（单曲循环时还是这首）
     */
    private McFileEntity next(boolean byComplete) {
        if (playingList.isEmpty()) {
            return null;
        }
        if (playMode == MODE_SINGLE_LOOP && byComplete && currentMusic != null) {
            return currentMusic;
        }
        if (playMode == MODE_RANDOM) {
            return playingList.get(random.nextInt(playingList.size()));
        }
        // List order is index + 1 modulo size, so with 3 tracks and index 2 the next is 0; with no
        // current track, or one no longer listed, index is -1 and playback starts at 0.
        int index = currentMusic == null ? -1 : indexOf(currentMusic);
        return playingList.get((index + 1) % playingList.size());
    }

    private static String getUrl(McFileEntity entity) {
        String url = MyStringUtil.isNotEmpty(entity.getConvertUrl()) ? entity.getConvertUrl() : entity.getUrl();
        // The micro base URL loses its last character before the path is appended, so
        // getMicroUrl() must return a non-empty string, or substring throws.
        if (MyStringUtil.isNotEmpty(url) && url.startsWith("/")) {
            // 微盘给的是路径：前面加微盘的地址，同列表里打开文件
            url = SPUtils.getMicroUrl().substring(0, SPUtils.getMicroUrl().length() - 1) + url;
        } else if (MyStringUtil.isNotEmpty(url) && !url.startsWith("http")) {
            // Any other non-empty value not starting with "http" gets Constans.IMGROOTHOST in
            // front; an empty url is returned unchanged.
            url = Constans.IMGROOTHOST + url;
        }
        return url;
    }

    private void play(McFileEntity entity) {
        // The previous player is released first, so at most one MediaPlayer exists at a time.
        release();
        // Set before preparing, so after a failed or pending prepare this is still the track that
        // playOrPause retries.
        currentMusic = entity;
        prepared = false;
        try {
            player = new MediaPlayer();
            player.setDataSource(getUrl(entity));
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    // Playback starts only once asynchronous preparation has finished, because
                    // MediaPlayer.start needs a prepared player.
                    start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    McFileEntity next = next(true);
                    if (next != null) {
                        play(next);
                    }
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            // A failure while setting up, such as an unusable data source, goes to
            // MyExceptionUtil.doTryCatch and the player is freed, leaving prepared false.
            MyExceptionUtil.doTryCatch(e);
            release();
        }
    }

    private void start() {
        player.start();
        for (OnStateChangeListenr l : new ArrayList<>(listenerList)) {
            l.onPlay(currentMusic);
        }
        // Removing before posting keeps a single progress loop even when start() runs again during
        // playback.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    private void release() {
        if (player != null) {
            // Errors from release go to MyExceptionUtil, and the field is set to null either way.
            try {
                player.release();
            } catch (Exception e) {
                MyExceptionUtil.doTryCatch(e);
            }
            player = null;
        }
        prepared = false;
    }
}
