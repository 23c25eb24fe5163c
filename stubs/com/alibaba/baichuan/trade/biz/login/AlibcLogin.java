// Stand-in for the shop trade SDK's shop sign-in (AlibcLogin). There is no shop account
// unless a test sets one with setTestAccount: then showLogin signs it in and answers onSuccess; without one
// showLogin answers onFailure. logout signs out. Callbacks run at once on the calling thread.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final int CODE_NO_ACCOUNT = 1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session account;
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /** Test-facing: the shop account showLogin signs in with; null removes it and signs out. */
    public static void setTestAccount(String nick, String openId) {
        if (nick == null && openId == null) {
            INSTANCE.account = null;
            INSTANCE.session = null;
            return;
        }
        Session s = new Session();
        s.nick = nick;
        s.openId = openId;
        INSTANCE.account = s;
    }

    public boolean isLogin() {
        return session != null;
    }

    /** The signed-in session, or null when nobody is signed in. */
    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (account == null) {
            callback.onFailure(CODE_NO_ACCOUNT, "没有可登录的账号");
            return;
        }
        session = account;
        callback.onSuccess(0, session.openId, session.nick);
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        if (callback != null) callback.onSuccess(0, null, null);
    }
}
