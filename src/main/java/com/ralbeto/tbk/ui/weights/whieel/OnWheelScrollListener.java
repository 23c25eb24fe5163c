package com.ralbeto.tbk.ui.weights.whieel;

/**
 * Told when the user starts turning a WheelView and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {
    /**
     * Sent once per turn; a second start never comes before the matching finish.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Sent once the rows sit exactly on an item.
     */
    void onScrollingFinished(WheelView wheel);
}
