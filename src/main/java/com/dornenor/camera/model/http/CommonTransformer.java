/*
 * Adds a server-time step and thread switching to any Flowable. When TimeStampUtil.invalid()
 * returns false, the time request runs before the original stream; either way work is subscribed
 * on the io scheduler and results arrive on the Android main thread.
 */
package com.dornenor.camera.model.http;

import org.reactivestreams.Publisher;

import android.util.Log;

import com.dornenor.camera.model.http.bean.TimeStamp;
import com.dornenor.camera.model.http.utils.TimeStampUtil;

import io.reactivex.FlowableTransformer;
import io.reactivex.Flowable;

public class CommonTransformer<T> implements FlowableTransformer<T, T> {
    private final LogAndPayApi logAndPayApi;


    public CommonTransformer() {
        // The proxy is built from LoginAndPayRepository's manager, so the time request uses that
        // repository's setup.
        logAndPayApi = LoginAndPayRepository.getInstance().getRetrofitManager().create(LogAndPayApi.class);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        Flowable<T> upstream_new = upstream;
        if (!TimeStampUtil.invalid()) {
            Log.e("yl","获取时间戳");
            // Fetch the server time first, store it, then continue with the original request
            upstream_new = logAndPayApi.getTimeStamp().flatMap((TimeStamp stamp) -> {
                if (stamp.isSuccess()) {
                    Log.e("yl", "获取时间戳success");
                    TimeStampUtil.save(stamp.getUtctime());
                } else {
                    Log.e("yl", "获取时间戳fail");
                }
                // Upstream follows even after a failed stamp; an error from getTimeStamp itself
                // ends the stream before upstream is subscribed.
                return upstream;
            });
        }
        return upstream_new.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
