/*
 * Stands in for sd switchbutton's SwitchButton interface (com.sd.lib.switchbutton), which no registry serves.
 * Implemented by FSwitchButton; OnCheckedChangeCallback is what the app implements.
 */
package com.sd.lib.switchbutton;

public interface SwitchButton {
    boolean isChecked();

    /** Sets the state; anim moves the thumb smoothly, notifyCallback tells the callback. Returns whether it changed. */
    boolean setChecked(boolean checked, boolean anim, boolean notifyCallback);

    /** Flips the state. */
    void toggleChecked(boolean anim, boolean notifyCallback);

    void setOnCheckedChangeCallback(OnCheckedChangeCallback callback);

    interface OnCheckedChangeCallback {
        void onCheckedChanged(boolean checked, SwitchButton switchButton);
    }
}
