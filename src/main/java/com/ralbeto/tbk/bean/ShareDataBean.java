/*
 * Carries one share post for display: a goods id and title, the images, a user avatar and name, a
 * creation time, a commission amount, a token and a check link. Every field is a string except
 * commission_fee, and nothing is parsed here, so callers split picUrl on '|' and create_time keeps
 * whatever text form it arrived in.
 */
package com.ralbeto.tbk.bean;

/**
 * A share post: goods and text with images (picUrl separated by '|').
 */
public class ShareDataBean {

    /**
     * The goods id is kept as a String rather than a number, so it is compared and passed on as
     * text.
     */
    private String num_iid;
    private String title;
    private String picUrl;
    private String avatar;
    private String username;
    private String create_time;
    private double commission_fee;
    private String token;
    private String checkUrl;

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getCommission_fee() {
        return commission_fee;
    }

    public void setCommission_fee(double commission_fee) {
        this.commission_fee = commission_fee;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }
}
