// Stand-in for the WeChat SDK's API handle.
package com.tencent.mm.sdk.openapi;

/**
 * 微信接口
 */
public interface IWXAPI {
    /** 本机是否装了微信（包 com.tencent.mm） */
    boolean isWXAppInstalled();
}
