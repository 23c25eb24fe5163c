package com.ralbeto.tbk.bean;

/**
 * Share settings of the WeChat event: the link card the user shares.
 */
public class WXShareBean {
    /**
     * No setters: only reflection fills these fields, so otherwise all four stay null.
     */
    private String title;
    private String content;
    private String url;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
