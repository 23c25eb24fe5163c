// Stand-in for the video player library's cover levels (ICover): higher levels lie above lower ones.
package com.kk.taurus.playerbase.receiver;

import android.view.View;

public interface ICover {
    int LEVEL_MAX = 1 << 5;
    int COVER_LEVEL_LOW = 0;
    int COVER_LEVEL_MEDIUM = LEVEL_MAX;
    int COVER_LEVEL_HIGH = LEVEL_MAX << 1;

    View getView();

    void setCoverVisibility(int visibility);

    int getCoverLevel();
}
