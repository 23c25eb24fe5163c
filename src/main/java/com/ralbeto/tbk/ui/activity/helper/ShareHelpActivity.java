package com.ralbeto.tbk.ui.activity.helper;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;

/**
 * Static tutorial on sharing goods: what to share and how the shared link earns commission. The text is in the layout; no extras are read.
 */
public class ShareHelpActivity extends BaseActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_share_help;
    }

    @Override
    protected void initView() {
    }

    /**
     * Back only finishes; this screen has no ClickUtils check.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
