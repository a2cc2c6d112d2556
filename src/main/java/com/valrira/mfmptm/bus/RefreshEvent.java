/*
 * Immutable carrier of a type string, an untyped data object and a refresh flag, all public final
 * and set once in the constructor.
 */
package com.valrira.mfmptm.bus;

/**
 * 数据有变化、相关页面需要刷新的事件
 */
public class RefreshEvent {

    public final String type;
    public final Object data;
    public final boolean refresh;

    public RefreshEvent(String type, Object data, boolean refresh) {
        this.type = type;
        this.data = data;
        this.refresh = refresh;
    }
}
