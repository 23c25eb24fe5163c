/*
 * Holds one line of message text and the address of the user's image, both null until set.
 */
package com.ralbeto.tbk.bean;

/**
 * A line of the scrolling message list.
 */
public class PopMessageBean {

    private String message;
    /**
     * The image address, kept as a string.
     */
    private String userImg;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
