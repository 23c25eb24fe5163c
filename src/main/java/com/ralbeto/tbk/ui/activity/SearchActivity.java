/*
 * Runs a goods search screen. A query comes from the intent extra "content", the text box, a
 * refresh or a load-more, and is passed to the presenter. The presenter answers through setData
 * for a fresh result list, addData for another page, and refreshFinish to stop the refresh
 * indicators. The chosen sort is held in lastSort, and for price also in tvPrice's tag "up" or
 * "down". Every incoming list is sorted to match, so the order holds across searches and pages. A
 * scroll listener sums scroll distance into totalDay and fades in a back-to-top button once the
 * list is more than one screen height down.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPActivity;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.activity.contract.SearchContract;
import com.ralbeto.tbk.ui.activity.presenter.SearchPresenter;
import com.ralbeto.tbk.ui.adapter.GoodsAdapter;
import com.ralbeto.tbk.ui.adapter.holder.GoodsGridViewHolder;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.StringUtils;

import java.util.List;

public class SearchActivity extends BaseMVPActivity<SearchContract.Presenter> implements SearchContract.View
        , OnRefreshListener, OnLoadMoreListener, View.OnFocusChangeListener, TextWatcher {
    @BindView(R.id.et_title)
    EditText etSearch;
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

    /**
     * Holds the rows on screen. The GoodsUtils sort helpers are given adapter.getData() and their
     * result is never read back, so each sort is followed by notifyDataSetChanged to redraw.
     */
    private GoodsAdapter adapter;

    /**
     * Last query sent to the presenter. onRefresh and onLoadMore reuse it instead of rereading the
     * box, so typing without submitting does not change what paging fetches.
     */
    String content;

    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    /**
     * Currently selected sort view: one of the three sort tabs or tvPrice. It starts as
     * tvSortDefault in initView. Comparing its id skips re-sorting when the same tab is tapped
     * again, and setData/addData read it to sort incoming data.
     */
    private TextView lastSort;

    /**
     * Running sum of negated vertical scroll deltas since the last hideTop; its absolute value
     * estimates how far the list is from the top. height is the screen height in pixels and is the
     * threshold for the top button.
     */
    int totalDay = 0;
    int height;

    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }

    @Override
    public void preInit() {
        // A non-empty "content" extra starts a search at once; otherwise the box takes focus so
        // the user can type.
        content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etSearch.setText(content);
            mPresenter.search(content);
        } else {
            etSearch.requestFocus();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a new query delivered to this instance. An empty extra returns early and leaves
        // the current text and results as they were.
        content = intent.getStringExtra("content");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        etSearch.setText(content);
        mPresenter.search(content);
    }

    @Override
    protected SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView() {
        // A span count of 1 makes the grid show one item per row.
        rv.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new GoodsAdapter(null);
        rv.setAdapter(adapter);
        final SearchActivity activity = this;
        // Tapping an item opens GoodsDetailActivity with the item passed as the "data" extra.
        adapter.setOnGoodsItemClickListener(bean -> startActivity(new Intent(activity, GoodsDetailActivity.class)
                .putExtra("data", bean)));

        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);

        tvSortDefault.setSelected(true);
        lastSort = tvSortDefault;
        // On the keyboard action, ClickUtils throttles repeated triggers and the keyboard is
        // hidden either way. The catch also covers getCurrentFocus returning null when no view has
        // focus. Returning false reports the action as not consumed.
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (ClickUtils.clickValid()) {
                search();
            }
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });

        setTop();

        // When a row's holder is recycled, any Glide request for its image is cleared, so a
        // pending load is not shown in the reused row.
        rv.setRecyclerListener(holder -> {
            if (holder instanceof GoodsGridViewHolder) {
                GoodsGridViewHolder h = (GoodsGridViewHolder) holder;
                if (h.getIvImg() != null) {
                    Glide.with(activity.getContext())
                            .clear(h.getIvImg());
                }
            }
        });

        etSearch.addTextChangedListener(this);
    }

    private void setTop() {
        height = getResources().getDisplayMetrics().heightPixels;
        ivTop.setOnClickListener(view -> {
            hideTop();
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with height 1920, scrolling 1970 px down gives totalDay -1970. Since
                // 1920 <= 1970 < 2020, the button shows at alpha (1970 - 1920) / 100 = 0.5. From
                // 2020 px onward the alpha is 1, and below 1920 px the button is gone.
                totalDay -= dy;
                if (Math.abs(totalDay) < height) {
                    ivTop.setVisibility(View.GONE);
                } else {
                    if (Math.abs(totalDay) < height + 100) {
                        ivTop.setVisibility(View.VISIBLE);
                        ivTop.setAlpha((Math.abs(totalDay) * 1.f - height) / 100);
                    } else {
                        ivTop.setVisibility(View.VISIBLE);
                        ivTop.setAlpha(1.f);
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        dialog = new LoadingDialog(this);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_sort_default, R.id.tv_sort_new, R.id.tv_sort_volume, R.id.tv_search, R.id.rl_sort_price})
    public void onViewClicked(View view) {
        // All clicks share one ClickUtils throttle; a rejected click does nothing.
        if (!ClickUtils.clickValid()) {
            return;
        }
        // Moving from price to another tab resets the price arrow to its neutral icon. The tag is
        // left as it was.
        if (view.getId() == R.id.tv_sort_default || view.getId() == R.id.tv_sort_new || view.getId() == R.id.tv_sort_volume) {
            if (lastSort.getId() == R.id.tv_price) {
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
            }
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sort_default:
                // Tapping the tab that is already selected returns before any re-sort or scroll.
                if (lastSort.getId() == R.id.tv_sort_default) {
                    return;
                }
                lastSort.setSelected(false);
                tvSortDefault.setSelected(true);
                lastSort = tvSortDefault;
                // Reorders the loaded items for the new tab and jumps back to the first row,
                // because the old scroll position no longer matches the new order.
                GoodsUtils.sortDefault(adapter.getData());
                hideTop();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_sort_volume:
                if (lastSort.getId() == R.id.tv_sort_volume) {
                    return;
                }
                lastSort.setSelected(false);
                tvSortVolume.setSelected(true);
                lastSort = tvSortVolume;
                GoodsUtils.sortVolume(adapter.getData());
                hideTop();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_sort_new:
                if (lastSort.getId() == R.id.tv_sort_new) {
                    return;
                }
                lastSort.setSelected(false);
                tvSortNew.setSelected(true);
                lastSort = tvSortNew;
                GoodsUtils.sortNewList(adapter.getData());
                hideTop();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            case R.id.rl_sort_price:
                sortByMoney();
                break;
            default:
                break;
        }
    }

    /**
     * Scrolls to the first row and resets totalDay to 0, so later scroll deltas are counted from
     * the top again. The button is made fully transparent at once.
     */
    private void hideTop() {
        rv.scrollToPosition(0);
        totalDay = 0;
        ivTop.setAlpha(0);
    }

    /**
     * 搜索
     */
    private void search() {
        // content is overwritten even when the box is empty. An empty box only shows a toast and
        // keeps the old results, and a later pull-to-refresh then shows the same toast.
        content = etSearch.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showToast("请输入搜索内容");
            return;
        }
        mPresenter.search(content);
    }

    /**
     * 根据价格排序
     */
    private void sortByMoney() {
        // The first tap from another tab sorts ascending and sets the tag to "up". Later taps flip
        // between "down" and "up". The tag is the only record of direction, and lastSort becomes
        // tvPrice in every branch.
        if (lastSort.getId() != R.id.tv_price) {
            lastSort.setSelected(false);
            tvPrice.setSelected(true);
            tvPrice.setTag("up");
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
            GoodsUtils.sortMoneyUp(adapter.getData());
            hideTop();
            adapter.notifyDataSetChanged();
        } else {
            if (tvPrice.getTag().toString().equals("up")) {
                tvPrice.setTag("down");
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_down, 0);
                GoodsUtils.sortMoneyDowm(adapter.getData());
                hideTop();
                adapter.notifyDataSetChanged();
            } else {
                tvPrice.setTag("up");
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
                GoodsUtils.sortMoneyUp(adapter.getData());
                hideTop();
                adapter.notifyDataSetChanged();
            }
        }

        lastSort = tvPrice;
    }

    @Override
    public void refreshFinish() {
        // One callback ends both the refresh and the load-more indicator, whichever started the
        // request.
        srl.finishRefresh();
        srl.finishLoadMore();
    }

    @Override
    public void setData(List<GoodsItemBean.ResultsBean> list) {
        // New results are sorted to the current tab before they reach the adapter; the default tab
        // keeps the presenter's order. The tag is read only when lastSort is tvPrice, and
        // sortByMoney always gives it a value before making tvPrice the lastSort.
        switch (lastSort.getId()) {
            case R.id.tv_sort_default:
                break;
            case R.id.tv_sort_volume:
                GoodsUtils.sortVolume(list);
                break;
            case R.id.tv_sort_new:
                GoodsUtils.sortNewList(list);
                break;
            case R.id.tv_price:
                if (tvPrice.getTag().equals("up")) {
                    GoodsUtils.sortMoneyUp(list);
                } else {
                    GoodsUtils.sortMoneyDowm(list);
                }
                break;
        }
        adapter.setNewData(list);
    }

    @Override
    public void addData(List<GoodsItemBean.ResultsBean> list) {
        // The new page is appended and then the whole combined list is re-sorted. Under a
        // non-default sort, new items can therefore land among earlier ones instead of at the end.
        adapter.getData().addAll(list);
        switch (lastSort.getId()) {
            case R.id.tv_sort_default:
                break;
            case R.id.tv_sort_volume:
                GoodsUtils.sortVolume(adapter.getData());
                break;
            case R.id.tv_sort_new:
                GoodsUtils.sortNewList(adapter.getData());
                break;
            case R.id.tv_price:
                if (tvPrice.getTag().equals("up")) {
                    GoodsUtils.sortMoneyUp(adapter.getData());
                } else {
                    GoodsUtils.sortMoneyDowm(adapter.getData());
                }
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getContent() {
        return etSearch.getText().toString();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh repeats the last submitted query rather than the current box text.
        if (StringUtils.isEmpty(content)) {
            showToast("请输入搜索内容");
        } else {
            mPresenter.search(content);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more passes content without an emptiness check; handling an empty query is left to
        // the presenter.
        mPresenter.loadmore(content);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Loge.log(hasFocus);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button appears only while there is text. INVISIBLE keeps its layout space, so
        // the box does not shift.
        if (s.length() > 0) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_search;
    }

    public void goToWhole() {

    }
}
