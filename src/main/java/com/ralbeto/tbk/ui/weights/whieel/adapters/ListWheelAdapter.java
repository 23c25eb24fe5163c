package com.ralbeto.tbk.ui.weights.whieel.adapters;

import android.content.Context;

import java.util.List;

/**
 * Shows a list on a WheelView; each row's text is its element's toString() (the region beans give
 * their name there). A null list shows no rows.
 */
public class ListWheelAdapter implements WheelViewAdapter {
    private final List<?> list;

    /**
     * The context is not kept.
     */
    public ListWheelAdapter(Context context, List<?> list) {
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indices give an empty string instead of throwing.
        if (index < 0 || index >= getItemsCount()) return "";
        Object item = list.get(index);
        return item == null ? "" : item.toString();
    }
}
