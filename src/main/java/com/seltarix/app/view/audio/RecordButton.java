/*
 * Drives an AudioRecorder from touch events and keeps recording, cancel and startTime between
 * them. DOWN starts a file in the external cache directory, or the internal cache when there is
 * none. MOVE sets the cancel flag while the finger is more than 50dp above the button's top. UP or
 * CANCEL then finishes through finish. Leaving the window in the middle of a recording discards
 * it.
 */
package com.seltarix.app.view.audio;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.seltarix.app.utils.DensityUtils;

import java.io.File;

/**
 * Press to record, release to finish, slide up before releasing to cancel. The finished file and
 * its length in seconds go to RecordListener.recordEnd; a cancel calls recordCancel and deletes
 * the file. Nothing is recorded until setAudioRecord has given it a recorder.
 */
public class RecordButton extends AppCompatButton {
    private AudioRecorder audioRecorder;
    private RecordListener recordListener;
    /**
     * Captured after the default text is applied, and restored by finish.
     */
    private CharSequence idleText;
    private boolean recording;
    private boolean cancel;
    private long startTime;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("按住 说话");
        }
        idleText = getText();
    }

    public void setAudioRecord(AudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Without a recorder the touch is handled as on a plain button.
                if (audioRecorder == null) {
                    return super.onTouchEvent(event);
                }
                File dir = getContext().getExternalCacheDir();
                // A failed start leaves recording false; the gesture is still consumed, but its
                // MOVE and UP then do nothing.
                recording = audioRecorder.start(dir != null ? dir : getContext().getCacheDir());
                if (!recording) {
                    DensityUtils.showToast(getContext(), "录音失败");
                    return true;
                }
                startTime = SystemClock.elapsedRealtime();
                cancel = false;
                setText("松开结束，上滑取消");
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // getY is measured from the button's top, so a negative value is above it; the
                    // 50dp threshold is converted to pixels. The text changes only when the finger
                    // crosses the threshold.
                    boolean up = event.getY() < -DensityUtils.dip2px(getContext(), 50);
                    if (up != cancel) {
                        cancel = up;
                        setText(cancel ? "松开手指，取消录音" : "松开结束，上滑取消");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    // A system CANCEL discards the recording even without a slide up.
                    finish(cancel || event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void finish(boolean cancelled) {
        recording = false;
        setPressed(false);
        setText(idleText);
        if (cancelled) {
            audioRecorder.cancel();
            if (recordListener != null) {
                recordListener.recordCancel();
            }
        } else {
            String path = audioRecorder.stop();
            // Measured on elapsedRealtime after the stop, so clock changes do not affect it;
            // 2500ms gives 2.5.
            float duration = (SystemClock.elapsedRealtime() - startTime) / 1000f;
            // A null path means the recorder failed to stop and the file was deleted.
            if (recordListener != null && path != null) {
                recordListener.recordEnd(duration, path);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Discards rather than saves, so the file is deleted and recordCancel is called.
        if (recording) {
            finish(true);
        }
        super.onDetachedFromWindow();
    }

    public interface RecordListener {
        void recordEnd(float duration, String path);

        void recordCancel();
    }
}
