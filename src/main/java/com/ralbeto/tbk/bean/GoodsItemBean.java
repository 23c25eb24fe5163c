/*
 * Holds one page of item results: a count plus a list of ResultsBean entries, each carrying item,
 * coupon and commission fields. Only the nested ResultsBean goes through an Android Parcel. Its
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. Entries are
 * equal when their num_iid values match, and they sort by num_iid in reverse string order. getQuan
 * turns the quan string into a whole-number string when it parses as a number.
 */
package com.ralbeto.tbk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsItemBean {
    @Override
    public String toString() {
        return "GoodsItemBean{" +
                "resultsCount=" + resultsCount +
                ", results=" + results +
                '}';
    }

    /**
     * resultsCount has no setter and is not derived from results, so it can disagree with
     * results.size().
     */
    private int resultsCount;
    private List<ResultsBean> results;

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public int getResultsCount() {
        return resultsCount;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * One result entry. It is Parcelable so it can pass between Android components, and Comparable
     * so lists of entries can be sorted by num_iid.
     */
    public static class ResultsBean implements Parcelable,Comparable<ResultsBean> {
        private String num_iid;
        private String title;
        private String quanurl;
        private int volume;
        private String s_title;
        private String sellerId;
        private double price;
        private String item_url;
        private String shop_type;
        private double coupon_price;
        private double commission_rate;
        private String pic_url;
        private int coupon_start_time;
        private double commission_fee;
        private int coupon_end_time;
        private String small_images;
        private String nick;
        private String token;
        private String intro;
        private String click_url;
        private int isCoupon;
        private String relation_id;
        private int quan_surplus ;
        private double top_commission_fee;
        private String desc,quan;

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Prints only quan, num_iid, title and coupon_price, and shows quan raw rather than in the
         * getQuan form.
         */
        @Override
        public String toString() {
            return "ResultsBean{" +
                    "quan='" + quan + '\'' +
                    ", num_iid='" + num_iid + '\'' +
                    ", title='" + title + '\'' +
                    ", coupon_price=" + coupon_price +
                    '}';
        }

        /**
         * Two entries are equal only when both are exactly ResultsBean and their num_iid strings
         * match; every other field is ignored. This side's num_iid must be non-null or the call
         * throws NullPointerException, while a null num_iid on the other side just gives false.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ResultsBean bean=(ResultsBean)o;
            return num_iid.equals(bean.num_iid);
        }

        public int getQuan_surplus() {
            return quan_surplus;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIsCoupon() {
            return isCoupon;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public String getClick_url() {
            return click_url;
        }

        public String getIntro() {
            return intro;
        }

        public String getToken() {
            return token;
        }

        public String getSmall_images() {
            return small_images;
        }

        public String getNick() {
            return nick;
        }

        public double getTop_commission_fee() {
            return top_commission_fee;
        }

        /**
         * Reads fields in the exact order writeToParcel writes them, starting with quan even
         * though it is declared last. Parcel stores no field names, so one mismatch shifts every
         * later value.
         */
        protected ResultsBean(Parcel in) {
            quan = in.readString();
            num_iid = in.readString();
            title = in.readString();
            quanurl = in.readString();
            volume = in.readInt();
            s_title = in.readString();
            sellerId = in.readString();
            price = in.readDouble();
            item_url = in.readString();
            shop_type = in.readString();
            coupon_price = in.readDouble();
            commission_rate = in.readDouble();
            pic_url = in.readString();
            coupon_start_time = in.readInt();
            commission_fee = in.readDouble();
            coupon_end_time = in.readInt();
            small_images = in.readString();
            nick = in.readString();
            token = in.readString();
            intro = in.readString();
            click_url = in.readString();
            isCoupon = in.readInt();
            relation_id = in.readString();
            top_commission_fee = in.readDouble();
            desc = in.readString();
            quan_surplus = in.readInt();
        }

        /**
         * Android rebuilds entries from a Parcel through this static field, which must be named
         * CREATOR.
         */
        public static final Creator<ResultsBean> CREATOR = new Creator<ResultsBean>() {
            @Override
            public ResultsBean createFromParcel(Parcel in) {
                return new ResultsBean(in);
            }

            @Override
            public ResultsBean[] newArray(int size) {
                return new ResultsBean[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay a mirror of the Parcel constructor. A new field needs a write here and a read
         * there at the same position and of the same type.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(quan);
            dest.writeString(num_iid);
            dest.writeString(title);
            dest.writeString(quanurl);
            dest.writeInt(volume);
            dest.writeString(s_title);
            dest.writeString(sellerId);
            dest.writeDouble(price);
            dest.writeString(item_url);
            dest.writeString(shop_type);
            dest.writeDouble(coupon_price);
            dest.writeDouble(commission_rate);
            dest.writeString(pic_url);
            dest.writeInt(coupon_start_time);
            dest.writeDouble(commission_fee);
            dest.writeInt(coupon_end_time);
            dest.writeString(small_images);
            dest.writeString(nick);
            dest.writeString(token);
            dest.writeString(intro);
            dest.writeString(click_url);
            dest.writeInt(isCoupon);
            dest.writeString(relation_id);
            dest.writeDouble(top_commission_fee);
            dest.writeString(desc);
            dest.writeInt(quan_surplus);
        }
        /**
         * Parses quan as a number and formats it with no decimal places. For example "10.00"
         * becomes "10" and "5.6" becomes "6", and because DecimalFormat rounds half-even, "4.5"
         * gives "4". If parsing throws, including for a null quan, the raw quan is returned
         * unchanged.
         */
        public String getQuan() {
            try {
                double d = Double.parseDouble(quan);
                DecimalFormat df = new DecimalFormat("0");
                return df.format(d);
            } catch (Exception e) {
                return quan;
            }
        }

        public String getNum_iid() {
            return num_iid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuanurl() {
            return quanurl;
        }

        public int getVolume() {
            return volume;
        }

        public String getS_title() {
            return s_title;
        }

        public String getSellerId() {
            return sellerId;
        }

        public double getPrice() {
            return price;
        }

        public String getItem_url() {
            return item_url;
        }

        public String getShop_type() {
            return shop_type;
        }

        public double getCoupon_price() {
            return coupon_price;
        }

        public double getCommission_rate() {
            return commission_rate;
        }

        public String getPic_url() {
            return pic_url;
        }

        public int getCoupon_start_time() {
            return coupon_start_time;
        }

        public double getCommission_fee() {
            return commission_fee;
        }

        public int getCoupon_end_time() {
            return coupon_end_time;
        }

        /**
         * Orders by num_iid in reverse string order, so larger strings come first. The comparison
         * is lexicographic, not numeric: "99" sorts before "100" because '9' is greater than '1'.
         * Both num_iid values must be non-null.
         */
        @Override
        public int compareTo(@NonNull ResultsBean resultsBean) {
            return resultsBean.getNum_iid().compareTo(getNum_iid());
        }
    }
}
