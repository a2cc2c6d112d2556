// Stand-in for the Polyv video SDK's bit-rate names.
package com.easefun.polyvsdk;

/**
 * 码率名称，码率 1 起依次为流畅、高清、超清
 */
public enum BitRateEnum {
    liuChang("流畅"),
    gaoQing("高清"),
    chaoQing("超清");

    private final String title;

    BitRateEnum(String title) {
        this.title = title;
    }

    /**
     * 一个视频有 dfNum 种码率时，各码率的名称
     */
    public static String[] getBitRateNameArray(int dfNum) {
        BitRateEnum[] all = values();
        int count = Math.max(0, Math.min(dfNum, all.length));
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = all[i].title;
        }
        return names;
    }
}
