package com.wellatro.android.world.tool.eneity;

/**
 * The plain answer of most calls. data is a string: the invitation code for getPacker, unused
 * elsewhere.
 */
public class CurrencyBean {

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
