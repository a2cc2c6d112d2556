package com.valrira.mfmptm.config;

/**
 * 全局常量
 */
public class AppConstants {

    /**
     * 服务器地址，调试开关和启动器可改
     */
    public static String baseUrl = "https://api.service.example/";

    /**
     * 客服微信号，服务器没有给出时使用
     */
    public static final String WECHAT_ID = "school_app_service";
}
