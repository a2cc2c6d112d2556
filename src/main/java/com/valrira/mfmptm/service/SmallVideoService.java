/*
 * Android service with no binding: onBind returns null, so it can be started but not bound.
 */
package com.valrira.mfmptm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 小窗播放服务：应用里没有地方启动它；视频详情页开播时若它在运行就把它停掉
 */
public class SmallVideoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
