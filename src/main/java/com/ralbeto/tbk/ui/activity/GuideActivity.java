/*
 * Shows a start screen whose button records that the guide was seen, opens MainActivity and
 * finishes itself so back does not return here.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Intent;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.utils.ACache;

import butterknife.OnClick;

/**
 * 首次启动的引导页，进入首页后不再显示
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        ACache.get(this).put("firstLogin", false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
