/*
 * Robolectric tests of MainActivity's search tab, built on the searchTab(), dao(), opened(),
 * popup(), popupItems(), popupList() and tap() helpers of SearchTestBase. Each test first seeds
 * the search-history table through the DAO so the tab reads those rows when it loads. It then uses
 * AppHost.waitFor to poll for the asynchronous tag and popup updates. Finally it checks which
 * activity was started and with which extras. The last test repeats part of the flow inside
 * AppHost.withServerDown to cover the failure paths.
 */
package com.ralbeto.tbk.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.db.SearchContentDao;
import com.ralbeto.tbk.db.module.SearchContent;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.SearchNewActivity;
import com.ralbeto.tbk.ui.activity.SearchSingleActivity;
import com.ralbeto.tbk.ui.activity.helper.SearchHelpNewActivity;
import com.ralbeto.tbk.ui.dialog.DeleteDialog;
import com.ralbeto.tbk.ui.dialog.VideoDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import co.lujun.androidtagview.TagContainerLayout;

/** The Search tab's hot words, history, suggestions and history deletion. */
public class SearchTabTest extends SearchTestBase {

    @Test
    public void searchTabOpensTheSearchFromHotWordsHistorySuggestionsAndTheBox() {
        SearchContentDao dao = dao();
        // Twenty-two rows go in, but the tab keeps twenty, latest first, so the list runs from 词22
        // at index 0 down to 词3 at index 19, and 词1 and 词2 drop out.
        for (int i = 1; i <= 22; i++) dao.insert(new SearchContent(null, "词" + i, i));
        MainActivity main = searchTab();
        TagContainerLayout hot = main.findViewById(R.id.tcl_hot_tags), history = main.findViewById(R.id.tcl_history_tags);
        // Both counts are polled together because hot words and history fill in separately; the
        // call fails only after 8 s.
        assertTrue(AppHost.waitFor(() -> hot.getTags().size() == 8 && history.getTags().size() == 20, 8000));
        assertEquals(Arrays.asList("连衣裙", "口红", "零食", "耳机", "T恤", "面膜", "坚果", "收纳"), hot.getTags());
        assertEquals("词22", history.getTags().get(0));
        assertEquals("词3", history.getTags().get(19));

        // Hot words open SearchSingleActivity, while history words open SearchNewActivity with
        // local set to true.
        hot.getChildAt(1).performClick();
        assertEquals("口红", opened(SearchSingleActivity.class).getStringExtra("content"));
        history.getChildAt(0).performClick();
        Intent fromHistory = opened(SearchNewActivity.class);
        assertEquals("词22", fromHistory.getStringExtra("content"));
        // The default of false makes this fail when the extra is missing, not only when it is
        // false.
        assertTrue(fromHistory.getBooleanExtra("local", false));

        // Suggestions come 500 ms after typing stops; back closes them before anything else.
        EditText box = main.findViewById(R.id.et_search);
        box.setText("连衣");
        assertTrue(AppHost.waitFor(() -> popup() != null, 8000));
        assertTrue(popupItems().contains("连衣裙"));
        // Passing word as the message names the suggestion that lacks the typed text.
        for (String word : popupItems()) assertTrue(word, word.contains("连衣"));
        main.onBackPressed();
        assertNull(popup());
        assertFalse(main.isFinishing());
        box.setText("耳");
        assertTrue(AppHost.waitFor(() -> popup() != null, 8000));
        // The first item is read before the click, because the click also empties the box, as the
        // next assertions show.
        String first = popupItems().get(0);
        popupList().performItemClick(null, 0, 0);
        assertEquals(first, opened(SearchSingleActivity.class).getStringExtra("content"));
        assertEquals("", box.getText().toString());

        // 搜索 with an empty box opens the search page without a query; with text it passes it on.
        tap(main.findViewById(R.id.tv_search));
        // An empty box leaves the content extra out entirely rather than passing an empty string.
        assertFalse(opened(SearchSingleActivity.class).hasExtra("content"));
        box.setText("面膜");
        tap(main.findViewById(R.id.tv_search));
        assertEquals("面膜", opened(SearchSingleActivity.class).getStringExtra("content"));
        tap(main.findViewById(R.id.iv_quan));
        // The help screen is taken from AppHost.next, which waits up to 5 s for the next activity.
        Activity help = AppHost.next(5000);
        assertTrue(help instanceof SearchHelpNewActivity);
        tap(help.findViewById(R.id.tv_video));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VideoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void historyWordsAreDeletedOneByLongPressOrAllBehindTheDialog() {
        SearchContentDao dao = dao();
        // Three rows share the same third argument, so the order shown depends on insertion alone.
        for (String key : new String[]{"口红", "耳机", "面膜"}) dao.insert(new SearchContent(null, key, 0));
        MainActivity main = searchTab();
        TagContainerLayout history = main.findViewById(R.id.tcl_history_tags);
        assertTrue(AppHost.waitFor(() -> history.getTags().size() == 3, 8000));

        // The long press on the middle tag removes 耳机, as the lists that remain show.
        history.getChildAt(1).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteDialog && dialog.isShowing());
        assertEquals("确认删除该历史记录？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        // history() returns the table in insertion order, while the tags show the newest first and
        // refresh later, hence the wait.
        assertEquals(Arrays.asList("口红", "面膜"), history());
        assertTrue(AppHost.waitFor(() -> history.getTags().equals(Arrays.asList("面膜", "口红")), 5000));

        // Tapping outside the box cancels; OK empties the table and hides the history block.
        tap(main.findViewById(R.id.iv_delete));
        dialog = ShadowDialog.getLatestDialog();
        // A click on the dialog's root area cancels it, and both rows stay.
        dialog.findViewById(R.id.root).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, history().size());
        tap(main.findViewById(R.id.iv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(Collections.emptyList(), history());
        assertEquals(View.GONE, main.findViewById(R.id.rl_history).getVisibility());
        assertTrue(history.getTags().isEmpty());
    }

    @Test
    public void serverDownClosesTheSuggestionsAndLeavesTheHotWordsOut() {
        MainActivity main = searchTab();
        EditText box = main.findViewById(R.id.et_search);
        box.setText("连衣");
        assertTrue(AppHost.waitFor(() -> popup() != null, 8000));
        AppHost.withServerDown(() -> {
            // The failed suggestion request closes the popup.
            box.setText("连衣裙");
            assertTrue(AppHost.waitFor(() -> popup() == null, 10000));
            // The hot words fail with a toast and the tab stays usable with its history.
            ShadowToast.reset();
            // Relaunching makes the hot words load again while the server is down.
            MainActivity again = searchTab();
            assertTrue(AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
            assertTrue(((TagContainerLayout) again.findViewById(R.id.tcl_hot_tags)).getTags().isEmpty());
            tap(again.findViewById(R.id.tv_search));
            assertFalse(opened(SearchSingleActivity.class).hasExtra("content"));
        });
    }
}
