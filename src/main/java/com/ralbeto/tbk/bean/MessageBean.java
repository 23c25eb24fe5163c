/*
 * Turns a stored amount and creation time into display strings.
 */
package com.ralbeto.tbk.bean;

/**
 * 描述:信息轮播
 */

public class MessageBean {

    private double money;

    private String name;

    private int create_time;

    public String getMoney() {
        return money + "元";
    }

    public String getName() {
        return name;
    }

    /**
     * Elapsed seconds wrap at 1800 and are raised to at least 60, giving 1 to 30 minutes. For
     * example, 4000 s becomes 400 s, which is 6 minutes.
     */
    public String getTime() {
        long time = System.currentTimeMillis() / 1000 - create_time;
        if (time > 1800) {
            time %= 1800;
        }
        if(time<60){
            time=60;
        }
        time = time / 60;
        return time + "分钟前赚了";
    }


}
