/*
 * Search screen with three parts: hot-search tags fetched through SearchModels, a history of past
 * search keys read from a local SearchContentDao, and an input box whose edits trigger a delayed
 * suggestion lookup shown in a SearchPopupWindow. onCreate opens the DAO. onViewCreated styles
 * both tag containers and requests the hot tags. onResume reloads up to 20 history rows, newest
 * first, into the shared list field. The history tags are drawn from that list, and per-tag
 * deletion indexes into it, so its order must match the tag positions. Typing schedules a lookup
 * 500 ms later; choosing a suggestion or pressing search opens SearchSingleActivity.
 */
package com.ralbeto.tbk.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseFragment;
import com.ralbeto.tbk.bean.HotSearchBean;
import com.ralbeto.tbk.db.DaoMaster;
import com.ralbeto.tbk.db.SearchContentDao;
import com.ralbeto.tbk.db.module.SearchContent;
import com.ralbeto.tbk.net.models.SearchModels;
import com.ralbeto.tbk.ui.activity.MessageActivity;
import com.ralbeto.tbk.ui.activity.SearchNewActivity;
import com.ralbeto.tbk.ui.activity.SearchSingleActivity;
import com.ralbeto.tbk.ui.activity.WebkitActivity;
import com.ralbeto.tbk.ui.activity.helper.SearchHelpNewActivity;
import com.ralbeto.tbk.ui.dialog.DeleteDialog;
import com.ralbeto.tbk.ui.popwindow.SearchPopupWindow;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchFragment extends BaseFragment {
    /**
     * Request code that onActivityResult compares against before it logs the returned string.
     */
    private static final int REQUEST_CODE = 555;
    @BindView(R.id.tcl_hot_tags)
    TagContainerLayout tclHotTags;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tcl_history_tags)
    TagContainerLayout tclHistoryTags;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.tv)
    TextView hotTv;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    /**
     * Suggestion popup, set to null by dismissWindow; showWindow reuses it while it is still
     * showing and builds a new one otherwise.
     */
    SearchPopupWindow window;
    /**
     * Main-thread Handler used here only to post the suggestion runnable with a delay;
     * handleMessage adds nothing of its own.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * History rows in the order the history tags show them, newest first, so list index i is tag
     * position i; delete(int) depends on this.
     */
    List<SearchContent> list;

    SearchContentDao dao;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the thd.db database through the DAO helper and keeps one SearchContentDao for
        // every history read and delete in this fragment.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getContext(),
                "thd.db", null);
        dao = new DaoMaster(helper.getWritableDatabase()).newSession().getSearchContentDao();
    }



    /**
     * Reloads history on every resume, so rows written while the fragment was paused show up when
     * it returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        list = dao.loadAll();
        // Keeps only the last 20 rows that loadAll returned; with 25 rows, subList(5, 25) keeps
        // rows 5 to 24.
        if (list != null && list.size() > 20) {
           list = list.subList(list.size() - 20,list.size());
        }
        // Reversing puts the last loaded row first, so the most recent key becomes the first tag.
        Collections.reverse(list);
        // Draws only while the views are bound; when they are not, initHistory draws from list
        // once the view is created.
        if (tclHistoryTags!= null) {
            setHistoryTags();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both containers are styled before any tags are set; the hot tags arrive later,
        // asynchronously, through requestHotData.
        initHot();
        initHistory();
        requestHotData();
        etSearch.addTextChangedListener(textWatcher);
    }

    /**
     * Fetches hot keywords on the io scheduler and hands them to setHotTags on the main thread; on
     * an error, the throwable's message is shown as a toast.
     */
    private void requestHotData() {
        SearchModels.getInstance()
                .getHotSearchKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    showToast(throwable.getMessage());
                })
                .doOnNext(list -> {
                    setHotTags(list);
                })
                .subscribe();
    }

    /**
     * Styles the hot tags as flat chips with 14 dp rounded corners on a transparent container; a
     * tap starts SearchSingleActivity with the tag text as content, and a long press does nothing.
     */
    private void initHot() {
        tclHotTags.setBackgroundColor(Color.TRANSPARENT);
        tclHotTags.setBorderColor(Color.TRANSPARENT);
        tclHotTags.setBorderRadius(0);
        tclHotTags.setTagBackgroundColor(Color.parseColor("#F5F5F5"));
        tclHotTags.setTagBorderRadius(DpUtils.dpToPx(14,getResources()));
        tclHotTags.setTagBorderColor(Color.parseColor("#F5F5F5"));
        tclHotTags.setTagTextColor(Color.parseColor("#444444"));
        tclHotTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                startActivity(new Intent(getContext(), SearchSingleActivity.class)
                        .putExtra("content", text));
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
        });

    }
    /**
     * Uses the same chip style as the hot tags, with tag text capped through setTagMaxLength(12).
     * A tap reopens the key in SearchNewActivity with local set to true, a long press asks to
     * delete that entry, and setHistoryTags then draws whatever list holds at this point.
     */
    private void initHistory() {
        tclHistoryTags.setBackgroundColor(Color.TRANSPARENT);
        tclHistoryTags.setBorderColor(Color.TRANSPARENT);
        tclHistoryTags.setBorderRadius(0);
        tclHistoryTags.setTagBackgroundColor(Color.parseColor("#F5F5F5"));
        tclHistoryTags.setTagBorderRadius(DpUtils.dpToPx(14,getResources()));
        tclHistoryTags.setTagBorderColor(Color.parseColor("#F5F5F5"));
        tclHistoryTags.setTagTextColor(Color.parseColor("#444444"));
        tclHistoryTags.setTagMaxLength(12);
        tclHistoryTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                //history
                startActivity(new Intent(getContext(), SearchNewActivity.class)
                        .putExtra("content", text)
                        .putExtra("local",true));
            }

            @Override
            public void onTagLongClick(int position, String text) {
                // The tag position doubles as the index into list, because setHistoryTags builds
                // the tags from list in the same order.
                delete(position);
            }
        });
        setHistoryTags();
    }

    /**
     * Maps each HotSearchBean to its word on the io scheduler and replaces the hot tags on the
     * main thread; a null or empty result hides hotTv and clears the tags through the no-argument
     * setTags.
     */
    private void setHotTags(List<HotSearchBean> list) {
        if (list != null && list.size() != 0) {
            hotTv.setVisibility(View.VISIBLE);
            Observable.fromIterable(list)
                    .map(bean -> bean.getWord())
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(list1 -> tclHotTags.setTags(list1))
                    .subscribe();
        } else {
            hotTv.setVisibility(View.GONE);
            tclHotTags.setTags();
        }
    }

    /**
     * Turns each row's search key into a tag, in list order, and shows rlHistory only when there
     * is at least one entry; with a null or empty list it hides the section and clears the tags.
     */
    private void setHistoryTags() {
        if (list != null && list.size() != 0) {
            rlHistory.setVisibility(View.VISIBLE);
            Observable.fromIterable(list)
                    .map(content -> content.getSearchKey())
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(list -> tclHistoryTags.setTags(list))
                    .subscribe();
        } else {
            rlHistory.setVisibility(View.GONE);
            tclHistoryTags.setTags();
        }
    }

    @OnClick({R.id.tv_search, R.id.iv_quan, R.id.iv_delete ,R.id.tv_taobao,R.id.tv_tianmao})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils.clickValid() is false, so nothing runs for that click.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_quan:
                startActivity(new Intent(getContext(), SearchHelpNewActivity.class));
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_delete:
                //清除历史
                delete();
                break;
            // These two ids fall through to default, so tapping them does nothing here.
            case R.id.tv_taobao:
            case R.id.tv_tianmao:
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_CODE is handled, and it only logs the result_string
        // extra.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                Loge.log(data.getStringExtra("result_string"));
            }
        }
    }

    private void test2() {
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    private void test() {
        startActivity(new Intent(getContext(), WebkitActivity.class)
                .putExtra("str2", "测试Module")
                .putExtra("str1", "file:///android_asset/html/test.html"));
    }

    /**
     * With an empty box it opens SearchSingleActivity with no content. Otherwise it clears the box
     * and passes the typed key as content. When the text watcher is attached, clearing the box
     * fires it with an empty string, which dismisses the suggestion popup.
     */
    private void search() {
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            startActivity(new Intent(getContext(), SearchSingleActivity.class));
        } else {
            String key = etSearch.getText().toString();
            etSearch.setText("");
            startActivity(new Intent(getContext(), SearchSingleActivity.class)
                    .putExtra("content", key));
        }
    }

    /**
     * Once the user confirms, deletes every stored history row, empties list and redraws, which
     * hides the history section.
     */
    private void delete() {
        DeleteDialog dialog = new DeleteDialog(getContext());
        dialog.show();
        dialog.setOnDialogOkClickListener(() -> {
            //delete history
            dao.deleteAll();
            list.clear();
            setHistoryTags();
        });
    }

    /**
     * Once the user confirms, removes the row at position from both the database and list, then
     * redraws so the tag positions again match the list indices.
     */
    private void delete(int position) {
        DeleteDialog dialog = new DeleteDialog(getContext(),"确认删除该历史记录？");
        dialog.show();
        dialog.setOnDialogOkClickListener(() -> {
            dao.delete(list.get(position));
            list.remove(position);
            setHistoryTags();
        });

    }

    /**
     * Reads the input text when it runs, not when it was scheduled, so a burst of keystrokes
     * queries only the final text.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //获取联想词
            SearchModels.getInstance()
                    .getSearchKey(etSearch.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError(throwable -> dismissWindow())
                    .map(bean -> {
                        if (bean != null && bean.getResult() != null && bean.getResult().size() != 0) {
                            List<String> list = new ArrayList<>();
                            // Each result entry is a list whose first string is the suggestion,
                            // and null or empty entries are skipped; for example [[a, x], [], [b]]
                            // becomes [a, b].
                            for (List<String> item : bean.getResult()) {
                                if (item != null && item.size() > 0) {
                                    list.add(item.get(0));
                                }
                            }
                            Loge.log(list);
                            return list;
                        } else {
                            // RxJava 2 does not allow map to return null and signals an error
                            // instead, which the later doOnError turns into dismissWindow.
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> dismissWindow())
                    .doOnNext(list -> {
                        showWindow(list);
                    })
                    .subscribe();
        }
    };

    /**
     * Dismisses and drops the popup, so the next showWindow builds a fresh one; it does nothing
     * when no popup is showing.
     */
    final void dismissWindow() {
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
        }
    }

    /**
     * Each keystroke cancels the pending lookup and schedules a new one 500 ms out. For example,
     * three letters typed 200 ms apart produce one request, 500 ms after the third.
     */
    private void searchKeys() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 500);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //输入为空不进行网络请求
            if (s.length() > 0) {
                searchKeys();
            } else {
                dismissWindow();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * A popup that is already visible only gets its items swapped; otherwise a new popup is built
     * at the search bar's width.
     */
    final void showWindow(List<String> list) {
        //如果已经显示
        if (window != null && window.isShowing()) {
            window.setItems(list);
        } else {
            window = new SearchPopupWindow(true, getContext(), list,
                    //item点击事件，点击直接search
                    (parent, view, position, id) -> {
                        // The watcher is detached while the chosen text is set, so neither this
                        // setText nor the clear inside search() schedules another lookup; it is
                        // attached again afterwards.
                        etSearch.removeTextChangedListener(textWatcher);
                        etSearch.setText(list.get(position));
                        search();
                        etSearch.addTextChangedListener(textWatcher);
                    },
                    keyCode -> {
                        if (etSearch.hasFocus()){
                            Loge.log(keyCode);
                            etSearch.clearFocus();
                            hideKeyboard();
                        }
                    });
            window.setWidth(llSearch.getWidth());
            // From API 24 on, place the popup explicitly below the search bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Works out the popup's y offset in pixels as the bar's top on screen plus its
                // height plus 10; for example, top 200 and height 120 give 330.
                int[] location = new int[2];
                llSearch.getLocationOnScreen(location);
                int height = location[1];
                height += llSearch.getHeight();
                height += 10;
               // On API 25 only, the height is set to the screen height minus that offset; for
               // example, 1920 - 330 = 1590.
               if (Build.VERSION.SDK_INT == 25) {
                   int screen = getResources().getDisplayMetrics().heightPixels;
                   window.setHeight(screen - height);
               }
                window.showAtLocation(llSearch, Gravity.CENTER, 0, height);
            } else {
                // Below API 24 the popup is anchored directly under llSearch.
                window.showAsDropDown(llSearch);
            }
        }
    }

    /**
     * Hides the soft keyboard for the focused view, unless nothing has focus or the window's
     * softInputMode equals SOFT_INPUT_STATE_HIDDEN.
     */
    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (((getActivity().getWindow().getAttributes().softInputMode) != WindowManager
                .LayoutParams.SOFT_INPUT_STATE_HIDDEN) && (view != null)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns false after closing a visible popup, meaning the back press was used here, and true
     * when there was nothing to close. Unlike dismissWindow it leaves window non-null, so a later
     * showWindow finds it not showing and builds a new one.
     */
    public boolean isBack() {
        if (window != null && window.isShowing()) {
            window.dismiss();
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the suggestion popup whenever the fragment pauses.
        dismissWindow();
    }
}
