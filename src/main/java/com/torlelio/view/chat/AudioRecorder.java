/*
 * Runs one MediaRecorder session: start records the microphone as AMR-NB into <name>.amr, stop
 * ends and releases it, and getAmplitude samples loudness in between. recorder is null outside a
 * session, which stop and getAmplitude check.
 */
package com.torlelio.view.chat;

import android.media.MediaRecorder;

import com.torlelio.utils.Constans;

import java.io.File;
import java.io.IOException;

/**
 * 录音: records the microphone as AMR into Constans.DIR_VOICE/<name>.amr.
 */
public class AudioRecorder {
    private final String name;
    private MediaRecorder recorder;

    /**
     * @param name the file's name without ".amr", the recording's start time in the chat screens
     */
    public AudioRecorder(String name) {
        this.name = name;
    }

    public void start() throws IOException {
        File dir = new File(Constans.DIR_VOICE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        recorder = new MediaRecorder();
        // MediaRecorder needs this order of calls, or it throws IllegalStateException.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(new File(dir, name + ".amr").getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            throw e;
        } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            // Runtime failures are wrapped so callers catch IOException alone.
            throw new IOException(e);
        }
    }

    public void stop() throws IOException {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            // Runs even when stop throws, so the recorder is freed and a second stop returns at
            // once.
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 当前音量(分贝), 0 when nothing is recording.
     */
    public double getAmplitude() {
        if (recorder == null) {
            return 0;
        }
        int amplitude = recorder.getMaxAmplitude();
        // The peak since the previous call: 1000 gives 60, 32767 about 90.3, and 0 or 1 give 0
        // instead of log10(0).
        return amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
    }
}
