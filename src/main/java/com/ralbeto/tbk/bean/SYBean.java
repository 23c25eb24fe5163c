/*
 * Carries five money figures for this month, last month and today, and passes them through an
 * Android Parcel. The Parcel constructor reads five doubles in the same order writeToParcel writes
 * them. Because all five are doubles, reordering either side swaps values silently instead of
 * failing. The class has no public constructor and no setters, so the shown code creates instances
 * only through CREATOR.
 */
package com.ralbeto.tbk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SYBean implements Parcelable {

    private double monthCloseMoney;
    private double lastMonthExpectMoney;
    private double lastMonthCloseMoney;
    private double monthExpectMoney;
    private double todayMoney;

    /**
     * Reads monthCloseMoney, lastMonthExpectMoney, lastMonthCloseMoney, monthExpectMoney and
     * todayMoney in that order. It must match writeToParcel position for position.
     */
    protected SYBean(Parcel in) {
        monthCloseMoney = in.readDouble();
        lastMonthExpectMoney = in.readDouble();
        lastMonthCloseMoney = in.readDouble();
        monthExpectMoney = in.readDouble();
        todayMoney = in.readDouble();
    }

    public static final Creator<SYBean> CREATOR = new Creator<SYBean>() {
        @Override
        public SYBean createFromParcel(Parcel in) {
            return new SYBean(in);
        }

        @Override
        public SYBean[] newArray(int size) {
            return new SYBean[size];
        }
    };

    public double getMonthCloseMoney() {
        return monthCloseMoney;
    }

    public double getLastMonthExpectMoney() {
        return lastMonthExpectMoney;
    }

    public double getLastMonthCloseMoney() {
        return lastMonthCloseMoney;
    }

    public double getMonthExpectMoney() {
        return monthExpectMoney;
    }

    public double getTodayMoney() {
        return todayMoney;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(monthCloseMoney);
        dest.writeDouble(lastMonthExpectMoney);
        dest.writeDouble(lastMonthCloseMoney);
        dest.writeDouble(monthExpectMoney);
        dest.writeDouble(todayMoney);
    }

    @Override
    public String toString() {
        return "SYBean{" +
                "monthCloseMoney=" + monthCloseMoney +
                ", lastMonthExpectMoney=" + lastMonthExpectMoney +
                ", lastMonthCloseMoney=" + lastMonthCloseMoney +
                ", monthExpectMoney=" + monthExpectMoney +
                ", todayMoney=" + todayMoney +
                '}';
    }
}
