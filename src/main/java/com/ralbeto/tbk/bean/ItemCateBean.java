/*
 * Wraps a count and a list of category entries so the whole set can pass through an Android
 * Parcel. The outer Parcel constructor reads an int and then a typed list built with the nested
 * ResultsBean.CREATOR, mirroring writeToParcel. Each nested entry writes its twenty-one fields in
 * a fixed order that its own Parcel constructor reads back, with the boolean status carried as a
 * byte. Both classes also have no-arg constructors and setters, so instances can be built field by
 * field instead of from a Parcel.
 */
package com.ralbeto.tbk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Both resultsCount and the results list are written to the Parcel and read back in the same order.
 */
public class ItemCateBean implements Parcelable {
    /**
     * Reads the int and the typed list written by writeToParcel. Both sides must stay in step.
     */
    protected ItemCateBean(Parcel in) {
        resultsCount = in.readInt();
        // createTypedArrayList rebuilds each entry through the nested CREATOR. If the list was
        // written as null, this returns null rather than an empty list, so results can be null
        // after unparcelling.
        results = in.createTypedArrayList(ResultsBean.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild ItemCateBean objects and arrays of them.
     */
    public static final Creator<ItemCateBean> CREATOR = new Creator<ItemCateBean>() {
        @Override
        public ItemCateBean createFromParcel(Parcel in) {
            return new ItemCateBean(in);
        }

        @Override
        public ItemCateBean[] newArray(int size) {
            return new ItemCateBean[size];
        }
    };

    /**
     * Each entry in results is printed through its own toString, which lists all of its fields, so
     * a long list gives a long string.
     */
    @Override
    public String toString() {
        return "ItemCateBean{" +
                "resultsCount=" + resultsCount +
                ", results=" + results +
                '}';
    }

    /**
     * resultsCount is stored separately from results and is never checked against results.size().
     */
    private int resultsCount;
    private List<ResultsBean> results;

    public int getResultsCount() {
        return resultsCount;
    }

    public void setResultsCount(int resultsCount) {
        this.resultsCount = resultsCount;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Builds an instance to fill through setters. results stays null until setResults is called.
     */
    public ItemCateBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep in step with the Parcel constructor. Any field added here needs a matching read there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(resultsCount);
            // writeTypedList writes the list size (or -1 for a null list) and then each entry
            // through its own writeToParcel. The nested layout therefore becomes part of this one.
            dest.writeTypedList(results);
    }

    /**
     * One category entry. Its Parcel layout covers every field.
     */
    public static class ResultsBean implements Parcelable {

        /**
         * Makes twenty-one reads in the same order as the nested writeToParcel. Each int, string
         * and the status byte must line up with a write of the same kind.
         */
        protected ResultsBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            cateimg = in.readString();
            tags = in.readString();
            pid = in.readInt();
            spid = in.readString();
            sort = in.readString();
            waitTime = in.readString();
            endTime = in.readString();
            shopType = in.readString();
            mixPrice = in.readInt();
            maxPrice = in.readInt();
            mixVolume = in.readInt();
            maxVolume = in.readInt();
            ems = in.readString();
            thiscid = in.readInt();
            addTime = in.readInt();
            ordid = in.readInt();
            // status travels as one byte. Any nonzero byte reads back as true, and writeToParcel
            // only ever writes 1 or 0.
            status = in.readByte() != 0;
            seoTitle = in.readString();
            seoKeys = in.readString();
        }

        /**
         * Leaves the strings null, the ints zero and status false until setters run.
         */
        public ResultsBean() {
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each entry of results.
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
         * Lists all twenty-one fields and quotes the string ones, so every field can be inspected
         * from one string.
         */
        @Override
        public String toString() {
            return "ResultsBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", cateimg='" + cateimg + '\'' +
                    ", tags='" + tags + '\'' +
                    ", pid=" + pid +
                    ", spid='" + spid + '\'' +
                    ", sort='" + sort + '\'' +
                    ", waitTime='" + waitTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", shopType='" + shopType + '\'' +
                    ", mixPrice=" + mixPrice +
                    ", maxPrice=" + maxPrice +
                    ", mixVolume=" + mixVolume +
                    ", maxVolume=" + maxVolume +
                    ", ems='" + ems + '\'' +
                    ", thiscid=" + thiscid +
                    ", addTime=" + addTime +
                    ", ordid=" + ordid +
                    ", status=" + status +
                    ", seoTitle='" + seoTitle + '\'' +
                    ", seoKeys='" + seoKeys + '\'' +
                    '}';
        }

        /**
         * The fields mix ints and strings. If a field's type changes, the matching Parcel read and
         * write calls must change with it.
         */
        private int id;
        private String name;
        private String cateimg;
        private String tags;
        private int pid;
        private String spid;
        private String sort;
        private String waitTime;
        private String endTime;
        private String shopType;
        /**
         * mixPrice, maxPrice, mixVolume and maxVolume are plain ints. Nothing checks that the
         * first of each pair is not above the second.
         */
        private int mixPrice;
        private int maxPrice;
        private int mixVolume;
        private int maxVolume;
        private String ems;
        private int thiscid;
        private int addTime;
        private int ordid;
        private boolean status;
        private String seoTitle;
        private String seoKeys;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCateimg() {
            return cateimg;
        }

        public void setCateimg(String cateimg) {
            this.cateimg = cateimg;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getSpid() {
            return spid;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public int getMixPrice() {
            return mixPrice;
        }

        public void setMixPrice(int mixPrice) {
            this.mixPrice = mixPrice;
        }

        public int getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
        }

        public int getMixVolume() {
            return mixVolume;
        }

        public void setMixVolume(int mixVolume) {
            this.mixVolume = mixVolume;
        }

        public int getMaxVolume() {
            return maxVolume;
        }

        public void setMaxVolume(int maxVolume) {
            this.maxVolume = maxVolume;
        }

        public String getEms() {
            return ems;
        }

        public void setEms(String ems) {
            this.ems = ems;
        }

        public int getThiscid() {
            return thiscid;
        }

        public void setThiscid(int thiscid) {
            this.thiscid = thiscid;
        }

        public int getAddTime() {
            return addTime;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public int getOrdid() {
            return ordid;
        }

        public void setOrdid(int ordid) {
            this.ordid = ordid;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getSeoTitle() {
            return seoTitle;
        }

        public void setSeoTitle(String seoTitle) {
            this.seoTitle = seoTitle;
        }

        public String getSeoKeys() {
            return seoKeys;
        }

        public void setSeoKeys(String seoKeys) {
            this.seoKeys = seoKeys;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the order they are declared, which is also the order the Parcel
         * constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(cateimg);
                dest.writeString(tags);
                dest.writeInt(pid);
                dest.writeString(spid);
                dest.writeString(sort);
                dest.writeString(waitTime);
                dest.writeString(endTime);
                dest.writeString(shopType);
                dest.writeInt(mixPrice);
                dest.writeInt(maxPrice);
                dest.writeInt(mixVolume);
                dest.writeInt(maxVolume);
                dest.writeString(ems);
                dest.writeInt(thiscid);
                dest.writeInt(addTime);
                dest.writeInt(ordid);
                // The boolean is written as the byte 1 for true and 0 for false, which the Parcel
                // constructor turns back into a boolean.
                dest.writeByte((byte) (status ? 1 : 0));
                dest.writeString(seoTitle);
                dest.writeString(seoKeys);
        }
    }
}
