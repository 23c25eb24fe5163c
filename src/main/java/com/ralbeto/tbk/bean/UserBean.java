/*
 * Holds one user's account data as a mutable bean: balance, invite code, contact details, level,
 * ids, token, avatar, payout account, child count, real name and relation id. equals compares
 * every field, and MyApp.setUserBean relies on that comparison to decide whether a user update
 * must be saved and broadcast. toString masks the token so the bean can be logged.
 * getLongRelationId turns the string relation id into a number and falls back to 0 instead of
 * throwing.
 */
package com.ralbeto.tbk.bean;

import com.ralbeto.tbk.utils.StringUtils;

public class UserBean {
    private double money;
    private String invitecode;
    private String mobile;
    private int level;
    private long userId;
    private String username;
    private String token;
    private String userImg;
    private String wxopenid;
    private String alipay_account;
    private int child_count;
    private String realname;
    private String relation_id;


    /**
     * Two beans are equal only if they have the same class and all thirteen fields match, strings
     * being compared through StringUtils.equalsNull. Double.compare treats NaN as equal to NaN and
     * 0.0 as different from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserBean bean = (UserBean) o;
        return Double.compare(bean.money, money) == 0 &&
                level == bean.level &&
                userId == bean.userId &&
                child_count == bean.child_count &&
                StringUtils.equalsNull(invitecode, bean.invitecode) &&
                StringUtils.equalsNull(mobile, bean.mobile) &&
                StringUtils.equalsNull(username, bean.username) &&
                StringUtils.equalsNull(token, bean.token) &&
                StringUtils.equalsNull(userImg, bean.userImg) &&
                StringUtils.equalsNull(wxopenid, bean.wxopenid) &&
                StringUtils.equalsNull(alipay_account, bean.alipay_account) &&
                StringUtils.equalsNull(realname, bean.realname) &&
                StringUtils.equalsNull(relation_id, bean.relation_id);
    }

    /**
     * Prints the token as *** when one is set and as null when not, so logging the bean never
     * shows the token itself. The level field appears under the label levelname, and relation_id
     * is not printed.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "money=" + money +
                ", invitecode='" + invitecode + '\'' +
                ", mobile='" + mobile + '\'' +
                ", levelname=" + level +
                ", userId=" + userId +
                ", username='" + username + '\'' +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", userImg='" + userImg + '\'' +
                ", wxopenid='" + wxopenid + '\'' +
                ", alipay_account='" + alipay_account + '\'' +
                ", child_count=" + child_count +
                ", realname='" + realname + '\'' +
                '}';
    }

    /**
     * Assigns every field from the argument of the same name, in declaration order with money
     * first.
     */
    public UserBean(double money, String invitecode, String mobile, int level, long userId, String username, String token, String userImg, String wxopenid, String alipay_account, int child_count, String realname, String relation_id) {
        this.money = money;
        this.invitecode = invitecode;
        this.mobile = mobile;
        this.level = level;
        this.userId = userId;
        this.username = username;
        this.token = token;
        this.userImg = userImg;
        this.wxopenid = wxopenid;
        this.alipay_account = alipay_account;
        this.child_count = child_count;
        this.realname = realname;
        this.relation_id = relation_id;
    }

    /**
     * Leaves numbers at 0 and strings null until setters fill them.
     */
    public UserBean() {
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getChild_count() {
        return child_count;
    }

    public void setChild_count(int child_count) {
        this.child_count = child_count;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * getLevelname and setLevelname read and write the same level field as getLevel and setLevel.
     */
    public int getLevelname() {
        return level;
    }

    public void setLevelname(int levelname) {
        this.level = levelname;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRelation_id() {
        return relation_id;
    }

    /**
     * Returns 0 when relation_id is null or not a valid long, for example "123" gives 123 and
     * "abc" gives 0, so a result of 0 cannot tell a missing id from one stored as "0".
     */
    public long getLongRelationId() {
        if (relation_id == null) {
            return 0;
        } else {
            try {
                return Long.parseLong(relation_id);
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
