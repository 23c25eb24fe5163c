/*
 * Checks the gate in front of buying on the goods detail: a signed-out user goes to login, and a
 * signed-in user without shop authorisation gets a prompt. The prompt signs in to the shop through
 * AlibcLogin and then opens the consent page, whose callback stores a relation id on the user.
 * Only after that does the buy button send a link to the shop, and the test reads AlibcTrade's
 * recorded requests to see it. The shop account and request list are shared static state, cleared
 * around every test.
 */
package com.ralbeto.tbk.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.ui.activity.AuthActivity;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Login and shop authorisation before buying, then the buy itself. */
public class AuthGateTest extends AppTest {

    @Before
    public void clearShop() {
        // Starts each case with no shop account and an empty request list, so request counts below
        // begin at zero.
        AlibcLogin.setTestAccount(null, null);
        AlibcTrade.clearRequests();
    }

    @After
    public void signOutShop() {
        // Signs the shop out again so the account set in a test does not leak into later classes.
        AlibcLogin.setTestAccount(null, null);
    }

    @Test
    public void loggedOutBuyOpensLogin() {
        GoodsDetailActivity a = Goods.detail("580000001037");
        a.findViewById(R.id.tv_ling_quan).performClick();
        Activity login = AppHost.next(3000);
        assertTrue(login instanceof LoginHomeActivity);
        // getIntExtra defaults to 0 here, so -1 proves the gate set "tab" itself.
        assertEquals(-1, login.getIntent().getIntExtra("tab", 0));
        // No trade request means the buy stopped at the gate.
        assertTrue(AlibcTrade.getRequests().isEmpty());
    }

    @Test
    public void authoriseThenBuy() {
        // A new user from a fresh phone number, so the account is not yet bound to a shop.
        long id = signIn(register(freshPhone(), null)).getUserId();
        GoodsDetailActivity a = Goods.detail("580000001037");
        a.findViewById(R.id.tv_ling_quan).performClick();
        // Not authorised: the prompt; without a shop account the sign-in fails.
        Dialog auth = ShadowDialog.getLatestDialog();
        assertNotNull(auth);
        auth.findViewById(R.id.iv_auth).performClick();
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
        // A failed shop sign-in must not reach the trade layer.
        assertTrue(AlibcTrade.getRequests().isEmpty());

        // With a test account set, the same prompt now signs in to the shop.
        AlibcLogin.setTestAccount("shopper", "open-1");
        Goods.settle();
        a.findViewById(R.id.tv_ling_quan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_auth).performClick();
        assertTrue(AlibcLogin.getInstance().isLogin());
        // The detail starts the consent screen for a result; the intent is kept so receiveResult
        // can later answer it.
        Intent started = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity page = AppHost.next(3000);
        assertTrue(page instanceof AuthActivity);

        // The consent page is loaded into the screen's own WebView; the shop then redirects to the callback.
        List<AlibcTrade.Request> req = AlibcTrade.getRequests();
        assertEquals(1, req.size());
        // The consent URL sends the shop back to the server's callback, and state carries the user
        // id so the callback can match the user.
        assertTrue(req.get(0).url.contains("redirect_uri=" + Urls.BASE_URL + "/callback&state=" + id));
        WebView web = req.get(0).webView;
        assertEquals(req.get(0).url, shadowOf(web).getLastLoadedUrl());
        // Plays the shop's redirect with a code and the matching state, as the page would after
        // consent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Urls.BASE_URL + "/callback?code=c1&state=" + id);
        assertTrue(AppHost.waitFor(page::isFinishing, 8000));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is what tells the detail screen that binding worked.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The callback must have stored a positive relation id on the signed-in user.
        long relation = MyApp.getInstance().getUserBean().getLongRelationId();
        assertTrue(relation > 0);

        // Back on the detail, which reloads; the buy now goes to the shop with the user's link.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, null);
        // The condition is never true, so this just waits the full 1500 ms while the detail
        // reloads.
        AppHost.waitFor(() -> false, 1500);
        a.findViewById(R.id.tv_ling_quan).performClick();
        // The consent page is request 0, so the buy must arrive as the second request.
        assertTrue(AppHost.waitFor(() -> !AlibcTrade.getRequests().isEmpty() && AlibcTrade.getRequests().size() == 2, 8000));
        AlibcTrade.Request buy = AlibcTrade.getRequests().get(1);
        // The buy link carries the item id and the relation id read above, e.g. 580000001037 and
        // relationId=N.
        assertEquals("https://s.click.example/t?e=580000001037&relationId=" + relation, buy.url);
        assertEquals("taobao", buy.showParams.getClientType());
    }

    /** A refused callback leaves the user unbound; the screen without a user sends to login. */
    @Test
    public void refusedOrNoUserAuthorisation() {
        long id = signIn(register(freshPhone(), null)).getUserId();
        // Opened directly, with no detail screen waiting for its result.
        Activity page = AppHost.launch(AuthActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class));
        WebView web = AlibcTrade.getRequests().get(0).webView;
        // An empty code counts as a refusal even though state matches.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Urls.BASE_URL + "/callback?code=&state=" + id);
        assertTrue(AppHost.waitFor(page::isFinishing, 8000));
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        // The refusal leaves the relation id at 0.
        assertEquals(0, MyApp.getInstance().getUserBean().getLongRelationId());

        // With no user the screen cannot build its state parameter, so it gives up at launch.
        MyApp.getInstance().removeUser();
        page = AppHost.launch(AuthActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class));
        assertEquals("登陆信息获取失败，请重新登陆", ShadowToast.getTextOfLatestToast());
        // The screen finishes during launch, before any page loads.
        assertTrue(page.isFinishing());
        assertTrue(AppHost.next(3000) instanceof LoginHomeActivity);
    }
}
