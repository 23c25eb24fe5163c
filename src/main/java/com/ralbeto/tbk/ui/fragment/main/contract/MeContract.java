/*
 * Declares the two roles for the user-centre screen. The presenter requests account, income and
 * advert data, and the view shows each result, shows the total money or hides the centre and
 * bottom advert areas.
 */
package com.ralbeto.tbk.ui.fragment.main.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.FansAndSYBean;
import com.ralbeto.tbk.bean.SYBean;

import java.util.List;

public interface MeContract extends BaseContract {
    interface Presenter extends BasePresenter<View> {
        void quest();
        void requestIncomeSumBean();
        void questAd();
    }
    interface View extends BaseView {
        void setFansAndSYBeanBean(FansAndSYBean fansAndSYBean);
        void setCenterAD(List<AppMenuBean> list);
        void setBottomAD(List<AppMenuBean> list);
        void hideCenter();
        void hideBottomAd();
        void setupUI();
        void setSYBean(SYBean bean);
        void setAllMoney(double money);
    }
}
