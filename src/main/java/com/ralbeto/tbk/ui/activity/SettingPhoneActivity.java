package com.ralbeto.tbk.ui.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.fragment.setting.ChangedPhoneNewFragment;
import com.ralbeto.tbk.ui.fragment.setting.ChangedPhoneOldFragment;
import com.ralbeto.tbk.utils.StringUtils;

/**
 * Changes the user's phone number: first the old number is verified by SMS, then the old-number
 * page opens the new-number page through jumpFragment. A user without a number goes straight to
 * the new-number page.
 */
public class SettingPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The number when the screen opened; once it differs, the change has been saved.
     */
    String mobile;

    @Override
    public int getViewId() {
        return R.layout.activity_setting_phone;
    }

    @Override
    protected void initView() {
        UserBean user = MyApp.getInstance().getUserBean();
        if (user == null) {
            // Without a logged-in user no page is added and the screen closes.
            finish();
            return;
        }
        // This is read again after a re-creation, so a number saved before then no longer differs
        // from this value.
        mobile = user.getMobile();
        getSupportFragmentManager().addOnBackStackChangedListener(this::showTitle);
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            // An empty number has nothing to verify, so the flow starts on the new-number page.
            BaseTitleFragment fragment = StringUtils.isEmpty(user.getMobile())
                    ? new ChangedPhoneNewFragment() : new ChangedPhoneOldFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
            // commit() is applied later, so the title comes from the instance rather than from
            // showTitle().
            tvTitle.setText(fragment.getTitle());
        } else {
            showTitle();
        }
    }

    private void showTitle() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (fragment instanceof BaseTitleFragment && tvTitle != null) {
            tvTitle.setText(((BaseTitleFragment) fragment).getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        // ChangedPhoneNewFragment goes back after saving the new number; that ends the whole flow
        // instead of returning to the old-number page.
        UserBean user = MyApp.getInstance().getUserBean();
        // Back finishes here only when the stored number has changed. Otherwise it pops the stack,
        // or closes the screen from the first page.
        if (user != null && !StringUtils.equalsNull(mobile, user.getMobile())) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
