/*
 * Declares the calls behind a choice screen, each returning an RxJava Observable: ads by keyword,
 * an app menu and its categories, paged menu items and real-time messages.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.AppMenuCateBean;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.MessageBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface ChoiceModelPresenter {

    Observable<List<AppMenuBean>> getAdList(String keyword);

    Observable<ArrayList<AppMenuBean>> getAppMenu(int id);

    Observable<List<AppMenuCateBean>> getAppMenuCateList(int id);

    /**
     * ChoiceModels treats a null q as no search term and builds the request bean without it.
     */
    Observable<List<GoodsItemBean.ResultsBean>> getMenuItemList(int cateId, int sort, int pageNo, String q);

    Observable<List<MessageBean>> getRealTimeInfo();

}
