/*
 * Abstract MVP fragment base that only holds a TopBean through a plain getter and setter pair.
 */
package com.ralbeto.tbk.ui.fragment.base;

import com.ralbeto.tbk.base.BaseMVPFragment;
import com.ralbeto.tbk.bean.TopBean;

public abstract class TopFragment extends BaseMVPFragment {

    TopBean topBean;

    public TopBean getTopBean() {
        return topBean;
    }

    public void setTopBean(TopBean topBean) {
        this.topBean = topBean;
    }
}
