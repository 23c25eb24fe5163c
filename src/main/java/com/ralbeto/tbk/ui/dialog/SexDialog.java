/*
 * Asks the user to pick one of two sexes with radio buttons, starting with the first checked.
 * Cancel and OK report through an optional listener, and both then dismiss. A click rejected by
 * the click guard does nothing.
 */
package com.ralbeto.tbk.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseDialog;
import com.ralbeto.tbk.utils.ClickUtils;

public class SexDialog extends BaseDialog {
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;

    public SexDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.dialog_sex;
    }

    @Override
    protected void init() {
        // Starts with rbMan checked, so OK without a change submits the man value.
        rbMan.setChecked(true);
    }

    /**
     * Relies on the radio buttons being bound before init and before clicks; this class does not
     * bind them itself.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        // A rejected click returns before the dismiss below, so the dialog stays open.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (onDialogClickListener != null) {
                    onDialogClickListener.cancel();
                }
                break;
            case R.id.tv_ok:
                if (onDialogClickListener != null) {
                    // Reports the man string if rbMan is checked and the woman string otherwise,
                    // so any state with rbMan unchecked submits woman.
                    onDialogClickListener.submit(rbMan.isChecked() ? "男" : "女");
                }
                break;
        }
        // Runs after either branch, so both buttons close the dialog whether or not a listener is
        // set.
        dismiss();
    }

    /**
     * Optional; without it the buttons only dismiss.
     */
    OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void cancel();

        void submit(String sex);
    }
}
