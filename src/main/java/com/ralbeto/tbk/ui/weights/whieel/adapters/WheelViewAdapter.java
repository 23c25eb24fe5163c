package com.ralbeto.tbk.ui.weights.whieel.adapters;

/**
 * Rows of a WheelView: how many there are and the text each shows.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * WheelView only asks for indices from 0 to getItemsCount() - 1.
     */
    CharSequence getItemText(int index);
}
