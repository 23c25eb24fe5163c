/*
 * Plain holder of one menu entry or ad. Every field is only stored and returned, with nothing
 * checked, so any string may be null.
 */
package com.ralbeto.tbk.bean;

/**
 * A menu entry or ad: what it opens (type and content), with its name, icon and banner image.
 */
public class AppMenuBean {

    private int id;
    private String name;
    /**
     * Icon and banner are image addresses, stored as strings.
     */
    private String icon;
    private String bannerImage;
    /**
     * A string, so compare it with equals rather than ==.
     */
    private String type;
    /**
     * How this is read depends on type.
     */
    private String content;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Lists every field, for logging.
        return "AppMenuBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", bannerImage='" + bannerImage + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
