package com.wellatro.android.world.tool.eneity;

/**
 * A claimed stage. type "routine" is a plain stage; any other type means a new city was reached.
 * reward and newX are on a scale of 100,000,000.
 */
public class StageBean {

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

    public static class DataBean {
        public String type;
        public int reward;
        public int newX;

        public String getType() {
            return type;
        }

        public int getReward() {
            return reward;
        }

        public int getNewX() {
            return newX;
        }
    }
}
