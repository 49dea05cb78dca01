package com.dornenor.camera.widget.exp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Flash switch of the camera screen. Each tap steps to the next FlashMode (CLOSE, OPEN, AUTO,
 * ALWAYS, then CLOSE again) and reports it to the listener.
 */
public class FlushModeButton extends AppCompatTextView implements View.OnClickListener {

    public interface OnFlashModeChangeListener {
        void onFlashModeChange(FlashMode flashMode);
    }

    private FlashMode flashMode = FlashMode.CLOSE;
    private OnFlashModeChangeListener listener;

    public FlushModeButton(Context context) {
        this(context, null);
    }

    public FlushModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setFlashModeChangeListener(OnFlashModeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given mode without notifying the listener.
     */
    public void setFlashMode(FlashMode flashMode) {
        this.flashMode = flashMode == null ? FlashMode.CLOSE : flashMode;
        setSelected(this.flashMode != FlashMode.CLOSE);
    }

    public FlashMode getFlashMode() {
        return flashMode;
    }

    @Override
    public void onClick(View v) {
        FlashMode[] modes = FlashMode.values();
        setFlashMode(modes[(flashMode.ordinal() + 1) % modes.length]);
        if (listener != null) {
            listener.onFlashModeChange(flashMode);
        }
    }
}
