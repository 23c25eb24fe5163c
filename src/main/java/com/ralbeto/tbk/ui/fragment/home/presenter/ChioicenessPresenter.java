/*
 * Drives the home feed: request fires separate loads for the first goods page, the two ad lists,
 * the app menu, scrolling messages, the hot list and a prefetch of the next page, and each pushes
 * its result to the view on the main thread. Results are cached in fields so firstQuestData can
 * replay them without a network call. Paging shares page and lastBeans: loadMoreData appends a
 * page into goodsBeans' results, using the prefetched lastBeans when it is ready and otherwise
 * requesting the page, then starts the next prefetch.
 */
package com.ralbeto.tbk.ui.fragment.home.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.MessageBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.ChoiceModels;
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.ui.fragment.home.contract.ChioicenessContract;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChioicenessPresenter extends BasePresenter<ChioicenessContract.View> implements ChioicenessContract.Presenter {
    DiscountCouponModels discountCouponModels;
    ChoiceModels choiceModels;
    /**
     * Accumulated goods list; later pages are appended into its results, and null means the first
     * load has not succeeded yet.
     */
    GoodsItemBean goodsBeans;
    GoodsItemBean hotBeans;
    /**
     * Prefetched page page + 1, or null while none is ready.
     */
    GoodsItemBean lastBeans;
    List<AppMenuBean> adverBeans;
    List<AppMenuBean> adverCenterBeans;
    List<AppMenuBean> menuBeanList;
    List<MessageBean> messageBeans;
    /**
     * Number of the last goods page shown; request resets it to 1.
     */
    int page = 1;

    public List<AppMenuBean> getAdverCenterBeans() {
        return adverCenterBeans;
    }

    public ChioicenessPresenter() {
        discountCouponModels = DiscountCouponModels.getInstance();
        choiceModels = ChoiceModels.getInstance();
    }

    /**
     * Reloads everything for the new user; if starting the requests throws, goodsBeans is cleared
     * so the next firstQuestData or loadMoreData refetches.
     */
    public void userChanged() {
        super.userChanged();
        try{
            request();
        }catch (Exception e){
            goodsBeans=null;
        }
    }

    @Override
    public void firstQuestData() {
        // Refetches only when one of these four cached values is missing; otherwise the cached
        // data is replayed, for example when the view is rebuilt.
        if (adverBeans == null || goodsBeans == null || messageBeans == null || hotBeans == null) {
            mView.showLoading();
            request();
        } else {
            mView.hideLoading();
            mView.refreshFinish();
            setGoodsBeans();
        }
    }

    private void request() {
        // Goods, ads and menu below are requested in parallel and each updates the view on its
        // own, so one failing leaves the others shown.
        page = 1;
        Observable<GoodsItemBean> o1 = discountCouponModels.loadGoodsItems(0, page);
        Observable<List<AppMenuBean>> o2 = choiceModels.getAdList("APP首页轮播图");
        Observable<List<AppMenuBean>> o3 = choiceModels.getAdList("APP首页中间位置");
        Observable<ArrayList<AppMenuBean>> o4 = choiceModels.getAppMenu(1);
        o1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<GoodsItemBean>() {
                    @Override
                    public void error(String msg) {
                        Loge.log("o1," + msg);
                        mView.showFailed(msg);
                        mView.hideLoading();
                        mView.refreshFinish();
                    }

                    @Override
                    public void noNet() {
                        mView.showNoNet();
                        mView.hideLoading();
                        mView.refreshFinish();
                    }

                    @Override
                    public void onNext(GoodsItemBean goodsItemBean) {
                        goodsBeans = goodsItemBean;
                        mView.setRecyclerData(goodsItemBean);
                        mView.hideLoading();
                        mView.refreshFinish();
                    }
                });
        // Zip waits for both ad lists and emits one ChoiceBean, so the banner is set only once the
        // top and center lists have both arrived; a failure of either hides the ads.
        Observable.zip(o2, o3, (list1, list2) -> merge(list1, list2)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                            Loge.log("广告:" + e.getMessage());
                            mView.hideAD();
                        }
                ).doOnNext(top_center -> {
                    mView.showAD();
                    adverBeans = top_center.getList_top();
                    adverCenterBeans = top_center.getList_center();
                    mView.setBannerData(adverBeans, adverCenterBeans);
                }).subscribe();
        o4.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> Loge.log("app菜单," + e.getMessage()))
                .doOnNext(appMenuBeen -> {
                    menuBeanList = appMenuBeen;
                    mView.setAppMenu(menuBeanList);
                }).subscribe();
        questMessage();
        questHot();
        lastQuery();
    }

    private void questHot() {
        discountCouponModels.getHotItems(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    Loge.log("hot请求失败");
                    mView.hideHot();
                })
                .doOnNext(goodsItemBean -> {
                    hotBeans = goodsItemBean;
                    mView.setHotBean(hotBeans);
                }).subscribe();
    }

    @Override
    public void questMessage() {
        choiceModels.getRealTimeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> Loge.log("首页滚动消息," + e.getMessage()))
                .doOnNext(messageBean -> {
                    messageBeans = messageBean;
                    mView.setAutoTextViewData(messageBeans);
                }).subscribe();
    }

    private ChoiceBean merge(List<AppMenuBean> list_top, List<AppMenuBean> list_center) {
        return new ChoiceBean(list_top, list_center);
    }

    /**
     * Pairs the top and center ad lists so zip can emit them as one value.
     */
    class ChoiceBean {
        private final List<AppMenuBean> list_top;
        private final List<AppMenuBean> list_center;

        public ChoiceBean(List<AppMenuBean> list_top, List<AppMenuBean> list_center) {
            this.list_top = list_top;
            this.list_center = list_center;
        }

        public List<AppMenuBean> getList_top() {
            return list_top;
        }

        public List<AppMenuBean> getList_center() {
            return list_center;
        }
    }


    /**
     * Replays every cached result to the view without any request.
     */
    private void setGoodsBeans() {
        mView.setRecyclerData(goodsBeans);
        mView.setBannerData(adverBeans, adverCenterBeans);
        mView.setAppMenu(menuBeanList);
        mView.setAutoTextViewData(messageBeans);
        mView.setHotBean(hotBeans);
    }

    @Override
    public void refreshData() {
        questMessage();
        questHot();
        // Drops the prefetched page, which may be stale, and sets page to 0 so the increment in
        // loadMoreData makes it 1: the refresh fetches page one into the emptied list.
        lastBeans=null;
        page = 0;
        if (goodsBeans != null) {
            if (goodsBeans.getResults() != null) {
                goodsBeans.getResults().clear();
            }
        }
        loadMoreData();
    }

    @Override
    public void loadMoreData() {
        // Before a first successful load there is no list to append to, so the full first load
        // runs instead.
        if (goodsBeans == null) {
            request();
            return;
        }
        if (goodsBeans.getResultsCount() == goodsBeans.getResults().size()) {
            mView.showToast("没有更多数据了");
            mView.refreshFinish();
        }
        page++;
        // A ready prefetch is used at once with no request; its results are merged and the next
        // page is prefetched.
        if (lastBeans!=null){
            mView.hideLoading();
            mView.refreshFinish();
            addAll(lastBeans);
            mView.loadMoreBean(lastBeans);
            lastQuery();
            return;
        }
        discountCouponModels.loadGoodsItems(0, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<GoodsItemBean>() {
                    @Override
                    public void error(String msg) {
                        // Undo the increment so the same page is tried on the next call; for
                        // example a failed page 3 leaves page at 2.
                        page--;
                        lastBeans = null;
                        mView.hideLoading();
                        mView.refreshFinish();
                        mView.showFailed(msg);
                    }

                    @Override
                    public void noNet() {
                        page--;
                        lastBeans = null;
                        mView.showNoNet();
                        mView.hideLoading();
                        mView.refreshFinish();
                    }

                    @Override
                    public void onNext(GoodsItemBean goodsItemBean) {
                        addAll(goodsItemBean);
                        mView.hideLoading();
                        mView.refreshFinish();
                        mView.loadMoreBean(goodsItemBean);
                    }
                });
        // The request above runs asynchronously, so page is already incremented here and the
        // prefetch targets the page after the one being loaded.
        lastQuery();

    }

    /**
     * Appends results into goodsBeans, skipping any whose getNum_iid equals one already present,
     * so overlapping pages add no duplicates; goodsBeans and its results must be non-null.
     */
    private void addAll(GoodsItemBean goodsItemBean) {
        if (goodsItemBean != null && goodsItemBean.getResults() != null) {
            for (GoodsItemBean.ResultsBean result : goodsItemBean.getResults()) {
                if (!conBean(result)) {
                    goodsBeans.getResults().add(result);
                } else {
                    Loge.log("已经存在：" + result.toString());
                }
            }
        }
    }

    private boolean conBean(GoodsItemBean.ResultsBean result) {
        for (GoodsItemBean.ResultsBean result1 : goodsBeans.getResults()) {
            if (result1.getNum_iid().equals(result.getNum_iid())) {
                return true;
            }
        }
        return false;
    }

    // Prefetches the next page so loadMoreData can show it without waiting
    public void lastQuery() {
        // Clears any older prefetch first so loadMoreData never uses a page that does not follow
        // the current one.
        lastBeans=null;
        final int next = page + 1;
        discountCouponModels.loadGoodsItems(0, next)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(lastGoodsBeans -> {
                    // next is captured so a late reply can be checked: with page 2 the prefetch
                    // asks for 3, and if page has moved to 3 by the time it lands, 3 is not 4 and
                    // the reply is dropped.
                    if (next == page + 1) {
                        this.lastBeans = lastGoodsBeans;
                    }
                })
                .doOnError(ex -> Loge.log(ex)).subscribe();

    }

    @Override
    public GoodsItemBean getGoodsBeans() {
        return goodsBeans;
    }

    @Override
    public List<AppMenuBean> getAppMenuBeanList() {
        return adverBeans;
    }
}
