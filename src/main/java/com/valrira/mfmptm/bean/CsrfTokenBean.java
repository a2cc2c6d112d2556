package com.valrira.mfmptm.bean;

/**
 * csrf 应答（值在 BaseResponse.csrf_token 里）
 */
public class CsrfTokenBean {
}
