/*
 * Playback screen that binds to MusicService and drives it through its MusicServiceBinder: the
 * play/pause, next and seek controls forward to the binder, and a registered state listener pushes
 * progress, track changes and pauses back into the views. Until onServiceConnected runs,
 * serviceBinder is null, which is why every control checks it first. onDestroy unregisters the
 * listener and unbinds, ending the link that initData starts.
 */
package com.torlelio.view.customer.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvatec.qiweibao.R;
import com.torlelio.service.MusicService;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.customer.model.McFileEntity;

/**
 * DESC：正在播放的音频：名称，进度（可拖动），播放/暂停，下一首；连着 MusicService
 */
public class PlayerActivity extends XActivity {

    TextView mTvName;
    TextView mTvTime;
    TextView mTvPlay;
    SeekBar mSeekBar;
    /**
     * Set in onServiceConnected and null before that, so every use of it is guarded.
     */
    private MusicService.MusicServiceBinder serviceBinder;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_player;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText("正在播放");
        mTvName = findViewById(R.id.tv_name);
        mTvTime = findViewById(R.id.tv_time);
        mTvPlay = findViewById(R.id.tv_play);
        mSeekBar = findViewById(R.id.seek_bar);
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mTvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the service connects are ignored rather than queued.
                if (serviceBinder != null) {
                    serviceBinder.playOrPause();
                }
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceBinder != null) {
                    serviceBinder.playNext();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only when the drag ends, not on each progress change, so the service gets one
            // request per drag; the value shares the units of the max set from duration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (serviceBinder != null) {
                    serviceBinder.seekTo(seekBar.getProgress());
                }
            }
        });
        // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later,
        // asynchronously, in mServiceConnection.
        bindService(new Intent(context, MusicService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Field initialised when the activity is constructed, so it already exists when initData
     * passes it to bindService and when onDestroy unbinds.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            serviceBinder = (MusicService.MusicServiceBinder) iBinder;
            // The listener is registered before the current state is read, so changes from here on
            // reach the views.
            serviceBinder.registerOnStateChangeListener(listener);
            McFileEntity current = serviceBinder.getCurrentMusic();
            // Fills name and button from the current state at connect time instead of waiting for
            // a callback; a null current track shows a placeholder.
            mTvName.setText(current == null ? "没有正在播放的音频" : current.getFilename());
            mTvPlay.setText(serviceBinder.isPlaying() ? "暂停" : "播放");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBinder.unregisterOnStateChangeListener(listener);
        }
    };

    private final MusicService.OnStateChangeListenr listener = new MusicService.OnStateChangeListenr() {
        @Override
        public void onPlayProgressChange(long currentTime, long duration) {
            // Max and progress are the long values cast to int; the text shows whole seconds, so
            // currentTime 65400 and duration 180000 read 65/180s.
            mSeekBar.setMax((int) duration);
            mSeekBar.setProgress((int) currentTime);
            mTvTime.setText(currentTime / 1000 + "/" + duration / 1000 + "s");
        }

        @Override
        public void onPlay(McFileEntity mcFileEntity) {
            mTvName.setText(mcFileEntity.getFilename());
            mTvPlay.setText("暂停");
        }

        @Override
        public void onPause() {
            mTvPlay.setText("播放");
        }
    };

    @Override
    protected void onDestroy() {
        // Guarded because the service may never have connected before the screen closes.
        if (serviceBinder != null) {
            serviceBinder.unregisterOnStateChangeListener(listener);
        }
        unbindService(mServiceConnection);
        super.onDestroy();
    }
}
