/*
 * Immutable wrapper around one value of type T; the value may be null, and EventBus.deliver then
 * drops the event.
 */
package com.valrira.mfmptm.bus;

/**
 * 事件总线上传递的事件，带一个数据
 */
public class Event<T> {

    private final T data;

    public Event(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
