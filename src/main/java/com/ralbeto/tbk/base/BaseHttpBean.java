/*
 * Generic holder for a server reply: a status block and a payload whose type T is chosen by the
 * caller. Fields are only stored and returned, with nothing checked or converted.
 */
package com.ralbeto.tbk.base;

/**
 * Envelope of every reply of the app's server: {"resMsg":{"code":int,"message":str},"datas":T}.
 * Code 200 means success.
 */
public class BaseHttpBean<T> {

    private ResMsgBean resMsg;
    /**
     * The payload; nothing sets it except setDatas, so it stays null until filled.
     */
    private T datas;

    public ResMsgBean getResMsg() {
        return resMsg;
    }

    public void setResMsg(ResMsgBean resMsg) {
        this.resMsg = resMsg;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }

    public static class ResMsgBean {
        /**
         * Plain int, so it is 0 when no value is set, which is never the success code 200.
         */
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
