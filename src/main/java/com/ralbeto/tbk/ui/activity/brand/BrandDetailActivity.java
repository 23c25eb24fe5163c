/*
 * Shows one brand's goods, fetched page by page through BrandModels by the integer "id" intent
 * extra and the current sort string, as a vertical list inside a stretchable scroll view. The
 * header title, shop name and round logo come from the response, and the header background takes a
 * colour picked from the logo. Two copies of the sort bar exist: one in the page, and a second
 * that appears once the page has scrolled past the first. Stretching the container far enough
 * starts a delayed refresh or next-page load. The fields dialog, disposable, isReset, page and
 * list are shared between the scroll listeners and the request callbacks.
 */
package com.ralbeto.tbk.ui.activity.brand;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.BrandGoodsBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.net.models.BrandModels;
import com.ralbeto.tbk.ui.adapter.BrandGoodsAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.weights.stretch.StretchContainer;
import com.ralbeto.tbk.ui.weights.stretch.StretchScrollView;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.FullyGridLayoutManager;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BrandDetailActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Binding order fixes the indices: even slots hold the in-page sort labels and odd slots their
     * sticky copies, in the order default, new, volume, price; for example tvSort[4] and tvSort[5]
     * are the two volume labels.
     */
    @BindViews({R.id.tv_sort_default, R.id.tv_sort_default_too, R.id.tv_sort_new, R.id.tv_sort_new_too,
            R.id.tv_sort_volume, R.id.tv_sort_volume_too, R.id.tv_price, R.id.tv_price_too})
    TextView tvSort[];
    private SortBar sortBar; //排序Bar条
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_sort_too)
    LinearLayout llSortToo;
    @BindView(R.id.sv)
    StretchScrollView sv;
    @BindView(R.id.sc)
    StretchContainer sc;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_shopping_name)
    TextView tvShoppingName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_timeout)
    LinearLayout llTimeout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;


    /**
     * 1-based page number sent with each request; appends raise it before the call, and failed
     * appends lower it again.
     */
    int page = 1;
    String sort; //排序参数
    int brandId;
    private BrandGoodsAdapter adapter;
    /**
     * Stays null until a full load succeeds, and is replaced by each full load; appends add to it
     * in place, so the adapter built over it sees the new rows.
     */
    private List<BrandGoodsBean.ItemListBean> list;
    LoadingDialog dialog;
    /**
     * Non-null while a stretch-triggered timer is pending and until dismissDialog clears it; this
     * blocks a second trigger.
     */
    Disposable disposable;
    /**
     * Lets each stretch gesture fire at most one load; it is re-armed only when the container
     * offset returns to exactly 0.
     */
    boolean isReset = true;


    @Override
    protected void initView() {
        setAndroidNativeLightStatusBar(false);
        setNavBottom();
        setTopHeight();
        // A missing extra yields -1, which is treated as invalid and closes the screen.
        brandId = getIntent().getIntExtra("id", -1);
        if (brandId == -1) {
            showToast("品牌Id错误");
            onBackPressed();
        }
        // The sort bar must be wired before any click arrives, because every sort case in
        // onViewClicked goes through sortBar.
        initSortBar();
        dialog = new LoadingDialog(getContext(),
                false,
                -1);
        dialog.show();
        questData();
        initSortAnim();
    }

    /**
     * 初始化排序栏吸顶显示及上拉加载/下拉刷新
     */
    private void initSortAnim() {
        // Shows the sticky sort bar once the scroll offset passes the top of the in-page bar, and
        // hides it again when the offset falls back to that point or above.
        sv.setOnScrollYChangedListener(y -> {
            if(y > llSort.getTop()){
                llSortToo.setVisibility(View.VISIBLE);
            }else{
                llSortToo.setVisibility(View.GONE);
            }
        });
        // Receives the stretch offset of the container; 250 and -250 are the thresholds for
        // load-more and refresh.
        sc.setOnScrollYChangedListener(y -> {
            Loge.log("y：" + y);
            if(y == 0){
                isReset = true;
            }
            // After one trigger, further offsets are ignored until the gesture settles back to 0,
            // so an offset of 300 that grows to 310 does not start a second load.
            if(!isReset){return;}
            if(y > 250){
                // A pending timer or an unfinished request (disposable is cleared only in
                // dismissDialog) makes this gesture do nothing.
                if(disposable != null){return;}
                isReset = false;
                dialog = new LoadingDialog(getContext(), false);
                dialog.show();
                disposable =  Observable.timer(1,
                        TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(m -> {
                            // With no list yet there is nothing to append to, so a full first-page
                            // load is made instead of a next page.
                            if (list == null) {
                                questData();
                                return;
                            }
                            // Raised before the request; if it fails, the error callbacks lower
                            // it, so a failed page 3 leaves page at 2 and the next pull asks for 3
                            // again.
                            ++page;
                            questData(true);
                        })
                        .subscribe();
            }else if(y < -250){
                if(disposable != null){return;}
                isReset = false;
                dialog = new LoadingDialog(getContext(), false);
                dialog.show();
                // Set both now and when the timer fires, so page is already 1 while the refresh is
                // waiting.
                page = 1;
                disposable = Observable.timer(500,
                        TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(m -> {
                            page = 1;
                            questData();
                        })
                        .subscribe();
            }
        });
    }

    /**
     * Copies the bound labels into named pairs and starts with the default sort pair selected,
     * matching sort being null.
     */
    private void initSortBar() {
        sortBar = new SortBar();
        sortBar.tvSortDefault = tvSort[0];
        sortBar.tvSortDefaultToo = tvSort[1];
        sortBar.tvSortNew = tvSort[2];
        sortBar.tvSortNewToo = tvSort[3];
        sortBar.tvSortVolume = tvSort[4];
        sortBar.tvSortVolumeToo = tvSort[5];
        sortBar.tvSortPrice = tvSort[6];
        sortBar.tvSortPriceToo = tvSort[7];
        sortBar.tvSortDefault.setSelected(true);
        sortBar.tvSortDefaultToo.setSelected(true);
        sortBar.lastSelected = sortBar.tvSortDefault;
        sortBar.lastSelectedToo = sortBar.tvSortDefaultToo;
    }

    /**
     * Keeps the in-page and sticky copies of every sort label in step; each change selects or
     * updates both labels of a pair together.
     */
    private class SortBar {
        TextView tvSortDefault;
        TextView tvSortDefaultToo;
        TextView tvSortNew;
        TextView tvSortNewToo;
        TextView tvSortVolume;
        TextView tvSortVolumeToo;
        TextView tvSortPrice;
        TextView tvSortPriceToo;
        TextView lastSelected;
        TextView lastSelectedToo;
        boolean isUp;//true为升序

        /**
         * Clicking price when it is already selected flips the direction; otherwise it selects
         * price ascending. Example: from default, the first click gives isUp true and the up icon,
         * the second gives false and the down icon, and the third gives true again.
         */
        public void setLastPriceSelected(){
            if(tvSortPrice.isSelected()){
                isUp = !isUp;
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        isUp ? R.mipmap.sort_price_up : R.mipmap.sort_price_down,
                        0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        isUp ? R.mipmap.sort_price_up : R.mipmap.sort_price_down,
                        0);
                lastSelected = tvSortPrice;
                lastSelectedToo = tvSortPriceToo;
            }else{
                isUp = true;
                setLastSelected(tvSortPrice, tvSortPriceToo);
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.sort_price_up,
                        0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.sort_price_up,
                        0);
            }
        }

        /**
         * Clears the previous pair before selecting tv and tv1. Leaving price also puts its
         * neutral icon back, so no direction arrow stays on an unselected price label.
         */
        public void setLastSelected(TextView tv, TextView tv1) {
            lastSelected.setSelected(false);
            lastSelectedToo.setSelected(false);
            if(lastSelected == tvSortPrice){
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.sort_price_default,
                        0);
                tvSortPriceToo.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.sort_price_default,
                        0);
            }
            tv.setSelected(true);
            tv1.setSelected(true);
            lastSelected = tv;
            lastSelectedToo = tv1;
        }
    }

    /**
     * Besides closing the loading dialog, it disposes the stretch timer and nulls disposable. That
     * re-enables stretch-triggered loads, so every request path has to end here.
     */
    public void dismissDialog(){
        if(dialog != null){
            dialog.dismiss();
        }
        if(disposable != null){
            disposable.dispose();
            disposable = null;
        }
    }

    private void questData() {
        questData(false);
    }

    private void questData(boolean isAdd) {
        // sort == null requests the default order. A full load (a new sort, retry) starts again
        // from page 1; an append sends page as it currently stands.
        if (!isAdd) page = 1;
        BrandModels.getInstance().getBrandInfoById(brandId, page, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<BrandGoodsBean>() {
                    @Override
                    public void error(String msg) {
                        showToast("商品请求失败！");
                        Loge.log(msg);
                        // An append raised page before requesting, so it is undone here; a full
                        // load already sits at page 1.
                        if (isAdd) page--;
                        llTimeout.setVisibility(View.VISIBLE);
                        dismissDialog();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                        if (isAdd) page--;
                        llTimeout.setVisibility(View.VISIBLE);
                        dismissDialog();
                    }

                    // This callback carries no bean; it shows the retry layout and a no-data
                    // toast, but leaves page unchanged even on an append.
                    @Override
                    public void onNext() {
                        super.onNext();
                        llTimeout.setVisibility(View.VISIBLE);
                        showToast("暂无数据");
                        dismissDialog();
                    }

                    @Override
                    public void onNext(BrandGoodsBean bean) {
                        super.onNext(bean);
                        llTimeout.setVisibility(View.GONE);
                        // An empty or null page on an append means the end of the data. The
                        // existing list and page number are kept, though page stays one higher
                        // than the last page that loaded.
                        if(isAdd){
                            if(bean.getItem_list() != null && bean.getItem_list().size() > 0){
                                list.addAll(bean.getItem_list());
                                adapter.notifyDataSetChanged();
                                setRvHeight();
                            }else{
                                showToast("没有更多数据了！");
                                dismissDialog();
                            }
                        }else{
                            // A full load replaces the list reference; a null item list hides the
                            // list and sort bar and shows the no-data text instead.
                            list = bean.getItem_list();
                            if (bean != null) {
                                setTopView(bean);
                            }
                            if (list == null) {
                                rv.setVisibility(View.GONE);
                                llSort.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                dismissDialog();
                                return;
                            }
                            tvNoData.setVisibility(View.GONE);
                            llSort.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.VISIBLE);
                            // A new adapter is built over the new list on every full load, so
                            // appends that follow write into the list this adapter holds.
                            setupUi();
                        }
                    }
                });
    }

    private void setRvHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rv.getLayoutParams();
        // The inner list cannot scroll, so it is sized to hold every row at 150dp each; for
        // example 10 items give 1500dp converted to pixels. The outer scroll view then scrolls the
        // whole page.
        lp.height = DpUtils.dpToPx(150, getResources()) * list.size();
        rv.setLayoutParams(lp);
        Loge.log("刷新完毕");
        sv.scrollBy(0, -1);
        dismissDialog();
    }

    private void setupUi() {
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // Span count 1 gives a single column. Turning off vertical scrolling and nested scrolling
        // hands all scrolling to the enclosing StretchScrollView.
        rv.setLayoutManager(new FullyGridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new BrandGoodsAdapter(R.layout.item_goods, list);
        rv.setAdapter(adapter);
        setRvHeight();
    }

    /**
     * 初始化顶部视图
     */
    private void setTopView(BrandGoodsBean bean) {
        //标题
        tvTitle.setText(bean.getDesc());
        tvShoppingName.setText(bean.getTitle());
        //LOGO
        setImage(bean);
    }

    private void setImage(BrandGoodsBean bean) {
        // Loads the logo as a bitmap with the circle options from GoodsUtils. The listener only
        // picks the header colour, and this colour does not affect what ivImg shows.
        Glide.with(getContext())
                .asBitmap()
                .load(Urls.getImageUrl(bean.getLogo()))
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        setRlBackground(Color.parseColor("#FFEF3759"));
                        // Returning false leaves Glide to handle the failure itself, so this
                        // listener only sets the fallback colour.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Palette works asynchronously. The dark vibrant swatch is preferred, and
                        // the same fallback colour is used when there is no palette or no such
                        // swatch.
                        Palette.from(bitmap).generate(palette -> {
                            if (palette != null) {
                                Palette.Swatch swatch = palette.getDarkVibrantSwatch();
                                int color = swatch != null ?
                                        swatch.getRgb() : Color.parseColor("#FFEF3759");
                                setRlBackground(color);
                            } else {
                                setRlBackground(Color.parseColor("#FFEF3759"));
                            }
                        });
                        return false;
                    }
                })
                .apply(GoodsUtils.getImageCircle())
                .into(ivImg);
    }

    /**
     * 设置标题栏的顶部margin值
     */
    private void setTopHeight() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        int height = getTopHeight();
        // A result of 0 from getTopHeight falls back to a 25dp top margin for the title bar.
        if (height == 0) {
            height = DpUtils.dpToPx(25, getResources());
        }
        lp.setMargins(0, height, 0, 0);
        rlTitle.setLayoutParams(lp);
    }

    /**
     * 设置RelativeLayout的背景色
     */
    final void setRlBackground(int color) {
        // Requires rlBg's background to be a GradientDrawable, or the cast throws. Recolouring it
        // keeps its shape and changes only the fill.
        GradientDrawable gd = (GradientDrawable) rlBg.getBackground();
        gd.setColor(color);
    }

    @OnClick({R.id.iv_back, R.id.tv_btn, R.id.tv_sort_default, R.id.tv_sort_new,
            R.id.tv_sort_volume, R.id.rl_sort_price,
            R.id.tv_sort_default_too, R.id.tv_sort_new_too,
            R.id.tv_sort_volume_too, R.id.rl_sort_price_too})
    public void onViewClicked(View view) {
        // When ClickUtils.clickValid() returns false, the click is dropped before any sort or
        // navigation change.
        if(!ClickUtils.clickValid()){return;}
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_sort_default:
            case R.id.tv_sort_default_too:
                sortBar.setLastSelected(sortBar.tvSortDefault, sortBar.tvSortDefaultToo);
                // A null sort asks for the default order. Each sort case first updates the
                // selection, then sets sort, then reloads from page 1.
                sort = null;
                questData(false);
                break;
            case R.id.tv_sort_new:
            case R.id.tv_sort_new_too:
                sortBar.setLastSelected(sortBar.tvSortNew, sortBar.tvSortNewToo);
                sort = "coupon_start_time desc";
                questData(false);
                break;
            case R.id.tv_sort_volume:
            case R.id.tv_sort_volume_too:
                sortBar.setLastSelected(sortBar.tvSortVolume, sortBar.tvSortVolumeToo);
                sort = "volume desc";
                questData(false);
                break;

            case R.id.rl_sort_price:
            case R.id.rl_sort_price_too:
                sortBar.setLastPriceSelected();
                // Read after setLastPriceSelected has updated isUp, so the request matches the
                // arrow now shown.
                sort = sortBar.isUp ? "coupon_price asc" : "coupon_price desc";
                questData(false);
                break;

            case R.id.tv_btn:
                // The retry button repeats a full load with the current sort, starting again from
                // page 1.
                questData();
                break;
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds a slide-out-to-the-right exit animation after the normal back handling, and is also
        // used when the brand id is invalid.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_brand_detail;
    }
}
