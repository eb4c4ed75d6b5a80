/*
 * Holds one parsed page of the message list. Only DataBean is Serializable, not the page around
 * it, so single messages can travel as intent extras while the page stays in memory. Entries can
 * be built by a parser through the empty constructor or by hand through the five-value one.
 */
package com.wellatro.android.world.tool.eneity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of messages; data is null when there are no more.
 */
public class PageMsgBean {

    public int statusCode;
    public String message;
    public List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, because a message is handed to PerActivity as an intent extra. gmtCreat is in
     * milliseconds.
     */
    public static class DataBean implements Serializable {
        public long id;
        public long gmtCreat;
        public boolean alreadyRead;
        public String text;
        public String subject;

        /**
         * Leaves every field at its default: 0 for id and gmtCreat, false for alreadyRead, and
         * null for text and subject.
         */
        public DataBean() {
        }

        /**
         * Takes the same five values that a UserMsgBean.DataBean.MsgWithStateBean carries, in the
         * order id, gmtCreat, alreadyRead, text, subject.
         */
        public DataBean(long id, long gmtCreat, boolean alreadyRead, String text, String subject) {
            this.id = id;
            this.gmtCreat = gmtCreat;
            this.alreadyRead = alreadyRead;
            this.text = text;
            this.subject = subject;
        }

        public long getId() {
            return id;
        }

        public long getGmtCreat() {
            return gmtCreat;
        }

        public boolean isAlreadyRead() {
            return alreadyRead;
        }

        /**
         * The only setter, so a message can be marked read in place without reloading the page.
         */
        public void setAlreadyRead(boolean alreadyRead) {
            this.alreadyRead = alreadyRead;
        }

        public String getText() {
            return text;
        }

        public String getSubject() {
            return subject;
        }
    }
}
