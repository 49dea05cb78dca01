/*
 * Applied through Flowable.compose, this runs the subscription and upstream work on RxJava's io
 * pool and delivers each emission on the Android main thread.
 */
package com.dornenor.camera.base.rx;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work on the io scheduler, results on the main thread.
 */
public class ThreadScheduler<T> implements FlowableTransformer<T, T> {
    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // subscribeOn moves the upstream subscription, while observeOn switches only the steps
        // after this point.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
