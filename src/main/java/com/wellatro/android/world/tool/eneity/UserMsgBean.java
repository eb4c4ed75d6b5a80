/*
 * Holds the parsed first page of the message centre. The unread count comes beside the message
 * list, so both are read from one DataBean. Each list entry has the same fields as a later-page
 * entry.
 */
package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * The message centre's first page with the number of unread messages.
 */
public class UserMsgBean {

    public int statusCode;
    public String message;
    public DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A separate count from the server, not derived by counting the entries whose alreadyRead
         * is false.
         */
        public int unreadMsg;
        /**
         * Only the first page of messages, with later pages coming as PageMsgBean.
         */
        public List<MsgWithStateBean> msgWithState;

        public int getUnreadMsg() {
            return unreadMsg;
        }

        public List<MsgWithStateBean> getMsgWithState() {
            return msgWithState;
        }

        /**
         * The same fields as PageMsgBean.DataBean.
         */
        public static class MsgWithStateBean {
            /**
             * A long, like PageMsgBean.DataBean.id, so it can be passed straight into that class's
             * five-value constructor.
             */
            public long id;
            public long gmtCreat;
            public boolean alreadyRead;
            public String text;
            public String subject;

            public long getId() {
                return id;
            }

            public long getGmtCreat() {
                return gmtCreat;
            }

            public boolean isAlreadyRead() {
                return alreadyRead;
            }

            public String getText() {
                return text;
            }

            public String getSubject() {
                return subject;
            }
        }
    }
}
