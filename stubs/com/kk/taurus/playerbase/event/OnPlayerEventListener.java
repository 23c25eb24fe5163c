// Stand-in for the video player library's player event codes (OnPlayerEventListener), sent to the covers.
// Numbered by the stand-in; BaseVideoView sends no buffering or timer events (nothing is decoded).
package com.kk.taurus.playerbase.event;

public interface OnPlayerEventListener {
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = 1;
    int PLAYER_EVENT_ON_START = 2;
    int PLAYER_EVENT_ON_PAUSE = 3;
    int PLAYER_EVENT_ON_RESUME = 4;
    int PLAYER_EVENT_ON_STOP = 5;
    int PLAYER_EVENT_ON_RESET = 6;
    int PLAYER_EVENT_ON_BUFFERING_START = 7;
    int PLAYER_EVENT_ON_BUFFERING_END = 8;
    int PLAYER_EVENT_ON_SEEK_TO = 9;
    int PLAYER_EVENT_ON_SEEK_COMPLETE = 10;
    int PLAYER_EVENT_ON_VIDEO_RENDER_START = 11;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = 12;
    int PLAYER_EVENT_ON_TIMER_UPDATE = 13;
}
