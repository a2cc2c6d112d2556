/*
 * Declares a remote call that sends already-encrypted error-log text and returns the reply as a
 * string.
 */
package app.errorlog;

import app.rpc.RpcOperation;

public interface ErrorLogCollector {

    @RpcOperation("alipay.security.errorLog.collect")
    String collect(String encryptedText);

}
