package com.seltarix.app.view.audio;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Records the microphone into an AMR file with MediaRecorder, one recording at a time.
 */
public class AudioRecorder {
    private MediaRecorder recorder;
    private String path;

    /**
     * Starts a new recording in dir. Returns false when the recorder could not start.
     */
    public boolean start(File dir) {
        path = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            cancel();
            return false;
        }
    }

    /**
     * Ends the recording and returns its file path, or null (the file deleted) when it fails to
     * stop.
     */
    public String stop() {
        if (release()) {
            return path;
        }
        // nothing was recorded yet, so the file is not a valid recording
        cancel();
        return null;
    }

    /**
     * Ends the recording and deletes its file.
     */
    public void cancel() {
        release();
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * Stops and frees the recorder; false when stopping failed.
     */
    private boolean release() {
        boolean stopped = true;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop throws when nothing was recorded yet
                stopped = false;
            }
            recorder.release();
            recorder = null;
        }
        return stopped;
    }
}
