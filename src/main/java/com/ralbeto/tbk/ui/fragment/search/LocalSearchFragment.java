/*
 * Shows search results in a single-column list with pull-to-refresh and automatic load-more. Sort
 * tabs (default, volume, newest, price) set a sort string and call reloadData. The refresh
 * layout's callbacks reuse the current content and sort. The base class feeds results back through
 * setData, finishLoad and onError, which update the list, the refresh indicators and the empty
 * view. A back-to-top button fades in once the list has scrolled about one screen height.
 */
package com.ralbeto.tbk.ui.fragment.search;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.services.SearchServices;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.SearchNewActivity;
import com.ralbeto.tbk.ui.adapter.GoodsAdapter;
import com.ralbeto.tbk.utils.ClickUtils;

public class LocalSearchFragment extends BaseSearchFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.tv_sort_default)
    TextView tvSortDefault;
    @BindView(R.id.tv_sort_volume)
    TextView tvSortVolume;
    @BindView(R.id.tv_sort_new)
    TextView tvSortNew;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.no_data)
    LinearLayout noData;

    private GoodsAdapter adapter;
    /**
     * Sort expression sent with each query. It is null until setDefaultSort or a tab click sets
     * it, and refresh and load-more reuse it.
     */
    String sort;
    @BindView(R.id.tv_whole)
    TextView tvWhole;


    /**
     * Currently selected sort tab, so a new selection can deselect the old one. initRv sets it to
     * the default tab, and the click handlers rely on it being non-null.
     */
    private TextView lastSort;


    @Override
    protected int getViewId() {
        return R.layout.fragment_local_search;
    }


    @Override
    public String getTitle() {
        return "内部搜索";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTop();
        initRv();

    }

    private void initRv() {
        // A grid with span count 1 lays items out as one column.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new GoodsAdapter(null);
        rv.setAdapter(adapter);
        // Tapping a goods item opens the detail screen with the item passed as the "data" extra.
        adapter.setOnGoodsItemClickListener(data -> startActivity(new Intent(getContext(), GoodsDetailActivity.class).putExtra("data", data)));

        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);
        // Auto load-more calls onLoadMore as the list nears its end, until
        // finishLoadMoreWithNoMoreData stops it.
        srl.setEnableAutoLoadMore(true);
        srl.setEnableScrollContentWhenLoaded(true);
        tvSortDefault.setSelected(true);
        lastSort = tvSortDefault;
        tvWhole.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * height is the screen height in pixels. totalDay accumulates the negated vertical scroll, so
     * its absolute value is the distance scrolled from the top.
     */
    int height, totalDay = 0;

    private void setTop() {
        height = getResources().getDisplayMetrics().heightPixels;
        ivTop.setOnClickListener(view -> hideTop());


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDay -= dy;
                // With height 1920: a distance of 1900 hides the button; 1970 shows it at alpha
                // (1970 - 1920) / 100 = 0.5; 2020 or more shows it fully opaque.
                if (Math.abs(totalDay) < height) {
                    ivTop.setVisibility(View.GONE);
                } else if (Math.abs(totalDay) < height + 100) {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha((Math.abs(totalDay) * 1f - height) / 100f);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha(1f);
                }
            }
        });

    }

    private void hideTop() {
        // Jumps to the first item and resets the tracked distance so the fade starts again from
        // zero. Alpha is set to 0 instead of changing visibility.
        rv.scrollToPosition(0);
        totalDay = 0;
        ivTop.setAlpha(0f);
    }

    @Override
    protected void finishLoad() {
        srl.finishRefresh();
        srl.finishLoadMore();
    }

    @Override
    protected void changedContent() {
        srl.resetNoMoreData();
    }

    @Override
    protected void setData(GoodsItemBean bean, boolean loadMore) {
        //没有数据时，禁止上拉加载更多
        dismissDialog();
        srl.finishLoadMore();
        srl.finishRefresh();
        if (bean == null || bean.getResults() == null || bean.getResults().size() <= 0) {
            // An empty page during load-more marks the end so auto load-more stops. An empty first
            // page shows the empty view instead.
            if (loadMore) {
                srl.finishLoadMoreWithNoMoreData();
            } else {
                showNoData();
            }
            return;
        } else {
            hideNoData();
        }
        if (loadMore) {
            // Load-more appends to the adapter's existing list; a fresh load replaces the whole
            // list.
            adapter.getData().addAll(bean.getResults());
            adapter.notifyDataSetChanged();
        } else {
            adapter.setNewData(bean.getResults());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onError(String message) {
        // Reached only for first-page failures; the base class handles load-more failures with a
        // toast.
        showNoData();
    }

    @Override
    protected void setDefaultSort() {
        if (lastSort != null) {
            // The price tab also shows its direction through an arrow icon, so its icon is reset
            // along with its selection.
            if (lastSort.getId() == R.id.tv_price) {
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
                tvPrice.setSelected(false);
            } else {
                lastSort.setSelected(false);
            }
        }
        tvSortDefault.setSelected(true);
        lastSort = tvSortDefault;
        sort = SearchServices.SearchQuestBean.SORT_DEFAULT;
    }


    protected void showNoData() {
        noData.setVisibility(View.VISIBLE);
        ((SearchNewActivity) getActivity()).showWhole();

    }

    private void hideNoData() {
        noData.setVisibility(View.GONE);
    }


    @OnClick({R.id.tv_sort_default, R.id.tv_sort_volume, R.id.tv_sort_new, R.id.rl_sort_price, R.id.tv_whole})
    public void onViewClicked(View view) {
        // Clicks are ignored whenever ClickUtils.clickValid() returns false.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.tv_sort_default:
            case R.id.tv_sort_volume:
            case R.id.tv_sort_new:
                // Moving from the price tab to any other tab resets the price arrow before the new
                // tab is selected.
                if (lastSort.getId() == R.id.tv_price) {
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
                    tvPrice.setSelected(false);
                }
                break;
            default:
                break;
        }
        switch (view.getId()) {
            case R.id.tv_sort_default: {
                // Tapping the tab that is already selected returns early, so no duplicate request
                // is made.
                if (lastSort.getId() == R.id.tv_sort_default) {
                    return;
                }
                lastSort.setSelected(false);
                tvSortDefault.setSelected(true);
                lastSort = tvSortDefault;
                sort = SearchServices.SearchQuestBean.SORT_DEFAULT;
                // The dialog is closed later by setData, by the error path, or at once by loadData
                // if content is empty.
                showDialog(getContext());
                reloadData(content, sort);
                break;
            }
            case R.id.tv_sort_volume: {
                if (lastSort.getId() == R.id.tv_sort_volume) {
                    return;
                }
                lastSort.setSelected(false);
                tvSortVolume.setSelected(true);
                lastSort = tvSortVolume;
                // Sort strings take the form "field direction" and are passed through to the model
                // unchanged.
                sort = "volume desc";
                showDialog(getContext());
                reloadData(content, sort);
                break;
            }
            case R.id.tv_sort_new: {
                if (lastSort.getId() == R.id.tv_sort_new) {
                    return;
                }
                lastSort.setSelected(false);
                tvSortNew.setSelected(true);
                lastSort = tvSortNew;
                sort = "coupon_start_time desc";
                showDialog(getContext());
                reloadData(content, sort);
                break;
            }
            case R.id.rl_sort_price: {
                // The price tab has no early return because tapping it again flips the direction.
                showDialog(getContext());
                sortByMoney();
                break;
            }
            case R.id.tv_whole: {
                ((SearchNewActivity) getActivity()).showWhole();
                break;
            }
            default:
                break;
        }
    }

    private void sortByMoney() {
        // The first tap on price from another tab sorts ascending; later taps alternate. For
        // example: tap gives "up"/asc, tap again gives "down"/desc, and a third tap gives
        // "up"/asc. Every branch scrolls back to the top.
        if (lastSort.getId() != R.id.tv_price) {
            lastSort.setSelected(false);
            tvPrice.setSelected(true);
            tvPrice.setTag("up");
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
            sort = "coupon_price asc";
            reloadData(content, sort);
            hideTop();
        } else if (tvPrice.getTag().toString().equals("up")) {
            tvPrice.setTag("down");
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_down, 0);
            sort = "coupon_price desc";
            reloadData(content, sort);
            hideTop();
        } else {
            tvPrice.setTag("up");
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
            sort = "coupon_price asc";
            reloadData(content, sort);
            hideTop();
        }
        lastSort = tvPrice;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The base class increments the page before requesting and rolls it back on failure.
        loadMoreData(content, sort);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current sort and leaves the selected tab
        // unchanged.
        reloadData(content, sort);

    }

}
