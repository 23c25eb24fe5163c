/*
 * First step of changing the phone number. It shows the current number masked by
 * PhoneUtils.phoneHide, sends an SMS code to the number stored in the user bean and checks the
 * typed code with UserModels.verifySmsCode. On success it opens ChangedPhoneNewFragment by class
 * name; on error or no network it shows a message and stays. Like the next page, it uses the
 * static SmsCodeUtils timer, stopping any running countdown when its view is created and when it
 * is destroyed.
 */
package com.ralbeto.tbk.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.net.services.UserServices;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.PhoneUtils;
import com.ralbeto.tbk.utils.SmsCodeUtils;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 身份验证
 */
public class ChangedPhoneOldFragment extends BaseTitleFragment
{
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        String phone = MyApp.getInstance().getUserBean().getMobile();
        // The label's own text is used as the format pattern, so the layout text needs a
        // placeholder such as %s for the masked number to appear.
        tvPhone.setText(String.format(tvPhone.getText().toString(), PhoneUtils.phoneHide(phone)));
        // A countdown left from another page is stopped so this page starts without one.
        if (SmsCodeUtils.time != 0)
            SmsCodeUtils.stopTimer();
    }

    @OnClick({R.id.tv_send_code, R.id.tv_btn_submit})
    public void onViewClicked(View view)
    {
        if (!ClickUtils.clickValid())
            return;

        switch (view.getId())
        {
            case R.id.tv_send_code:
                // The code is sent to the stored number, not a typed one, with the TYPE_VERIFY
                // kind; the next page uses TYPE_CHANGED.
                if (SmsCodeUtils.sendCode(MyApp.getInstance().getUserBean().getMobile(), tvSendCode, UserServices.SendQuestBean.TYPE_VERIFY) == -1)
                    showToast("请输入正确的手机号!");
                etCode.requestFocus();
                break;
            case R.id.tv_btn_submit:
                // 获取输入框的信息
                String code = etCode.getText().toString();
                // Empty code gets a prompt and no request is made.
                if (StringUtils.isEmpty(code))
                    showToast("请输入验证码!");
                else
                    submit(code);
                break;
        }
    }

    /**
     * 验证按钮
     */
    private void submit(final String code)
    {
        final LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        // Verifies the code against the stored number on the io scheduler; the callbacks run on
        // the main thread.
        UserModels.getInstance().verifySmsCode(MyApp.getInstance().getUserBean().getMobile(), code, 6)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                BaseErrorObserver<String>()
        {
            @Override
            public void error(String errorMsg)
            {
                // On failure the message is shown and the dialog closed, leaving the user here to
                // request or type another code.
                showToast(errorMsg);
                dialog.dismiss();
            }

            @Override
            public void noNet()
            {
                showToast("访问超时，请检查网络!");
                dialog.dismiss();
            }

            @Override
            public void onNext()
            {
                dialog.dismiss();
                // Opens the new-number page, which stops any countdown still running from here
                // when its view is created.
                jumpFragment(ChangedPhoneNewFragment.class.getName());
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops the shared countdown whenever this view is destroyed.
        SmsCodeUtils.stopTimer();
    }

    @Override
    public String getTitle()
    {
        return "身份验证";
    }

    @Override
    protected int getViewId()
    {
        return R.layout.fragment_setting_oldphone;
    }
}
