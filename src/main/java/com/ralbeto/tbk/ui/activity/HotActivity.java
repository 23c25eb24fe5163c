/*
 * Shows a single-column list of hot goods passed in through the intent, with a header image and a
 * row of sort controls, and reloads or pages the list from DiscountCouponModels.getHotItems. The
 * sort row exists twice: once in the header and once as the floating llTab. Both copies send
 * clicks to the same onClick and are kept in step by SortBar. Scroll listeners switch between the
 * two rows and fade in the back-to-top button. The shared page and sort fields feed every request;
 * refresh resets page to 1 and load-more advances it.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.ui.adapter.GoodsAdapter;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class HotActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.ll_other_tab)
    LinearLayout llTab;

    private SortBar sortBar;
    ImageView header;
    GoodsAdapter adapter;
    List<GoodsItemBean.ResultsBean> beans;
    private int page = 1;
    private String sort;

    @Override
    protected void initView() {
        // The list under the "data" extra seeds the adapter in setupUI, so it must be read before
        // the setup calls below.
        beans = getIntent().getParcelableArrayListExtra("data");
        if (beans == null) {
            finish();
        }
        scorllSetting();
        setupUI();
        setTop();
    }

    /**
     * Scroll offset in pixels (status bar height plus 10dp) at which the floating sort row
     * appears.
     */
    int dp;

    private void scorllSetting() {
        dp = getStatusBarHeight() + DpUtils.dpToPx(10, getResources());
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Layout position 0 is the header added in setHeader, so position 1 is the first
                // goods row. When that row is not laid out, the row's visibility is left as it
                // was.
                RecyclerView.ViewHolder viewHolder = rv.findViewHolderForLayoutPosition(1);
                if (viewHolder != null) {
                    //头部下面第一项的Top滑到状态栏下方时,显示顶部悬浮的排序栏
                    if (viewHolder.itemView.getTop() < dp) {
                        llTab.setVisibility(View.VISIBLE);
                    } else {
                        llTab.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Falls back to 0 when the system "status_bar_height" dimension cannot be found.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setupUI() {
        //刷新回调
        srl.setOnRefreshListener(refreshLayout -> request());
        srl.setOnLoadMoreListener(refreshLayout -> loadMore());
        ///加载适配器数据
        adapter = new GoodsAdapter(beans);
        // A span count of 1 gives a single-column list.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rv.setAdapter(adapter);
        setHeader();
        //点击事件
        adapter.setOnGoodsItemClickListener(bean -> jumpActivity(GoodsDetailActivity.class, bean));

    }

    private void setHeader() {
        //头
        View v = View.inflate(getContext(), R.layout.header_iv_width, null);
        header = v.findViewById(R.id.iv);
        header.setImageResource(R.mipmap.hot_xiao);

        // Each sort option is looked up in both llTab and the inflated header. The two views share
        // an id, so either one reaches the same onClick case.
        sortBar = new SortBar();
        sortBar.tvSortDefault = llTab.findViewById(R.id.tv_sort_default);
        sortBar.tvSortDefaultToo = v.findViewById(R.id.tv_sort_default);
        sortBar.tvSortDefault.setOnClickListener(this);
        sortBar.tvSortDefaultToo.setOnClickListener(this);

        sortBar.tvSortNew = llTab.findViewById(R.id.tv_sort_new);
        sortBar.tvSortNewToo = v.findViewById(R.id.tv_sort_new);
        sortBar.tvSortNew.setOnClickListener(this);
        sortBar.tvSortNewToo.setOnClickListener(this);

        sortBar.tvSortVolume = llTab.findViewById(R.id.tv_sort_volume);
        sortBar.tvSortVolumeToo = v.findViewById(R.id.tv_sort_volume);
        sortBar.tvSortVolume.setOnClickListener(this);
        sortBar.tvSortVolumeToo.setOnClickListener(this);

        // For price, the clickable view is the rl_sort_price container; the two price TextViews
        // only carry the selected state and the direction icon.
        sortBar.tvSortPrice = llTab.findViewById(R.id.tv_price);
        sortBar.tvSortPriceToo = v.findViewById(R.id.tv_price);
        llTab.findViewById(R.id.rl_sort_price).setOnClickListener(this);
        v.findViewById(R.id.rl_sort_price).setOnClickListener(this);

        // Default sort starts selected, and lastSelected is seeded here so the first
        // setLastSelected call has a previous pair to clear.
        sortBar.tvSortDefault.setSelected(true);
        sortBar.tvSortDefaultToo.setSelected(true);
        sortBar.lastSelected = sortBar.tvSortDefault;
        sortBar.lastSelectedToo = sortBar.tvSortDefaultToo;

        adapter.addHeaderView(v);
    }

    public void request() {
        page = 1;
        quest(false);
    }

    public void loadMore() {
        page += 1;
        quest(true);
    }

    int height;

    private void setTop() {
        // Screen height in pixels; scrolling this far before the back-to-top button appears.
        height = getResources().getDisplayMetrics().heightPixels;
        ivTop.setOnClickListener(view -> {
            rv.scrollToPosition(0);
            // Resets the running offset so the button hides again until the list is scrolled a
            // full screen away.
            totalDay = 0;
            ivTop.setAlpha(0f);
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down gives a positive dy, so totalDay grows negative; Math.abs is used
                // below. Example with height 1920: |totalDay| 1800 hides the button, 1970 shows it
                // at alpha (1970-1920)/100 = 0.5, and 2100 shows it fully opaque.
                totalDay -= dy;
                if (Math.abs(totalDay) < height) {
                    ivTop.setVisibility(View.GONE);
                } else if (Math.abs(totalDay) < height + 100) {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha((Math.abs(totalDay) * 1f - height) / 100);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha(1f);
                }
            }
        });
    }

    /**
     * Running vertical scroll offset used by setTop's listener and reset by the back-to-top click.
     */
    int totalDay = 0;

    //点击事件

    @Override
    public void onClick(View view) {
        // Returns early when ClickUtils.clickValid() is false.
        if (!ClickUtils.clickValid()) return;
        //最后一个比较特殊,单独处理
        if (view.getId() == R.id.rl_sort_price) {
            sortBar.setLastPriceSelected();
            // A first tap on price sorts ascending; each further tap on price flips the direction.
            sort = sortBar.isUp ? "coupon_price asc" : "coupon_price desc";
            request();
        } else {
            switch (view.getId()) {
                case R.id.tv_sort_default:
                    sortBar.setLastSelected(sortBar.tvSortDefault, sortBar.tvSortDefaultToo);
                    // A null sort asks getHotItems for the default order.
                    sort = null;
                    break;
                case R.id.tv_sort_new:
                    sortBar.setLastSelected(sortBar.tvSortNew, sortBar.tvSortNewToo);
                    sort = "coupon_start_time desc";
                    break;
                case R.id.tv_sort_volume:
                    sortBar.setLastSelected(sortBar.tvSortVolume, sortBar.tvSortVolumeToo);
                    sort = "volume desc";
                    break;
            }
            // Every sort change reloads from page 1.
            request();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void quest(boolean isLoadMore) {
        // The request uses the current page and sort fields. It runs on the io scheduler and
        // delivers on the main thread so the adapter can be touched.
        DiscountCouponModels.getInstance().getHotItems(page, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(t -> {
                    Loge.log("加载失败");
                    // Undoes loadMore's increment so the next load-more asks for the same page
                    // again. Example: page 2 fails, page returns to 1, and the next attempt
                    // requests 2.
                    if (isLoadMore) page--;
                    finishLoad();
                }).doOnNext(indexBean -> {
            if (isLoadMore) {
                // Load-more appends to the adapter's list; a refresh replaces it.
                adapter.getData().addAll(indexBean.getResults());
                adapter.notifyDataSetChanged();
            } else {
                adapter.setNewData(indexBean.getResults());
            }

            finishLoad();
        }).subscribe();
    }

    private void finishLoad() {
        // Both indicators are stopped regardless of which one started the load.
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    //正常布局要加的东西
    @Override
    public int getViewId() {
        return R.layout.activity_hot;
    }


    /**
     * Holds the mirrored pairs of sort TextViews (one in llTab, one in the header), the currently
     * selected pair, and the current price direction.
     */
    private class SortBar {
        TextView lastSelected;
        TextView lastSelectedToo;
        TextView tvSortDefault;
        TextView tvSortDefaultToo;
        TextView tvSortNew;
        TextView tvSortNewToo;
        TextView tvSortVolume;
        TextView tvSortVolumeToo;
        TextView tvSortPrice;
        TextView tvSortPriceToo;
        boolean isUp;

        /**
         * 处理已经选中的和正点击的赋值给lastSelected
         */
        public void setLastPriceSelected() {
            // Already selected: only the direction flips and both arrow icons are redrawn.
            // Otherwise price becomes the selected pair and starts ascending.
            if (tvSortPrice.isSelected()) {
                isUp = !isUp;
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        isUp ? R.mipmap.sort_price_up : R.mipmap.sort_price_down, 0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        isUp ? R.mipmap.sort_price_up : R.mipmap.sort_price_down, 0);
                lastSelected = tvSortPrice;
                lastSelectedToo = tvSortPriceToo;
            } else {
                isUp = true;
                setLastSelected(tvSortPrice, tvSortPriceToo);
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
            }
        }

        /**
         * 处理已经选中的和正点击的赋值给lastSelected
         */
        public void setLastSelected(TextView price, TextView priceToo) {
            // The parameters can be any pair, not just price. The previous pair is deselected
            // first; if that pair was price, its arrows are reset to the neutral icon.
            lastSelected.setSelected(false);
            lastSelectedToo.setSelected(false);
            //如果上一次选的价格,画去上一次的筛选图标
            if (lastSelected == tvSortPrice) {
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
            }
            price.setSelected(true);
            priceToo.setSelected(true);
            lastSelected = price;
            lastSelectedToo = priceToo;
        }

    }
}
