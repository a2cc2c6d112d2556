// Stand-in for the Polyv video SDK's download failure reason.
package com.easefun.polyvsdk;

/**
 * 下载失败原因
 */
public class PolyvDownloaderErrorReason {
    private final String message;

    PolyvDownloaderErrorReason(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
