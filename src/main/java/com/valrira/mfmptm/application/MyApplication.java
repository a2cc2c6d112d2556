/*
 * Sets up app-wide state once at process start and tracks live activities so they can be closed
 * together. onCreate stores the singleton, initializes TokenStore with this application, caches
 * the analytics channel under CHANNEL_NAME, and then registers lifecycle callbacks. These
 * callbacks add each created activity to a list and remove it when it is destroyed. exitApp
 * finishes every activity in that list.
 */
package com.valrira.mfmptm.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.umeng.analytics.AnalyticsConfig;
import com.valrira.mfmptm.net.TokenStore;
import com.valrira.mfmptm.utils.AppCache;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：记录打开的页面，以便整体退出
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Changed only by the lifecycle callbacks below, and read by exitApp.
     */
    private final List<Activity> activities = new LinkedList<>();

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TokenStore.getTokenStore().init(this);
        AppCache.put(this, "CHANNEL_NAME", AnalyticsConfig.getChannel(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 关闭所有页面
     */
    public void exitApp() {
        // Iterates over a copy, so removals made by onActivityDestroyed cannot change the list
        // during the loop.
        for (Activity activity : new LinkedList<>(activities)) {
            activity.finish();
        }
    }
}
