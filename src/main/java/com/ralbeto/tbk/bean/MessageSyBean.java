/*
 * Plain holder of one push message; no field is converted here.
 */
package com.ralbeto.tbk.bean;

/**
 * A push message; type 0 is an income message shown with the avatar. create_time is in seconds.
 */
public class MessageSyBean {

    private int type;
    private String headpic;
    /**
     * In seconds, so multiply by 1000 before passing it to millisecond APIs such as
     * java.util.Date; for example 1500 becomes 1500000.
     */
    private long create_time;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
