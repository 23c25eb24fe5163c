/*
 * Lists the goods of one sub-category page by page. initView reads the intent, wires the list and
 * the pull-to-refresh, and makes the first request; every refresh, load-more and sort change then
 * goes through quest with the shared page and sort fields. Replies replace the list on a first
 * page and are appended on later ones, and the end of the list is marked once it holds as many
 * items as the server counted.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.SearchModels;
import com.ralbeto.tbk.net.services.SearchServices;
import com.ralbeto.tbk.ui.adapter.GoodsAdapter;
import com.ralbeto.tbk.utils.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Goods of one sub-category chip: the chip name ("title") is searched within the parent category
 * ("cateId") through search2, with a 综合/销量/价格 sort bar. Pages hold 20 items.
 */
public class CateGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sort_default)
    TextView tvSortDefault;
    @BindView(R.id.tv_sort_volume)
    TextView tvSortVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    GoodsAdapter adapter;
    String title;
    int cateId;
    /**
     * 1-based page of the next request; load-more raises it before asking, and a failed load-more
     * lowers it again.
     */
    int page = 1;
    String sort = SearchServices.SearchQuestBean.SORT_WHOLE_DEFAULT;
    /**
     * Sort label shown selected; select() moves the selection, and the price branch compares
     * against it to pick the direction.
     */
    TextView lastSort;

    @Override
    public int getViewId() {
        return R.layout.activity_cate_goods;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        // 0 when the intent has no cateId.
        cateId = getIntent().getIntExtra("cateId", 0);
        tvTitle.setText(title);

        adapter = new GoodsAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnGoodsItemClickListener(bean -> jumpActivity(GoodsDetailActivity.class, bean));

        srl.setOnRefreshListener(refreshLayout -> {
            // A refresh starts over at page 1 and clears the no-more-data mark so load-more works
            // again.
            page = 1;
            srl.resetNoMoreData();
            quest(false);
        });
        srl.setOnLoadMoreListener(refreshLayout -> {
            page++;
            quest(true);
        });

        tvSortDefault.setSelected(true);
        // The price label starts with its neutral arrow; the up and down arrows only appear once
        // price sorting is picked.
        tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
        lastSort = tvSortDefault;
        quest(false);
    }

    private void quest(boolean isLoadMore) {
        // isLoadMore decides whether a reply appends or replaces, and whether a failure rolls the
        // page back.
        SearchModels.getInstance().search2(title, page, sort, cateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<GoodsItemBean>() {
                    @Override
                    public void error(String msg) {
                        finishLoad();
                        // Rolling back lets the next pull ask for the same page: page 3 fails,
                        // page drops to 2, and the retry asks for 3 again.
                        if (isLoadMore) page--;
                        showToast(msg);
                    }

                    @Override
                    public void noNet() {
                        finishLoad();
                        if (isLoadMore) page--;
                        showToast("访问超时，请检查网络!");
                    }

                    @Override
                    public void onNext() {
                        // No datas: nothing (more) to show.
                        finishLoad();
                        // On a refresh an empty reply leaves the old list on screen.
                        if (isLoadMore) srl.finishLoadMoreWithNoMoreData();
                    }

                    @Override
                    public void onNext(GoodsItemBean bean) {
                        finishLoad();
                        if (isLoadMore) {
                            // Null results on a later page add nothing but still reach the count
                            // check below.
                            if (bean.getResults() != null) {
                                adapter.getData().addAll(bean.getResults());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            adapter.setNewData(bean.getResults());
                            // A new first page is shown from its top.
                            rv.scrollToPosition(0);
                        }
                        // Load-more stops once every result the server counted is shown.
                        if (adapter.getData().size() >= bean.getResultsCount()) {
                            // With a count of 45 and pages of 20, page 3 brings the list to 45 and
                            // load-more stops.
                            srl.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    private void finishLoad() {
        srl.finishRefresh();
        srl.finishLoadMore();
    }

    @OnClick({R.id.iv_back, R.id.tv_sort_default, R.id.tv_sort_volume, R.id.rl_sort_price})
    public void onViewClicked(View view) {
        // A tap that ClickUtils rejects is dropped before any branch.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_sort_default:
                // Tapping the sort already shown does nothing and sends no request.
                if (lastSort == tvSortDefault) return;
                select(tvSortDefault);
                sort = SearchServices.SearchQuestBean.SORT_WHOLE_DEFAULT;
                break;
            case R.id.tv_sort_volume:
                if (lastSort == tvSortVolume) return;
                select(tvSortVolume);
                sort = SearchServices.SearchQuestBean.SORT_WHOLE_VOLUME;
                break;
            case R.id.rl_sort_price:
                // The first tap sorts ascending, each further tap flips the direction.
                boolean up = lastSort != tvPrice || SearchServices.SearchQuestBean.SORT_WHOLE_PRICE_DESC.equals(sort);
                // Example: from 综合, up is true and the list is sorted ascending; a second tap
                // finds sort ascending, so up is false and it turns descending; a third tap goes
                // back to ascending.
                select(tvPrice);
                sort = up ? SearchServices.SearchQuestBean.SORT_WHOLE_PRICE_ASC : SearchServices.SearchQuestBean.SORT_WHOLE_PRICE_DESC;
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, up ? R.mipmap.sort_price_up : R.mipmap.sort_price_down, 0);
                break;
        }
        // Every sort change reloads from page 1 with the no-more-data mark cleared.
        page = 1;
        srl.resetNoMoreData();
        quest(false);
    }

    private void select(TextView tv) {
        lastSort.setSelected(false);
        // Leaving price puts its arrow back to neutral; reselecting price keeps the arrow, which
        // the caller then sets.
        if (lastSort == tvPrice && tv != tvPrice) {
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
        }
        tv.setSelected(true);
        lastSort = tv;
    }
}
