// Stand-in for the video player library's channel from a receiver to its video view (OnReceiverEventListener).
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {
    void onReceiverEvent(IReceiver sender, int eventCode, Bundle bundle);
}
