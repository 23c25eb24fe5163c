/*
 * Declares a paged list of DetailWithdrawBean rows: the presenter offers request (with or without
 * a loading indicator), reFrishRequest and loadMore, and the View replaces rows with setData or
 * appends them with addData.
 */
package com.ralbeto.tbk.ui.activity.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.DetailWithdrawBean;

import java.util.List;

public interface DetailWithdrawContract extends BaseContract {

    interface Presenter extends BasePresenter<View>{

        void request(boolean isShowLoad);

        void reFrishRequest();

        void loadMore();
    }

    interface View extends BaseView {

        void setData(List<DetailWithdrawBean> resultBeans);

        void addData(List<DetailWithdrawBean> data);
    }
}
