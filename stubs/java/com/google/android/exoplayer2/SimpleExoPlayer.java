package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2's player (com.google.android.exoplayer2.SimpleExoPlayer), a media engine
 * that is not rebuilt: it keeps the media and whether it is playing; nothing is decoded.
 */
public class SimpleExoPlayer {
    private MediaItem mediaItem;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean released;

    private SimpleExoPlayer() {
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void prepare() {
        prepared = mediaItem != null;
    }

    public void play() {
        playWhenReady = true;
    }

    public void pause() {
        playWhenReady = false;
    }

    public boolean isPlaying() {
        return prepared && playWhenReady && !released;
    }

    public void release() {
        released = true;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
