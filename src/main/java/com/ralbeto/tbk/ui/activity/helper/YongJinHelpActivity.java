package com.ralbeto.tbk.ui.activity.helper;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;

/**
 * Static explanation of commissions: where the figure comes from, when it is settled and how it is withdrawn. The text is in the layout; no extras are read.
 */
public class YongJinHelpActivity extends BaseActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_yongjin_help;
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
