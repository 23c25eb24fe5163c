/*
 * Holds five string values. Each getter returns its value unchanged and each setter overwrites it,
 * with no checks or conversion.
 */
package com.ralbeto.tbk.bean;

public class AppStartBean {
    private String appad_pic;
    /**
     * appad_time and appad_open are plain strings, so any number or flag parsing is left to
     * callers; a field that is never set reads as null.
     */
    private String appad_time;
    private String appad_open;
    private String appad_url;
    private String appad_type;

    public String getAppad_pic() {
        return appad_pic;
    }

    public void setAppad_pic(String appad_pic) {
        this.appad_pic = appad_pic;
    }

    public String getAppad_time() {
        return appad_time;
    }

    public void setAppad_time(String appad_time) {
        this.appad_time = appad_time;
    }

    public String getAppad_open() {
        return appad_open;
    }

    public void setAppad_open(String appad_open) {
        this.appad_open = appad_open;
    }

    public String getAppad_url() {
        return appad_url;
    }

    public void setAppad_url(String appad_url) {
        this.appad_url = appad_url;
    }

    public String getAppad_type() {
        return appad_type;
    }

    public void setAppad_type(String appad_type) {
        this.appad_type = appad_type;
    }
}
