/*
 * Shows the fragment_net layout and, when ClickUtils accepts a tap on tv_btn, calls checkTag(0) on
 * the hosting MainActivity.
 */
package com.ralbeto.tbk.ui.fragment.main;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseFragment;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.utils.ClickUtils;

public class NetFragment extends BaseFragment {

    @Override
    protected int getViewId() {
        return R.layout.fragment_net;
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        // The cast assumes MainActivity is the host; any other context throws ClassCastException.
        if(!ClickUtils.clickValid()) return;
        ((MainActivity)getContext()).checkTag(0);
    }
}
