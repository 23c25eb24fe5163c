// Stand-in for the video player library's player states (IPlayer), numbered by the stand-in except that
// VideoDialog compares getState() with 6 for a finished video.
package com.kk.taurus.playerbase.player;

public interface IPlayer {
    int STATE_IDLE = 0;
    int STATE_INITIALIZED = 1;
    int STATE_STARTED = 2;
    int STATE_PAUSED = 3;
    int STATE_STOPPED = 4;
    int STATE_ERROR = 5;
    int STATE_PLAYBACK_COMPLETE = 6;
    int STATE_END = 7;
}
