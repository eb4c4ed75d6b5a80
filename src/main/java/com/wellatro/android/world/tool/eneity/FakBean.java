package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * The FAQ groups. id names the group in the path of its questions.
 */
public class FakBean {

    public int statusCode;
    public String message;
    public List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
