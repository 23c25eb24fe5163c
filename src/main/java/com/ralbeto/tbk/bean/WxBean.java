/*
 * Holds the signed-in WeChat user's id, avatar and name. Through Parcelable it can travel inside
 * an Intent or a Bundle, and writeToParcel and the Parcel constructor act as a matched pair over
 * the three strings.
 */
package com.ralbeto.tbk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WeChat user who signs in: id, avatar and name.
 */
public class WxBean implements Parcelable {

    private String id;
    private String icon;
    private String username;

    public WxBean() {
    }

    /**
     * Reads id, then icon, then username. Swapping two reads would silently put the avatar into id
     * or a similar field, with no error raised.
     */
    protected WxBean(Parcel in) {
        id = in.readString();
        icon = in.readString();
        username = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild WxBean objects and arrays from
     * a Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<WxBean> CREATOR = new Creator<WxBean>() {
        @Override
        public WxBean createFromParcel(Parcel in) {
            return new WxBean(in);
        }

        @Override
        public WxBean[] newArray(int size) {
            return new WxBean[size];
        }
    };

    public WxBean(String id, String icon, String username) {
        this.id = id;
        this.icon = icon;
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Same order as the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(icon);
        dest.writeString(username);
    }
}
