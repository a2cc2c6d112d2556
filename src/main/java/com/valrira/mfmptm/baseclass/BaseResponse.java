/*
 * Generic reply envelope: code with msg, the call-specific data payload, and a csrf_token carried
 * beside it.
 */
package com.valrira.mfmptm.baseclass;

/**
 * 服务器的统一应答：code 为 0 表示成功
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;
    private String csrf_token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getCsrf_token() {
        return csrf_token;
    }
}
