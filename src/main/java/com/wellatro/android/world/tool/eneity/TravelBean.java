/*
 * Holds a response made of a status code, a message and a DataBean payload with reward, user-count
 * and stage figures, an InviterBean and a list of picture strings. Every field is public and has a
 * plain getter and setter. A JSON mapper such as Gson can fill the fields by name, and callers can
 * read them either way. Nothing is checked or converted on the way in or out.
 */
package com.wellatro.android.world.tool.eneity;

import java.util.ArrayList;

public class TravelBean {

    public int statusCode;
    /**
     * Typed as Object, so whatever value arrives (text, number, object or null) is kept as is.
     * Callers must check its type before using it.
     */
    public Object message;
    public DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response. Counts, rewards and stage limits are all strings, so a caller doing
     * arithmetic must parse them and handle text that is not a number.
     */
    public static class DataBean {

        public String spreadFriendReward;
        public String friendReward;
        public String userCount;
        /**
         * The one numeric field in the payload. When no value is set it stays 0.0 rather than
         * null.
         */
        public double stageRate;
        public String stageMax;
        public String currentStage;
        public String stageCount;
        public InviterBean inviter;
        /**
         * A list of picture strings, unlike InviterBean.userPic, which holds a single string.
         */
        public ArrayList<String> userPic;

        public String getSpreadFriendReward() {
            return spreadFriendReward;
        }

        public void setSpreadFriendReward(String spreadFriendReward) {
            this.spreadFriendReward = spreadFriendReward;
        }

        public String getFriendReward() {
            return friendReward;
        }

        public void setFriendReward(String friendReward) {
            this.friendReward = friendReward;
        }

        public String getUserCount() {
            return userCount;
        }

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }

        public double getStageRate() {
            return stageRate;
        }

        public void setStageRate(double stageRate) {
            this.stageRate = stageRate;
        }

        public String getStageMax() {
            return stageMax;
        }

        public void setStageMax(String stageMax) {
            this.stageMax = stageMax;
        }

        public String getCurrentStage() {
            return currentStage;
        }

        public void setCurrentStage(String currentStage) {
            this.currentStage = currentStage;
        }

        public String getStageCount() {
            return stageCount;
        }

        public void setStageCount(String stageCount) {
            this.stageCount = stageCount;
        }

        public InviterBean getInviter() {
            return inviter;
        }

        public void setInviter(InviterBean inviter) {
            this.inviter = inviter;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every other
         * holder of this bean.
         */
        public ArrayList<String> getUserPic() {
            return userPic;
        }

        public void setUserPic(ArrayList<String> userPic) {
            this.userPic = userPic;
        }

        /**
         * Describes the inviter with one picture string plus a count and a reward, all kept as
         * text.
         */
        public static class InviterBean {

            public String userPic;
            public String count;
            public String reward;

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }
        }
    }
}
