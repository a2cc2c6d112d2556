/*
 * Profile data with a nested TaskBean, both Serializable because the whole object graph goes
 * through Java serialisation in PreferenceHelper.saveObject. Adding a non-serializable field to
 * either class would make that write throw, and saveObject only prints the exception and stores
 * nothing.
 */
package com.valrira.mfmptm.bean;

import java.io.Serializable;

/**
 * 个人信息，缓存为 USER_DATA，也随 Intent 传递
 */
public class PersonalBean implements Serializable {

    private String nick;
    private String uid;
    private String avatar;
    private String phone;
    private int unread;
    private TaskBean task;

    public String getNick() {
        return nick;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public int getUnread() {
        return unread;
    }

    public TaskBean getTask() {
        return task;
    }

    /**
     * Must stay Serializable along with the outer class; count and credits are strings, not
     * numbers.
     */
    public static class TaskBean implements Serializable {

        private String count;
        private String credits;

        public String getCount() {
            return count;
        }

        public String getCredits() {
            return credits;
        }
    }
}
