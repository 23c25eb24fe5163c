/*
 * Holds the ranking: the user's own entry in self_list, the ranked entries in paimingList and the
 * event period as two strings. The two nested classes carry similar data, but money is a string in
 * the user's entry and a double in the list entries, so code that compares them must convert one
 * side first. Nothing here sorts, checks or links the entries.
 */
package com.ralbeto.tbk.bean;

import java.util.List;

/**
 * The invite ranking: the user's own line, the list and the event dates (yyyy-MM-dd).
 */
public class PaiMingBean {

    /**
     * Null when not set, so check it before reading the index.
     */
    private SelfListBean self_list;
    /**
     * Kept as text; parse it with the yyyy-MM-dd pattern when a date is needed.
     */
    private String start_time;
    private String end_time;
    /**
     * May be null or empty; the entries keep the order in which they were set, and nothing here
     * sorts them.
     */
    private List<PaimingListBean> paimingList;

    public SelfListBean getSelf_list() {
        return self_list;
    }

    public void setSelf_list(SelfListBean self_list) {
        this.self_list = self_list;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public List<PaimingListBean> getPaimingList() {
        return paimingList;
    }

    public void setPaimingList(List<PaimingListBean> paimingList) {
        this.paimingList = paimingList;
    }

    /**
     * The user's own line; index 0 or less means not ranked.
     */
    public static class SelfListBean {
        private String name;
        /**
         * A string here, unlike the double money in PaimingListBean.
         */
        private String money;
        /**
         * Rank position; the default 0 and negative values such as -1 both mean the user is not
         * ranked.
         */
        private int index;
        private String headpic;
        /**
         * Plain int, 0 until set.
         */
        private int child_count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public int getChild_count() {
            return child_count;
        }

        public void setChild_count(int child_count) {
            this.child_count = child_count;
        }
    }

    /**
     * One line of the ranking.
     */
    public static class PaimingListBean {
        /**
         * A double here, unlike the string money in SelfListBean.
         */
        private double money;
        private String name;
        private String headpic;
        private int child_count;
        /**
         * The rank given with the entry; nothing checks that it matches the entry's position in
         * the list.
         */
        private int index;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public int getChild_count() {
            return child_count;
        }

        public void setChild_count(int child_count) {
            this.child_count = child_count;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
