/*
 * Second step of changing the phone number: the user types a new number, requests an SMS code for
 * it and submits both to UserModels.changedPhone. SmsCodeUtils holds its countdown state in static
 * members shared with ChangedPhoneOldFragment. For that reason this page stops any running timer
 * when its view is created and again when the view is destroyed. The submit call runs on the io
 * scheduler with callbacks on the main thread. Each callback dismisses the LoadingDialog, and only
 * success stores the new number in the cached bean, saves it and goes back.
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
import com.ralbeto.tbk.utils.SmsCodeUtils;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 新手机号码
 */
public class ChangedPhoneNewFragment extends BaseTitleFragment
{
    @BindView(R.id.et_phone)
    EditText etPhone;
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
        // A non-zero time means a countdown is still running from an earlier page, such as the
        // identity check that opens this one, so it is stopped before this page is used.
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
                // sendCode gets the raw typed number, the countdown TextView and the TYPE_CHANGED
                // kind; a result of -1 is treated as a rejected number. Focus moves to the code
                // field whether or not sending worked.
                if (SmsCodeUtils.sendCode(etPhone.getText().toString(), tvSendCode, UserServices.SendQuestBean.TYPE_CHANGED) == -1)
                    showToast("请输入正确的手机号!");
                etCode.requestFocus();
                break;
            case R.id.tv_btn_submit:
                // 获取输入的验证码
                String code = etCode.getText().toString();
                // Empty code stops here with a prompt; the phone field is only checked inside
                // submit.
                if (StringUtils.isEmpty(code))
                    showToast("请输入验证码!");
                else
                    submit(code);
                break;
        }
    }


    private void submit(String code)
    {
        // Only emptiness is checked; any non-empty text is sent and the server's answer decides.
        if (StringUtils.isEmpty(etPhone.getText().toString()))
        {
            showToast("请输入正确的手机号!");
            return;
        }

        // Shown before the request and dismissed in whichever callback runs.
        final LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        UserModels.getInstance().changedPhone(etPhone.getText().toString(), code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<String>()
        {
            @Override
            public void error(String error)
            {
                dialog.dismiss();
                showToast(error);
            }

            @Override
            public void noNet()
            {
                dialog.dismiss();
                showToast("访问超时，请检查网络!");
            }

            @Override
            public void onNext()
            {
                dialog.dismiss();
                showToast("更改成功");
                // The number is read from the field at this moment and written to the bean only
                // after the server accepted the change.
                MyApp.getInstance().getUserBean().setMobile(etPhone.getText().toString());
                // The same bean is saved again; setUserBean would take it as unchanged.
                MyApp.getInstance().saveUserBean(MyApp.getInstance().getUserBean());
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The static countdown is stopped whenever this view goes away, so it is not left running
        // after the page is closed.
        SmsCodeUtils.stopTimer();
    }

    @Override
    public String getTitle()
    {
        return "更换手机号码";
    }

    @Override
    protected int getViewId()
    {
        return R.layout.fragment_setting_newphone;
    }
}
