package com.valrira.mfmptm.config;

/**
 * 全局常量
 */
public class AppConstants {

    /**
     * 服务器地址，调试开关和启动器可改
     */
    public static String baseUrl = "https://api.service.example/";
}
