/*
 * Carries a status code, a message and a DataBean describing a released version. The DataBean
 * holds release and name strings, introduction text, a coin reward, a link and a force-update
 * flag, each read and written through an unchecked getter and setter.
 */
package com.wellatro.android.world.tool.eneity;

public class UpdateBean {

    public int statusCode;
    public String message;
    public DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as text, so comparing it with an installed version needs parsing first. String
         * order differs from numeric order: "10" sorts before "9".
         */
        public String releaseVersion;
        public String versionName;
        public String versionIntroduce;
        /**
         * A primitive int, so a missing reward reads as 0 rather than null.
         */
        public int coinReward;
        public String link;
        /**
         * Defaults to false when no value is set, so an absent flag means the update is not
         * forced.
         */
        public boolean forceUpdate;

        public String getReleaseVersion() {
            return releaseVersion;
        }

        public void setReleaseVersion(String releaseVersion) {
            this.releaseVersion = releaseVersion;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionIntroduce() {
            return versionIntroduce;
        }

        public void setVersionIntroduce(String versionIntroduce) {
            this.versionIntroduce = versionIntroduce;
        }

        public int getCoinReward() {
            return coinReward;
        }

        public void setCoinReward(int coinReward) {
            this.coinReward = coinReward;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }
    }
}
