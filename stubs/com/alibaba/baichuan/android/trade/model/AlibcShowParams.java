// Stand-in for the shop trade SDK's page display settings (AlibcShowParams): keeps the client type; the
// other settings change nothing here.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {
    private String clientType;

    public void setOpenType(OpenType openType) {
    }

    public void setPageClose(boolean pageClose) {
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }
}
