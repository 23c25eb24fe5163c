/*
 * Shows one menu category's goods as a paged, pull-to-refresh list that the user can re-sort.
 * Arguments read in initData choose the menu, the category, the header image and the title. quest
 * then fetches a page through ChoiceModels on an IO thread and, back on the main thread, either
 * replaces the adapter's data or appends to it. Refresh, load-more and the sort tabs all reset or
 * advance the shared page counter before calling quest, and a failed load-more steps it back. When
 * a header image is given, a header row with a second copy of the sort bar is added; the nested
 * SortBar keeps both copies selected alike, and a scroll listener shows the floating copy once the
 * header's bar passes under the status bar. A second scroll listener fades in a back-to-top
 * button.
 */
package com.ralbeto.tbk.ui.fragment.category;

import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.net.models.ChoiceModels;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.adapter.GoodsAdapter;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryFragment extends BaseTitleFragment implements View.OnClickListener {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    GoodsAdapter adapter;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.ll_other_tab)
    LinearLayout llTab;
    /**
     * The menu and category ids come from the arguments and are sent unchanged with every page
     * request.
     */
    private int menuId = 0;
    /**
     * This is the 1-based page number shared by refresh, load-more and sorting; a reset to 1 means
     * the next reply replaces the list.
     */
    private int page = 1;
    private int cateId = 0;
    /**
     * This ordering clause is sent with each request: null asks for the default order, otherwise
     * it holds a column and a direction such as "volume desc".
     */
    private String sort;
    /**
     * This is the header image path; when it is empty, no header row and no SortBar are built.
     */
    private String imgUrl = "";
    /**
     * This exists only after setHeader has run, and the sort tabs that reach onClick are wired up
     * only there.
     */
    private SortBar sortBar;
    @Override
    public String getTitle() {
        // The title is read from the "title" argument, so the fragment must be created with
        // arguments set.
        return getArguments().getString("title");
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_category;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because setupUI checks imgUrl and quest sends menuId and
        // cateId.
        initData();
        scorllSetting();

        setupUI();
        // The initial load fetches page 1 with no sort and replaces the still empty adapter data.
        quest(false);
        setTop();
    }

    private void setupUI() {
        // Pull-to-refresh restarts from page 1, while pulling up loads the next page.
        srl.setOnRefreshListener(layout -> request());
        srl.setOnLoadMoreListener(layout -> loadMore());
        adapter = new GoodsAdapter(null);
        // A grid with span count 1 lays the items out as a single vertical column.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rv.setAdapter(adapter);
        // The header row and the second sort bar are built only when an image path was passed in.
        if (!StringUtils.isEmpty(imgUrl)) {
           setHeader();
        }
        // Tapping a goods item opens GoodsDetailActivity, with that item handed to jumpActivity.
        adapter.setOnGoodsItemClickListener(resultsBean -> {

            jumpActivity(GoodsDetailActivity.class, resultsBean);

        });
    }

    private void initData() {
        page = 1;
        menuId = getArguments().getInt("menuId");
        cateId = getArguments().getInt("cateId");
        imgUrl = getArguments().getString("imgUrl");
    }

    // The sort bar exists twice: in the list header and as a floating tab; both are kept in sync.
    private void setHeader() {
        View headerView = View.inflate(getContext(), R.layout.header_iv_width, null);
        header = headerView.findViewById(R.id.iv);
        sortBar=new SortBar();

        // Each tab is looked up twice by the same id, once in the floating llTab and once in the
        // header; both copies send clicks to onClick, which tells them apart only by id.
        sortBar.tvSortDefault=llTab.findViewById(R.id.tv_sort_default);
        sortBar.tvSortDefaultToo=headerView.findViewById(R.id.tv_sort_default);
        sortBar.tvSortDefault.setOnClickListener(this);
        sortBar.tvSortDefaultToo.setOnClickListener(this);
        sortBar.tvSortNew=llTab.findViewById(R.id.tv_sort_new);
        sortBar.tvSortNewToo= headerView.findViewById(R.id.tv_sort_new);
        sortBar.tvSortNew.setOnClickListener(this);
        sortBar.tvSortNewToo.setOnClickListener(this);
        sortBar.tvSortVolume=llTab.findViewById(R.id.tv_sort_volume);
        sortBar.tvSortVolumeToo=headerView.findViewById(R.id.tv_sort_volume);
        sortBar.tvSortVolume.setOnClickListener(this);
        sortBar.tvSortVolumeToo.setOnClickListener(this);
        // The price text views are kept only for their selected state and arrow icons; clicks go
        // to their rl_sort_price containers below.
        sortBar.tvSortPrice=llTab.findViewById(R.id.tv_price);
        sortBar.tvSortPriceToo=headerView.findViewById(R.id.tv_price);

        llTab.findViewById(R.id.rl_sort_price).setOnClickListener(this);
        headerView.findViewById(R.id.rl_sort_price).setOnClickListener(this);

        // Default order starts selected, matching the null sort used by the first request, and it
        // becomes the first lastSelected so that setLastSelected always has a pair to clear.
        sortBar.tvSortDefault.setSelected(true);
        sortBar.tvSortDefaultToo.setSelected(true);

        sortBar.lastSelected=sortBar.tvSortDefault;
        sortBar.lastSelectedToo=sortBar.tvSortDefaultToo;
        adapter.addHeaderView(headerView);
    }

    private void request() {
        // Refresh resets paging so that onNext replaces the list instead of appending to it.
        page = 1;
        quest(false);
    }
    /**
     * This is the screen height in pixels; scrolling farther than this brings in the back-to-top
     * button.
     */
    int height;
    /**
     * This is a running sum of -dy across scroll events, which equals minus the distance scrolled
     * down since the last reset.
     */
    int totalDay=0;
    private void setTop() {
        height = getResources().getDisplayMetrics().heightPixels;

        ivTop.setOnClickListener(view -> {
            // The list jumps to the first item without animation, then the scroll sum is zeroed
            // and the button is hidden by alpha so that the fade starts again from zero.
            rv.scrollToPosition(0);
            totalDay=0;
            ivTop.setAlpha(0f);

        });

        // The back-to-top button fades in after scrolling one screen height.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down gives a positive dy, so totalDay goes negative; only its
                // magnitude is compared.
                totalDay = totalDay - dy;
                if (Math.abs(totalDay) < height) {
                    ivTop.setVisibility(View.GONE);
                } else if (Math.abs(totalDay) < (height + 100)) {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha((Math.abs(totalDay) * 1.0f - height) / 100.0f);

                } else {
                    // Beyond height + 100 the button stays fully opaque.
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha(1f);
                }
            }
        });
    }
    private void quest(boolean isAdd) {

        // The request runs on an IO thread and its results are delivered on the main thread, so
        // the callbacks below may touch views.
        ChoiceModels.getInstance().getMenuItemList(menuId, cateId, page, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<GoodsItemBean.ResultsBean>>() {
                    @Override
                    public void error(String errorMsg) {
                        showToast(errorMsg);
                        // Only a load-more moved page forward, so only a load-more is rolled back;
                        // refresh and sort requests keep page 1.
                        if (isAdd) {
                            page--;
                        }
                        // Both indicators are finished because either a refresh or a load-more may
                        // be the one still waiting.
                        srl.finishLoadMore();
                        srl.finishRefresh();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                        if (isAdd) {
                            page--;
                        }
                        srl.finishLoadMore();
                        srl.finishRefresh();
                    }

                    @Override
                    public void onNext(List<GoodsItemBean.ResultsBean> c) {
                        super.onNext(c);
                        srl.finishLoadMore();
                        srl.finishRefresh();
                        // The header image is reloaded on every successful page; the load is
                        // skipped when no header was built or when the fragment has no context.
                        if (header != null && getContext() != null) {
                            Glide.with(getContext()).load(Urls.getImageUrl(imgUrl)).addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // A failed image load hides the header row; returning false
                                    // lets Glide carry on with its normal failure handling.
                                    header.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // The header is shown again once an image arrives, so an
                                    // earlier failure does not keep it hidden; returning false
                                    // lets Glide set the drawable.
                                    header.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            }).into(header);
                        }
                        // A load-more appends the page to the adapter's list and redraws
                        // everything; any other request replaces the list through setNewData.
                        if (isAdd) {
                            adapter.getData().addAll(c);
                            adapter.notifyDataSetChanged();

                        } else {
                            adapter.setNewData(c);
                        }
                    }
                });

    }

    /**
     * This is the image view of the header row; it stays null when no header image was given,
     * which quest checks before loading.
     */
    ImageView header;


    private void loadMore() {
        // The page is advanced before the request and is rolled back when the request fails.
        page++;
        quest(true);
    }

    /**
     * This is the pixel offset from the top of the list at which the floating sort tab appears:
     * the status bar height plus DpUtils.dpToPx(10).
     */
    int dp;


    public int getStatusBarHeight() {
        // The result falls back to 0 when the platform has no status_bar_height dimension, because
        // getIdentifier returns 0 for unknown names.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    // Shows the floating sort tab once the header's sort bar scrolls under the status bar.
    private void scorllSetting() {
        dp = getStatusBarHeight() + DpUtils.dpToPx(10, getResources());
        // setOnScrollListener fills a single listener slot kept apart from the list used by
        // addOnScrollListener in setTop, so both listeners receive scroll events.
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Layout position 1 is the first goods row when the header occupies position 0;
                // once its top rises above dp, the header's sort bar has scrolled under the status
                // bar.
                RecyclerView.ViewHolder viewHolder = rv.findViewHolderForLayoutPosition(1);
                // When that row is not laid out, for example when it has scrolled far away or the
                // list is empty, the tab keeps its current visibility.
                if (viewHolder!=null){
                    if (viewHolder.itemView.getTop() < dp) {
                        llTab.setVisibility(View.VISIBLE);
                    } else {
                        llTab.setVisibility(View.GONE);
                    }

                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // When clickValid reports false, neither the page reset nor any request happens.
        if(!ClickUtils.clickValid()){
            return;
        }
        // Every sort change restarts at page 1 so that the reply replaces the list.
        page = 1;
        // The price tab is handled before the switch because it toggles direction: the first tap
        // selects ascending, and each further tap flips it.
        if (v.getId()==R.id.rl_sort_price){
            sortBar.setLastPriceSelected();
            // For example, a second tap on price turns isUp false and sends "coupon_price desc".
            sort=sortBar.isUp?"coupon_price asc":"coupon_price desc";
            quest(false);
            return;
        }
        switch (v.getId()) {


            // The header and floating copies share ids, so each case handles a tap on either copy.
            case R.id.tv_sort_default:
                sortBar.setLastSelected(sortBar.tvSortDefault,sortBar.tvSortDefaultToo);
                // A null sort asks for the default order; tapping an already selected tab still
                // reloads page 1.
                sort = null;
                quest(false);
                break;
            case R.id.tv_sort_new:
                sortBar.setLastSelected(sortBar.tvSortNew,sortBar.tvSortNewToo);     //最新
                sort = "coupon_start_time desc";
                quest(false);
                break;
            case R.id.tv_sort_volume:
                sortBar.setLastSelected(sortBar.tvSortVolume,sortBar.tvSortVolumeToo);  //销量
                sort = "volume desc";
                quest(false);
                break;

        }

    }

    /**
     * Keeps the two copies of the sort tabs in step and remembers which pair is selected and which
     * way price is sorted.
     */
    private class SortBar{

        TextView tvSortDefault;
        TextView tvSortDefaultToo;
        TextView tvSortNew;
        TextView tvSortNewToo;
        TextView tvSortVolume;
        TextView tvSortVolumeToo;
        TextView tvSortPrice;
        TextView tvSortPriceToo;


        /**
         * This is the currently selected pair, one view from each copy; it is set to the default
         * tabs in setHeader before any click can arrive.
         */
        private TextView lastSelected;
        private TextView lastSelectedToo;
        /**
         * This is true for ascending price and matters only while the price tab is selected.
         */
        private boolean isUp;

        public void setLastPriceSelected() {
            // A tab counts as active through its selected state, so the floating copy's state
            // decides for both copies.
            boolean selected = tvSortPrice.isSelected();
            if (selected){
                isUp=!isUp;
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0,0,isUp? R.mipmap.sort_price_up:R.mipmap.sort_price_down, 0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0,0,isUp? R.mipmap.sort_price_up:R.mipmap.sort_price_down, 0);
                lastSelected=tvSortPrice;
                lastSelectedToo=tvSortPriceToo;

            }else {
                // Switching to price from another tab always starts ascending; setLastSelected
                // clears the previous pair before the up arrows are drawn on both copies.
                isUp=true;
                setLastSelected(tvSortPrice,tvSortPriceToo);
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.sort_price_up, 0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.sort_price_up, 0);
            }
        }

        public void setLastSelected(TextView textView1,TextView textView2) {
            // The previous pair is cleared before the new one is selected, so choosing the same
            // pair again still leaves it selected.
            lastSelected.setSelected(false);
            lastSelectedToo.setSelected(false);
            // Leaving the price tab puts both price arrows back to the neutral icon.
            if (lastSelected==tvSortPrice){
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.sort_price_default, 0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.sort_price_default, 0);
            }
            textView1.setSelected(true);
            textView2.setSelected(true);
            lastSelected=textView1;
            lastSelectedToo=textView2;
        }

    }

}
