/*
 * Describes one entry by name, an image id and a topId, and can pass through an Android Parcel.
 * The Parcel constructor reads name, imgId and topId in the order writeToParcel writes them.
 * Public constructors and setters also let callers build entries directly.
 */
package com.ralbeto.tbk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopBean implements Parcelable {
    protected TopBean(Parcel in) {
        name = in.readString();
        imgId = in.readInt();
        topId = in.readInt();
    }

    public static final Creator<TopBean> CREATOR = new Creator<TopBean>() {
        @Override
        public TopBean createFromParcel(Parcel in) {
            return new TopBean(in);
        }

        @Override
        public TopBean[] newArray(int size) {
            return new TopBean[size];
        }
    };

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    private String name;
    private int imgId;
    private int topId;

    /**
     * Leaves name null and both ids zero until setters run.
     */
    public TopBean() {

    }

    /**
     * Sets all three fields at once. The explicit super() call only invokes Object's constructor.
     */
    public TopBean(String name, int imgId, int topId) {
        super();
        this.name = name;
        this.imgId = imgId;
        this.topId = topId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay a mirror of the Parcel constructor: first a string, then imgId, then topId.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(imgId);
        dest.writeInt(topId);
    }
}
