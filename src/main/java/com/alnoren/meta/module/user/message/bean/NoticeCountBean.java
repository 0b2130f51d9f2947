package com.alnoren.meta.module.user.message.bean;

/**
 * The number of unread notices (mySms/public/unreadCount).
 */
public class NoticeCountBean {

    private int myUnreadCount;

    public int getMyUnreadCount() {
        return myUnreadCount;
    }

    public void setMyUnreadCount(int myUnreadCount) {
        this.myUnreadCount = myUnreadCount;
    }
}
