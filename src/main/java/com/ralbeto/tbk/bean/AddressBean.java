/*
 * Parcelable holder of one address, so it can be passed between screens as an Intent extra.
 * writeToParcel writes four ints and then three strings, and the Parcel constructor reads them
 * back in that same order. Changing the order, or adding a field on one side only, makes every
 * later field read the wrong value.
 */
package com.ralbeto.tbk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipping address of the user; the region ids index the province, city and area lists.
 */
public class AddressBean implements Parcelable {

    /**
     * Plain int, so it is 0 until set when built with the empty constructor.
     */
    private int id;
    /**
     * Region ids; each is 0 until set.
     */
    private int province;
    private int city;
    private int area;
    private String username;
    private String phone;
    private String address;

    public AddressBean() {
    }

    /**
     * Called through CREATOR to rebuild the object from a parcel.
     */
    protected AddressBean(Parcel in) {
        id = in.readInt();
        province = in.readInt();
        city = in.readInt();
        area = in.readInt();
        username = in.readString();
        phone = in.readString();
        address = in.readString();
    }

    /**
     * Parcelable requires a static field named CREATOR; the framework uses it to rebuild objects
     * read from a parcel or an Intent.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields are file descriptors.
        return 0;
    }

    /**
     * Same order as the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(province);
        dest.writeInt(city);
        dest.writeInt(area);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(address);
    }
}
