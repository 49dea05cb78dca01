/*
 * Runs a countdown on a java.util.Timer thread that can be paused and resumed, posting ticks,
 * completion and cancellation to a TimerListener through a Handler on the constructing thread.
 * start schedules a fresh task at a fixed rate. Each task works out remaining from a start moment
 * moved back by the time already counted. pause drops the Timer but keeps remaining, while finish
 * and reset restore remaining to the full duration.
 */
package com.dornenor.camera.ui.utils.timer;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class PausableCountdownTimer {
    private long totalDuration;
    private long remaining;  //剩余需要倒计时的时长
    private Timer timer;
    private TimerListener listener;
    private Handler handler;
    private long interval; //间隔时间
    private TimerState state = TimerState.FINISH;

    public PausableCountdownTimer(long duration, long interval) {
        setDuration(duration);
        setInterval(interval);
        // new Handler() binds to the calling thread's Looper, so the timer must be built on a
        // thread that has one; every listener call runs there.
        handler = new Handler();
    }

    private synchronized void finish(final boolean cancelled) {
        // With no Timer, including while paused, a cancel does nothing and no callback fires.
        if (timer == null) {
            return;
        }
        stopTimer();
        // Resetting remaining here lets a later start run the whole duration again.
        remaining = totalDuration;
        state = TimerState.FINISH;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    if (cancelled) {
                        listener.onCancel();
                    } else {
                        listener.onFinish();
                    }
                }
            }
        });
    }

    private synchronized void stopTimer() {
        timer.cancel();
        timer.purge();
        timer = null;
    }

    /**
     * @param duration 倒计时总时长，单位毫秒
     */
    public synchronized void reset(long duration) {
        // Stopping here notifies no listener; only finish posts onCancel or onFinish.
        if (timer != null) { //当重置时，停止已启动的的计时器
            stopTimer();
        }
        this.totalDuration = duration;
        this.remaining = totalDuration;
        state = TimerState.FINISH;
    }

    protected TimerTask createTask() {
        return new TimerTask() {
            private long pausedElapsed = -1;

            @Override
            public void run() {
                if (pausedElapsed < 0) {
                    //首次执行：记录倒计时的起始时刻（扣除已倒计时的时长）
                    pausedElapsed = scheduledExecutionTime() - (totalDuration - remaining);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onTick(remaining);
                        }
                    });
                } else {
                    //距离倒计时完成时的时刻，还剩下的倒计时时长
                    remaining = totalDuration - (scheduledExecutionTime() - pausedElapsed);
                    // Copied so the posted tick reports this run's value even if remaining changes
                    // before the Handler runs it.
                    final long tickRemaining = remaining;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onTick(tickRemaining);
                        }
                    });
                    //判断已经倒计时完的时刻
                    if (remaining <= 0) {
                        // Called on the timer thread, so stopTimer cancels the Timer from inside
                        // its own task, and this run is its last.
                        finish(false);
                    }
                }
            }
        };
    }

    public synchronized void start() {
        if (timer != null || state == TimerState.START) {
            return;
        }
        timer = new Timer();
        // A delay of 0 runs the first task at once; Timer rejects an interval of zero or less.
        timer.scheduleAtFixedRate(createTask(), 0, interval);
        state = TimerState.START;
    }

    public synchronized void pause() {
        if (timer == null || state != TimerState.START) {
            return;
        }
        // remaining keeps its value from the last tick, so time since that tick is counted again
        // after a resume.
        stopTimer();
        state = TimerState.PAUSE;
    }

    public void cancel() {
        finish(true);
    }

    @Deprecated
    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Deprecated
    public void setDuration(long duration) {
        this.totalDuration = duration;
        this.remaining = duration;
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }
}
