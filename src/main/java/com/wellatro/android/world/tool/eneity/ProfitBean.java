/*
 * Holds one parsed page of daily earnings as a status, a message and a list of entries.
 */
package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * One page of daily earnings. date is [year, month, day]; the rewards are in fen.
 */
public class ProfitBean {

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
         * Three numbers in the order year, month, day, so index 1 is the month.
         */
        public List<Integer> date;
        public int friendReward;
        public int spreadReward;
        /**
         * Rewards are whole fen, so 250 is 2.50 yuan.
         */
        public int total;

        public List<Integer> getDate() {
            return date;
        }

        public int getFriendReward() {
            return friendReward;
        }

        public int getSpreadReward() {
            return spreadReward;
        }

        public int getTotal() {
            return total;
        }
    }
}
