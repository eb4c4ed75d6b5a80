package com.wellatro.android.world.tool.eneity;

/**
 * Nothing of this answer is read.
 */
public class UserMsgsBean {

    public int statusCode;
    public String message;
}
