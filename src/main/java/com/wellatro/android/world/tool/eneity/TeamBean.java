/*
 * Holds one parsed page of team members as a status, a message and a list of entries.
 */
package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * One page of team members. userPic comes without a scheme and time is in milliseconds.
 */
public class TeamBean {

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

    public static class DataBean {
        /**
         * The caller must add a scheme to this value before it can be loaded as an image link.
         */
        public String userPic;
        public String userName;
        public String detail;
        /**
         * Kept as a long because millisecond counts do not fit in an int.
         */
        public long time;

        public String getUserPic() {
            return userPic;
        }

        public String getUserName() {
            return userName;
        }

        public String getDetail() {
            return detail;
        }

        public long getTime() {
            return time;
        }
    }
}
