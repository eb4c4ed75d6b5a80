/*
 * Holds the parsed answer for one FAQ group as a status and a list of entries.
 */
package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * The questions of one FAQ group with their answers.
 */
public class FaqKindBean {

    public int statusCode;
    public String message;
    public List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * MyExpandableAdapter shows the question and answer of each entry together in one child row.
     */
    public static class DataBean {
        public String question;
        public String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
