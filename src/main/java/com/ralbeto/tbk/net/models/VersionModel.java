/*
 * Fetches version information. getVersionInfo serializes a VersionBody built with no arguments,
 * sends it through a new VersionServices proxy and returns the result through filterStatus, while
 * getInstance lazily creates one shared instance.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.VersionBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.VersionModelPresenter;
import com.ralbeto.tbk.net.services.VersionServices;

import io.reactivex.Observable;

public class VersionModel extends BaseRetrofit implements VersionModelPresenter {

    private static VersionModel models;

    private VersionModel() {
    }

    public static VersionModel getInstance() {
        if (models == null) {
            models = new VersionModel();
        }
        return models;
    }

    @Override
    public Observable<VersionBean> getVersionInfo() {
        String json = new VersionServices.VersionBody().toJsonBean();
        return filterStatus(getRetrofit().create(VersionServices.class).getVersionInfo(getRequestBody(json)));
    }
}
