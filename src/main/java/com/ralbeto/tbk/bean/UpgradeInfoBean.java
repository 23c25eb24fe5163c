/*
 * Holds one upgrade package of a level as an id, a name and payAmount, with getters and setters
 * and no logic.
 */
package com.ralbeto.tbk.bean;

/**
 * An upgrade package of a level.
 */
public class UpgradeInfoBean {

    private int id;
    private String name;
    /**
     * A double with no rounding applied here.
     */
    private double payAmount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }
}
