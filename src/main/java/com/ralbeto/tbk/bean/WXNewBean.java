/*
 * Lists the users invited in the WeChat event. Each UserListBean holds a nickname, a score and a
 * creation time, all stored as received.
 */
package com.ralbeto.tbk.bean;

import java.util.List;

/**
 * The WeChat invite event: the users invited.
 */
public class WXNewBean {

    /**
     * This stays null until something sets it, so check it before iterating.
     */
    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * An invited user.
     */
    public static class UserListBean {
        private String nickname;
        /**
         * A double with no rounding applied here.
         */
        private double score;
        private String createTime;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
