/*
 * Dialog that congratulates the user on reaching a new level, showing the user's image and the
 * level text. While it is open it also re-fetches the user's info and stores the result in the
 * app-wide user bean. A tap on the OK image closes it.
 */
package com.ralbeto.tbk.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseDialog;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LevelupDialog extends BaseDialog {
    @BindView(R.id.tv_uplevel)
    TextView tvUplevel;
    @BindView(R.id.iv_btn_ok)
    ImageView ivBtnOk;
    @BindView(R.id.iv_userImg)
    ImageView ivUserImg;

    /**
     * Level text inserted into the message.
     */
    String level;

    public LevelupDialog(@NonNull Context context, String level) {
        super(context);
        this.level = level;
    }

    @Override
    protected int getResLayoutId() {
        // Layout resource id handed to BaseDialog for this dialog.
        return R.layout.dialog_uplevel_ok;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // Reads the image from the current user bean, so a user bean must already be set on MyApp.
        UserUtils.setUserDefault(getContext(), MyApp.getInstance().getUserBean().getUserImg(), ivUserImg);
        tvUplevel.setText(String.format("成功升级%s!", level));
        ivBtnOk.setOnClickListener(view -> dismiss());
        // The request runs on an io thread and results are delivered on the main thread, so
        // setUserBean runs there. Errors are only logged, and the returned Disposable is not kept.
        UserModels.getInstance().getUserInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(e -> Loge.log(e.getMessage()))
                .doOnNext(bean -> MyApp.getInstance().setUserBean(bean))
                .subscribe();
    }
}
