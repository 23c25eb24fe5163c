/*
 * Empty base joining the presenter-typed MVP fragment with the base view contract.
 */
package com.ralbeto.tbk.ui.fragment.base;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.base.BaseMVPFragment;

public abstract class BaseTopFragment<P extends BaseContract.BasePresenter> extends BaseMVPFragment<P>implements BaseContract.BaseView {

}
