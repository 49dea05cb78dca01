/*
 * SeekBar whose touch input can be switched off at runtime; progress can still be changed from
 * code while touch is off.
 */
package com.dornenor.camera.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 是否可触摸SeekBar
 */
public final class TouchableSeekBar extends AppCompatSeekBar {

    /**
     * 设置Seekbar是否可触摸
     */
    private boolean touchable = true;

    public TouchableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean getTouchable() {
        return touchable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchable) {
            return super.onTouchEvent(event);
        } else {
            // Returning false leaves the event unhandled, so the thumb does not move and the touch
            // passes back to the parent views.
            return false;
        }
    }

    public final void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
