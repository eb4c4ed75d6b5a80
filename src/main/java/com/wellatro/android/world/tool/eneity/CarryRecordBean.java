/*
 * Holds the parsed answer of the withdrawal-record call as a status, a message and a list of
 * entries.
 */
package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * One page of withdrawals: price in fen, gmtCreat in milliseconds.
 */
public class CarryRecordBean {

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
        public String price;
        /**
         * A long holds the millisecond count, so divide it by 1000 where seconds are needed.
         */
        public long gmtCreat;

        public String getPrice() {
            return price;
        }

        public long getGmtCreat() {
            return gmtCreat;
        }
    }
}
