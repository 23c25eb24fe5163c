/*
 * Shows a two-column grid of goods for the category passed in the arguments under "data", with a
 * header that holds a four-column sub-category grid and a sort bar. A second copy of the sort bar,
 * llTab, shows when the header scrolls up. The presenter fetches data and calls back setGoodsBean,
 * addGoodsBean, showRv/hideRv and refreshFinish. The text views of both sort bars are stored
 * together in the presenter's SortBar, so a choice marks both copies, and the presenter's sort
 * string restores the choice when the header is rebuilt. onViewCreated starts the first request in
 * initData before setGridViewStyle creates the grid adapter.
 */
package com.ralbeto.tbk.ui.fragment.home;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPFragment;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.ItemCateBean;
import com.ralbeto.tbk.net.services.DiscountCouponServices;
import com.ralbeto.tbk.ui.activity.CateGoodsActivity;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.adapter.CateAdapter;
import com.ralbeto.tbk.ui.adapter.GoodsGridAdapter;
import com.ralbeto.tbk.ui.adapter.holder.GoodsGridViewHolder;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.fragment.home.contract.OtherTopContract;
import com.ralbeto.tbk.ui.fragment.home.presenter.OtherTopPresenter;
import com.ralbeto.tbk.ui.weights.LodingBar;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;

import java.util.List;

/**
 * Serves as its own pull-to-refresh, load-more, goods-click and sort-click listener, so one
 * onClick handles the sort views of both bars.
 */
public class OtherTopFragment extends BaseMVPFragment<OtherTopPresenter> implements OtherTopContract.View, OnRefreshListener, OnLoadMoreListener, GoodsGridAdapter.OnGoodsItemClickListener, View.OnClickListener {

    @BindView(R.id.lodingbar)
    LodingBar lodingBar;
    @BindView(R.id.other_rv)
    RecyclerView otherRv;
    GoodsGridAdapter adapterGrid;
    @BindView(R.id.ll_other_tab)
    LinearLayout llTab;
    RecyclerView rv_cate;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    GoodsItemBean beans;
    LoadingDialog dialog;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    /**
     * Sums the negated scroll deltas since the list was last at the top, so scrolling down makes
     * it negative and only its absolute value is compared.
     */
    int totalDay = 0;
    ItemCateBean.ResultsBean resultsBean;
    CateAdapter adapterCate;
    /**
     * Stays 0 until the header has been laid out and its posted runnable has run.
     */
    int headerHeight;
    /**
     * Screen height in pixels, used as the scroll distance at which the back-to-top button starts
     * to appear.
     */
    int height;

    @Override
    protected int getViewId() {
        return R.layout.fragment_other_top;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        scorllSetting();
        setGridViewStyle();
    }

    private void scorllSetting() {
        otherRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Looks at the item at layout position 1, right after the header; it is null when
                // that item is not laid out, and then llTab keeps its current visibility.
                RecyclerView.ViewHolder viewHolder = otherRv.findViewHolderForLayoutPosition(1);
                if (viewHolder != null) {
                    // Example: headerHeight 600 px and 160 dp = 480 px on a density-3 screen, so
                    // llTab shows once that item's top goes above 120 px.
                    if (viewHolder.itemView.getTop() + DpUtils.dpToPx(160, getResources()) < headerHeight) {
                        llTab.setVisibility(View.VISIBLE);
                    } else {
                        llTab.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    private void initData() {
        srl.setOnRefreshListener(this);
        srl.setOnLoadMoreListener(this);
        srl.setFooterTriggerRate(1f);
        srl.setEnableOverScrollBounce(true);
        srl.setEnableAutoLoadMore(true);
        // Requires arguments holding a parcelable under "data"; without them this line throws.
        resultsBean = getArguments().getParcelable("data");
        mPresenter.firstQuest(resultsBean.getId());
        height = getResources().getDisplayMetrics().heightPixels;
        // Jumps to the top and resets the scroll counter, which the fade logic below depends on.
        ivTop.setOnClickListener(v -> {
            otherRv.scrollToPosition(0);
            totalDay = 0;
            ivTop.setAlpha(0f);
        });
        otherRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDay -= dy;
                // With height 1920: under 1920 px the button is gone; from 1920 to 2019 it fades
                // in, e.g. 1970 gives alpha 0.5; from 2020 on it is fully opaque.
                if (Math.abs(totalDay) < height) {
                    ivTop.setVisibility(View.GONE);
                } else if (Math.abs(totalDay) < height + 100) {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha((Math.abs(totalDay) * 1.0f - height) / 100);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha(1f);
                }
            }
        });
        // Clears the Glide request on the image of each recycled goods holder.
        otherRv.setRecyclerListener(holder -> {
            if (holder instanceof GoodsGridViewHolder) {
                GoodsGridViewHolder oldHolder = (GoodsGridViewHolder) holder;
                if (oldHolder.getIvImg() != null) {
                    Glide.with(getContext()).clear(oldHolder.getIvImg());
                }
            }
        });
    }

    private View getSortHeader() {
        View HeaderView = View.inflate(getContext(), R.layout.header_other2, null);
        rv_cate = HeaderView.findViewById(R.id.rv_cate);
        setRvAdapter();
        // Posted so the height is read after the header has been measured.
        HeaderView.post(() -> headerHeight = HeaderView.getHeight());
        // The SortBar is created only once; each header rebuild points its fields at the new views
        // and attaches the listeners again.
        if (mPresenter.getSortBar() == null) {
            mPresenter.setSortBar(new OtherTopPresenter.SortBar());
        }
        mPresenter.getSortBar().tvSortDefault = llTab.findViewById(R.id.tv_sort_default);
        mPresenter.getSortBar().tvSortDefaultToo = HeaderView.findViewById(R.id.tv_sort_default);
        mPresenter.getSortBar().tvSortDefault.setOnClickListener(this);
        mPresenter.getSortBar().tvSortDefaultToo.setOnClickListener(this);

        mPresenter.getSortBar().tvSortNew = llTab.findViewById(R.id.tv_sort_new);
        mPresenter.getSortBar().tvSortNewToo = HeaderView.findViewById(R.id.tv_sort_new);
        mPresenter.getSortBar().tvSortNew.setOnClickListener(this);
        mPresenter.getSortBar().tvSortNewToo.setOnClickListener(this);

        mPresenter.getSortBar().tvSortVolume = llTab.findViewById(R.id.tv_sort_volume);
        mPresenter.getSortBar().tvSortVolumeToo = HeaderView.findViewById(R.id.tv_sort_volume);
        mPresenter.getSortBar().tvSortVolume.setOnClickListener(this);
        mPresenter.getSortBar().tvSortVolumeToo.setOnClickListener(this);

        // The price labels get no listener themselves; their rl_sort_price containers take the
        // click.
        mPresenter.getSortBar().tvSortPrice = llTab.findViewById(R.id.tv_price);
        mPresenter.getSortBar().tvSortPriceToo = HeaderView.findViewById(R.id.tv_price);

        llTab.findViewById(R.id.rl_sort_price).setOnClickListener(this);
        HeaderView.findViewById(R.id.rl_sort_price).setOnClickListener(this);
        // Restore the previously chosen sort order onto the new header views
        if (mPresenter.getSortBar().lastSelected != null && mPresenter.getSort() != null) {
            // Only the newest, volume and two price sort strings are matched here; any other
            // string leaves both bars unmarked.
            switch (mPresenter.getSort()) {
                case "coupon_start_time desc":
                    mPresenter.getSortBar().setLastSelected(mPresenter.getSortBar().tvSortNew, mPresenter.getSortBar().tvSortNewToo);
                    break;
                case "volume desc":
                    mPresenter.getSortBar().setLastSelected(mPresenter.getSortBar().tvSortVolume, mPresenter.getSortBar().tvSortVolumeToo);
                    break;
                case "coupon_price asc":
                    mPresenter.getSortBar().setLastSelected(mPresenter.getSortBar().tvSortPrice, mPresenter.getSortBar().tvSortPriceToo);
                    mPresenter.getSortBar().tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
                    mPresenter.getSortBar().tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
                    break;
                case "coupon_price desc":
                    mPresenter.getSortBar().setLastSelected(mPresenter.getSortBar().tvSortPrice, mPresenter.getSortBar().tvSortPriceToo);
                    mPresenter.getSortBar().tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_down, 0);
                    mPresenter.getSortBar().tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_down, 0);
                    break;
            }

        } else {
            // When no choice was restored, both copies of the default sort are marked selected.
            mPresenter.getSortBar().tvSortDefault.setSelected(true);
            mPresenter.getSortBar().tvSortDefaultToo.setSelected(true);
            mPresenter.getSortBar().lastSelected = mPresenter.getSortBar().tvSortDefault;
            mPresenter.getSortBar().lastSelectedToo = mPresenter.getSortBar().tvSortDefaultToo;
        }
        return HeaderView;
    }

    private void setRvAdapter() {
        rv_cate.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Starts empty; showRv fills it once loadCate answers.
        adapterCate = new CateAdapter(null);
        rv_cate.setAdapter(adapterCate);
        // The answer arrives via showRv, or hideRv when there is nothing to show.
        mPresenter.loadCate(resultsBean.getId());
        adapterCate.setOnItemClickListener(data -> {
            // Opens the category goods screen only when ClickUtils.clickValid() returns true.
            if (ClickUtils.clickValid()) {
                startActivity(new Intent(getContext(), CateGoodsActivity.class)
                        .putExtra("title", data)
                        .putExtra("cateId", resultsBean.getId()));
            }
        });
    }

    private void setGridViewStyle() {
        adapterGrid = new GoodsGridAdapter(null);
        // The header is added before the adapter is set on the list.
        adapterGrid.addHeaderView(getSortHeader());
        adapterGrid.setOnGoodsItemClickListener(this);
        otherRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        otherRv.setAdapter(adapterGrid);
    }


    @Override
    protected OtherTopPresenter initPresenter() {
        return new OtherTopPresenter();
    }

    @Override
    public void showLoading() {
        // The list is hidden while the loading bar is shown, and hideLoading shows it again.
        lodingBar.showLoading();
        otherRv.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // lodingBar may be null here, and then only the list is shown again.
        if (lodingBar != null)
            lodingBar.hideLoading();
        otherRv.setVisibility(View.VISIBLE);

    }

    @Override
    public void onRetry() {
        // Retry repeats the first request for the same category id.
        mPresenter.firstQuest(resultsBean.getId());
    }

    @Override
    public void setGoodsBean(GoodsItemBean bean) {
        // Replaces the whole list; addGoodsBean later appends to the list held here.
        beans = bean;
        // A null bean gives the adapter a null list, and the checks below then hide the bar.
        adapterGrid.setNewData(beans == null ? null : beans.getResults());
        if (beans == null || beans.getResults() == null || beans.getResults().size() == 0) {
            // llTab is only hidden here; the scroll listener may show it again later.
            llTab.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void addGoodsBean(List<GoodsItemBean.ResultsBean> results) {
        // An empty or null page ends paging.
        if (results == null || results.size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        } else {
            // Needs an earlier setGoodsBean with a non-null list; the grown list is passed to the
            // adapter again.
            beans.getResults().addAll(results);
            adapterGrid.setNewData(beans.getResults());
        }

    }

    @Override
    public void refreshFinish() {
        // Ends both indicators, since the presenter answers refresh and load-more through this one
        // callback.
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    public void showLoadDialog() {
        // Each call makes a new dialog and overwrites the reference, so hideLoadDialog dismisses
        // only the newest one.
        dialog = new LoadingDialog(getContext());
        dialog.show();
    }

    @Override
    public void hideLoadDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void hideRv() {
        rv_cate.setVisibility(View.GONE);
    }

    @Override
    public void showRv(ItemCateBean bean) {
        if (bean != null && bean.getResults() != null && bean.getResults().size() > 0) {
            adapterCate.setNewData(bean.getResults());
            rv_cate.setVisibility(View.VISIBLE);
        } else {
            hideRv();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open dialog when the view goes away.
        hideLoadDialog();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Clears an earlier "no more data" state so load-more works again after the refresh.
        srl.resetNoMoreData();
        mPresenter.refreshData(resultsBean.getId());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (beans == null) {
            srl.finishLoadMore();
        } else if (beans.getResults().size() == beans.getResultsCount()) {
            srl.finishLoadMoreWithNoMoreData();
        } else {
            mPresenter.loadmore(resultsBean.getId());
        }
    }

    @Override
    public void onItemClick(GoodsItemBean.ResultsBean bean) {
        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.clickValid()) return;
        // A new sort restarts the list, so the "no more data" state is cleared first.
        srl.resetNoMoreData();
        switch (v.getId()) {
            // Price sort flips between ascending and descending on each click; isUp after
            // setLastPriceSelected picks the sort string.
            case R.id.rl_sort_price:
                mPresenter.getSortBar().setLastPriceSelected();
                mPresenter.refreshData(resultsBean.getId(), mPresenter.getSortBar().isUp ? "coupon_price asc" : "coupon_price desc");
                break;
            // The header and llTab use the same view ids, so each case handles a click from either
            // bar.
            case R.id.tv_sort_default:
                mPresenter.getSortBar().setLastSelected(mPresenter.getSortBar().tvSortDefault, mPresenter.getSortBar().tvSortDefaultToo);
                mPresenter.refreshData(resultsBean.getId(), DiscountCouponServices.GoodsQuestBean.SORT_DEFAULT);
                break;
            case R.id.tv_sort_new:
                mPresenter.getSortBar().setLastSelected(mPresenter.getSortBar().tvSortNew, mPresenter.getSortBar().tvSortNewToo);
                mPresenter.refreshData(resultsBean.getId(), "coupon_start_time desc");
                break;
            case R.id.tv_sort_volume:
                mPresenter.getSortBar().setLastSelected(mPresenter.getSortBar().tvSortVolume, mPresenter.getSortBar().tvSortVolumeToo);
                mPresenter.refreshData(resultsBean.getId(), "volume desc");
                break;
        }
    }
}
