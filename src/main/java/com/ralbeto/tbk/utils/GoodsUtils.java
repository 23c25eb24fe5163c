/*
 * Formats prices, counts and timestamps for goods lists, builds title text with a leading platform
 * icon, reorders lists of goods beans, and supplies Glide request options with shared placeholder
 * and error images. The methods are independent static helpers. The sort methods change the order
 * of the list they are given.
 */
package com.ralbeto.tbk.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsUtils {

    /**
     * Truncates toward negative infinity to at most max decimals and drops trailing zeros. For
     * example, 12.349 with max 2 gives "12.34", and 3.50 gives "3.5".
     */
    public static String getMoney(double money, int max) {
        DecimalFormat df = new DecimalFormat();
        //Set the maximum number of decimal places.
        df.setMaximumFractionDigits(max);
        //Setting the format to not group
        df.setGroupingSize(0);
        //RoundingMode
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(money);
    }

    /**
     * Strings of four or more characters come back unchanged, since padding is then zero or
     * negative. For example, "5" becomes "   5".
     */
    public static String getMoneyFour(String money) {
        if (StringUtils.isEmpty(money)) return "0";
        StringBuffer sb = new StringBuffer(money);
        // 左侧补空格至 4 位
        int padding = 4 - sb.length();
        for (int i = 0; i < padding; i++) {
            sb.insert(0, " ");
        }
        return sb.toString();
    }

    /**
     * Returns the integer part alone when the tenths digit is zero: 3.0 gives i=3, k=30 and "3".
     * For 2.5, k=25, so "0.##" formats it as "2.5".
     */
    public static String getOneMoney(double money) {
        int i = (int) money;
        int k = (int) (money * 10);
        if (i * 10 == k) {
            return i + "";
        }
        DecimalFormat df = new DecimalFormat("0.##");
        return df.format(money);
    }

    /**
     * Below 10000, the count is printed whole before a fixed suffix. From 10000 up, it is shown in
     * units of ten thousand with one decimal before a different suffix: 12345 gives 1.2345, shown
     * as "1.2".
     */
    public static String setNumsIsThousands(int num) {
        StringBuilder sb;
        if (num < 10000) {
            sb = new StringBuilder();
            sb.append(num);
            sb.append("\u4EBA\u5DF2\u8D2D\u4E70");
            return sb.toString();
        } else {
            DecimalFormat df = new DecimalFormat("#.#");
            return df.format(1.0 * num / 10000) + "\u4E07\u4EBA\u5DF2\u4E70";
        }
    }

    public final static SpannableString getTextIcon(Context context, String work, String type) {
        // The ImageSpan covers only the first of the two spaces, so the second leaves a gap
        // between icon and text.
        String add = "  ";
        SpannableString spannableString = new SpannableString(add + work);
        // Type "B" picks one icon; any other value, including null, picks the other.
        ImageSpan imageSpan = new ImageSpan(context, StringUtils.equals(type, "B") ? R.mipmap.icon_tianmao : R.mipmap.icon_taobao, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final static SpannableString getTextSmallIcon(Context context, String work, String type) {
        String add = "  ";
        SpannableString spannableString = new SpannableString(add + work);
        ImageSpan imageSpan = new ImageSpan(context, StringUtils.equals(type, "B") ? R.mipmap.icon_tianmao_s : R.mipmap.icon_taobao_s, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final static String timeFormat(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is in seconds; multiplying by 1000 gives the milliseconds SimpleDateFormat
        // expects, formatted in the device's default time zone.
        return fmt.format(time * 1000);
    }

    public final static String dateFormat(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(time * 1000);
    }

    public final static void sortVolume(final List<GoodsItemBean.ResultsBean> list) {
        // Orders by volume, highest first.
        Collections.sort(list, (g1, g2) -> {
            return g2.getVolume() - g1.getVolume();
        });
    }

    /**
     * Ascending by coupon price. Equal prices keep their relative order, because Collections.sort
     * is stable.
     */
    public final static void sortMoneyUp(final List<GoodsItemBean.ResultsBean> list) {
        Collections.sort(list, (g1, g2) -> {
            if (g1.getCoupon_price() > g2.getCoupon_price()) {
                return 1;
            } else if (g1.getCoupon_price() == g2.getCoupon_price()) {
                return 0;
            }
            return -1;
        });
    }

    /**
     * Same comparison as sortMoneyUp with the signs swapped, giving the highest coupon price
     * first.
     */
    public final static void sortMoneyDowm(final List<GoodsItemBean.ResultsBean> list) {
        Collections.sort(list, (g1, g2) -> {
            if (g1.getCoupon_price() > g2.getCoupon_price()) {
                return -1;
            } else if (g1.getCoupon_price() == g2.getCoupon_price()) {
                return 0;
            }
            return 1;
        });
    }

    public final static void sortDefault(final List<GoodsItemBean.ResultsBean> list) {
        // Shuffles rather than sorts, so the order is random on each call.
        Collections.shuffle(list);
    }

    public final static void sortNewList(final List<GoodsItemBean.ResultsBean> list) {
        // Newest coupon start time first.
        Collections.sort(list, (g1, g2) -> {
            return (int) (g2.getCoupon_start_time() - g1.getCoupon_start_time());
        });
    }

    public final static RequestOptions getImageDefault() {
        // Rounded corners of radius 10 with a margin of 5, plus the shared placeholder and error
        // images.
        return (RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 5)).placeholder(R.mipmap.default_img).error(R.mipmap.error_img));
    }

    public final static RequestOptions getImageCircle() {
        return (RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_img).error(R.mipmap.error_img));
    }

    public final static RequestOptions getImageNoRound() {
        return (RequestOptions.placeholderOf(R.mipmap.default_img).error(R.mipmap.error_img));
    }

    /**
     * Same result as getMoney(num, 2).
     */
    public static String getMoney(double num) {
        DecimalFormat df = new DecimalFormat();
        //Set the maximum number of decimal places.
        df.setMaximumFractionDigits(2);
        //Setting the format to not group
        df.setGroupingSize(0);
        //RoundingMode
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(num);
    }

    public static String getSurplus(int num) {
        if (num < 10000) {
            return num + "";
        } else {
            // Example: 15678 gives 1.5678, floored to one decimal as "1.5", then a fixed suffix is
            // added.
            return getMoney(1.0 * num / 10000, 1) + "\u4E07";
        }
    }
}
