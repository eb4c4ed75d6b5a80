/*
 * Holds a status code, a message of any type and a list of strings as data, with plain getters and
 * setters and no checks.
 */
package com.wellatro.android.world.tool.eneity;

import java.util.ArrayList;

public class UploadBean {

    public Object message;
    public int statusCode;
    /**
     * Null until set, so callers must check it before iterating.
     */
    public ArrayList<String> data;

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
