/*
 * Polls a payment order's state once a second on a Timer thread and tells one listener when the
 * server reports success. startPolling replaces any running timer, so this instance runs one loop
 * at a time, and each tick sends its own request. Success, or the tick limit, ends the loop
 * through stopPolling, which also clears the listener, so setListener has to be called again
 * before the next startPolling.
 */
package com.dornenor.camera.ui.utils;

import android.util.Log;

import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.ui.edit.EditStateManager;

import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

public class PayStatusChecker {

    private static PayStatusChecker instance;

    private Timer timer;
    private TimerTask checkTask;
    /**
     * Counts ticks; runs 0 to 19 send 20 requests, and the 21st run cancels the timer but still
     * sends one request after the listener is cleared.
     */
    private int pollCount; //计时器失效条件
    private CheckSuccessListener listener;
    public interface CheckSuccessListener {
        void onCheckSuccess();
    }


    public static PayStatusChecker getInstance() {
        if (instance == null) {
            synchronized (EditStateManager.class) {
                if (instance == null) {
                    instance = new PayStatusChecker();
                }
            }
        }
        return instance;
    }

    public void startPolling(String orderId) {
        if (timer != null && checkTask != null) {
            checkTask.cancel();
            timer.cancel();
            checkTask = null;
            timer = null;
        }
        timer = new Timer();
        pollCount = 0;
        checkTask = new TimerTask() {
            @Override
            public void run() {
                if (pollCount >= 20) {
                    stopPolling();
                }
                checkOrderState(orderId);
                pollCount++;
            }
        };
        // The first run starts at once; later runs follow about 1000 ms after each previous one.
        timer.schedule(checkTask, 0, 1000);
    }

    public void setListener(CheckSuccessListener listener) {
        this.listener = listener;
    }

    public void stopPolling() {
        if (timer != null && checkTask != null) {
            checkTask.cancel();
            timer.cancel();
            checkTask = null;
            timer = null;
        }
        listener = null;
    }

    private void checkOrderState(String orderId) {
        try {
            LoginAndPayRepository.getInstance().getOrderState(orderId)
                    .compose(new CommonTransformer<>())
                    .subscribe(new Consumer<BaseResp>() {
                        @Override
                        public void accept(BaseResp baseResp) throws Exception {
                            Log.e("check_pay", "check");
                            // A null or unsuccessful response does nothing, leaving the next tick
                            // to ask again.
                            if (baseResp != null && baseResp.isSuccess()) {
                                if (listener != null) {
                                    Log.e("check_pay", "success");
                                    listener.onCheckSuccess();
                                }
                                stopPolling();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Errors are swallowed, so a failed request just waits for the next tick.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
