package com.ralbeto.tbk.base;

import android.support.v4.app.Fragment;

/**
 * Fragment with a page title (used as the tab or page title by its host).
 */
public abstract class BaseTitleFragment extends BaseFragment {

    public abstract String getTitle();

    /**
     * Opens the named fragment in place of this one, in the same container; back returns here.
     */
    public void jumpFragment(String fragmentClassName) {
        // When detached, nothing happens.
        if (getFragmentManager() == null || getContext() == null) {
            return;
        }
        Fragment fragment = Fragment.instantiate(getContext(), fragmentClassName);
        // getId is the container id this fragment was added with; the back stack entry is named
        // after the class.
        getFragmentManager().beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(fragmentClassName)
                .commit();
    }
}
