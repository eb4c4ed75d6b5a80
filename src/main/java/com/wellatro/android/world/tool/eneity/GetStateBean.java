package com.wellatro.android.world.tool.eneity;

/**
 * data is the state string sent back with the WeChat sign-in.
 */
public class GetStateBean {

    public int statusCode;
    public String message;
    public String data;

    public String getData() {
        return data;
    }
}
