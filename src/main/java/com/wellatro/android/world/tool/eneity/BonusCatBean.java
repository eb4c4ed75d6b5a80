package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * Activity on the five axes of the radar chart: each entry has a name, the value reached and the
 * axis maximum.
 */
public class BonusCatBean {

    public int statusCode;
    public String message;
    public List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        public float now;
        public float max;

        public String getName() {
            return name;
        }

        public float getNow() {
            return now;
        }

        public float getMax() {
            return max;
        }
    }
}
