// Stand-in for the video player library's cover contract (ICover): a view and its level (higher lies above).
package com.kk.taurus.playerbase.receiver;

import android.view.View;

public interface ICover {
    View getView();

    int getCoverLevel();
}
