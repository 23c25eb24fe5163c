package com.ralbeto.tbk.ui.activity;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;

/**
 * Rules on violations (违规): a fixed text page, opened by the "weigui" module.
 */
public class WeiGuiActivity extends BaseActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_weigui;
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back simply closes; this page has no other state.
        finish();
    }
}
