/*
 * Callback through which a page hears that it has become visible or hidden.
 */
package com.valrira.mfmptm.listener;

/**
 * 页面显示或隐藏时收到通知
 */
public interface LazyInitListener {

    void onVisibilityChanged(boolean visible);
}
