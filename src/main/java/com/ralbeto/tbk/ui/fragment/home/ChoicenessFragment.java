/*
 * Builds the home screen's featured tab: a paged single-column goods list with pull-to-refresh, a
 * back-to-top button, and a header holding two image banners, up to two rows of menu shortcuts, a
 * scrolling message line and a horizontal hot-goods strip. onViewCreated wires the listeners,
 * builds the header before the list that hosts it, and then asks the presenter for the first data.
 * The presenter answers through the contract's View methods, which fill the header pieces, replace
 * the list data and end refresh or load-more. Header views are found by hand, while the four
 * layout views are bound by ButterKnife, and taps on goods, menus, banners and hot items open
 * other screens.
 */
package com.ralbeto.tbk.ui.fragment.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPFragment;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.MessageBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.HotActivity;
import com.ralbeto.tbk.ui.adapter.GoodsAdapter;
import com.ralbeto.tbk.ui.adapter.HotGoodsAdapter;
import com.ralbeto.tbk.ui.adapter.holder.GoodsGridViewHolder;
import com.ralbeto.tbk.ui.fragment.home.contract.ChioicenessContract;
import com.ralbeto.tbk.ui.fragment.home.presenter.ChioicenessPresenter;
import com.ralbeto.tbk.ui.weights.AutoScrollTextView;
import com.ralbeto.tbk.ui.weights.LodingBar;
import com.ralbeto.tbk.ui.weights.PopBannerView;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.ModuleUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Acts as its own refresh, load-more and goods-click listener, so each of those events is
 * forwarded to the presenter or opens the detail screen directly.
 */
public class ChoicenessFragment extends BaseMVPFragment<ChioicenessContract.Presenter> implements ChioicenessContract.View, OnLoadMoreListener, OnRefreshListener, GoodsAdapter.OnGoodsItemClickListener {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.choiceness_rv)
    RecyclerView choicenessRv;
    @BindView(R.id.lodingbar)
    LodingBar lodingBar;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    /**
     * Header views below are looked up in initHeader rather than bound by ButterKnife, so they
     * stay null until it runs.
     */
    ConvenientBanner banner_top;
    ConvenientBanner banner_center;
    PopBannerView pbv;
    AutoScrollTextView textSwitcher;
    RecyclerView rv_hot;
    LinearLayout ll_tab;
    LinearLayout ll_tab2;
    View header;
    RelativeLayout rl_more;

    GoodsAdapter adapter;

    /**
     * Screen height in pixels, read in setTop; the back-to-top button only appears once the list
     * has moved this far.
     */
    int height; //屏幕高度
    /**
     * Running sum of vertical scroll: each dy is subtracted, so scrolling down makes it negative
     * and only its absolute value is compared.
     */
    int totalDay = 0; //recyclerview 滑动距离
    /**
     * Last non-empty hot result set; it stays null until setHotBean accepts data, so the more link
     * does nothing before then.
     */
    private GoodsItemBean hotBeans;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);
        srl.setEnableAutoLoadMore(true);
        // The header must exist before initRecycler, which adds it to the adapter, and the first
        // request is sent last so the presenter's callbacks find every view ready.
        initHeader();
        initRecycler();
        setTop();
        this.mPresenter.firstQuestData();
    }

    private void setTop()
    {
        height = getResources().getDisplayMetrics().heightPixels;

        // Jumping to the top resets the running offset and hides the button at once instead of
        // relying on scroll events.
        ivTop.setOnClickListener(view-> {
            choicenessRv.scrollToPosition(0);
            totalDay = 0;
            ivTop.setAlpha(0f);
        });

        choicenessRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDay -= dy;
                // Example with a 1920 px screen: under 1920 px scrolled the button is gone, from
                // 1920 to 2019 it fades in linearly (1970 gives alpha 0.5), and from 2020 on it is
                // fully opaque.
                if (Math.abs(totalDay) < height)
                {
                    ivTop.setVisibility(View.GONE);
                    return;
                }
                else if (Math.abs(totalDay) < height + 100)
                {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha((Math.abs(totalDay) * 1.0f - height) / 100);
                    return;
                }
                ivTop.setVisibility(View.VISIBLE);
                ivTop.setAlpha(1.0f);
            }
        });
    }

    private void initRecycler() {
        // The adapter starts with no data; setRecyclerData and loadMoreBean fill it later.
        adapter = new GoodsAdapter(null);
        choicenessRv.setAdapter(adapter);
        // A single span makes the grid behave as a plain vertical list.
        choicenessRv.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        choicenessRv.setItemAnimator(new DefaultItemAnimator());
        // The header becomes the adapter's first row, above every goods item.
        adapter.addHeaderView(header);
        adapter.setOnGoodsItemClickListener(this);
        // When a goods cell is recycled its Glide image request is cleared, so a reused cell does
        // not show or receive the previous item's picture; the context check skips this once the
        // fragment is detached.
        choicenessRv.setRecyclerListener(viewHolder -> {
            if (viewHolder instanceof GoodsGridViewHolder) {
                GoodsGridViewHolder holder = (GoodsGridViewHolder) viewHolder;
                if (holder.getIvImg() != null && getContext() != null) {
                    Glide.with(getContext()).clear(holder.getIvImg());
                }
            }
        });
    }

    private void initHeader() {
        // Inflated with no parent because the adapter, not a layout, places it.
        header = View.inflate(getContext(), R.layout.header_choiceness, null);
        ll_tab = header.findViewById(R.id.ll_tab);
        ll_tab2 = header.findViewById(R.id.ll_tab2);
        banner_top = header.findViewById(R.id.banner_top);
        banner_center = header.findViewById(R.id.banner_center);
        pbv = header.findViewById(R.id.pbv);
        textSwitcher = header.findViewById(R.id.switcher);
        rv_hot = (RecyclerView) header.findViewById(R.id.rv_hot);
        header.findViewById(R.id.tv_more).setOnClickListener(v -> {
            //热销更多
            if(ClickUtils.clickValid())
                startHotPager();
        });
        rl_more = (RelativeLayout) header.findViewById(R.id.rl_more);
    }

    @Override
    public void setAutoTextViewData(List<MessageBean> data) {
        // An empty or null message list leaves the switcher as it was, without starting its
        // scroll.
        if (data == null || data.size() == 0)
            return;
        textSwitcher.setTextList(data);
        textSwitcher.startAutoScroll();
    }

    @Override
    public void refreshFinish() {
        // Ends both pull-to-refresh and load-more, so one call closes whichever is running.
        srl.finishRefresh();
        srl.finishLoadMore();
    }

    @Override
    public void loadMoreBean(GoodsItemBean bean) {
        // Only a non-null page whose result list is empty ends paging with the no-more-data state;
        // any other case clears that state and shows the list held by the presenter, not the bean
        // passed in.
        if (bean != null && bean.getResults() != null && bean.getResults().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        } else {
            srl.resetNoMoreData();
            adapter.setNewData(mPresenter.getGoodsBeans().getResults());
        }
    }

    @Override
    public void setAppMenu(List<AppMenuBean> appMenuBeans) {
        // Rows are cleared before the null check, so a null menu list leaves both rows empty.
        ll_tab.removeAllViews();
        ll_tab2.removeAllViews();
        // Zero width with weight 1 splits each row into equal columns; this one params object is
        // shared by every cell.
        LinearLayout.LayoutParams lpPram = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpPram.weight = 1;
        if (appMenuBeans == null)
            return;
        int paddingTop = DpUtils.dpToPx(20, getResources());
        int paddingMiddle = DpUtils.dpToPx(5, getResources());
        // With more than five items the first row gets 20 dp above and 5 dp below and the second 5
        // dp above and 20 dp below; otherwise the single row gets 20 dp on both sides and the
        // second is hidden.
        if (appMenuBeans.size() > 5) {
            ll_tab.setPadding(0, paddingTop, 0, paddingMiddle);
            ll_tab2.setPadding(0, paddingMiddle, 0, paddingTop);
            ll_tab2.setVisibility(View.VISIBLE);
        } else {
            ll_tab.setPadding(0, paddingTop, 0, paddingTop);
            ll_tab2.setVisibility(View.GONE);
        }
        // Each row always gets five cells; slots past the list end stay blank so a row of three
        // items still uses fifths, and items past the tenth are never shown.
        for (int i = 0; i < 5; i++) {
            TextView tv = (TextView) View.inflate(getContext(), R.layout.item_header_tv, null);
            if (i < appMenuBeans.size()) {
                // Copied to an effectively final local so the click lambda can capture it.
                int index = i;
                tv.setOnClickListener(view -> {
                    ModuleUtils.jumpTab(appMenuBeans.get(index), getActivity());
                });
                tv.setText(appMenuBeans.get(i).getName());
                setDrawableTop(appMenuBeans.get(i).getIcon(), tv);
            }
            ll_tab.addView(tv);
            tv.setLayoutParams(lpPram);
        }
        if (appMenuBeans.size() > 5) {
            for (int i = 5; i < 10; i++) {
                TextView tv = (TextView) View.inflate(getContext(), R.layout.item_header_tv, null);
                if (i < appMenuBeans.size()) {
                    int index = i;
                    tv.setOnClickListener(view -> {
                        ModuleUtils.jumpTab(appMenuBeans.get(index), getActivity());
                    });
                    tv.setText(appMenuBeans.get(i).getName());
                    setDrawableTop(appMenuBeans.get(i).getIcon(), tv);
                }
                ll_tab2.addView(tv);
                tv.setLayoutParams(lpPram);
            }
        }
    }

    @Override
    public void setHotBean(GoodsItemBean beans) {
        // Empty or missing results hide the strip and keep the previous hotBeans.
        if (rv_hot == null || beans.getResults() == null || beans.getResults().size() <= 0) {
            hideHot();
            return;
        }
        hotBeans = beans;
        rv_hot.setVisibility(View.VISIBLE);
        rl_more.setVisibility(View.VISIBLE);
        // At most nine items are shown, e.g. 15 results show the first nine; subList is a view of
        // the bean's list, not a copy.
        List<GoodsItemBean.ResultsBean> showList = beans.getResults().size() > 9 ? beans.getResults().subList(0, 9) : beans.getResults();
        HotGoodsAdapter hotAdapter = new HotGoodsAdapter(R.layout.item_hot_goods, showList);

        rv_hot.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        rv_hot.setAdapter(hotAdapter);
        View footView = View.inflate(getActivity(), R.layout.item_hot_fooder, null);
        // A footer at the end of the horizontal strip also opens the full hot list.
        hotAdapter.addFooterView(footView, 1, LinearLayout.HORIZONTAL);
        footView.setOnClickListener(view -> {
            startHotPager();
        });

        hotAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The position indexes the adapter's data, which is the up-to-nine shown items.
            onItemClick(hotAdapter.getData().get(i));
        });
    }

    @Override
    public void hideHot() {
        rv_hot.setVisibility(View.GONE);
        rl_more.setVisibility(View.GONE);
    }

    @Override
    public void hideAD() {
        if (header != null) {
            RelativeLayout rl_top = header.findViewById(R.id.rl_top);
            if (rl_top != null)
                rl_top.setVisibility(View.GONE);
            if (banner_center != null) {
                banner_center.setVisibility(View.GONE);
                // Collapses the center banner to zero size; its 10 px top margin still takes space
                // in the parent.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                layoutParams.setMargins(0, 10, 0, 0);
                banner_center.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void showAD() {
        if (header != null) {
            RelativeLayout rl_top = header.findViewById(R.id.rl_top);
            if (rl_top != null)
                rl_top.setVisibility(View.VISIBLE);
            if (banner_center != null) {
                banner_center.setVisibility(View.VISIBLE);
                // Restores a full-width banner 84 dp tall with 10 px margins on every side,
                // undoing hideAD.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpUtils.dpToPx(84, getResources()));
                layoutParams.setMargins(10, 10, 10, 10);
                banner_center.setLayoutParams(layoutParams);
            }
        }
    }

    private void startHotPager() {
        if (hotBeans != null) {
            // The hot screen receives a new ArrayList with every stored hot result, not just the
            // nine shown in the strip.
            ArrayList<GoodsItemBean.ResultsBean> hotGoods = new ArrayList<>();
            hotGoods.addAll(hotBeans.getResults());
            jumpActivity(HotActivity.class, hotGoods);
        }
    }

    public void setDrawableTop(String image, TextView tv) {
        // Loads the icon with no view target and applies it from the listener as the TextView's
        // top drawable; returning false leaves Glide's own handling in place, and a failed load
        // leaves the text without an icon.
        Glide.with(this)
                .load(Urls.getImageUrl(image))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
                        return false;
                    }
                }).submit();
    }

    @Override
    public void setRecyclerData(GoodsItemBean data) {
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(data.getResults());
    }


    /**
     * 广告滚动图
     *
     * @param adBeans
     * @param adCenterBeans
     */
    @Override
    public void setBannerData(List<AppMenuBean> adBeans, List<AppMenuBean> adCenterBeans) {
        banner_top.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_image;
                    }
                }, adBeans);
        // Page dots and auto-turning are only used with more than one page, so a single banner
        // stays still.
        if (adBeans.size() > 1) {
            banner_top.setPageIndicator(new int[]{R.drawable.sp_s_tranwhite_round_2, R.drawable.sp_s_white_round_2})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            banner_top.startTurning();
        } else {
            banner_top.stopTurning();
        }
        // The clicked index is looked up in the presenter's getAppMenuBeanList, so that list is
        // expected in the same order as adBeans.
        banner_top.setOnItemClickListener(index -> {
            ModuleUtils.jumpTab(mPresenter.getAppMenuBeanList().get(index), getActivity());
        });

        banner_center.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_image;
                    }
                }, adCenterBeans);
        if (adCenterBeans.size() > 1) {
            banner_center.setPageIndicator(new int[]{R.drawable.sp_s_tranwhite_round_2, R.drawable.sp_s_white_round_2})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            banner_center.startTurning();
        } else {
            banner_center.stopTurning();
        }
        banner_center.setOnItemClickListener(index -> {
            ModuleUtils.jumpTab(mPresenter.getAdverCenterBeans().get(index), getActivity());
        });
    }

    @Override
    public void onDestroyView() {
        // Stops banner turning, message scrolling and the pop banner once the view is gone, so
        // they no longer work on the destroyed layout.
        super.onDestroyView();
        if (banner_top != null)
            banner_top.stopTurning();
        if (banner_center != null)
            banner_center.stopTurning();
        if (textSwitcher != null)
            textSwitcher.stopAutoScroll();
        if (pbv != null)
            pbv.destory();
    }

    @Override
    public void showLoading() {
        // The list is hidden while the loading bar shows and made visible again in hideLoading.
        lodingBar.showLoading();
        choicenessRv.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        if (lodingBar != null)
            lodingBar.hideLoading();
        choicenessRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_choiceness;
    }

    @Override
    protected ChioicenessContract.Presenter initPresenter() {
        return new ChioicenessPresenter();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        this.mPresenter.loadMoreData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        this.mPresenter.refreshData();
    }

    @Override
    public void onItemClick(GoodsItemBean.ResultsBean resultsBean) {
        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
        // The goods bean travels under the key data; putExtra only accepts it because ResultsBean
        // is Serializable or Parcelable.
        intent.putExtra("data", resultsBean);
        startActivity(intent);
    }


    /**
     * 内部类和内部接口实现
     */
    public class LocalImageHolderView extends Holder<AppMenuBean> {
        private ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv);
        }

        @Override
        public void updateUI(AppMenuBean data) {
            // Loads only while the fragment has a context, with 25 px rounded corners and no
            // margin.
            if (getContext() != null) {
                //设置圆角弧度
                RequestOptions requestOptions
                        = RequestOptions.bitmapTransform(new RoundedCornersTransformation(25, 0));
                Glide.with(getContext())
                        .load(Urls.getImageUrl(data.getBannerImage()))
                        .apply(requestOptions)
                        .into(imageView);
            }
        }
    }
}
