// Stand-in for Umeng share's entry point (the share result is never routed through activity results).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * 分享入口；分享结果直接回调 UMShareListener，onActivityResult 无事可做
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
