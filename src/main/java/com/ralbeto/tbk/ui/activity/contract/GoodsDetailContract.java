/*
 * Declares a goods-detail screen and its presenter: questDetail and questRecommendItems pair with
 * the View's setResultBean, setToken, showRecommend and hideRecommend, with setNotNet and
 * setNotData for the no-network and empty states, and getUid as the View's input. createShareImage
 * takes a goods bean, and the View offers share for a list of image URIs plus showShareDialog and
 * hideShareDialog.
 */
package com.ralbeto.tbk.ui.activity.contract;

import android.net.Uri;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.TokenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public interface GoodsDetailContract extends BaseContract {


    interface View extends BaseView {


        void setResultBean(GoodsItemBean.ResultsBean resultBean);

        void setToken(TokenBean tokenBean);

        void setNotNet();

        void setNotData();

        String getUid();

        void hideRecommend();

        void showRecommend(List<GoodsItemBean.ResultsBean> resultBeans);

        void share(ArrayList<Uri> images);

        void showShareDialog();

        void hideShareDialog();

    }

    interface Presenter extends BasePresenter<View> {

        void questDetail();

        void questRecommendItems();

        void createShareImage(GoodsItemBean.ResultsBean resultBean);

    }
}
