/*
 * Groups a list of grid entries with a list of goods. The constructor stores both lists as given,
 * and setters can replace either one later.
 */
package com.ralbeto.tbk.bean;

import java.util.List;

public class TopOtherBean {

    /**
     * Both lists are package-private, so classes in this package can reach them without the
     * accessors.
     */
    List<TopOtherGridBean> gridsList;

    List<GoodsBean> goodsList;

    public TopOtherBean(List<TopOtherGridBean> gridsList, List<GoodsBean> goodsList) {
        this.gridsList = gridsList;
        this.goodsList = goodsList;
    }

    public List<TopOtherGridBean> getGridsList() {
        return gridsList;
    }

    public void setGridsList(List<TopOtherGridBean> gridsList) {
        this.gridsList = gridsList;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

}
