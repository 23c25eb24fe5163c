/*
 * Activity shell whose initView does nothing and whose getViewId returns 0.
 */
package com.ralbeto.tbk.ui.activity;

import com.ralbeto.tbk.base.BaseActivity;

public class ChatActivity extends BaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    public int getViewId() {
        return 0;
    }
}
