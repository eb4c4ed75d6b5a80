package com.wellatro.android.world.tool.eneity;

/**
 * Only the status and the message are read.
 */
public class UserInfoBean {

    public int statusCode;
    public String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
