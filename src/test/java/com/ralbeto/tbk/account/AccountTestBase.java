package com.ralbeto.tbk.account;

import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.utils.SmsCodeUtils;

import org.junit.After;
import org.junit.Before;

import cn.sharesdk.framework.ShareSDK;

/** What the account tests share: no WeChat user and no running SMS timer at the start. */
abstract class AccountTestBase extends AppTest {

    @Before
    public void noWechatUser() {
        ShareSDK.reset();
        // A countdown left over from an earlier test would keep the send-code button counting.
        SmsCodeUtils.stopTimer();
    }

    @After
    public void forgetWechatUser() {
        ShareSDK.reset();
    }
}
