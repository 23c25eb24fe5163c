/*
 * Stands in for sd switchbutton's SwitchButton interface (com.sd.lib.switchbutton), which no registry serves.
 * Implemented by FSwitchButton; OnCheckedChangeCallback is what the app implements.
 */
package com.sd.lib.switchbutton;

public interface SwitchButton {

    interface OnCheckedChangeCallback {
        void onCheckedChanged(boolean checked, SwitchButton switchButton);
    }
}
