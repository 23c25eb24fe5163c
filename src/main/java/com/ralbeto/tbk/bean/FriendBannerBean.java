package com.ralbeto.tbk.bean;

/**
 * A poster background for the invite screen.
 */
public class FriendBannerBean {

    /**
     * Address of the background image.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
