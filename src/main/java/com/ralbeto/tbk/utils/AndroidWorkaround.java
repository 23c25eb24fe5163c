package com.ralbeto.tbk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a full-screen layout above the navigation bar.
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's own bool by name; an id of 0 means it is absent and gives
        // false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Resizes the first child of contentView to the visible part of the window whenever the
     * layout changes.
     */
    public static void assistActivity(View contentView) {
        // Nothing to resize unless contentView is a group with at least one child.
        if (!(contentView instanceof ViewGroup) || ((ViewGroup) contentView).getChildCount() == 0) {
            return;
        }
        View child = ((ViewGroup) contentView).getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            child.getWindowVisibleDisplayFrame(r);
            // The bottom edge of the visible frame, so the height also covers whatever lies above
            // the frame's top.
            int height = r.bottom;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Only a changed height triggers requestLayout, which keeps the listener from relaying
            // out on every pass.
            if (height > 0 && lp != null && lp.height != height) {
                lp.height = height;
                child.requestLayout();
            }
        });
    }
}
