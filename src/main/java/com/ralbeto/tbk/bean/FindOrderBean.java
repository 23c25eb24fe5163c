/*
 * Parcelable holder of a found order, so it can be passed to another screen as an Intent extra.
 * writeToParcel writes five strings and then a double, and the Parcel constructor reads them back
 * in that same order. A new field must be added at the same position on both sides.
 */
package com.ralbeto.tbk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order found by its order id, before it is claimed.
 */
public class FindOrderBean implements Parcelable {

    private String orderId;
    private String pic_url;
    private String title;
    /**
     * amount is kept as text while commission is a double; neither is converted here.
     */
    private String amount;
    private String create_time;
    /**
     * 0.0 until set.
     */
    private double commission;

    public FindOrderBean() {
    }

    /**
     * Called through CREATOR when the object is read back from a parcel.
     */
    protected FindOrderBean(Parcel in) {
        orderId = in.readString();
        pic_url = in.readString();
        title = in.readString();
        amount = in.readString();
        create_time = in.readString();
        commission = in.readDouble();
    }

    /**
     * Parcelable requires this static field under the name CREATOR to rebuild the object.
     */
    public static final Creator<FindOrderBean> CREATOR = new Creator<FindOrderBean>() {
        @Override
        public FindOrderBean createFromParcel(Parcel in) {
            return new FindOrderBean(in);
        }

        @Override
        public FindOrderBean[] newArray(int size) {
            return new FindOrderBean[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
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
        dest.writeString(orderId);
        dest.writeString(pic_url);
        dest.writeString(title);
        dest.writeString(amount);
        dest.writeString(create_time);
        dest.writeDouble(commission);
    }
}
