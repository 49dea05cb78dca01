/*
 * A raw RxJava Function that passes a received TimeStamp to CommonTransformer.handleTimeStamp and
 * then returns the Flowable it was built with, so the stream can continue with that Flowable.
 */
package com.dornenor.camera.model.http;

import com.dornenor.camera.model.http.bean.TimeStamp;

import io.reactivex.functions.Function;

public final class TimeStampMapper implements Function {
    public final io.reactivex.Flowable delegate;

    public TimeStampMapper(io.reactivex.Flowable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object timeStamp) throws Exception {
        io.reactivex.Flowable delegate = this.delegate;
        CommonTransformer.handleTimeStamp(delegate, (TimeStamp) timeStamp);
        return delegate;
    }
}
