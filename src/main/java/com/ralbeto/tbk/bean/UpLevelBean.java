/*
 * Describes one upgrade plan with an id, a name, a price and the number of invitees it needs.
 */
package com.ralbeto.tbk.bean;

/**
 * An upgrade plan: price (0 is free) and the invitees it needs.
 */
public class UpLevelBean {

    private int id;
    /**
     * name has only a getter, so it stays null unless something writes the field without a setter.
     */
    private String name;
    private double payAmount;
    private int inviteCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }
}
