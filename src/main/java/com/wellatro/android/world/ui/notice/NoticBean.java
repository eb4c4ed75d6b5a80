/*
 * Lazily created process-wide holder for the unread message count; get() makes the single instance
 * on first call without synchronization, and the count starts at 0.
 */
package com.wellatro.android.world.ui.notice;

/**
 * 未读消息数, shared by the message screens.
 */
public class NoticBean {

    private static NoticBean noticBean;
    public int unreadMsg;

    public static NoticBean get() {
        if (noticBean == null) {
            noticBean = new NoticBean();
        }
        return noticBean;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }
}
