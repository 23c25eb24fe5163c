package com.ralbeto.tbk.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.SearchSingleActivity;
import com.ralbeto.tbk.ui.dialog.PasteDialog;
import com.ralbeto.tbk.utils.AndroidWorkaround;

import java.util.ArrayList;

/**
 * Base of every screen: sets the layout of getViewId (none when 0), binds the views, then calls
 * initView. The activity is kept in MyApp's list while it exists.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null when getViewId returns 0, since nothing is bound then; set back to null once unbound.
     */
    private Unbinder unbinder;
    /**
     * Kept so a second showPaste cannot stack another dialog and onDestroy can close the one still
     * showing.
     */
    private PasteDialog pasteDialog;

    /**
     * getViewId is called twice in onCreate, so it must return the same value each time.
     */
    public abstract int getViewId();

    /**
     * Runs after binding, so bound fields are usable here. It also runs when getViewId is 0, with
     * nothing bound.
     */
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the layout and initView, so the list holds the activity while it sets up;
        // it is removed last in onDestroy.
        MyApp.getInstance().addActivity(this);
        if (getViewId() != 0) {
            setContentView(getViewId());
            // Binding needs the content view, so it must follow setContentView.
            unbinder = ButterKnife.bind(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed leaks its window.
        if (pasteDialog != null && pasteDialog.isShowing()) {
            pasteDialog.dismiss();
        }
        // Null when no layout was set.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        MyApp.getInstance().removeActiivty(this);
    }

    /**
     * Lets an activity fill BaseView.getContext.
     */
    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showCenterToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void jumpActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The single Parcelable and the list share the key "data", so the receiver must read the type
     * that was sent.
     */
    public void jumpActivity(Class<? extends Activity> cls, Parcelable data) {
        startActivity(new Intent(this, cls).putExtra("data", data));
    }

    public void jumpActivity(Class<? extends Activity> cls, String str) {
        startActivity(new Intent(this, cls).putExtra("str", str));
    }

    public void jumpActivity(Class<? extends Activity> cls, ArrayList<? extends Parcelable> list) {
        startActivity(new Intent(this, cls).putParcelableArrayListExtra("data", list));
    }

    /**
     * Offers to search for the text on the clipboard, unless the app copied it itself (label "tbk").
     * OK opens the search with that text; the dialog clears the clipboard however it is closed, so
     * the same text is offered only once.
     */
    public void showPaste() {
        // Only one dialog at a time; a call while it shows does nothing.
        if (pasteDialog != null && pasteDialog.isShowing()) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return;
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        // The item count is checked before getItemAt(0) is read.
        if (clipData == null || clipData.getItemCount() == 0 || TextUtils.equals("tbk", clipData.getDescription().getLabel())) {
            return;
        }
        // coerceToText also turns URI and intent items into text, so clips that are not plain text
        // can still be offered.
        CharSequence text = clipData.getItemAt(0).coerceToText(this);
        // Whitespace-only text is skipped, and the dialog gets the trimmed text.
        if (text == null || TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        final PasteDialog dialog = new PasteDialog(this, text.toString().trim());
        // The search uses the dialog's message, read when OK is pressed.
        dialog.setOnOkListener(() -> startActivity(new Intent(this, SearchSingleActivity.class)
                .putExtra("content", dialog.getMsg())));
        // Stored before show, so onDestroy and the next showPaste see it.
        pasteDialog = dialog;
        dialog.show();
    }

    /**
     * Lays the content out under the status bar; dark = true asks for dark status-bar icons.
     */
    public void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        // These flags replace the earlier ones rather than being added to them. dark = false
        // therefore also clears a light status bar set before.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // LIGHT_STATUS_BAR exists from API 23; below that the icons stay light.
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor needs API 21 and only takes effect with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    /**
     * Keeps the content above the navigation bar on devices that have one.
     */
    public void setNavBottom() {
        // Without a navigation bar nothing is changed.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    /**
     * Status bar height in px, 0 when the system does not report it.
     */
    public int getTopHeight() {
        // getIdentifier returns 0 when the framework has no such dimen.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void hideKeyboard() {
        // Nothing happens when no view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED open.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
