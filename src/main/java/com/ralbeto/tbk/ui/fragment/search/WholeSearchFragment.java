/*
 * Shows search results for the current content in a one-column list, with pull-to-refresh,
 * load-more, sort labels and a coupon switch. Each sort or switch change clears the adapter,
 * stores the chosen key in sort and calls the base class's reloadData. setData merges each
 * response into the adapter and stops paging once the page counter passes resultCount. A scroll
 * listener adds up scrolled distance and fades in a back-to-top button after one screen height.
 * lastSort, sort and the price label's tag are shared state that the click handlers read to decide
 * what to reset and which direction to sort.
 */
package com.ralbeto.tbk.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sd.lib.switchbutton.FSwitchButton;
import com.sd.lib.switchbutton.SwitchButton;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.services.SearchServices;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.adapter.GoodsAdapter;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;

public class WholeSearchFragment extends BaseSearchFragment
        implements OnLoadMoreListener, OnRefreshListener, SwitchButton.OnCheckedChangeCallback
{

    @BindView(R.id.tv_sort_default)
    TextView tvSortDefault;
    @BindView(R.id.tv_sort_volume)
    TextView tvSortVolume;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.fsb_quan)
    FSwitchButton fsbQuan;

    /**
     * The sort label currently selected; click handlers use it to unselect the previous label and
     * to ignore a repeat click on the same one.
     */
    private TextView lastSort;
    private GoodsAdapter adapter;

    /**
     * Sort key passed to reloadData and loadMoreData; null until a label is clicked or
     * setDefaultSort runs.
     */
    String sort;


    public WholeSearchFragment() {
        super();
        setType(1);
    }

    @Override
    protected void changedContent() {
        // Clears the no-more-data state left by a finished search, so load-more works again for
        // new content.
        srl.resetNoMoreData();
    }

    /**
     * Screen height in pixels, read in setTop; the back-to-top button stays hidden until the list
     * has scrolled this far.
     */
    int height;
    /**
     * Running total of negated scroll deltas, which goes negative while scrolling down, so the
     * listener compares its absolute value; hideTop resets it to 0.
     */
    int totalDay=0;
    /**
     * Total result count from the latest first-page response, compared with page to stop further
     * loads.
     */
    int resultCount=0;
    @Override
    protected void setData(GoodsItemBean bean, boolean isLoadMore) {
        if (!isLoadMore && bean != null) {
            resultCount = bean.getResultsCount();
        }
        // The indicators are finished before any early return, so every response stops both the
        // refresh and load-more animations.
        dismissDialog();
        srl.finishLoadMore();
        srl.finishRefresh();
        // Paging assumes 20 items per page. For example, with resultCount 45, page 3 (items 41-45)
        // is still shown and page 4 gives 60 >= 45, so further loads stop. resultCount is updated
        // only by a non-load-more response with a non-null bean.
        if (isLoadMore && (page - 1) * 20 >= resultCount) {
            Loge.log("不允许刷新");
            srl.finishLoadMoreWithNoMoreData();
            return;
        }
        // An empty load-more only marks the end of the list. An empty first load empties the list
        // and shows a toast.
        if (bean == null || bean.getResults() == null || bean.getResults().size() <= 0) {
            if (isLoadMore) {
                srl.finishLoadMoreWithNoMoreData();
            } else {
                adapter.setNewData(null);
                showToast("没有搜索到结果，试试其他关键字");
            }
        } else {
            if (isLoadMore) {
                // Appends to the adapter's own list in place, then refreshes the whole list.
                adapter.getData().addAll(bean.getResults());
                adapter.notifyDataSetChanged();
            } else {
                adapter.setNewData(bean.getResults());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onError(String message) {
        // The message is not shown; the user gets the same toast as for an empty result.
        showToast("没有搜索到结果，试试其他关键字");
    }

    @Override
    protected void finishLoad() {
        srl.finishRefresh();
        srl.finishLoadMore();
    }

    @Override
    protected void setDefaultSort() {
        // Undoes the previous selection: the price label also gets its neutral arrow icon back,
        // while other labels are only unselected.
        if (lastSort != null) {
            if (lastSort.getId() == R.id.tv_price) {
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default,0);
                tvPrice.setSelected(false);
            } else {
                lastSort.setSelected(false);
            }
        }
        // If the bound view is null, only the sort key is reset.
        if (tvSortDefault!=null){
            tvSortDefault.setSelected(true);
            lastSort = tvSortDefault;
        }
        sort = SearchServices.SearchQuestBean.SORT_DEFAULT;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The switch is reset before this fragment is registered as its callback, so this reset
        // cannot trigger onCheckedChanged.
        fsbQuan.setChecked(false, false, false);
        fsbQuan.setOnCheckedChangeCallback(this);
        setTop();
        initRv();
    }

    private void initRv() {
        // A grid with one span lays items out as a single-column list.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new GoodsAdapter(null);
        rv.setAdapter(adapter);
        // Tapping a result opens the detail screen with the item under the "data" extra.
        adapter.setOnGoodsItemClickListener(bean -> startActivity(new Intent(getContext(), GoodsDetailActivity.class)
                .putExtra("data", bean)));

        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);

        srl.setEnableAutoLoadMore(true);
        srl.setEnableScrollContentWhenLoaded(true);
        // The default label starts selected and becomes lastSort, so the first click on another
        // label has something to unselect.
        tvSortDefault.setSelected(true);
        lastSort = tvSortDefault;

    }

    private void setTop() {
        height = getResources().getDisplayMetrics().heightPixels;
        ivTop.setOnClickListener(v -> {
            hideTop();
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling toward the end, so totalDay decreases as the list
                // moves down.
                totalDay -= dy;
                // fade the back-to-top button in over the first 100px past one screen height
                if (Math.abs(totalDay) < height){
                    ivTop.setVisibility(View.GONE);
                } else if (Math.abs(totalDay) < height+100) {
                    ivTop.setVisibility(View.VISIBLE);
                    // Example: with height 1920 and totalDay -1970, alpha is (1970 - 1920) / 100 =
                    // 0.5.
                    ivTop.setAlpha((Math.abs(totalDay)*1.0f-height)/100);
                }else {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha(1f);
                }
            }
        });
    }

    private void hideTop() {
        // Only alpha is cleared here; visibility stays as it was until the scroll listener runs
        // again.
        rv.scrollToPosition(0);
        totalDay = 0;
        ivTop.setAlpha(0);
    }

    @OnClick({R.id.tv_sort_default, R.id.tv_sort_volume, R.id.rl_sort_price})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) {
            return;
        }
        // Leaving the price sort resets its arrow icon; its selected state is cleared below
        // through lastSort.setSelected(false).
        if (view.getId() == R.id.tv_sort_default
                || view.getId() == R.id.tv_sort_new
                || view.getId() == R.id.tv_sort_volume) {
            if (lastSort.getId() == R.id.tv_price) {
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.sort_price_default,0);
            }
        }
        switch (view.getId()) {
            case R.id.tv_sort_default:
                // Clicking the label that is already selected does nothing, so no request is sent.
                if (lastSort.getId() == R.id.tv_sort_default) {
                    return;
                }
                lastSort.setSelected(false);
                tvSortDefault.setSelected(true);
                lastSort = tvSortDefault;
                sort= SearchServices.SearchQuestBean.SORT_WHOLE_DEFAULT;
                clearData();
                showDialog(getContext());
                reloadData(content, sort);
                break;
            case R.id.tv_sort_volume:
                if (lastSort.getId() == R.id.tv_sort_volume) {
                    return;
                }
                lastSort.setSelected(false);
                tvSortVolume.setSelected(true);
                lastSort = tvSortVolume;
                sort = "total_sales_desc";
                showDialog(getContext());
                clearData();
                reloadData(content, sort);
                break;
            case R.id.rl_sort_price:
                // Price clicks always reload, because each click sets or flips the price
                // direction.
                showDialog(getContext());
                sortByMoney();
                break;
        }
    }

    /**
     * 点击价格排序
     */
    private void sortByMoney() {
        // Coming from another sort always starts ascending; repeated price clicks flip between
        // price_asc and price_des, for example asc, des, asc, with tvPrice's tag holding the
        // current direction.
        if (lastSort.getId() != R.id.tv_price) {
            lastSort.setSelected(false);
            tvPrice.setSelected(true);
            tvPrice.setTag("up");
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up,0);
            sort= "price_asc";
            clearData();
            reloadData(content, sort);
            hideTop();
        } else {
            // lastSort becomes tvPrice only at the end of this method, after a tag has been set,
            // so the tag is non-null here.
            if (tvPrice.getTag().toString().equals("up")) {
                tvPrice.setTag("down");
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.sort_price_down, 0);
                sort = "price_des";
                clearData();
                reloadData(content, sort);
                hideTop();
            } else {
                tvPrice.setTag("up");
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
                sort= "price_asc";
                clearData();
                reloadData(content, sort);
                hideTop();
            }
        }
        lastSort = tvPrice;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page with the same content and sort key as the current list.
        loadMoreData(content, sort);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Any exception from clearing the list is ignored so the reload still runs.
        try {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        reloadData(content, sort);
    }

    @Override
    public void onCheckedChanged(boolean isChecked, SwitchButton view) {
        // The coupon flag is set before the reload call, so the new request is made with it
        // already in place.
        setHasCoupon(isChecked);
        clearData();
        // The coupon toggle reloads the current content with the sort reset to the default.
        reloadData(content, true);
    }

    private void clearData() {
        // Clears the adapter's list in place; every caller then starts a reload.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }


    @Override
    public String getTitle() {
        return "全网搜索";
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_whole_search;
    }

}
