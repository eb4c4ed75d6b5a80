/*
 * Holds a user record response: a status code, a message and a DataBean. The DataBean has profile
 * strings (gender, invitation code, inviter, level, mobile number, portrait, names), a gmtCreat
 * value as a Long and a birthday as a list of integers. Each getter and setter stores or returns
 * its field unchanged.
 */
package com.wellatro.android.world.tool.eneity;

import java.util.List;

public class UsersBean {

    public DataBean data;
    public String message;
    /**
     * A primitive int, so it reads 0 when the response carries no status code.
     */
    public int statusCode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public static class DataBean {

        public String gender;
        /**
         * A boxed Long, so an absent value stays null, and unboxing it to long would throw
         * NullPointerException.
         */
        public Long gmtCreat;
        public String invitationCode;
        public String inviter;
        public String level;
        public String mobileNum;
        public String portraitUri;
        public String userName;
        public String wechatNickName;
        /**
         * A list of integers rather than one value; the code does not fix how many elements it has
         * or in what order.
         */
        public List<Integer> birthday;

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change this bean.
         */
        public List<Integer> getBirthday() {
            return birthday;
        }

        public void setBirthday(List<Integer> birthday) {
            this.birthday = birthday;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * Callers assigning this to a primitive long must check for null first.
         */
        public Long getGmtCreat() {
            return gmtCreat;
        }

        public void setGmtCreat(Long gmtCreat) {
            this.gmtCreat = gmtCreat;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public String getInviter() {
            return inviter;
        }

        public void setInviter(String inviter) {
            this.inviter = inviter;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMobileNum() {
            return mobileNum;
        }

        public void setMobileNum(String mobileNum) {
            this.mobileNum = mobileNum;
        }

        public String getPortraitUri() {
            return portraitUri;
        }

        public void setPortraitUri(String portraitUri) {
            this.portraitUri = portraitUri;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWechatNickName() {
            return wechatNickName;
        }

        public void setWechatNickName(String wechatNickName) {
            this.wechatNickName = wechatNickName;
        }
    }
}
