package com.wellatro.android.world.tool.eneity;

/**
 * data is the key that the password reset sends back as its checkCode.
 */
public class KeyBean {

    public int statusCode;
    public String message;
    public String data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
