/*
 * Holds the parsed answer of the advertisement call: a status, a message and one DataBean whose
 * values all arrive as text.
 */
package com.wellatro.android.world.tool.eneity;

/**
 * Bonus cat rewards. Every field of data is a string: money in fen, catRate on a scale of
 * 100,000,000, counts as numbers to be parsed.
 */
public class AdvertisementBean {

    public int statusCode;
    public String message;
    public DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every getter returns the raw string, so the caller must do the parsing and handle the
     * NumberFormatException that a null or malformed value raises.
     */
    public static class DataBean {
        public String catReward;
        public String totalCount;
        public String userCatCount;
        public String currentCount;
        public String bonusCatPool;
        public String totalCatReward;
        /**
         * Example: a catRate of "50000000" parsed and divided by 100,000,000 gives 0.5.
         */
        public String catRate;

        public String getCatReward() {
            return catReward;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getUserCatCount() {
            return userCatCount;
        }

        public String getCurrentCount() {
            return currentCount;
        }

        public String getBonusCatPool() {
            return bonusCatPool;
        }

        public String getTotalCatReward() {
            return totalCatReward;
        }

        public String getCatRate() {
            return catRate;
        }
    }
}
