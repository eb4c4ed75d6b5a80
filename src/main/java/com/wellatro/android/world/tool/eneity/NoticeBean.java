/*
 * Holds the parsed announcement list as a status, a message and a list of entries. Both the outer
 * class and DataBean implement Serializable, because Java serialization needs every object
 * reachable from the cached instance to be serializable.
 */
package com.wellatro.android.world.tool.eneity;

import java.io.Serializable;
import java.util.List;

/**
 * The announcement list. Serializable, because it is kept in ACache, where newer announcements are
 * put in front of the cached ones.
 */
public class NoticeBean implements Serializable {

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
     * The only setter here, so a merged list can replace data on the same instance before that
     * instance is stored again.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A string here, unlike the long id of a PageMsgBean message.
         */
        public String id;
        public long gmtCreat;
        public String subject;
        public String secondSubject;
        public String text;

        public String getId() {
            return id;
        }

        public long getGmtCreat() {
            return gmtCreat;
        }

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
