/*
 * Holds one display entry for a gallery: a nickname, a total amount, a local image resource id and
 * a comment text.
 */
package com.ralbeto.tbk.net.simulate;

import com.ralbeto.tbk.ui.weights.GalleryView;

public class RecruitBean implements GalleryView.IGetImageUrl {

    String name; //用户昵称
    double money; //累计提现总计金额
    int imgResource; //设置资源文件
    String comment; //评论

    public RecruitBean(String name, double money, int imgResource, String comment) {
        this.name = name;
        this.money = money;
        this.imgResource = imgResource;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public String getName() {
        return name;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Satisfies GalleryView.IGetImageUrl by returning the int resource id, not a URL string.
     */
    @Override
    public int getUrl() {
        return imgResource;
    }

}
