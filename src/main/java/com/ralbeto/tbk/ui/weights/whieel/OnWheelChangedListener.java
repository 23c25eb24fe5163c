package com.ralbeto.tbk.ui.weights.whieel;

/**
 * Told whenever the current item of a WheelView changes, by dragging or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    /**
     * Values are item indices; they may be equal when a new adapter is reported.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
