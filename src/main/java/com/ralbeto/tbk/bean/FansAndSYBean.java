/*
 * Pairs an SYBean with a list of AppMenuBean; the only constructor sets both, and setters can
 * replace either afterwards.
 */
package com.ralbeto.tbk.bean;

import java.util.ArrayList;

public class FansAndSYBean {
    /**
     * Fields have package access, so same-package code can reach them without the accessors.
     */
    SYBean syBean;
    ArrayList<AppMenuBean> appMenuBeans;

    public SYBean getSyBean() {
        return syBean;
    }

    public void setSyBean(SYBean syBean) {
        this.syBean = syBean;
    }

    /**
     * Stores both references as given, without copying the list; either may be null.
     */
    public FansAndSYBean(SYBean syBean, ArrayList<AppMenuBean> appMenuBeans) {

        this.syBean = syBean;
        this.appMenuBeans = appMenuBeans;
    }

    public ArrayList<AppMenuBean> getAppMenuBeans() {
        return appMenuBeans;
    }

    public void setAppMenuBeans(ArrayList<AppMenuBean> appMenuBeans) {
        this.appMenuBeans = appMenuBeans;
    }
}
