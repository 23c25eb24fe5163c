/*
 * Pairs a token string with a click URL through plain getters and setters, with no checks on
 * either value.
 */
package com.ralbeto.tbk.bean;

public class TokenBean {

    private String token;
    private String click_url;

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
