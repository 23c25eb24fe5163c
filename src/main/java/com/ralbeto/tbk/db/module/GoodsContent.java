/*
 * Holds one goods entry as ten plain fields: id, title, picture URL, shop type, three amounts,
 * quan, volume and shop name. It has a full constructor, an empty one, and getters and setters
 * that store values as given. fromGoodsBean builds an entry from a GoodsItemBean.ResultsBean by
 * starting from the empty constructor and writing the fields directly.
 */
package com.ralbeto.tbk.db.module;

import com.ralbeto.tbk.bean.GoodsItemBean;

/**
 * A saved (favourite) goods item (table GOODS_CONTENT), keyed by num_iid.
 */
public class GoodsContent {
    private String num_iid;
    private String title;
    private String pic_url;
    private String shop_type;
    /**
     * price, coupon_price and commission_fee are kept as received; nothing here derives one from
     * another.
     */
    private double price;
    private double coupon_price;
    private double commission_fee;
    private String quan;
    private int volume;
    private String shopname;

    /**
     * Arguments follow the field order and end with shopname.
     */
    public GoodsContent(String num_iid, String title, String pic_url, String shop_type, double price,
                        double coupon_price, double commission_fee, String quan, int volume, String shopname) {
        this.num_iid = num_iid;
        this.title = title;
        this.pic_url = pic_url;
        this.shop_type = shop_type;
        this.price = price;
        this.coupon_price = coupon_price;
        this.commission_fee = commission_fee;
        this.quan = quan;
        this.volume = volume;
        this.shopname = shopname;
    }

    /**
     * Every field stays at its default (null or 0) until set. fromGoodsBean relies on this
     * constructor.
     */
    public GoodsContent() {
    }

    /**
     * Copies the goods fields; the shop name is left for the caller to set.
     */
    public static GoodsContent fromGoodsBean(GoodsItemBean.ResultsBean bean) {
        // Nine fields are copied, and shopname stays null from the empty constructor until
        // setShopname is called.
        GoodsContent content = new GoodsContent();
        // A null bean makes this first getter call throw NullPointerException.
        content.num_iid = bean.getNum_iid();
        content.title = bean.getTitle();
        content.pic_url = bean.getPic_url();
        content.shop_type = bean.getShop_type();
        content.price = bean.getPrice();
        content.coupon_price = bean.getCoupon_price();
        content.commission_fee = bean.getCommission_fee();
        content.quan = bean.getQuan();
        // No check is made on the copied values, so a negative or zero volume is stored as is.
        content.volume = bean.getVolume();
        return content;
    }

    public String getNum_iid() {
        return this.num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_url() {
        return this.pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getShop_type() {
        return this.shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public double getPrice() {
        return this.price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCoupon_price() {
        return this.coupon_price;
    }

    public void setCoupon_price(double coupon_price) {
        this.coupon_price = coupon_price;
    }

    public double getCommission_fee() {
        return this.commission_fee;
    }

    public void setCommission_fee(double commission_fee) {
        this.commission_fee = commission_fee;
    }

    public String getQuan() {
        return this.quan;
    }

    public void setQuan(String quan) {
        this.quan = quan;
    }

    public int getVolume() {
        return this.volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getShopname() {
        return this.shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
}
