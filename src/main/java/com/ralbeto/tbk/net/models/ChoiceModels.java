/*
 * Implements the choice-screen calls on Retrofit through one lazily made instance whose
 * ChoiceServices proxy is created from getRetrofit at construction. Methods with parameters put
 * them in a ChoiceServices request bean, convert it with toJsonBean and getRequestBody, and hand
 * the service Observable to filterStatus; getRealTimeInfo sends no body.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.AppMenuCateBean;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.MessageBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.ChoiceModelPresenter;
import com.ralbeto.tbk.net.services.ChoiceServices;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ChoiceModels extends BaseRetrofit implements ChoiceModelPresenter {

    private static ChoiceModels models;

    /**
     * Created once per instance, so every call on the shared instance reuses this proxy.
     */
    ChoiceServices services = getRetrofit().create(ChoiceServices.class);

    private ChoiceModels() {

    }

    public static ChoiceModels getInstance() {
        if (models == null) {
            models = new ChoiceModels();
        }
        return models;
    }

    @Override
    public Observable<List<AppMenuBean>> getAdList(String keyword) {
        ChoiceServices.AdBody adBody = new ChoiceServices.AdBody(keyword);
        return filterStatus(services.getAdList(getRequestBody(adBody.toJsonBean())));
    }

    @Override
    public Observable<ArrayList<AppMenuBean>> getAppMenu(int id) {
        ChoiceServices.GetAppMenuBean bean = new ChoiceServices.GetAppMenuBean(id);
        return filterStatus(services.getAppMenu(getRequestBody(bean.toJsonBean())));
    }

    @Override
    public Observable<List<AppMenuCateBean>> getAppMenuCateList(int id) {
        ChoiceServices.MenuCateBean cateBean = new ChoiceServices.MenuCateBean(id);
        return filterStatus(services.getAppMenuCateList(getRequestBody(cateBean.toJsonBean())));
    }

    @Override
    public Observable<List<GoodsItemBean.ResultsBean>> getMenuItemList(int cateId, int sort, int pageNo, String q) {
        ChoiceServices.MenuItemBean bean;
        // A null q picks the three-argument MenuItemBean and leaves q out of it; for example,
        // getMenuItemList(5, 1, 2, null) builds MenuItemBean(5, 1, 2), while q "shoes" builds
        // MenuItemBean(5, 1, 2, "shoes").
        if (q == null) {
            bean = new ChoiceServices.MenuItemBean(cateId, sort, pageNo);
        } else {
            bean = new ChoiceServices.MenuItemBean(cateId, sort, pageNo, q);
        }
        return filterStatus(services.getMenuItemList(getRequestBody(bean.toJsonBean())));
    }

    @Override
    public Observable<List<MessageBean>> getRealTimeInfo() {
        return filterStatus(services.getRealTimeInfo());
    }

}
