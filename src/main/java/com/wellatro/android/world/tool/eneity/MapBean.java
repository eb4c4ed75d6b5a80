package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * The current city stretch. totalTime is a string to be parsed, currentTime a number; each
 * stageReward entry names a claimed stage slot 0 to 5 and its reward on a scale of 100,000,000.
 */
public class MapBean {

    public int statusCode;
    public String message;
    public DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int currentTime;
        public String totalTime;
        public List<StageRewardBean> stageReward;
        public int totalDistance;
        public String cityName;
        public String nextCityName;

        public int getCurrentTime() {
            return currentTime;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public List<StageRewardBean> getStageReward() {
            return stageReward;
        }

        public int getTotalDistance() {
            return totalDistance;
        }

        public String getCityName() {
            return cityName;
        }

        public String getNextCityName() {
            return nextCityName;
        }

        public static class StageRewardBean {
            public int stage;
            public int value;

            public int getStage() {
                return stage;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
