// Stand-in for the shop trade SDK's affiliate parameters (AlibcTaokeParams): plain holder of the extra
// parameters the app fills in.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public Map<String, String> extraParams;

    /**
     * The arguments are dropped here, while the real class keeps pid, unionId and subPid.
     */
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }

    public void setPid(String pid) {
    }
}
