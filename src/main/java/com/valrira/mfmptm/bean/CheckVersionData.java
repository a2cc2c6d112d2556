/*
 * Version-check reply holding only the Android entry: the version code as an int, and the name,
 * change log and download url as strings.
 */
package com.valrira.mfmptm.bean;

/**
 * 版本检查结果
 */
public class CheckVersionData {

    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean {

        /**
         * An int, so it can be compared directly with another version code.
         */
        private int versionCode;
        private String changeLog;
        private String versionName;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public String getChangeLog() {
            return changeLog;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUrl() {
            return url;
        }
    }
}
