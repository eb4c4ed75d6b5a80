/*
 * Holds the parsed answer for a single announcement as a status and one DataBean.
 */
package com.wellatro.android.world.tool.eneity;

/**
 * One announcement.
 */
public class NoticesBean {

    public int statusCode;
    public String message;
    public DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Carries the same three text fields as a NoticeBean entry, without its id and time.
     */
    public static class DataBean {
        public String subject;
        public String secondSubject;
        public String text;

        public String getSubject() {
            return subject;
        }

        public String getSecondSubject() {
            return secondSubject;
        }

        public String getText() {
            return text;
        }
    }
}
