/*
 * Retrofit interface for an income list, income detail and an income sum, with int constants for
 * the three date types and DateTypeBean to carry one of them.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.DetailWithdrawBean;
import com.ralbeto.tbk.bean.IncomeBean;
import com.ralbeto.tbk.bean.IncomeSumBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description：收益
 * <p>
 */

public interface OrderIncomeServices {

    /**
     * These values are the date_type codes 0, 1 and 2 described in DateTypeBean, so pass one to
     * its constructor.
     */
    int TYPE_JR = 0;//今日收益
    int TYPE_BY = 1;//本月收益
    int TYPE_SY = 2;//上月收益

    @POST("/getIncomeList")
    Observable<BaseHttpBean<List<IncomeBean>>> getIncomeList(@Body RequestBody requestBody);

    @POST("/getIncomeDetail")
    Observable<BaseHttpBean<List<DetailWithdrawBean>>> getIncomeDetail(@Body RequestBody requestBody);

    /**
     * Bodyless POST returning a single IncomeSumBean rather than a list.
     */
    @POST("/getIncomeSum")
    Observable<BaseHttpBean<IncomeSumBean>> getIncomeSum();

    class DateTypeBean extends BaseQuestBean {

        /**
         * date_type : int 列表类型 (0是今日收益，1是本月佣金，2是上月收益)
         */
        int date_type;

        public DateTypeBean(int date_type) {
            this.date_type = date_type;
        }
    }
}
