// Stand-in for the video player library's handler of cover requests (OnVideoViewEventHandler):
// every receiver event reaches onAssistHandle; the request codes of BaseReceiver act on the video view.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.receiver.BaseReceiver;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {

    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case BaseReceiver.REQUEST_PAUSE:
                assist.pause();
                break;
            case BaseReceiver.REQUEST_RESUME:
                if (assist.isInPlaybackState()) {
                    assist.resume();
                } else {
                    requestRetry(assist, bundle);
                }
                break;
            case BaseReceiver.REQUEST_SEEK:
                if (bundle != null) {
                    assist.seekTo(bundle.getInt(EventKey.INT_DATA));
                }
                break;
            case BaseReceiver.REQUEST_RETRY:
                requestRetry(assist, bundle);
                break;
            case BaseReceiver.REQUEST_REPLAY:
                assist.rePlay(0);
                break;
        }
    }

    /** Plays again from the position in the bundle (EventKey.INT_DATA), or from the start. */
    public void requestRetry(BaseVideoView assist, Bundle bundle) {
        int pos = bundle != null ? bundle.getInt(EventKey.INT_DATA, 0) : 0;
        assist.rePlay(pos);
    }
}
