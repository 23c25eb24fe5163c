/*
 * Abstract titled fragment base whose subclasses must implement isBack().
 */
package com.ralbeto.tbk.ui.fragment.base;

import com.ralbeto.tbk.base.BaseTitleFragment;

public abstract class BackFragment extends BaseTitleFragment {

 public abstract  boolean isBack();
}
