/*
 * Gives fragments a view inflated from the subclass layout and bound with ButterKnife, plus
 * helpers for toasts, status-bar height and opening screens. onCreateView inflates and binds, and
 * onDestroyView unbinds, so bound fields can be used only between those two calls. The
 * jumpActivity overloads put their extras under "data" or "str", the same keys BaseActivity uses,
 * so a target screen reads the same keys whichever base opened it.
 */
package com.ralbeto.tbk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

/**
 * Base of every fragment: inflates getViewId and binds the views, so bound fields are set once
 * super.onViewCreated returns; they are unbound with the view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; null means no views are bound.
     */
    private Unbinder unbinder;

    protected abstract int getViewId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset to null after unbinding, so a second onDestroyView finds nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Does nothing once the fragment has left its activity.
     */
    public void showToast(String msg) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Status bar height in px, 0 when the system does not report it.
     */
    public int getTopHeight() {
        // Resources.getSystem() reads the framework's own resources and needs no context, so this
        // also works after the fragment has left its activity; getIdentifier returns 0 when the
        // dimen is not found.
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void jumpActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    /**
     * The list overload also uses the key "data", so the receiving screen must know whether it
     * reads one Parcelable or a list.
     */
    public void jumpActivity(Class<? extends Activity> cls, Parcelable data) {
        startActivity(new Intent(getContext(), cls).putExtra("data", data));
    }

    public void jumpActivity(Class<? extends Activity> cls, String str) {
        startActivity(new Intent(getContext(), cls).putExtra("str", str));
    }

    public void jumpActivity(Class<? extends Activity> cls, ArrayList<? extends Parcelable> list) {
        startActivity(new Intent(getContext(), cls).putParcelableArrayListExtra("data", list));
    }
}
