/*
 * Shows a single message screen titled "消息" from the fragment_message_deatil layout, with bound
 * title, time and body text views. When the view is created it reads a MessageBean from the
 * arguments under key "bean" and navigates back if none is there.
 */
package com.ralbeto.tbk.ui.fragment.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.bean.MessageBean;

public class MessageDetailFragment extends BaseTitleFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_message)
    TextView tvMessage;


    @Override
    protected int getViewId() {
        return R.layout.fragment_message_deatil;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must be non-null here or this line throws; a missing bean leaves the screen
        // through onBackPressed, and the return stops any further setup.
        MessageBean bean = getArguments().getParcelable("bean");
        if (bean == null) {
            getActivity().onBackPressed();
            return;
        }



    }

    @Override
    public String getTitle() {
        return "消息";
    }

}
