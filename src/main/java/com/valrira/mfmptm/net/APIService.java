package com.valrira.mfmptm.net;

/**
 * 服务器接口
 */
public interface APIService {
}
