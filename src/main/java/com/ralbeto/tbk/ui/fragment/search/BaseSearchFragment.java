/*
 * Runs a paged goods search for a keyword and hands each result page to subclass hooks. loadData
 * first records the keyword in a local database history, then picks one of three model queries
 * from type and hasCoupon. The query runs on an IO thread, and setData or the error handling runs
 * on the main thread. reloadData resets page to 1 and calls changedContent before loading, while
 * loadMoreData advances page. All request subscriptions share one CompositeDisposable, which
 * onDestroyView clears.
 */
package com.ralbeto.tbk.ui.fragment.search;

import android.app.Dialog;
import android.content.Context;

import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.db.DaoMaster;
import com.ralbeto.tbk.db.DaoSession;
import com.ralbeto.tbk.db.SearchContentDao;
import com.ralbeto.tbk.db.module.SearchContent;
import com.ralbeto.tbk.net.models.SearchModels;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class BaseSearchFragment extends BaseTitleFragment {
    /**
     * Last non-empty keyword given to loadData; a non-forced reloadData with an equal keyword
     * skips the request.
     */
    protected String content;

    /**
     * 0 selects searchItemsLocal; any other value selects a whole search, further split by
     * hasCoupon.
     */
    private int type = 0;

    /**
     * 1-based page number sent with every query; reloadData sets it to 1 and loadMoreData
     * increments it.
     */
    int page = 1;

    private boolean hasCoupon = false;

    protected SearchModels models = SearchModels.getInstance();

    protected Dialog dialog;

    /**
     * Collects every request subscription so they can all be dropped together when the view is
     * destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseSearchFragment() {
        // Each fragment instance opens its own helper and session on "thd.db" with the application
        // context, so creating the fragment already touches the database.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApp.getInstance(), "thd.db", null);
        DaoSession session = new DaoMaster(helper.getWritableDatabase()).newSession();
        dao = session.getSearchContentDao();
    }

    protected SearchContentDao dao;


    public void setType(int type) {
        this.type = type;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }


    public void showDialog(Context context) {
        // A new dialog replaces the stored reference on every call, so dismissDialog only closes
        // the most recent one.
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }


    private void loadData(String content, String sort, final boolean loadMore) {

        // An empty keyword closes any loading dialog and returns, so nothing is saved to history
        // and no request is made.
        if (StringUtils.isEmpty(content)) {
            dismissDialog();
            return;
        }
        this.content = content;
        saveKey();

        Observable<GoodsItemBean> observable;
        if (type == 0) {
            observable = models.searchItemsLocal(content, page, sort);
        } else {
            if (hasCoupon) {
                observable = models.searchItemsWholeHasCoupon(content, page, sort);
            } else {
                observable = models.searchItemsWhole(content, page, sort);
            }

        }


        // On failure the dialog and refresh indicators are closed. A load-more failure rolls page
        // back and shows a toast, while a first-page failure goes to onError. Each emitted bean
        // goes to setData with the same loadMore flag.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Loge.log(throwable.getMessage());
                    dismissDialog();
                    finishLoad();
                    if (loadMore) {
                        page--;
                        showToast("没有更多数据，请切换到全网搜索！");
                    } else
                        onError(throwable.getMessage());
                }).doOnNext(s -> setData(s, loadMore)).subscribe());

    }

    /**
     * Keeps one history row per keyword: earlier rows with the same key are deleted and a fresh
     * row with the current time is inserted. Database exceptions are only logged, so the search
     * continues even if history cannot be written.
     */
    private void saveKey() {
        SearchContent content = new SearchContent();
        content.setSearchKey(this.content);
        content.setSearchTime(System.currentTimeMillis());
        try {
            List<SearchContent> list = dao.queryBuilder().where(SearchContentDao.Properties.SearchKey.eq(this.content)).list();
            if (list == null || list.size() == 0) {
                dao.insert(content);
            } else {
                for (SearchContent c : list) {
                    dao.delete(c);
                }
                dao.insert(content);
            }

        } catch (Exception e) {
            Loge.log("数据库存储时出现异常");
        }
    }


    protected abstract void setData(GoodsItemBean bean, boolean loadMore);

    protected abstract void finishLoad();

    protected abstract void changedContent();

    protected abstract void onError(String message);

    protected abstract void setDefaultSort();


    public void reloadData(String keyword, boolean force) {
        reloadData(keyword, null, force);
    }

    /**
     * Unless force is set, repeating the current keyword only closes the dialog. keyword must not
     * be null because equals is called on it. setDefaultSort resets the subclass's sort state, but
     * the sort argument passed here is what reaches the query; for example, the two-argument
     * overload sends null.
     */
    public void reloadData(String keyword, String sort, boolean force) {
        if (force) {
            setDefaultSort();
            reloadData(keyword, sort);
        } else if (keyword.equals(content)) {
            dismissDialog();
            return;
        } else {
            setDefaultSort();
            reloadData(keyword, sort);
        }
    }

    public void reloadData(String keyword, String sort) {
        // Setting page before loadData makes the request fetch the first page. changedContent lets
        // the subclass clear paging state before new results arrive.
        page = 1;
        changedContent();
        loadData(keyword, sort, false);
    }

    /**
     * page is incremented before the request and decremented if it fails, so a retry asks for the
     * same page.
     */
    public void loadMoreData(String keyword, String sort) {
        page++;
        loadData(keyword, sort, true);
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes pending requests so their callbacks cannot touch views after they are
        // gone, while the container stays usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

}
