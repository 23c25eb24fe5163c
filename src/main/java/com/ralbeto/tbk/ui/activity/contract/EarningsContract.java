/*
 * Here the Persenter holds the state: after requestData the View is only told to redraw through
 * updateJr, updateSy or updateBy, and then reads the matching lists, the IncomeSumBean and the
 * SYBean back through the presenter's getters.
 */
package com.ralbeto.tbk.ui.activity.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.IncomeBean;
import com.ralbeto.tbk.bean.IncomeSumBean;
import com.ralbeto.tbk.bean.SYBean;

import java.util.List;

public interface EarningsContract extends BaseContract {

    interface View extends BaseView {

        void updateJr();

        void updateSy();

        void updateBy();
    }

    interface Persenter extends BasePresenter<View> {

        /**
         * 请求数据
         */
        void requestData();

        List<IncomeBean> getJrBean();

        List<IncomeBean> getSyBean();

        List<IncomeBean> getByBean();

        IncomeSumBean getSumBean();

        SYBean getSYBean();

        void setSYBean(SYBean bean);
    }
}
