/*
 * Single-method callback; EventBus calls onEvent only with events whose data is non-null.
 */
package com.valrira.mfmptm.bus;

/**
 * 事件订阅者：在主线程收到登记类型的事件
 */
public interface EventSubscriber<T> {

    void onEvent(Event<T> event);
}
