package com.ralbeto.tbk.bean;

import com.ralbeto.tbk.base.BaseHttpBean;

/**
 * Reply of the Taobao authorisation page, in the server's envelope shape.
 */
public class AuthBean {

    /**
     * Only the status part, with code 200 meaning success; there is no datas.
     */
    private BaseHttpBean.ResMsgBean resMsg;

    public BaseHttpBean.ResMsgBean getResMsg() {
        return resMsg;
    }

    public void setResMsg(BaseHttpBean.ResMsgBean resMsg) {
        this.resMsg = resMsg;
    }
}
