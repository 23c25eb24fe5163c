/*
 * Declares a Retrofit POST that fetches the latest app version info, with VersionBody as the
 * payload the caller sends.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.VersionBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VersionServices {


    /**
     * 获取最新版本信息
     */
    @POST("/getAppVersionInfo")
    Observable<BaseHttpBean<VersionBean>> getVersionInfo(@Body RequestBody requestBody);

    public class VersionBody extends BaseQuestBean{
        /**
         * Defaults to the fixed value "az"; callers can replace it through setVersion before the
         * body is built.
         */
        String version = "az";

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
