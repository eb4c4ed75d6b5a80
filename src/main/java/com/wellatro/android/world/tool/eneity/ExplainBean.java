/*
 * Holds the parsed stage table as a status, a message and one entry per level.
 */
package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * The stage table: level, its target in fen and its rate.
 */
public class ExplainBean {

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
        public int level;
        /**
         * A string in fen, so "10000" parsed and divided by 100 is 100 yuan.
         */
        public String maxCoin;
        public String rate;

        public int getLevel() {
            return level;
        }

        public String getMaxCoin() {
            return maxCoin;
        }

        public String getRate() {
            return rate;
        }
    }
}
