/*
 * Carries the fields of an in-app advertisement as plain strings, each with a getter and setter
 * and no conversion or validation.
 */
package com.ralbeto.tbk.bean;

/**
 * 描述:应用广告
 */

public class HomeAdBean {

    /**
     * Every field, including applayer_day and applayer_open, is a String. Nothing here parses
     * them, so callers get back exactly what was set.
     */
    private String applayer_day;
    private String applayer_pic;
    private String applayer_open;
    private String applayer_type;
    private String applayer_url;

    public String getApplayer_day() {
        return applayer_day;
    }

    public void setApplayer_day(String applayer_day) {
        this.applayer_day = applayer_day;
    }

    public String getApplayer_pic() {
        return applayer_pic;
    }

    public void setApplayer_pic(String applayer_pic) {
        this.applayer_pic = applayer_pic;
    }

    public String getApplayer_open() {
        return applayer_open;
    }

    public void setApplayer_open(String applayer_open) {
        this.applayer_open = applayer_open;
    }

    public String getApplayer_type() {
        return applayer_type;
    }

    public void setApplayer_type(String applayer_type) {
        this.applayer_type = applayer_type;
    }

    public String getApplayer_url() {
        return applayer_url;
    }

    public void setApplayer_url(String applayer_url) {
        this.applayer_url = applayer_url;
    }
}
