/*
 * Plain holder of one brand's id, logo and title.
 */
package com.ralbeto.tbk.bean;

/**
 * A brand of the top brand list.
 */
public class BrandTopBean {

    /**
     * Plain int, so it is 0 until set; logo and title stay null until set.
     */
    private int brand_id;
    private String logo;
    private String title;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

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
}
