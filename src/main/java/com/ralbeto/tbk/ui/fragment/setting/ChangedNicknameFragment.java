/*
 * Lets the signed-in user change their nickname. The input is filled from the cached user bean
 * when the view is created, the clear button empties it, and submit sends the new name through
 * UserModels. The request runs on the io scheduler and its result arrives on the main thread. A
 * LoadingDialog shown before the call is dismissed in every callback. Only on success is the
 * cached bean updated and passed to saveUserBean before the page is left.
 */
package com.ralbeto.tbk.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.StringUtils;
import com.ralbeto.tbk.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 更改昵称
 */
public class ChangedNicknameFragment extends BaseTitleFragment
{
    /**
     * Nickname input, assigned by ChangedNicknameFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.et_nickname)
    EditText etNickname;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // 初始化昵称
        UserUtils.setUserName(MyApp.getInstance().getUserBean().getUsername(), etNickname);
    }

    /**
     * Shared handler for the submit and clear buttons; the binding class calls it with the clicked
     * view, and the view id picks the branch.
     */
    @OnClick({R.id.tv_btn_submit, R.id.iv_clear})
    public void onViewClicked(View view)
    {
        // Clicks that ClickUtils.clickValid rejects are dropped before either branch, so they
        // neither send a request nor clear the field.
        if (!ClickUtils.clickValid())
            return;

        switch (view.getId())
        {
            case R.id.tv_btn_submit:
                changedNickname();
                break;
            case R.id.iv_clear:
                etNickname.setText("");
                break;
        }
    }



    /**
     * 更改昵称
     */
    private void changedNickname()
    {
        // 未登录则关闭页面
        if (MyApp.getInstance().getUserBean() == null)
            getActivity().finish();

        // Three outcomes: empty input shows a prompt; input equal to a non-empty cached name goes
        // back without a request; anything else is sent. For example, cached "abc" with input
        // "abc" just goes back, while with an empty cached name any non-empty input is sent.
        if (etNickname.getText().toString().length() == 0)
            showToast("请输入昵称");
        else if (!StringUtils.isEmpty(MyApp.getInstance().getUserBean().getUsername()) && etNickname.getText().toString()
                .equals(MyApp.getInstance().getUserBean().getUsername()))
            getActivity().onBackPressed();
        else
        {
            // Created before the request and captured by the observer, which dismisses it in each
            // of its three callbacks.
            final LoadingDialog dialog = new LoadingDialog(getContext());
            dialog.show();
            // subscribeOn(io) keeps the network call off the UI thread; observeOn(mainThread)
            // makes the callbacks run where the dialog, toasts and activity may be touched.
            UserModels.getInstance().changedUsername(etNickname.getText().toString()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<String>()
            {
                @Override
                public void error(String msg)
                {
                    dialog.dismiss();
                    showToast(msg);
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
                    showToast("修改成功!");
                    // The name is read from the field again at this point and written into the
                    // bean only after the server accepted it, then the same bean is handed to
                    // saveUserBean.
                    MyApp.getInstance().getUserBean().setUsername(etNickname.getText().toString());
                    MyApp.getInstance().saveUserBean(MyApp.getInstance().getUserBean());
                    getActivity().onBackPressed();
                }
            });
        }
    }

    @Override
    public String getTitle()
    {
        return "设置";
    }

    @Override
    protected int getViewId()
    {
        // Layout for this page; it must contain et_nickname, iv_clear and tv_btn_submit, which the
        // binding class looks up as required views.
        return R.layout.fragment_changed_nickname;
    }
}
