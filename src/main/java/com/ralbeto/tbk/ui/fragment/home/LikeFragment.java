/*
 * Shows a minimal home tab: it uses the platform's single-line list item layout, paints the whole
 * view a fixed RGB color once it is created, and leaves its loading and retry callbacks empty.
 */
package com.ralbeto.tbk.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralbeto.tbk.base.BaseMVPFragment;
import com.ralbeto.tbk.ui.fragment.home.contract.LikeContract;
import com.ralbeto.tbk.ui.fragment.home.presenter.LikePresenter;

public class LikeFragment extends BaseMVPFragment<LikePresenter> implements LikeContract.View {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.rgb(11,133,111));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getViewId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected LikePresenter initPresenter() {
        return null;
    }

    @Override
    public void onRetry() {

    }
}
