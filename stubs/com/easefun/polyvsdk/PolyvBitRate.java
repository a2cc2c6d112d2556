// Stand-in for the Polyv video SDK's bit-rate constants.
package com.easefun.polyvsdk;

/**
 * 播放码率：自动、流畅
 */
public enum PolyvBitRate {
    ziDong(0),
    liuChang(1);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
