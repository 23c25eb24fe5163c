/*
 * Shows one saved search key in a row whose root view is itself the TextView, kept to a single
 * line.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.db.module.SearchContent;

public class SearchContentViewHolder extends BaseViewHolder {
    TextView textView;

    public SearchContentViewHolder(View view) {
        super(view);
        // The cast requires the row view to be a TextView; any other view throws
        // ClassCastException here.
        textView = (TextView) view;
    }

    public void bindView(SearchContent bean) {
        textView.setLines(1);
        textView.setText(bean.getSearchKey());
    }
}
