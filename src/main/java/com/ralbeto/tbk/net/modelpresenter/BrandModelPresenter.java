/*
 * Declares the brand data calls, each returning an RxJava Observable: the top brands, hot brands
 * limited by a count, and one brand's goods page chosen by id, page number and a sort string.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.BrandGoodsBean;
import com.ralbeto.tbk.bean.BrandHotBean;
import com.ralbeto.tbk.bean.BrandTopBean;

import io.reactivex.Observable;

import java.util.List;

public interface BrandModelPresenter {

    Observable<List<BrandTopBean>> getTopBrandList();

    Observable<List<BrandHotBean>> getHotBrandList(int num);

    Observable<BrandGoodsBean> getBrandInfoById(int id, int pageNo, String sorts);

}
