package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * One page of the ranking. userPic comes without a scheme and other is money in fen.
 */
public class RankingBean {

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
        public String userPic;
        public String userName;
        public String other;

        public String getUserPic() {
            return userPic;
        }

        public String getUserName() {
            return userName;
        }

        public String getOther() {
            return other;
        }
    }
}
