/*
 * Collects an invite code, either typed or taken from a scanned QR link, and asks the server who
 * owns it before letting the user continue. Each text change to a length of five to eight
 * characters calls getInvite. Its reply reaches showInviteUser only if the field still holds the
 * same code, and the panel visibility that showInviteUser sets is the only check next() makes
 * before opening PhoneCodeActivity. The tab and optional WxBean extras read in initView are
 * forwarded unchanged, and whether a WxBean is present decides which extras the next screen gets.
 */
package com.ralbeto.tbk.ui.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.InviteUserBean;
import com.ralbeto.tbk.bean.WxBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.ScanActivity;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.StringUtils;
import com.ralbeto.tbk.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InputYQMActivity extends BaseActivity {

    /**
     * Tags the scanner launch so that onActivityResult only parses results coming back from
     * ScanActivity.
     */
    private final static int REQUEST_CODE = 12331;

    @BindView(R.id.et_yqm)
    EditText etYqm;
    @BindView(R.id.iv_userImg)
    ImageView ivUserImg;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    /**
     * Tab index passed on to the next screen; it is -1 when the launching intent had no tab extra.
     */
    int tab;
    /**
     * Account info handed over by the caller; it is null when the activity is opened without an
     * info extra, as from the register button.
     */
    WxBean wxBean;

    @Override
    public int getViewId() {
        return R.layout.activity_login_yqm;
    }

    @Override
    protected void initView() {
        setAndroidNativeLightStatusBar(false);
        tab = getIntent().getIntExtra("tab", -1);
        wxBean = getIntent().getParcelableExtra("info");

        etYqm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Lengths 5 to 8 inclusive start a lookup: "12345" (5) does, while "1234" (4) and
                // "123456789" (9) only hide the panel.
                if ((charSequence.toString()).length() > 4 && (charSequence.toString().length() < 9)) {
                    // One request per keystroke within that range; the panel is hidden until the
                    // reply for the code now in the field arrives, and older replies are ignored.
                    showInviteUser(null);
                    getInvite();
                } else {
                    showInviteUser(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.tv_btn_next})
    public void onViewClicked(View view) {
        // When clickValid returns false the tap is dropped before any branch runs.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // Only the back icon reports RESULT_CANCELED; the system back key goes through
                // onBackPressed, which finishes without setting a result.
                setResult(Activity.RESULT_CANCELED);
                exit();
                break;
            case R.id.iv_scan:
                scan();
                break;
            case R.id.tv_btn_next:
                next();
                break;
        }
    }

    private void scan() {
        // Opens the scanner only once the camera permission is granted, and a denial just shows a
        // toast.
        new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)
                .doOnNext(permission -> {
                    if (permission.granted) {
                        startActivityForResult(new Intent(getContext(), ScanActivity.class), REQUEST_CODE);
                    } else {
                        showToast("没有权限访问相机");
                    }
                })
                .subscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for a RESULT_OK reply to the scanner request, and the scanned text is
        // expected under result_string.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result_string");
            // Only text that starts with http and contains invite_code= is accepted. Everything
            // after the first invite_code= becomes the code, so a scan ending in
            // ?invite_code=AB12CD yields AB12CD, and anything after that, such as &k=v, is kept as
            // well.
            if (StringUtils.isEmpty(result) || !result.startsWith("http")) {
                showToast("请扫描正确的二维码");
            } else {
                if (result.contains("invite_code=")) {
                    int length = "invite_code=".length();
                    result = result.substring(result.indexOf("invite_code=") + length);
                    Loge.log(result);
                    // setText fires the TextWatcher, so a scanned code triggers the same lookup as
                    // a typed one; the cursor is then moved to the end.
                    etYqm.setText(result);
                    etYqm.setSelection(result.length());
                } else {
                    showToast("请扫描正确的二维码");
                }
            }
        }
    }

    private void next() {
        // Visibility serves as the validation result: the panel is VISIBLE only after a lookup for
        // the current text returned a user with a mobile, picture or name.
        if (rlInvite.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(getContext(), PhoneCodeActivity.class);
            intent.putExtra("tab", tab);
            intent.putExtra("yqm", etYqm.getText().toString());
            // With account info the next screen receives it; without it, the next screen gets
            // isRegister=true instead.
            if (wxBean != null) {
                intent.putExtra("info", wxBean);
            } else {
                intent.putExtra("isRegister", true);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        } else {
            showToast("请输入正确的邀请码");
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    public void exit() {
        finish();
        // The enter animation is 0, so the screen below appears without animation while this one
        // slides out to the bottom.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    public void showInviteUser(InviteUserBean bean) {
        // A null bean, or one whose mobile, headpic and username are all empty, counts as no
        // inviter found and hides the panel.
        if (bean == null || (StringUtils.isEmpty(bean.getMobile()) && StringUtils.isEmpty(bean.getHeadpic()) && StringUtils.isEmpty(bean.getUsername()))) {
            rlInvite.setVisibility(View.GONE);
        } else {
            rlInvite.setVisibility(View.VISIBLE);
            UserUtils.setUserNoCircle(InputYQMActivity.this, bean.getHeadpic(), ivUserImg);
            UserUtils.setUserName(bean.getUsername(), tvUserName);
        }
    }

    public void getInvite() {
        // The code is captured so both callbacks can compare it with the current text and drop
        // replies for a code the user has since changed.
        final String code = etYqm.getText().toString();
        UserModels.getInstance().getUserByInvite(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<InviteUserBean>() {
                    @Override
                    public void error(String msg) {
                        Loge.log(msg);
                        if (code.equals(etYqm.getText().toString())) {
                            showInviteUser(null);
                        }
                    }

                    // When there is no network nothing changes, so the panel stays hidden as the
                    // text watcher left it.
                    @Override
                    public void noNet() {
                    }

                    @Override
                    public void onNext(InviteUserBean data) {
                        super.onNext(data);
                        if (code.equals(etYqm.getText().toString())) {
                            showInviteUser(data);
                        }
                    }
                });
    }
}
