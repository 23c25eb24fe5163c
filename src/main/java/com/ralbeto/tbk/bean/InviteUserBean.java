/*
 * Plain holder of the mobile number, avatar address and name of the inviting user.
 */
package com.ralbeto.tbk.bean;

/**
 * The user who owns an invite code.
 */
public class InviteUserBean {

    /**
     * Kept as a string, so leading zeros and any symbols are preserved.
     */
    private String mobile;
    private String headpic;
    private String username;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
