/*
 * Shows the screen for an order that was not found. Both the back icon and the back text close it
 * with a slide-out-right animation.
 */
package com.ralbeto.tbk.ui.activity.find_order;

import android.view.View;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.utils.ClickUtils;

public class FindNoOrderActivity extends BaseActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_find_no_order;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
            // The two ids fall through to one branch, so both controls act the same.
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A zero enter animation keeps the screen below still while this one slides out.
        overridePendingTransition(0, R.anim.slide_out_right);
    }
}
