/*
 * Declares the contract for a category goods screen: the Presenter loads, refreshes, sorts and
 * pages goods for an id and loads its sub-categories, and the View shows, appends or replaces
 * results and toggles a loading dialog and category list.
 */
package com.ralbeto.tbk.ui.fragment.home.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.ItemCateBean;

import java.util.List;

public interface OtherTopContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void setGoodsBean(GoodsItemBean bean);

        void refreshFinish();

        void hideLoadDialog();

        void addGoodsBean(List<GoodsItemBean.ResultsBean> bean);

        void showLoadDialog();

        void showRv(ItemCateBean bean);

        void hideRv();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void firstQuest(int id);

        void refreshData(int id);

        void refreshData(int id, String sort);

        void loadmore(int id);

        void loadCate(int id);
    }
}
