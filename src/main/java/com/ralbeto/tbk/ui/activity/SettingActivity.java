package com.ralbeto.tbk.ui.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.ui.fragment.setting.SettingFragment;

/**
 * Hosts SettingFragment in fl_content. Its jumpFragment pages (nickname, push settings) replace it
 * in the same container on the back stack, so back returns to the settings list; the title
 * follows the page shown.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The initial add below is not put on the back stack, so it never fires this listener.
        getSupportFragmentManager().addOnBackStackChangedListener(this::showTitle);
        // After a re-creation the fragment manager has already restored the pages.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            SettingFragment fragment = new SettingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
            // commit() is applied later, so findFragmentById would still miss the new page here.
            // The title is taken from the instance instead.
            tvTitle.setText(fragment.getTitle());
        } else {
            // A restored stack may already show a deeper page.
            showTitle();
        }
    }

    private void showTitle() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // tvTitle is null once the binding is cleared.
        if (fragment instanceof BaseTitleFragment && tvTitle != null) {
            tvTitle.setText(((BaseTitleFragment) fragment).getTitle());
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Pops the last jumpFragment page if there is one; otherwise the screen closes.
        onBackPressed();
    }
}
