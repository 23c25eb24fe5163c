// Stand-in for the video player library's error event codes (OnErrorEventListener), sent to the covers.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_DATA_PROVIDER_ERROR = -88000;
    int ERROR_EVENT_COMMON = -88001;
    int ERROR_EVENT_UNKNOWN = -88002;
    int ERROR_EVENT_IO = -88011;

    void onErrorEvent(int eventCode, Bundle bundle);
}
