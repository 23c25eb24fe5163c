/*
 * Checks the paste prompt: when a screen comes to the front with text on the clipboard, a
 * PasteDialog offers that text as a search. The test cancels one prompt, then accepts a second on
 * the goods detail screen. Both times the clipboard must be emptied, and the accepted text must
 * open SearchSingleActivity with its results. pasteDialog waits for a showing PasteDialog and
 * checks the text it offers, while clipboard and clipText reach the system clipboard.
 */
package com.ralbeto.tbk.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.SearchSingleActivity;
import com.ralbeto.tbk.ui.dialog.PasteDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A screen coming to the front offers the clipboard's text as a search. */
public class PasteSearchTest extends SearchTestBase {

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static String clipText() {
        // Reads the first item of the primary clip; after a dismiss the test expects the empty
        // string here, not a missing clip.
        return clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static PasteDialog pasteDialog(String text) {
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PasteDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        PasteDialog dialog = (PasteDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_paste)).getText().toString());
        return dialog;
    }

    @Test
    public void clipboardTextIsOfferedAsASearchAndClearedOnEveryDismiss() {
        // The copied text has spaces around it, and the dialog must show it trimmed as "口红".
        clipboard().setPrimaryClip(ClipData.newPlainText("copy", " 口红 "));
        MainActivity main = searchTab();
        type(main, R.id.et_search, "耳机");
        tap(main.findViewById(R.id.tv_search));
        // The prompt is expected over this results screen, the one started by the search.
        Activity results = AppHost.next(5000);

        // Cancel: nothing opens and the clipboard is emptied.
        tap(pasteDialog("口红").findViewById(R.id.tv_cancel));
        assertEquals("", clipText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // OK on the next screen that comes up: the search opens with the copied text.
        clipboard().setPrimaryClip(ClipData.newPlainText("copy", "面膜"));
        RecyclerView rv = results.findViewById(R.id.rv);
        // Three results for the typed word must load before the first row is tapped.
        assertTrue(AppHost.waitFor(() -> goods(rv).size() == 3, 8000));
        tap(rv.getChildAt(0));
        assertTrue(AppHost.next(5000) instanceof GoodsDetailActivity);
        Dialog dialog = pasteDialog("面膜");
        tap(dialog.findViewById(R.id.tv_ok));
        assertEquals("", clipText());
        SearchSingleActivity search = (SearchSingleActivity) AppHost.next(5000);
        assertEquals("面膜", text(search, R.id.et_title));
        // The accepted word must give two results on the search page.
        assertTrue(AppHost.waitFor(() -> goods(search.findViewById(R.id.rv)).size() == 2, 8000));
        // No newer dialog appeared after the accepted one, and that dialog is no longer showing.
        assertTrue(ShadowDialog.getLatestDialog() == dialog && !dialog.isShowing());
    }
}
