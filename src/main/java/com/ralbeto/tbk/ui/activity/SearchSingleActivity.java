/*
 * Runs a one-list goods search screen. A keyword can come from the launching intent, the
 * keyboard's enter key, the search button or a suggestion popup; it goes through search and
 * reloadData to loadData, which saves the keyword to a local history table and fetches page 1
 * through SearchModels, while loadMoreData appends later pages to the same GoodsAdapter. The
 * fields page, sort, content, resultCount, hasCoupon and lastSort are shared by these paths:
 * reloadData resets page to 1 and loadMoreData raises it. The sort chips (default, sales, price
 * up/down) and the coupon switch clear the list and reload. Typing starts a 500 ms debounced
 * suggestion request that fills a popup under the title bar.
 */
package com.ralbeto.tbk.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.db.DaoMaster;
import com.ralbeto.tbk.db.SearchContentDao;
import com.ralbeto.tbk.db.module.SearchContent;
import com.ralbeto.tbk.net.models.SearchModels;
import com.ralbeto.tbk.net.services.SearchServices;
import com.ralbeto.tbk.ui.adapter.GoodsAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.popwindow.SearchPopupWindow;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchSingleActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, SwitchButton.OnCheckedChangeCallback {
    /**
     * Running sum of negated scroll deltas since the last return to top; scrolling down makes it
     * negative, so only its absolute value is compared with height.
     */
    int totalDay = 0;
    /**
     * Screen height in pixels, set in setTop.
     */
    int height;
    /**
     * Total hits reported by the last first-page response; load-more compares (page - 1) * 20
     * against it.
     */
    int resultCount = 0;

    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.et_title)
    EditText etSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_sort_default)
    TextView tvSortDefault;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sort_volume)
    TextView tvSortVolume;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.fsb_quan)
    FSwitchButton fsbQuan;

    private GoodsAdapter adapter;
    /**
     * Sort key sent with requests; it is null until a chip or setDefaultSort assigns it.
     */
    String sort;
    protected Dialog dialog;
    /**
     * The chip currently shown as selected; initRv sets it before any click, so onViewClicked can
     * dereference it.
     */
    private TextView lastSort;
    private int type = 0;

    protected SearchModels models;
    protected SearchContentDao dao;
    String content;
    /**
     * One-based index of the last requested page.
     */
    int page = 1;
    /**
     * Suggestion popup; dismissWindow sets it to null, so the next showWindow builds a new one.
     */
    SearchPopupWindow window;
    /**
     * Chooses the coupon-only endpoint in loadData.
     */
    private boolean hasCoupon = false;

    @Override
    protected void initView() {
        fsbQuan.setChecked(false, false, false);
        fsbQuan.setOnCheckedChangeCallback(this);
        setTop();
        initRv();
        initDao();
        initSearch();
    }

    /**
     * Used only for postDelayed and removeCallbacks in searchKeys; handleMessage adds nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }

    // 已存在的实例收到新的 intent 时，按其中的搜索内容重新搜索

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        content = intent.getStringExtra("content");
        // An empty or missing extra leaves the current text and results unchanged.
        if (TextUtils.isEmpty(content))
            return;

        etSearch.setText(content);
        search(true);
    }

    private void initRv() {
        // A one-column grid, so items lay out as a vertical list.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Starts with no data; setData fills it through setNewData or by appending.
        adapter = new GoodsAdapter(null);
        rv.setAdapter(adapter);
        adapter.setOnGoodsItemClickListener(data -> {
            startActivity(new Intent(getContext(), GoodsDetailActivity.class).putExtra("data", data));
        });
        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);
        // Auto load-more calls onLoadMore when the list nears its end, without a pull.
        srl.setEnableAutoLoadMore(true);
        srl.setEnableScrollContentWhenLoaded(true);

        // The default sort starts selected, and lastSort must be non-null before the first sort
        // click.
        tvSortDefault.setSelected(true);
        lastSort = tvSortDefault;
    }

    //向上滑动到顶部的图标

    private void setTop() {
        height = getResources().getDisplayMetrics().heightPixels;
        ivTop.setOnClickListener(view1 -> hideTop());
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 累计滚动距离，超过一屏后逐渐显示回到顶部图标
                totalDay = totalDay - dy;
                // With height 1920: an absolute total of 1500 hides the icon; 1950 shows it at
                // alpha (1950 - 1920) / 100 = 0.3; 2100 shows it fully opaque. The 100 px band
                // fades it in.
                if (Math.abs(totalDay) < height) {
                    ivTop.setVisibility(View.GONE);
                } else if (Math.abs(totalDay) < height + 100) {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha((Math.abs(totalDay) * 1.0f - height) / 100);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha(1.0f);
                }
            }
        });
    }

    private void hideTop() {
        // Jumps to the first item and zeroes the scroll total so fading starts again from the top;
        // visibility is left to the next onScrolled.
        rv.scrollToPosition(0);
        totalDay = 0;
        ivTop.setAlpha(0.0f);
    }


    private void initDao() {
        models = SearchModels.getInstance();
        // Opens the named database each time the activity is created; saveKey uses the dao for
        // search history.
        DaoMaster.DevOpenHelper sDevOpenHelper = new DaoMaster.DevOpenHelper(MyApp.getInstance(), "thd.db", null);
        dao = new DaoMaster(sDevOpenHelper.getWritableDatabase()).newSession().getSearchContentDao();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_search_single;
    }

    //软键盘回车键响应

    private void initSearch() {
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // ClickUtils.clickValid throttles repeat triggers; the keyboard is hidden even when
            // the trigger is rejected.
            if (ClickUtils.clickValid()) {
                content = etSearch.getText().toString();
                if (StringUtils.isEmpty(content))
                    showToast("请输入搜索内容");
                else
                    search(true);
            }
            // getCurrentFocus can be null when nothing has focus, and the catch keeps that from
            // crashing.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the editor's default action handling run as well.
            return false;
        });
        content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etSearch.setText(content);
            search(true);
        } else {
            etSearch.requestFocus();
        }
        // The watcher is attached after the initial setText, so a keyword from the launch intent
        // does not open the suggestion popup.
        etSearch.addTextChangedListener(textWatcher);
    }

    private void search(boolean isSearch) {
        // Closes the popup and keyboard, then reloads page 1 from the field's text as a forced
        // search, which resets the selected chip to default.
        dismissWindow();
        hideKeyboard();
        content = etSearch.getText().toString();
        reloadData(content, isSearch);
    }

    @OnClick({R.id.tv_sort_default, R.id.tv_search, R.id.rl_sort_price, R.id.tv_sort_volume, R.id.iv_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        // A throttled click is ignored entirely, back included.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            case R.id.tv_search:
                content = etSearch.getText().toString();
                if (StringUtils.isEmpty(content))
                    showToast("请输入搜索内容");
                else
                    search(true);
                break;
        }

        // When leaving the price sort for default or volume, the price arrow icon is reset; the
        // next switch clears the selected state.
        switch (view.getId()) {
            case R.id.tv_sort_default:
            case R.id.tv_sort_new:
            case R.id.tv_sort_volume:
                if (lastSort.getId() == R.id.tv_price) {
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
                }
                break;

        }
        switch (view.getId()) {
            // Price shows the loading dialog here; sortByMoney clears the list and reloads.
            case R.id.rl_sort_price:
                showDialog(getContext());
                sortByMoney();
                break;
            case R.id.tv_sort_default:
                // Clicking the chip that is already selected returns without reloading.
                if (lastSort.getId() == R.id.tv_sort_default) {
                    return;
                } else {
                    lastSort.setSelected(false);
                    tvSortDefault.setSelected(true);
                    lastSort = tvSortDefault;
                    //综合方式（特殊）
                    sort = SearchServices.SearchQuestBean.SORT_WHOLE_DEFAULT;
                    clearData();
                    showDialog(getContext());
                    reloadData(content, sort);
                }
                break;
            case R.id.tv_sort_volume:
                if (lastSort.getId() == R.id.tv_sort_volume) {
                    return;
                } else {
                    lastSort.setSelected(false);
                    tvSortVolume.setSelected(true);
                    lastSort = tvSortVolume;
                    sort = "total_sales_desc";
                    showDialog(getContext());
                    clearData();
                    reloadData(content, sort);
                }
                break;
        }
    }

    private void sortByMoney() {
        // The first click on price sorts ascending; later clicks flip the direction stored in the
        // view's tag between "up" and "down". The tag is set on that first click, so getTag is
        // non-null in the else branch.
        if (lastSort.getId() != R.id.tv_price) {
            lastSort.setSelected(false);
            tvPrice.setSelected(true);
            tvPrice.setTag("up");
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
            sort = "price_asc";
            clearData();
            reloadData(content, sort);
            hideTop();
        } else {
            if (tvPrice.getTag().toString().equals("up")) {
                tvPrice.setTag("down");
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_down, 0);
                sort = "price_des";
                clearData();
                reloadData(content, sort);
                hideTop();
            } else {
                tvPrice.setTag("up");
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_up, 0);
                sort = "price_asc";
                clearData();
                reloadData(content, sort);
                hideTop();
            }
        }
        lastSort = tvPrice;
    }

    private void clearData() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMoreData(content, sort);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current sort field and keeps the selected chip.
        try {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        reloadData(content, sort);
    }

    @Override
    public void onCheckedChanged(boolean isChecked, SwitchButton switchButton) {
        // The switch state only changes which endpoint loadData picks.
        setHasCoupon(isChecked);
        // The forced reload resets the sort to SORT_DEFAULT and drops the price and volume choice.
        clearData();
        //重新加载数据
        reloadData(content, true);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void showDialog(Context context) {
        // Builds a new LoadingDialog on each call, and the dialog field keeps only the newest one
        // for dismissDialog.
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * @param sort     排序方式
     * @param loadmore 是否使用分页加载
     */
    private void loadData(String content, String sort, boolean loadmore) {
        // Blank content ends the loading dialog without a request; the refresh and load-more
        // spinners are not finished here.
        if (StringUtils.isEmpty(content)) {
            dismissDialog();
            return;
        }
        this.content = content;
        // saveKey runs on every request, load-more included, so the keyword's history time is
        // refreshed each time.
        saveKey();
        Observable<GoodsItemBean> ob;
        //判断是否开启优惠券
        ob = hasCoupon ? models.searchItemsWholeHasCoupon(content, page, sort) : models.searchItemsWhole(content, page, sort);
        // The request runs on the io scheduler and results arrive on the main thread, where
        // setData and the error branch touch views.
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Loge.log(throwable.getMessage());
                    dismissDialog();
                    finishLoad();
                    // A failed load-more undoes the page++ from loadMoreData.
                    if (loadmore) {
                        page--;
                        showToast("没有更多数据，请切换到全网搜索！");
                    } else
                        onError(throwable.getMessage());
                })
                .doOnNext(mGoodsItemBean -> setData(mGoodsItemBean, loadmore))
                .subscribe();
    }

    private void setData(GoodsItemBean bean, boolean loadmore) {
        // resultCount comes only from first-page responses.
        if (!loadmore)
            resultCount = bean.getResultsCount();
        dismissDialog();
        srl.finishLoadMore();
        srl.finishRefresh();
        // The limit check assumes 20 items per page and runs after the response. With resultCount
        // 45, page 3 gives 40 < 45 and is appended; page 4 gives 60 >= 45, ends paging and
        // discards that response.
        if (loadmore) {
            //分页数量超出搜索结果数量，不再刷新
            if ((page - 1) * 20 >= resultCount) {
                Loge.log("不允许刷新");
                srl.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        // An empty first page ends the refresh, empties the list and shows a toast.
        if (bean == null || bean.getResults() == null || bean.getResults().size() <= 0) {
            if (loadmore) {
                srl.finishLoadMoreWithNoMoreData();
                return;
            }
            // setNewData(null) empties the list.
            adapter.setNewData(null);
            showToast("没有搜索到结果，试试其他关键字");
        } else {
            if (loadmore) {
                // Appends the new page after the existing items.
                adapter.getData().addAll(bean.getResults());
                adapter.notifyDataSetChanged();
            } else {
                adapter.setNewData(bean.getResults());
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The message is ignored; any first-page failure shows the same no-results toast.
     */
    private void onError(String message) {
        showToast("没有搜索到结果，试试其他关键字");
    }

    private void finishLoad() {
        srl.finishRefresh();
        srl.finishLoadMore();
    }

    private void saveKey() {
        // Reads the content field rather than a parameter, so loadData assigns that field first.
        SearchContent content = new SearchContent();
        content.setSearchKey(this.content);
        // The timestamp is taken per request, so the keyword's single history row carries its
        // latest search time.
        content.setSearchTime(System.currentTimeMillis());
        //一旦用户使用某关键词进行了搜索，当即进行本地保存
        try {
            List<SearchContent> list = dao.queryBuilder().where(SearchContentDao.Properties.SearchKey.eq(this.content)).list();
            //不曾有这个关键词
            if (list == null || list.size() == 0) {
                dao.insert(content);
            } else {
                // 先删除旧记录再插入，保证无重复
                for (SearchContent searchContent : list) {
                    dao.delete(searchContent);
                }
                dao.insert(content);
            }
        } catch (Exception e) {
            // Database errors are logged and never stop the search.
            Loge.log("数据库存储时出现异常");
        }
    }

    public void reloadData(String content, boolean isSearch) {
        // Whether forced or not, this passes a null sort to the three-argument reloadData.
        reloadData(content, null, isSearch);
    }

    public void reloadData(String content, String sort, boolean isSearchKey) {
        //用户使用搜索按钮，则直接刷新内容
        if (isSearchKey) {
            setDefaultSort();
            reloadData(content, sort);
        } else {
            //其他情况，内容无改变就直接不刷新
            if (content.equals(this.content)) {
                dismissDialog();
            } else {
                setDefaultSort();
                reloadData(content, sort);
            }
        }
    }

    private void setDefaultSort() {
        // The price chip needs its arrow icon reset as well as its selection; other chips only
        // lose their selected state.
        if (lastSort != null) {
            if (lastSort.getId() == R.id.tv_price) {
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_price_default, 0);
                tvPrice.setSelected(false);
            } else {
                lastSort.setSelected(false);
            }
        }
        if (tvSortDefault != null) {
            tvSortDefault.setSelected(true);
            lastSort = tvSortDefault;
        }
        //设置默认排序
        sort = SearchServices.SearchQuestBean.SORT_DEFAULT;
    }

    /**
     * 这个方法只刷新内容，而不刷新默认排序
     */
    public void reloadData(String content, String sort) {
        // Resets paging to the first page and clears the no-more-data flag, so load-more works
        // again after a list has ended.
        page = 1;
        changedContent();
        loadData(content, sort, false);
    }

    private void changedContent() {
        srl.resetNoMoreData();
    }

    public void loadMoreData(String content, String sort) {
        // page is raised before the request and is lowered again on failure, so a failed page is
        // asked for again on the next load-more.
        page++;
        loadData(content, sort, true);
    }

    /*
     * 显示搜索联想词弹窗
     */
    final void showWindow(List<String> items) {
        // An open popup only gets the new items; otherwise a new one is built.
        if (window != null && window.isShowing()) {
            window.setItems(items);
        } else {
            window = new SearchPopupWindow(getContext(), items, (parent, view, position, id) -> {
                // The watcher is detached while the chosen suggestion is written, so this setText
                // does not schedule another suggestion request.
                etSearch.removeTextChangedListener(textWatcher);
                etSearch.setText(items.get(position));
                etSearch.setSelection(etSearch.getText().toString().length());
                search(true);
                etSearch.addTextChangedListener(textWatcher);
            }, v -> {
                if (etSearch.hasFocus()) {
                    etSearch.clearFocus();
                    hideKeyboard();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                rlTitle.getLocationOnScreen(location);
                // From Android N the popup is placed at an absolute y: the title bar's top on
                // screen plus 50 dp. For example, a top of 75 px and 50 dp = 150 px at 3x density
                // give y = 225. On API 25 the height is set to the rest of the screen below y.
                int statusBarHeight = DpUtils.dpToPx(50, getResources());
                int x = location[1];
                int y = x + statusBarHeight;
                if (Build.VERSION.SDK_INT == 25) {
                    int height = getResources().getDisplayMetrics().heightPixels;
                    window.setHeight(height - y);
                }
                window.showAtLocation(rlTitle, Gravity.NO_GRAVITY, 0, y);
            } else {
                //low
                window.showAsDropDown(rlTitle);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup before it leaves the screen.
        if (window != null && window.isShowing()) {
            dismissWindow();
        } else {
            super.onBackPressed();
        }
    }

    final void dismissWindow() {
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Requests suggestions for the field's text at run time, which is the text after the
            // last keystroke.
            SearchModels.getInstance().getSearchKey(etSearch.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError(throwable -> dismissWindow())
                    .map(s -> {
                        // Keeps the first string of each non-empty inner list. No results give
                        // null, which RxJava 2 turns into an error from map, so the doOnError
                        // below closes the popup instead of showing it.
                        if (s != null && s.getResult() != null && s.getResult().size() != 0) {
                            List<String> list = new ArrayList<>();
                            for (List<String> strings : s.getResult()) {
                                if (strings != null && strings.size() > 0)
                                    list.add(strings.get(0));
                            }
                            Loge.log(list);
                            return list;
                        } else {
                            //没有结果或者请求失败（其实跟无结果一样）
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> dismissWindow())
                    .doOnNext(SearchSingleActivity.this::showWindow)
                    .subscribe();
        }
    };

    private void searchKeys() {
        // Each keystroke cancels the pending request and schedules it again 500 ms later, so
        // suggestions are fetched only after a pause in typing.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 500);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the clear icon and schedules suggestions; empty text hides the
            // icon while keeping its space, and closes the popup.
            if (s.length() > 0) {
                ivClear.setVisibility(View.VISIBLE);
                searchKeys();
            } else {
                ivClear.setVisibility(View.INVISIBLE);
                dismissWindow();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
