/*
 * Holds one goods entry (a title, a trade name, two int image values, prices, a coupon amount and
 * a purchase count) and passes it between Android components as a Parcelable. An instance can be
 * built empty, from all nine values, or from a Parcel. writeToParcel and the Parcel constructor
 * share one fixed order, and CREATOR rebuilds instances from it.
 */
package com.ralbeto.tbk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBean implements Parcelable {

    /**
     * Fields have package access, so same-package code can read or change them without the
     * accessors.
     */
    int goodsImg;//代表商品图片
    int sourceImg;
    String tradeName;
    String title;//商品title
    double share_money;//分享赚
    double discount_price;//折后价
    double original_price;//原价
    double discount_coupon;//优惠券
    int buy_nums;

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    /**
     * The argument order differs from both the field and parcel orders: tradeName comes first, and
     * buy_nums precedes discount_coupon. For example, ("s", 1, 2, "t", 3.0, 8.0, 10.0, 5, 2.0)
     * gives buy_nums 5 and discount_coupon 2.0.
     */
    public GoodsBean(String tradeName, int goodsImg, int sourceImg, String title, double share_money, double discount_price, double original_price, int buy_nums, double discount_coupon) {
        this.tradeName = tradeName;
        this.goodsImg = goodsImg;
        this.sourceImg = sourceImg;
        this.title = title;
        this.share_money = share_money;
        this.discount_price = discount_price;
        this.original_price = original_price;
        this.buy_nums = buy_nums;
        this.discount_coupon = discount_coupon;
    }

    /**
     * Leaves every number at 0 and both strings null until the setters run.
     */
    public GoodsBean() {
    }

    /**
     * Reads in writeToParcel's order, with tradeName last. A new field has to go at the same
     * position on both sides, or every later value shifts.
     */
    protected GoodsBean(Parcel in) {
        goodsImg = in.readInt();
        sourceImg = in.readInt();
        title = in.readString();
        share_money = in.readDouble();
        discount_price = in.readDouble();
        original_price = in.readDouble();
        buy_nums = in.readInt();
        discount_coupon = in.readDouble();
        tradeName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to unparcel GoodsBean; newArray returns an array
     * of nulls.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    public int getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(int goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getSourceImg() {
        return sourceImg;
    }

    public void setSourceImg(int sourceImg) {
        this.sourceImg = sourceImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getShare_money() {
        return share_money;
    }

    public void setShare_money(double share_money) {
        this.share_money = share_money;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public int getBuy_nums() {
        return buy_nums;
    }

    public void setBuy_nums(int buy_nums) {
        this.buy_nums = buy_nums;
    }

    public double getDiscount_coupon() {
        return discount_coupon;
    }

    public void setDiscount_coupon(double discount_coupon) {
        this.discount_coupon = discount_coupon;
    }

    @Override
    public int describeContents() {
        // 0 marks that no file descriptors are in the parcelled content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null title or tradeName values are written as null strings and come back as null in the
        // Parcel constructor.
        dest.writeInt(goodsImg);
        dest.writeInt(sourceImg);
        dest.writeString(title);
        dest.writeDouble(share_money);
        dest.writeDouble(discount_price);
        dest.writeDouble(original_price);
        dest.writeInt(buy_nums);
        dest.writeDouble(discount_coupon);
        dest.writeString(tradeName);
    }
}
