/*
 * Holds the parsed wallet answer: a status and one DataBean with two string values.
 */
package com.wellatro.android.world.tool.eneity;

/**
 * The wallet: balance in fen and the service charge in percent.
 */
public class CarryInfoBean {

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
        public String balance;
        /**
         * Example: a charge of "5" on an amount of 1000 fen comes to 50 fen.
         */
        public String serviceCharge;

        public String getBalance() {
            return balance;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }
    }
}
