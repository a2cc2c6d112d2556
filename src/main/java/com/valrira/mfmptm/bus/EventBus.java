/*
 * Keeps one shared instance whose subscribers stay in registration order, each tied to one class.
 * post moves delivery onto the main thread. deliver then sends the event to every subscriber whose
 * class accepts the data through isInstance, so a subscriber registered for a supertype also
 * receives subtypes.
 */
package com.valrira.mfmptm.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件总线：订阅者按事件数据的类型登记，post 的事件在主线程送给登记了该类型的订阅者
 */
public class EventBus {

    private static EventBus instance;
    /**
     * Keyed by subscriber, so registering the same subscriber again replaces its type rather than
     * adding a second entry; LinkedHashMap keeps delivery in first-registration order.
     */
    private final Map<EventSubscriber<?>, Class<?>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized <T> void register(EventSubscriber<T> subscriber, Class<T> type) {
        subscribers.put(subscriber, type);
    }

    public synchronized void unregister(EventSubscriber<?> subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Event<?> event) {
        // On the main thread, delivery is synchronous and ends before post returns; from any other
        // thread it is queued through mainHandler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Event<?> event) {
        Object data = event.getData();
        if (data == null) {
            return;
        }
        // Matches are copied out under the lock and called after it is released, so onEvent may
        // register or unregister without a ConcurrentModificationException.
        List<EventSubscriber<?>> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<EventSubscriber<?>, Class<?>> entry : subscribers.entrySet()) {
                if (entry.getValue().isInstance(data)) {
                    targets.add(entry.getKey());
                }
            }
        }
        // These unchecked casts hold because isInstance above confirmed that the data fits the
        // registered type.
        for (EventSubscriber<?> subscriber : targets) {
            ((EventSubscriber<Object>) subscriber).onEvent((Event<Object>) event);
        }
    }
}
