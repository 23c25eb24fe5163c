/*
 * Carries one fan's details (usernames, phone, registration time, counts, levels, head picture and
 * relation id) between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must agree field by field, and CREATOR is how the framework rebuilds an instance.
 * relationId stays as text and is only turned into a number by getRelationId, which falls back to
 * 0.
 */
package com.ralbeto.tbk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 粉丝
 */
public class FansBean implements Parcelable {

    @Override
    public String toString() {
        // relationId is left out of this text, and user_level is printed under the label
        // userLevel.
        return "FansBean{" +
                "username='" + username + '\'' +
                ", regTime='" + regTime + '\'' +
                ", phone='" + phone + '\'' +
                ", invite_count=" + invite_count +
                ", parent_username='" + parent_username + '\'' +
                ", level=" + level +
                ", headpic='" + headpic + '\'' +
                ", userLevel=" + user_level +
                '}';
    }

    private String username;
    private String regTime;
    private String phone;
    private int invite_count;
    private String parent_username;
    private int level;
    private String headpic;

    public long getRelationId() {
        // A missing relation id reads as 0 rather than throwing.
        if (relationId == null) {
            return 0;
        }
        // Any parse failure, such as non-numeric text or 99999999999999999999 (past
        // Long.MAX_VALUE), is caught and also gives 0, so a result of 0 cannot be told apart from
        // a stored id of 0.
        try {
            return Long.parseLong(relationId);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Written to and read from the Parcel after user_level.
     */
    private String relationId;

    /**
     * Reached through getUserLevel and setUserLevel, whose names differ from the field name.
     */
    private int user_level;

    public int getUserLevel() {
        return user_level;
    }

    public void setUserLevel(int userLevel) {
        this.user_level = userLevel;
    }

    public String getParent_username() {
        return parent_username;
    }

    public void setParent_username(String parent_username) {
        this.parent_username = parent_username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This is the only constructor, so code outside this package and its subclasses obtains
     * instances through CREATOR. Reads follow writeToParcel's order rather than the declaration
     * order (phone comes after headpic), so adding a field on one side only shifts every later
     * value.
     */
    protected FansBean(Parcel in) {
        username = in.readString();
        regTime = in.readString();
        invite_count = in.readInt();
        level = in.readInt();
        headpic = in.readString();
        phone = in.readString();
        parent_username = in.readString();
        user_level = in.readInt();
        relationId = in.readString();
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

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public int getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(int invite_count) {
        this.invite_count = invite_count;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    /**
     * Write order is username, regTime, invite_count, level, headpic, phone, parent_username,
     * user_level, relationId; the Parcel constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(regTime);
        dest.writeInt(invite_count);
        dest.writeInt(level);
        dest.writeString(headpic);
        dest.writeString(phone);
        dest.writeString(parent_username);
        dest.writeInt(user_level);
        dest.writeString(relationId);
    }

    @Override
    public int describeContents() {
        // 0 tells the framework that the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field to unparcel FansBean; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<FansBean> CREATOR = new Creator<FansBean>() {
        @Override
        public FansBean createFromParcel(Parcel in) {
            return new FansBean(in);
        }

        @Override
        public FansBean[] newArray(int size) {
            return new FansBean[size];
        }
    };
}
