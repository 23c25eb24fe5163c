/*
 * Lets the user pick a level-2 upgrade package and then one goods item from it, and passes that
 * choice to ConfirmOrderActivity. initView fetches the packages, and setTop turns them into radio
 * buttons. Checking a button runs checkListener, which stores lastBean, shows its price and name,
 * and fetches that package's goods. setupGoods then lays out one card, two cards or a horizontal
 * list, and setGoodsDetailList fills llImages with the selected item's detail images. The shared
 * fields list, lastBean, scoreItemListBean and lastPoint carry the selection between these steps,
 * and uplevel reads them to build the order.
 */
package com.ralbeto.tbk.ui.activity.uplevel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.ScoreItemListBean;
import com.ralbeto.tbk.bean.UpgradeInfoBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.net.models.LevelModels;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectLevelGoodsNewActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_images)
    LinearLayout llImages;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_top)
    RadioGroup rl_top;


    /**
     * Holds the latest loading dialog; showDialog replaces it, and both dismissDialog and getGoods
     * close it.
     */
    LoadingDialog dialog;
    /**
     * Packages returned for level 2; a package's index here equals the id of its radio button.
     */
    List<UpgradeInfoBean> list;

    /**
     * Goods of the checked package, set by setupGoods and read by setGoodsDetailList and uplevel.
     */
    private ScoreItemListBean scoreItemListBean;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The checked package; its pay amount is printed on every goods card and sent with the order,
     * along with its id and name.
     */
    UpgradeInfoBean lastBean;

    @Override
    public int getViewId() {
        return R.layout.activity_select_goods_new;
    }

    private void showDialog() {
        dialog = new LoadingDialog(getContext());
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // setTop gives the buttons ids 0..n-1, so checkedId maps straight to a list index; the
            // modulo keeps it in range, e.g. id 4 with 3 packages gives index 1.
            lastBean = list.get(checkedId % list.size());
            int id = lastBean.getId();//提交id
            tvTime.setText("赠送" + lastBean.getName());
            tvMoney.setText(GoodsUtils.getMoney(lastBean.getPayAmount()));
            // Every change of package issues a fresh goods request.
            getGoods(id);


        }
    };

    @Override//获取分类数据
    protected void initView() {
        // 开始网络请求
        showDialog();

        // Packages are loaded off the main thread and handled on it; on error the screen shows a
        // toast and closes.
        LevelModels.getInstance().getUpgradeInfoListByLevel(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    showToast("获取商品套餐失败");
                    dismissDialog();
                    finish();
                })
                .doOnNext(list -> {
                    setTop(list);
                })
                .subscribe();
    }

    private void setTop(List<UpgradeInfoBean> list) {  //设置顶部menu
        this.list = list;

        // With no packages there is nothing to choose, so the screen exits.
        if (list == null || list.size() == 0) {
            showToast("商品套餐获取失败");
            finish();
            return;
        }
        // One shared params object with width 0 and weight 1 spreads the buttons evenly across the
        // group.
        RadioGroup.LayoutParams layoutParams
                = new RadioGroup.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        for (int i = 0; i < list.size(); i++) {
            UpgradeInfoBean bean = list.get(i);
            RadioButton view = (RadioButton) getLayoutInflater().inflate(R.layout.item_level_rb, null);
            view.setText(bean.getName());
            view.setLayoutParams(layoutParams);
            // The index used as the id is what checkListener turns back into a list position.
            view.setId(i);
            rl_top.addView(view);
        }
        RadioButton radioButton = ((RadioButton) rl_top.getChildAt(0));

        // The listener is attached before the first button is checked, so that setChecked fires it
        // and loads the first package's goods.
        rl_top.setOnCheckedChangeListener(checkListener);
        radioButton.setChecked(true);
        // This closes the initial dialog; the goods request later calls dismiss on the same dialog
        // again.
        dismissDialog();
    }

    private void getGoods(int id) {  //设置商品
        //开始网络请求
        disposables.add(LevelModels.getInstance().getScoreItemListById(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    dialog.dismiss();
                    Loge.log(e.getMessage());
                })
                .doOnNext(bean -> {
                    dialog.dismiss();
                    setupGoods(bean);
                })
                .subscribe());
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending goods responses from reaching views after the activity
        // ends.
        disposables.dispose();
        super.onDestroy();
    }

    private void setupGoods(ScoreItemListBean id) {
        scoreItemListBean = id;

        if (id == null || id.getResults() == null || id.getResults().size() == 0) {
            showToast("未获取到升级商品");
            finish();
            return;
        }
        // Old cards are cleared and lastPoint is reset, so a newly chosen package always starts
        // with its first item selected.
        llGoods.removeAllViews();
        lastPoint = 0;
        // Layout depends on the count: 1 gives a single selected card, 2 gives two cards side by
        // side, and 3 or more give a scrolling list.
        if (id.getResults().size() == 1) {
            View view = addOneView(id.getResults().get(0));
            view.setSelected(true);
        } else if (id.getResults().size() == 2) {
            addTwoView(id.getResults().get(0), id.getResults().get(1));
        } else {
            addMoreView(id.getResults());
        }


    }

    private void addMoreView(List<ScoreItemListBean.ResultsBean> results) {
        RecyclerView view = new RecyclerView(getContext());
        // A span count of 1 with HORIZONTAL orientation puts all cards in one row that scrolls
        // sideways.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        view.setLayoutManager(manager);

        view.setAdapter(new MoreAdapter(results));
        view.addItemDecoration(new SpacesItemDecoration(10));

        llGoods.addView(view);
        // Shows the first item's detail images, matching lastPoint 0.
        setGoodsDetailList(0);
    }

    /**
     * Index into scoreItemListBean's results of the selected goods; the click handlers,
     * MoreAdapter and uplevel all use it.
     */
    int lastPoint = 0;

    private void addTwoView(ScoreItemListBean.ResultsBean first, ScoreItemListBean.ResultsBean second) {
        View view = addOneView(first);
        View view1 = addOneView(second);

        // Both cards get a fixed 270dp height, and width 0 with weight 1 gives each half of the
        // row.
        int M = DpUtils.dpToPx(270, getResources());

        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(0, M, 1.0f);
        layoutParams.setMargins(5, 5, 5, 5);

        view.setLayoutParams(layoutParams);
        view1.setLayoutParams(layoutParams);
        view.setSelected(true);

        // Each tap shows that card's detail images, swaps the selected state and records the index
        // that uplevel will order.
        view.setOnClickListener(v -> {
            setGoodsDetailList(0);
            view1.setSelected(false);
            view.setSelected(true);
            lastPoint = 0;
        });
        view1.setOnClickListener(v -> {
            setGoodsDetailList(1);
            view.setSelected(false);
            view1.setSelected(true);
            lastPoint = 1;
        });
    }

    /**
     * Inflates one goods card, fills it from item, appends it to llGoods and returns it so callers
     * can adjust selection and layout.
     */
    private View addOneView(ScoreItemListBean.ResultsBean item) {
        View view = getView();

        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMoney = view.findViewById(R.id.tv_money);

        // The amount comes from lastBean, the checked package, so every card shows the same
        // package price.
        tvMoney.setText("¥ " + GoodsUtils.getMoney(lastBean.getPayAmount()));
        Glide.with(getContext()).load(Urls.getImageUrl(item.getImg())).apply(GoodsUtils.getImageDefault()).into(ivImg);
        tvTitle.setText(item.getTitle());


        // Each call loads the detail images of position 0, so after either layout the detail
        // column shows the first item.
        setGoodsDetailList(0);
        llGoods.addView(view);
        return view;


    }

    /**
     * Binds the cards used when there are three or more goods; the selected card is the one whose
     * position equals lastPoint.
     */
    class MoreAdapter extends BaseQuickAdapter<ScoreItemListBean.ResultsBean, MoreViewHolder> {

        public MoreAdapter(@Nullable List<ScoreItemListBean.ResultsBean> data) {
            super(R.layout.layout_level_goods, data);
        }

        @Override
        protected void convert(MoreViewHolder helper, ScoreItemListBean.ResultsBean item) {
            helper.bindView(mContext, item, lastBean.getPayAmount());
            // Selection is re-derived from lastPoint on every bind because recycled holders may
            // carry an old selected state.
            if (helper.getAdapterPosition() == lastPoint) {
                helper.itemView.setSelected(true);
            } else {
                helper.itemView.setSelected(false);
            }
            helper.itemView.setOnClickListener(v -> {
                // A tap on the card that is already selected does nothing. Otherwise lastPoint
                // moves, the detail images reload, and a full rebind leaves only the new card
                // marked.
                if (lastPoint != helper.getAdapterPosition()) {
                    lastPoint = helper.getAdapterPosition();
                    setGoodsDetailList(lastPoint);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Adds a fixed gap of space pixels around each list item.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Neighbouring items each add left and right space, so the gap between two cards is
            // twice space, e.g. 20px for space 10.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;

        }
    }

    static class MoreViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        /**
         * ButterKnife fills ivImg, tvTitle and tvMoney from the row view as soon as the holder is
         * created.
         */
        public MoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * money is the package amount passed in by convert, not a value taken from item.
         */
        public void bindView(Context context, ScoreItemListBean.ResultsBean item, double money) {
            tvMoney.setText("¥ " + GoodsUtils.getMoney(money));
            Glide.with(context).load(Urls.getImageUrl(item.getImg())).apply(GoodsUtils.getImageDefault()).into(ivImg);
            tvTitle.setText(item.getTitle());
        }

    }


    /**
     * Inflates the same card layout that MoreAdapter uses, with no parent, so the caller decides
     * where to add it.
     */
    public View getView() {
        return View.inflate(getContext(), R.layout.layout_level_goods, null);
    }


    /**
     * Splits the item's info on "|", escaped because split takes a regex. Existing ImageViews are
     * reused, missing ones created and extra ones removed. For example, going from 5 images to 3
     * reuses views 0 to 2 and removes views 3 and 4.
     */
    private void setGoodsDetailList(int position) {//设置商品详情列表  是ImageView
        // Needs scoreItemListBean to be set and position to be a valid index into its results.
        String[] images = scoreItemListBean.getResults().get(position).getInfo().split("\\|");
        for (int i = 0; i < images.length; i++) {
            ImageView view;
            if (llImages.getChildCount() > i) {
                view = (ImageView) llImages.getChildAt(i);
            } else {
                view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setAdjustViewBounds(true);
                llImages.addView(view);
            }
            Glide.with(getContext()).load(Urls.getImageUrl(images[i])).apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.error_img)).into(view);
        }
        if (llImages.getChildCount() > images.length) {
            llImages.removeViews(images.length, llImages.getChildCount() - images.length);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_up})
    public void onViewClicked(View view) {
        // Repeated taps rejected by ClickUtils.clickValid are ignored.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_up:
                uplevel();
                break;
        }
    }

    private void uplevel() {

        Loge.log(lastPoint);

        // Before any goods have arrived there is nothing to order.
        if (scoreItemListBean == null) {
            return;
        }
        // The goods come from lastPoint; the price, level id and level name come from lastBean,
        // and the quantity is fixed at 1.
        ScoreItemListBean.ResultsBean bean = scoreItemListBean.getResults().get(lastPoint);
        Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
        intent.putExtra("goodsUrl", bean.getImg());
        intent.putExtra("goodsTitle", bean.getTitle());
        intent.putExtra("goodsMoney", lastBean.getPayAmount());
        intent.putExtra("goodsId", bean.getId());
        intent.putExtra("goodsNum", 1);
        intent.putExtra("levelId", lastBean.getId());
        intent.putExtra("levelName",lastBean.getName());
        startActivity(intent);//开始确认订单

    }
}
