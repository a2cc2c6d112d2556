// Stand-in for Umeng push: an alias is reported as added; nothing leaves the device.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 推送入口；addAlias 不连网，在主线程回调成功
 */
public class PushAgent {
    private static PushAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * The real addAlias registers with Umeng's server and can fail; this ignores alias and type.
     */
    public void addAlias(String alias, String aliasType, final UTrack.ICallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onMessage(true, "alias added");
                }
            }
        });
    }
}
