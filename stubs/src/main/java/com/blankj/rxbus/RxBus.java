/*
 * Stand-in for blankj's RxBus, which cannot be had here: only the members this app calls, doing the work:
 * each posted event goes to every callback whose type (the type argument of the Callback subclass) is
 * assignable from the event's class, on the main thread (directly when posted there, else posted to it).
 * Subscriptions last until unregister(subscriber) (test hook, same name as the library's).
 */
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An event bus (see the comment above). */
public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** Registers callback for events of its type argument, under subscriber. */
    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        subscriptions.add(new Subscription(subscriber, eventType(callback.getClass()), callback));
    }

    /** Removes every callback registered under subscriber. */
    public void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber || (s.subscriber != null && s.subscriber.equals(subscriber))) {
                subscriptions.remove(s);
            }
        }
    }

    /** Hands event to the callbacks of its type, on the main thread. */
    public void post(Object event) {
        for (Subscription s : subscriptions) {
            if (s.type.isInstance(event)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    s.deliver(event);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> s.deliver(event));
                }
            }
        }
    }

    /** The class T of a Callback<T> subclass (Object if it cannot be told). */
    private static Class<?> eventType(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Callback.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == Callback.class) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                } else if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
                break;
            }
        }
        return Object.class;
    }

    /** Receives the events of type T. */
    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class Subscription {
        final Object subscriber;
        final Class<?> type;
        final Callback<Object> callback;

        @SuppressWarnings("unchecked")
        Subscription(Object subscriber, Class<?> type, Callback<?> callback) {
            this.subscriber = subscriber;
            this.type = type;
            this.callback = (Callback<Object>) callback;
        }

        void deliver(Object event) {
            callback.onEvent(event);
        }
    }
}
