package com.wellatro.android.world.tool.eneity;

/**
 * Bonus cat progress. data is on a scale of 100,000,000 and reads 0 when missing.
 */
public class CatBean {

    public int statusCode;
    public String message;
    public int data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
