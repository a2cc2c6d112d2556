// Stand-in for Umeng push's alias tracker (only its callback type is used).
package com.umeng.message;

/**
 * 推送别名操作的回调
 */
public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
