/*
 * Loads goods for one category id page by page, with an optional sort kept in sort, and loads that
 * category's sub-category tags. firstQuest stores the id that userChanged later reloads; refreshes
 * and load-more share page and the one request method, which either replaces or appends results.
 * SortBar keeps the selection and price arrow in step across two mirrored sets of sort TextViews.
 */
package com.ralbeto.tbk.ui.fragment.home.presenter;

import android.widget.TextView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.ItemCateBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.ui.fragment.home.contract.OtherTopContract;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OtherTopPresenter extends BasePresenter<OtherTopContract.View> implements OtherTopContract.Presenter {
    /**
     * Page of the last request; reset to 1 on every full load.
     */
    private int page = 1;
    /**
     * Sort key sent with each request once refreshData(id, sort) sets it; null asks without a
     * sort, and refreshData(id) keeps the last one.
     */
    private String sort = null;

    public String getSort() {
        return sort;
    }

    private SortBar sortBar;

    GoodsItemBean bean;
    /**
     * Id from firstQuest; it stays -1 until that call, which stops userChanged from requesting.
     */
    int id = -1;

    public OtherTopPresenter() {
        models = DiscountCouponModels.getInstance();
    }

    DiscountCouponModels models;

    @Override
    public void firstQuest(int id) {
        this.id = id;
        mView.showLoading();
        page = 1;
        request(id, false);
    }

    @Override
    public void userChanged() {
        super.userChanged();
        if (id != -1) {
            page = 1;
            request(id, false);
        }
    }

    /**
     * isAdd true appends the page's results through addGoodsBean, false replaces the list; on
     * failure an appended page rolls page back, for example 3 to 2, while a full load leaves it at
     * 1.
     */
    private void request(int id, boolean isAdd) {
        Observable<GoodsItemBean> observable;
        if (sort == null) {
            observable = models.loadGoodsItems(id, page);

        } else {

            observable = models.loadGoodsItems(id, page, sort);
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<GoodsItemBean>() {

                    @Override
                    public void error(String msg) {
                        if (isAdd) page--;
                        mView.showFailed(msg);
                        mView.hideLoading();
                        mView.hideLoadDialog();
                        mView.refreshFinish();
                    }

                    @Override
                    public void noNet() {
                        if (isAdd) page--;
                        mView.showNoNet();
                        mView.hideLoading();
                        mView.hideLoadDialog();
                        mView.refreshFinish();
                    }

                    @Override
                    public void onNext(GoodsItemBean goodsItemBean) {
                        bean = goodsItemBean;
                        if (isAdd) {
                            mView.addGoodsBean(bean.getResults());
                        } else {
                            mView.setGoodsBean(goodsItemBean);
                        }
                    }

                    // Loading indicators are hidden on completion, after onNext, rather than per
                    // item.
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                        mView.refreshFinish();
                        mView.hideLoadDialog();
                    }
                });
    }

    @Override
    public void refreshData(int id) {
        page = 1;
        request(id, false);
    }

    @Override
    public void refreshData(int id, String sort) {
        this.sort = sort;
        page = 1;
        // A sort change shows the load dialog, which the request's callbacks hide.
        mView.showLoadDialog();
        request(id, false);
    }

    @Override
    public void loadmore(int id) {
        // Page is moved on before the request and is rolled back when it fails.
        page++;
        request(id, true);
    }

    @Override
    public void loadCate(int id) {
        models.loadItemCates2( id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<ItemCateBean>() {
                    @Override
                    public void error(String msg) {
                        Loge.log("请求分类标签" + msg);
                        mView.hideRv();
                    }

                    @Override
                    public void noNet() {
                        mView.hideRv();
                    }

                    // The no-argument onNext also hides the list, so it is shown only when an
                    // ItemCateBean is delivered.
                    @Override
                    public void onNext() {
                        mView.hideRv();

                    }

                    @Override
                    public void onNext(ItemCateBean itemCateBean) {
                       mView.showRv(itemCateBean);
                    }
                });
    }


    /**
     * Returns true when bean has no results or when any result's id equals id; false only for a
     * non-empty list without it.
     */
    private boolean isHasSelfId(int id, ItemCateBean bean) {
        if (bean == null || bean.getResults() == null || bean.getResults().size() == 0) {
            return true;
        }
        for (ItemCateBean.ResultsBean resultsBean : bean.getResults()) {
            if (id == resultsBean.getId()) {
                return true;
            }
        }
        return false;
    }

    public SortBar getSortBar() {
        return sortBar;
    }

    public void setSortBar(SortBar sortBar) {
        this.sortBar = sortBar;
    }

    /**
     * Holds two copies of each sort TextView, with the Too set mirroring the first; every
     * selection change is applied to both.
     */
    public static class SortBar {
        public TextView tvSortDefault;
        public TextView tvSortNew;
        public TextView tvSortVolume;
        public TextView tvSortPrice;
        public TextView tvSortDefaultToo;
        public TextView tvSortNewToo;
        public TextView tvSortVolumeToo;
        public TextView tvSortPriceToo;
        public TextView lastSelected;
        public TextView lastSelectedToo;

        /**
         * lastSelected and lastSelectedToo must be set before the first call. Clears the old
         * pair's selection, restores the neutral price arrow if price was the old choice, and
         * marks the new pair.
         */
        public void setLastSelected(TextView textView, TextView textViewToo) {
            lastSelected.setSelected(false);
            lastSelectedToo.setSelected(false);
            if (lastSelected == tvSortPrice) {
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
            }
            textView.setSelected(true);
            textViewToo.setSelected(true);
            lastSelected = textView;
            lastSelectedToo = textViewToo;
        }

        /**
         * Direction of the price sort arrow: true shows the up arrow.
         */
        public boolean isUp;

        public void setLastPriceSelected() {
            // A second tap on price flips the direction; both copies get the same arrow, since the
            // two expressions pick alike.
            if (tvSortPrice.isSelected()) {
                isUp = !isUp;
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, isUp ?
                        R.mipmap.sort_price_up : R.mipmap.sort_price_down, 0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0, 0, !isUp ?
                        R.mipmap.sort_price_down : R.mipmap.sort_price_up, 0);
                lastSelected = tvSortPrice;
                lastSelectedToo = tvSortPriceToo;
            } else {
                // A first tap on price selects it through setLastSelected and starts with isUp
                // true and the up arrow on both copies.
                isUp = true;
                setLastSelected(tvSortPrice, tvSortPriceToo);
                this.tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
                this.tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
            }
        }

    }
}
