package com.ralbeto.tbk.ui.activity;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;

/**
 * Frequently asked questions (常见问题): a fixed text page, opened by the "QandA" module.
 */
public class QuestActivity extends BaseActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_quest;
    }

    /**
     * Nothing to set up; the page is plain layout.
     */
    @Override
    protected void initView() {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
