/*
 * Displays a countdown. initEndTimeOnDay works out the milliseconds to a coming midnight and hands
 * them to start. start replaces any running CountDownTimer and calls show for the first value, for
 * each tick and at the finish. The single timer field is cleared by cancel and on detach, so a
 * detached view gets no more ticks.
 */
package com.dornenor.camera.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the time left until an end time as "HH:mm:ss", refreshed at the style's tick.
 */
public class CountdownTextView extends AppCompatTextView {

    public enum CountdownStyle {
        /** One tick a second. */
        TICK_1(1000L);

        final long intervalMillis;

        CountdownStyle(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }
    }

    private CountDownTimer timer;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts down to midnight at the end of the given number of days (1 = tonight).
     */
    public CountdownTextView initEndTimeOnDay(int days, CountdownStyle style) {
        Calendar end = Calendar.getInstance();
        // Days below 1, including 0 and negatives, count as 1. E.g. days=1 at 23:00 moves the date
        // to tomorrow, and zeroing the time gives tomorrow's 00:00, which is 3,600,000 ms away and
        // shows as 01:00:00.
        end.add(Calendar.DAY_OF_MONTH, Math.max(days, 1));
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        start(end.getTimeInMillis() - System.currentTimeMillis(), style.intervalMillis);
        return this;
    }

    private void start(long millis, long interval) {
        // Cancelling first means only one timer writes the text when start is called again.
        if (timer != null) {
            timer.cancel();
        }
        // Sets the text at once, before the timer's first callback arrives.
        show(millis);
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0L);
            }
        }.start();
    }

    private void show(long millis) {
        // Negative input shows 00:00:00. Hours are not wrapped at 24: 3,725,000 ms is 3725 s and
        // shows as "01:02:05", and 100 hours prints as "100:00:00".
        long s = Math.max(0L, millis) / 1000L;
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    /**
     * Stops the countdown; the text keeps its last value.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is dropped here and attaching again does not restart it, so initEndTimeOnDay
        // must be called again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
