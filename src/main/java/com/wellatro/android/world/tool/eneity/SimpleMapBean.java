package com.wellatro.android.world.tool.eneity;

/**
 * index is the position of the current city among the 20 cities of the map.
 */
public class SimpleMapBean {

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
        public int index;

        public int getIndex() {
            return index;
        }
    }
}
