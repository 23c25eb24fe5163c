/*
 * Search screen that splits results into two pages of a ViewPager with tabs: a local fragment at
 * index 0 and a whole fragment at index 1. The activity owns the query text and search() hands it
 * to whichever page is current. An explicit search passes local=true, and changing pages reruns
 * the query with local=false. An intent query marked "local" searches page 0 immediately;
 * otherwise the pager is moved to page 1 and its page-change listener runs the search. showWhole
 * lets callers switch to the whole page.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.ui.adapter.CategoryPagerAdapter;
import com.ralbeto.tbk.ui.fragment.search.LocalSearchFragment;
import com.ralbeto.tbk.ui.fragment.search.WholeSearchFragment;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchNewActivity extends BaseActivity {
    @BindView(R.id.et_title)
    EditText etSearch;
    @BindView(R.id.share_tab)
    XTabLayout shareTab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * These two instances are called directly by search() and are the same objects given to the
     * pager adapter.
     */
    LocalSearchFragment localSearchFragment;
    WholeSearchFragment wholeSearchFragment;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @Override
    protected void initView() {
        // initViewPager must run first: initSearch may call search() or setCurrentItem, which need
        // the fragments and the page-change listener in place.
        initViewPager();

        initSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }

    private void initViewPager() {
        localSearchFragment = new LocalSearchFragment();
        wholeSearchFragment = new WholeSearchFragment();

        List<BaseTitleFragment> list = new ArrayList<>();
        list.add(localSearchFragment);
        list.add(wholeSearchFragment);
        // List order fixes the page index, 0 for local and 1 for whole, and search() depends on
        // that index.
        vp.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), list));
        shareTab.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page reruns the current query on that page with local=false; nothing
                // happens when there is no query.
                if (!StringUtils.isEmpty(content)) {
                    search(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initSearch() {
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (ClickUtils.clickValid()) {
                content = etSearch.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    showToast("请输入搜索内容");
                } else {
                    search(true);
                }
            }
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        });
        content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etSearch.setText(content);
            // When "local" is true, page 0 searches now. Otherwise moving to page 1 fires
            // onPageSelected, which searches there with local=false because content is already
            // set.
            if (getIntent().getBooleanExtra("local", false)) {
                search(true);
            } else {
                vp.setCurrentItem(1);
            }
        } else {
            etSearch.requestFocus();
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Last query, refreshed from the box by search() and the submit paths. onPageSelected reads it
     * to decide whether to search.
     */
    String content;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        content = intent.getStringExtra("content");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        etSearch.setText(content);
        // A new intent always searches with local=true; any "local" extra on it is not read.
        search(true);
    }

    private void search(boolean local) {
        content = etSearch.getText().toString();

        // The pager's current item is read when the posted runnable executes, not when search() is
        // called. This means the page chosen by a just-issued page change is the one that reloads.
        vp.post(() -> {
            if (vp.getCurrentItem() == 0) {
                localSearchFragment.showDialog(getContext());
                localSearchFragment.reloadData(content, local);
            } else {
                wholeSearchFragment.showDialog(getContext());
                wholeSearchFragment.reloadData(content, local);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_clear})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search:
                // Same emptiness check as the keyboard action: an empty box shows a toast and
                // starts no search.
                content = etSearch.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    showToast("请输入搜索内容");
                } else {
                    search(true);
                }
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Switching to page 1 fires onPageSelected, which searches there if a query exists.
     */
    public void showWhole() {
        vp.setCurrentItem(1);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_search_new;
    }
}
