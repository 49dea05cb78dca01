// Stand-in for com.blankj:rxbus (RxBus), which is not served by Maven Central: an in-memory event bus
// with the calls this app makes. Events are matched to callbacks by the callback's type argument (and
// tag), and delivered on the main looper.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        subscribe(subscriber, "", callback);
    }

    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        Class<?> type = eventType(callback);
        synchronized (subscriptions) {
            subscriptions.add(new Subscription(subscriber, tag == null ? "" : tag, type, callback));
        }
    }

    public void post(Object event) {
        post(event, "");
    }

    public void post(Object event, String tag) {
        String key = tag == null ? "" : tag;
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(key) && s.type.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (Subscription s : targets) {
            Runnable deliver = () -> {
                boolean live;
                synchronized (subscriptions) {
                    live = subscriptions.contains(s);
                }
                if (live) {
                    s.deliver(event);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver.run();
            } else {
                main.post(deliver);
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            subscriptions.removeIf(s -> s.subscriber == subscriber);
        }
    }

    private static Class<?> eventType(Callback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }

    private static final class Subscription {
        final Object subscriber;
        final String tag;
        final Class<?> type;
        final Callback<?> callback;

        Subscription(Object subscriber, String tag, Class<?> type, Callback<?> callback) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.type = type;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        void deliver(Object event) {
            ((Callback<Object>) callback).onEvent(event);
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
