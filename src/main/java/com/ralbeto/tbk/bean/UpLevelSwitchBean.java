/*
 * Holds an upLevel value and an invited count as ints, with getters, setters and a toString that
 * prints both.
 */
package com.ralbeto.tbk.bean;

public class UpLevelSwitchBean {
    @Override
    public String toString() {
        return "UpLevelSwitchBean{" +
                "upLevel=" + upLevel +
                ", Invited_Count=" + Invited_Count +
                '}';
    }

    private int upLevel;
    private int Invited_Count;

    public int getUpLevel() {
        return upLevel;
    }

    public void setUpLevel(int upLevel) {
        this.upLevel = upLevel;
    }

    public int getInvited_Count() {
        return Invited_Count;
    }

    /**
     * The parameter name differs in case from the field, so the assignment reaches the field
     * without a this prefix.
     */
    public void setInvited_Count(int invited_Count) {
        Invited_Count = invited_Count;
    }
}
