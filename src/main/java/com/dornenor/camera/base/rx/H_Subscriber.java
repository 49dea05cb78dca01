/*
 * Kept in a form that subclasses fill in: a subclass implements onSuccess and may override
 * onError(String). The stored context is there for subclasses, since nothing here reads it.
 */
package com.dornenor.camera.base.rx;

import android.content.Context;

import com.dornenor.camera.base.utils.MyLog;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;

/**
 * Subscriber that requests everything and hands each item to onSuccess; errors are logged and
 * passed to onError.
 */
public abstract class H_Subscriber<T> implements FlowableSubscriber<T> {
    protected final Context context;

    public H_Subscriber(Context context) {
        this.context = context;
    }

    protected abstract void onSuccess(T t);

    protected void onError(String message) {
        MyLog.e("H_Subscriber error: " + message);
    }

    @Override
    public void onSubscribe(Subscription s) {
        // This asks for unbounded demand, so the upstream may emit as fast as it likes, and no
        // later request call is ever made.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        // A null Throwable, or one without a message, reaches onError(String) as null and is
        // logged as "H_Subscriber error: null".
        onError(t == null ? null : t.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
