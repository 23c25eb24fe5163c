// Stand-in for the video player library's read-only player state seen by covers (PlayerStateGetter).
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();
}
