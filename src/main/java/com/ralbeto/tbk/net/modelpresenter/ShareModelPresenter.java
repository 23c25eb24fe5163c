/*
 * Declares one call that emits a page of share data for a given circle id.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.ShareDataBean;

import io.reactivex.Observable;

import java.util.List;

public interface ShareModelPresenter {

    Observable<List<ShareDataBean>> getCircleList(int circleId, int page);

}
