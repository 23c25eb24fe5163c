/*
 * Shows a pager of brand logos and a pull-to-refresh, paged list of hot brands. Both are loaded
 * with RxJava on an io thread and handled on the main thread. initView wires the list and the two
 * pull listeners, then asks once for the logos and for the first hot page. The page field is the
 * state that the pull listeners and the responses share: a pull sets or raises it before questHot
 * asks for that page, and each response reads it to choose between replacing the list, appending
 * to it or rolling the page back.
 */
package com.ralbeto.tbk.ui.activity.brand;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.BrandHotBean;
import com.ralbeto.tbk.bean.BrandTopBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.BrandModels;
import com.ralbeto.tbk.ui.adapter.BrandHotAdapter;
import com.ralbeto.tbk.ui.adapter.BrandTopAdapter;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand home: a pager of brand logos on top and the paged list of hot brands below. A logo or a
 * brand's "more" opens BrandDetailActivity with the brand id.
 */
public class BrandHomeActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private BrandHotAdapter adapter;
    /**
     * This is the page questHot asks for next. It is 1 after a refresh, rises by one for each
     * load-more, and failed lowers it again, never below 1.
     */
    private int page = 1;

    @Override
    public int getViewId() {
        return R.layout.activity_brand_home;
    }

    @Override
    protected void initView() {
        // The adapter logs the size of its list, so it starts with an empty list, not null.
        adapter = new BrandHotAdapter(new ArrayList<>(), this::jumpDetail);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // A refresh starts over from page 1. resetNoMoreData lets load-more work again after an
        // empty page had ended it.
        srl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            srl.resetNoMoreData();
            questHot();
        });
        // The page is raised before the request, so a response that sees page > 1 knows it is
        // appending; failed undoes the raise.
        srl.setOnLoadMoreListener(refreshLayout -> {
            page++;
            questHot();
        });
        // The logos are requested only here, so a pull refreshes just the hot list.
        questTop();
        questHot();
    }

    private void questTop() {
        BrandModels.getInstance().getTopBrandList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<BrandTopBean>>() {
                    @Override
                    public void onNext(List<BrandTopBean> list) {
                        // The pager stays hidden when there are no logos.
                        if (list.size() > 0) {
                            vp.setAdapter(new BrandTopAdapter(getContext(), list, brandId -> jumpDetail(brandId)));
                            vp.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void error(String message) {
                        Loge.log(message);
                    }

                    @Override
                    public void noNet() {
                    }
                });
    }

    /**
     * Page 1 replaces the list and any later page is appended. An empty page ends the loading.
     */
    private void questHot() {
        BrandModels.getInstance().getHotBrandList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<BrandHotBean>>() {
                    @Override
                    public void onNext(List<BrandHotBean> list) {
                        // Both the refresh and the load-more indicators are stopped, because the
                        // response does not know which gesture started it.
                        finishLoad();
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            // Appends in place and redraws the whole list; for example, 20 items
                            // on page 1 plus 20 from page 2 gives 40.
                            adapter.getData().addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page, for example page 4 after three full ones, adds nothing
                        // and stops further load-more until the next refresh.
                        if (list.size() == 0) {
                            srl.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onNext() {
                        // This response carries no list. On page 1 it empties the list, and on any
                        // page it ends loading the same way an empty list does.
                        finishLoad();
                        if (page == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        srl.finishLoadMoreWithNoMoreData();
                    }

                    @Override
                    public void error(String message) {
                        showToast(message);
                        failed();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                        failed();
                    }
                });
    }

    /**
     * A failed page is asked for again by the next pull.
     */
    private void failed() {
        // Example: a load-more raised page from 2 to 3 and failed, so page goes back to 2 and the
        // next pull asks for 3 again. A failed page 1 stays at 1.
        finishLoad();
        if (page > 1) {
            page--;
        }
    }

    private void finishLoad() {
        srl.finishRefresh();
        srl.finishLoadMore();
    }

    private void jumpDetail(int brandId) {
        // The brand id travels under the extra key "id".
        startActivity(new Intent(getContext(), BrandDetailActivity.class).putExtra("id", brandId));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
