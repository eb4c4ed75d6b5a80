/*
 * Holds a response with a status code, a message, a numeric timeStamp and a DataBean of four
 * strings: jwt, signPub, refreshKey and attemptTime. The accessors only store and return values.
 */
package com.wellatro.android.world.tool.eneity;

public class WeChat {

    public DataBean data;
    /**
     * Stored as a double, so whole numbers above 2^53 may lose precision.
     */
    public double timeStamp;
    public String message;
    public int statusCode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public double getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(double timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The four payload fields are plain strings, null until set. Nothing here checks their format.
     */
    public static class DataBean {
        public String jwt;
        public String signPub;
        public String refreshKey;
        public String attemptTime;

        public String getJwt() {
            return jwt;
        }

        public void setJwt(String jwt) {
            this.jwt = jwt;
        }

        public String getSignPub() {
            return signPub;
        }

        public void setSignPub(String signPub) {
            this.signPub = signPub;
        }

        public String getRefreshKey() {
            return refreshKey;
        }

        public void setRefreshKey(String refreshKey) {
            this.refreshKey = refreshKey;
        }

        public String getAttemptTime() {
            return attemptTime;
        }

        public void setAttemptTime(String attemptTime) {
            this.attemptTime = attemptTime;
        }
    }
}
