/*
 * Holds one brand's logo, title, int brand id, description and item list, where each ItemListBean
 * is a flat record of text, int and double values. Every accessor only returns or replaces its own
 * field; nothing is computed, checked or copied. BrandGoodsBean declares the same fields, yet the
 * two nested ItemListBean classes are distinct types, so code that fills one cannot pass its items
 * to the other. Unset strings and lists are null, and unset numbers are 0.
 */
package com.ralbeto.tbk.bean;

import java.util.List;

public class BrandHotBean {

    private String logo;
    private String title;
    /**
     * An int brand id, limited to -2147483648 through 2147483647; a bean that was never filled
     * reports 0.
     */
    private int brand_id;
    private String desc;
    private List<ItemListBean> item_list;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Hands out the stored list reference rather than a copy, so callers that add or remove items
     * change this bean's contents; null until set.
     */
    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    /**
     * Stores the caller's list reference as is; null is accepted and later returned by
     * getItem_list.
     */
    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * Static nested, so an ItemListBean needs no enclosing BrandHotBean and can be built and kept
     * on its own.
     */
    public static class ItemListBean {

        private int id;
        private int material_id;
        /**
         * num_iid is a String while id and material_id are ints, so only num_iid can hold values
         * past 2147483647 or with leading zeros.
         */
        private String num_iid;
        private String title;
        private String pic_url;
        /**
         * small_images is one String; if it holds several values, separating them falls to the
         * caller.
         */
        private String small_images;
        private String click_url;
        /**
         * The coupon start and end times are stored as ints and are not compared with each other
         * anywhere in this class.
         */
        private int coupon_end_time;
        private int coupon_start_time;
        private String from;
        private String quanurl;
        private String intro;
        private String nick;
        private int is_hot;
        /**
         * The money-like values are doubles, so for example 19.9 - 10.0 yields 9.899999999999999,
         * and display code has to round.
         */
        private double price;
        private double commission_rate;
        private double commission_fee;
        private double coupon_price;
        /**
         * isCoupon and is_hot are int flags, so any integer can be stored, not just two values.
         */
        private int isCoupon;
        private String quan;
        private String s_title;
        private String shop_type;
        private int activity_type;
        /**
         * volume, todaysale, quan_receive, quan_surplus and itemsale2 are separate ints, each set
         * on its own with no link between them.
         */
        private int volume;
        private int todaysale;
        private int quan_receive;
        private int quan_surplus;
        private int itemsale2;
        private double top_commission_fee;
        private int ordid;
        private int last_rate_time;

        /**
         * Each accessor below touches exactly one field, listed in an order unrelated to the
         * declarations above.
         */
        public int getQuan_receive() {
            return quan_receive;
        }

        public void setQuan_receive(int quan_receive) {
            this.quan_receive = quan_receive;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getS_title() {
            return s_title;
        }

        public void setS_title(String s_title) {
            this.s_title = s_title;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Takes any double, including negative values or NaN, since nothing here validates input.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public double getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(double coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getSmall_images() {
            return small_images;
        }

        public void setSmall_images(String small_images) {
            this.small_images = small_images;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClick_url() {
            return click_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public double getCommission_fee() {
            return commission_fee;
        }

        public void setCommission_fee(double commission_fee) {
            this.commission_fee = commission_fee;
        }

        public int getIsCoupon() {
            return isCoupon;
        }

        public void setIsCoupon(int isCoupon) {
            this.isCoupon = isCoupon;
        }

        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
        }

        public int getItemsale2() {
            return itemsale2;
        }

        public void setItemsale2(int itemsale2) {
            this.itemsale2 = itemsale2;
        }

        public int getOrdid() {
            return ordid;
        }

        public void setOrdid(int ordid) {
            this.ordid = ordid;
        }

        public int getLast_rate_time() {
            return last_rate_time;
        }

        public void setLast_rate_time(int last_rate_time) {
            this.last_rate_time = last_rate_time;
        }

        public String getQuanurl() {
            return quanurl;
        }

        public void setQuanurl(String quanurl) {
            this.quanurl = quanurl;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getTodaysale() {
            return todaysale;
        }

        public void setTodaysale(int todaysale) {
            this.todaysale = todaysale;
        }

        public double getTop_commission_fee() {
            return top_commission_fee;
        }

        public void setTop_commission_fee(double top_commission_fee) {
            this.top_commission_fee = top_commission_fee;
        }

        public int getQuan_surplus() {
            return quan_surplus;
        }

        public void setQuan_surplus(int quan_surplus) {
            this.quan_surplus = quan_surplus;
        }

        public String getShop_type() {
            return shop_type;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        public double getCommission_rate() {
            return commission_rate;
        }

        public void setCommission_rate(double commission_rate) {
            this.commission_rate = commission_rate;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getMaterial_id() {
            return material_id;
        }

        public void setMaterial_id(int material_id) {
            this.material_id = material_id;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public int getCoupon_end_time() {
            return coupon_end_time;
        }

        public void setCoupon_end_time(int coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public int getCoupon_start_time() {
            return coupon_start_time;
        }

        public void setCoupon_start_time(int coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

    }
}
