/*
 * Runs a paged goods search and records each search keyword in a local history table. search goes
 * back to page 1, replaces the shown list and stores the keyword with the current time, after
 * removing older rows for the same keyword. loadmore requests the next page and appends it. Both
 * go through quest, which reads the shared pageIndex when it builds the request, so the page must
 * be set before quest is called. userChanged reruns the search for the view's current text.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.db.DaoMaster;
import com.ralbeto.tbk.db.DaoSession;
import com.ralbeto.tbk.db.SearchContentDao;
import com.ralbeto.tbk.db.module.SearchContent;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.SearchModels;
import com.ralbeto.tbk.ui.activity.contract.SearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter{
    /**
     * Starts at 1. search resets it, loadmore raises it before requesting, and failed appends
     * lower it again.
     */
    int pageIndex = 1;

    private SearchContentDao dao;
    SearchModels models = SearchModels.getInstance();
    public SearchPresenter(){
        // Each presenter opens its own helper on "thd.db" in the constructor and keeps only the
        // SearchContent DAO from the session.
        DaoMaster.DevOpenHelper thd = new DaoMaster.DevOpenHelper(MyApp.getInstance(), "thd.db", null);
        DaoMaster daoMaster = new DaoMaster(thd.getWritableDatabase());
        DaoSession daoSession=daoMaster.newSession();
        dao = daoSession.getSearchContentDao();
    }


    @Override
    public void userChanged() {
        // Rerunning search also writes the keyword into history again with a new time.
        super.userChanged();
        search(mView.getContent());
    }

    @Override
    public void search(String keyword) {
        mView.showLoading();
        // The reset must come before quest, because quest reads pageIndex when it builds the
        // request.
        pageIndex =1;
        quest(keyword,false);

        SearchContent content = new SearchContent();
        content.setSearchKey(keyword);
        content.setSearchTime(System.currentTimeMillis());
        // Matching rows are deleted and then one new row is inserted. For example, two earlier
        // rows for "shoes" become a single row with the current time.
        List<SearchContent> list = dao.queryBuilder().where(SearchContentDao.Properties.SearchKey.eq(keyword)).list();
        // Both branches insert the new row. The check only decides whether old rows are deleted
        // first.
        if (list !=null && list.size()!=0){
            for (SearchContent c : list) {
                dao.delete(c);
            }
            dao.insert(content);
        }else {
            dao.insert(content);
        }

    }

    @Override
    public void loadmore(String keyword) {
        // pageIndex is increased before the request and is stepped back on failure, so after an
        // error the next loadmore asks for that page again.
        pageIndex++;
        quest(keyword,true);
    }

    /**
     * isAppend chooses addData or setData and decides whether a failure steps pageIndex back.
     */
    private void quest(final String keyword, final boolean isAppend){
        models.searchItems(keyword,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<GoodsItemBean>() {
                    @Override
                    public void error(String message) {
                        // The page is stepped back only for appends above page 1. A failed
                        // first-page search leaves it at 1.
                        if (isAppend && pageIndex > 1) {
                            pageIndex--;
                        }
                        mView.hideLoading();
                        mView.refreshFinish();
                        mView.showFailed(message);
                        mView.showToast(message);
                    }

                    @Override
                    public void onNext(GoodsItemBean bean) {
                        mView.hideLoading();
                        mView.refreshFinish();
                        if (isAppend){
                            // An empty page is dropped without calling addData, and pageIndex
                            // stays at the page just asked for.
                            if (bean.getResults().size()==0){
                                return;
                            }
                            // TreeSet orders the results by their natural ordering and drops items
                            // that compare equal. It needs them to be Comparable, and it works
                            // only within this page, not against pages already shown.
                            Set set = new TreeSet<>();
                            set.addAll(bean.getResults());
                            ArrayList newList = new ArrayList<>(set);
                            mView.addData(newList);
                        }else {
                            // A fresh search passes the results through as received, unsorted and
                            // undeduplicated.
                            mView.setData(bean.getResults());
                        }

                    }

                    @Override
                    public void noNet() {
                        // Without a network, failed appends step the page back as in error.
                        if (isAppend && pageIndex > 1) {
                            pageIndex--;
                        }
                        mView.hideLoading();
                        mView.refreshFinish();
                        mView.showNoNet();
                    }
                });
    }
}
