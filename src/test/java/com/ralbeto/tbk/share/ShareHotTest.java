/*
 * Tests of the share centre's hot tab, plus static helpers that ShareMaterialTest also uses. login
 * puts a UserBean on MyApp; shareTab launches MainActivity, taps the second bottom tab and returns
 * the ShareFragment's two child pages. list waits until a page's RecyclerView holds an exact
 * number of posts and row scrolls to a position and returns one view from that row. The tests then
 * press buttons and check dialogs, the clipboard, ShareSDK's recorded shares and the files written
 * under Constant.IMAGE_PATH and Constant.CAMERA_PATH. The tests that share need the storage
 * permission granted first, and most need a logged-in user.
 */
package com.ralbeto.tbk.share;

import static com.ralbeto.tbk.share.ShareMaterialTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.adapter.ShareHotAdapter;
import com.ralbeto.tbk.ui.dialog.AuthDialog;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.dialog.ShareMeterialDialog;
import com.ralbeto.tbk.ui.dialog.ShareQZONEDialog;
import com.ralbeto.tbk.ui.dialog.ToastDialog;
import com.ralbeto.tbk.ui.fragment.main.ShareFragment;
import com.ralbeto.tbk.utils.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** The hot-share tab (tab 0 of the share centre). */
public class ShareHotTest extends AppTest {

    /**
     * The phone number comes from the id: 10001 gives "13800000001" and 10004 gives "13800000004".
     * The token is "seed-token-" followed by the id. The tests pass an empty relationId to stand
     * for a user without Taobao authorisation.
     */
    static void login(long id, String relationId) {
        MyApp.getInstance().setUserBean(new UserBean(0, "888888", "1380000000" + (id - 10000), 1, id, "user",
                "seed-token-" + id, "", "", "", 0, "", relationId));
    }

    /** MainActivity with its share tab tapped; the pages of the share centre. */
    static Fragment[] shareTab(MainActivity[] out) {
        // The activity goes out through out[0], because the return value is taken by the pages.
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        out[0] = main;
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(1).performClick();
        // The condition never holds, so this only lets 200 ms pass for the tab switch to settle,
        // and its result is ignored.
        AppHost.waitFor(() -> false, 200);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ShareFragment) {
                Fragment[] pages = new Fragment[2];
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    pages[c.getTag().endsWith(":0") ? 0 : 1] = c;
                return pages;
            }
        // This is reached only when no ShareFragment is attached, and it fails the test.
        throw new AssertionError("no share tab");
    }

    static RecyclerView list(Fragment page, int count) {
        RecyclerView rv = page.getView().findViewById(R.id.rv);
        // The wait also requires laid-out children, because a full adapter can still have no rows
        // on screen.
        assertTrue(AppHost.waitFor(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() > 0, 10000));
        return rv;
    }

    static View row(RecyclerView rv, int pos, int id) {
        rv.scrollToPosition(pos);
        // The wait's result is ignored, so if the holder is still unbound after 2 s, the next line
        // throws NullPointerException.
        AppHost.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** The newest showing dialog of that class, or null. */
    static <T extends Dialog> T dialog(Class<T> cls) {
        // Every shown dialog is scanned and the last one that matches is kept, which gives the
        // newest showing dialog; the result is null when none matches.
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (cls.isInstance(d) && d.isShowing()) found = cls.cast(d);
        return found;
    }

    /**
     * The walk is depth-first and adds the view itself before its children, so index 0 is the
     * outermost match.
     */
    static <T extends View> List<T> all(View v, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(all(((ViewGroup) v).getChildAt(i), cls));
        return out;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hotPostsPageToTheEndAndPreviewTakesTheFirstBack() {
        MainActivity[] main = new MainActivity[1];
        Fragment hot = shareTab(main)[0];
        RecyclerView rv = list(hot, 8);
        assertTrue(AppHost.texts(main[0]).contains("爆款 夏季女装连衣裙 正品包邮1号"));
        SmartRefreshLayout srl = hot.getView().findViewById(R.id.srl);
        // scrolled to the last post: the next page is empty, the list ends
        rv.scrollBy(0, 100000);
        assertTrue(AppHost.waitFor(srl::isNoMoreData, 10000));
        assertEquals(8, rv.getAdapter().getItemCount());
        // pulled down: page 1 again
        assertTrue(srl.autoRefresh());
        assertTrue(AppHost.waitFor(() -> srl.getState() == RefreshState.None, 10000));
        assertEquals(8, rv.getAdapter().getItemCount());
        // a tap on a post's image opens the preview; back closes it first, then leaves
        ViewGroup images = (ViewGroup) row(rv, 0, R.id.fl_img_content);
        GridView grid = (GridView) images.getChildAt(0);
        assertTrue(AppHost.waitFor(() -> grid.getChildCount() == 3, 5000));
        // Clicking the second image opens the preview at index 1, which the next lines check.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ImageWatcher watcher = all(main[0].findViewById(android.R.id.content), ImageWatcher.class).get(0);
        assertTrue(watcher.isShowing());
        assertEquals(1, watcher.getCurrentPosition());
        // its download, twice for the same picture, into a camera folder not made yet
        File camera = new File(Constant.CAMERA_PATH);
        // The camera folder is emptied and removed so that the first download has to create it
        // again.
        File[] old = camera.listFiles();
        if (old != null)
            for (File f : old) f.delete();
        camera.delete();
        // The download button is found in the app's latest popup window, not in the activity's
        // view tree.
        View down = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_down);
        download(down);
        // Glide keeps a picture in memory while a request still holds it; one held here keeps it
        // there for the second download
        FutureTarget<Bitmap> held = Glide.with(main[0]).asBitmap().load(watcher.getDisplayingUri().toString()).submit();
        assertTrue(AppHost.waitFor(held::isDone, 5000));
        download(down);
        Glide.with(main[0]).clear(held);
        File[] saved = camera.listFiles();
        // Two downloads of the same picture leave a single file.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        main[0].onBackPressed();
        assertFalse(watcher.isShowing());
        assertFalse(main[0].isFinishing());
        // The first back only closed the preview; the second one finishes the activity.
        main[0].onBackPressed();
        assertTrue(main[0].isFinishing());
    }

    private static void download(View down) {
        tap(down);
        waitToast("存储成功,请到相册中查看");
    }

    @Test
    public void shareDrawsThePosterAndOpensTheShareSheet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login(10001, "20010001");
        MainActivity[] main = new MainActivity[1];
        RecyclerView rv = list(shareTab(main)[0], 8);
        ShareDataBean post = ((ShareHotAdapter) rv.getAdapter()).getItem(1);
        String[] old = new File(Constant.IMAGE_PATH).list();
        // The folder's earlier names are kept so that the new poster can be found by difference.
        List<String> before = old == null ? new ArrayList<>() : Arrays.asList(old);
        TextView shareButton = (TextView) row(rv, 1, R.id.tv_share_num);
        assertEquals("一键分享", shareButton.getText().toString());
        shareButton.performClick();
        assertTrue(AppHost.waitFor(() -> dialog(ShareMeterialDialog.class) != null, 15000));
        assertEquals(post.getTitle(), clip());
        // the poster: 750x1334, saved under the md5 of the goods picture
        File[] posters = new File(Constant.IMAGE_PATH).listFiles(f -> !before.contains(f.getName()));
        assertEquals(1, posters.length);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Decoding with inJustDecodeBounds reads only the width and height into o, without
        // allocating pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(posters[0].getPath(), o);
        assertEquals(750, o.outWidth);
        assertEquals(1334, o.outHeight);
        // one image: straight to WeChat, then to Moments
        ShareSDK.reset();
        ShareMeterialDialog sheet = dialog(ShareMeterialDialog.class);
        press(sheet, R.id.tv_share_wechar);
        press(sheet, R.id.tv_share_friend);
        List<ShareSDK.ShareRecord> sent = ShareSDK.getShareRecords();
        assertEquals(Wechat.NAME, sent.get(0).platform);
        assertEquals(WechatMoments.NAME, sent.get(1).platform);
        assertEquals(posters[0].getPath(), sent.get(1).params.getImagePath());
        assertEquals(Platform.SHARE_IMAGE, sent.get(0).params.getShareType());
        // saved to the gallery, then shared again: the poster is still there, no failure is told
        press(sheet, R.id.tv_share_local);
        assertEquals("图片已保存在相册中", ShadowToast.getTextOfLatestToast());
        // The gallery copy is named by the MD5 of the poster's file name, with ".jpg" added.
        assertTrue(new File(Constant.CAMERA_PATH, Constant.getMD5(posters[0].getName()) + ".jpg").isFile());
        press(sheet, R.id.tv_share_wechar);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Wechat.NAME, ShareMaterialTest.lastShare().platform);
        // the poster gone from the folder: WeChat reports the failure
        assertTrue(posters[0].delete());
        press(sheet, R.id.tv_share_wechar);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // QZone fails too: the offer to send it to QQ friends instead
        press(sheet, R.id.tv_share_qzone);
        AppHost.waitFor(() -> dialog(ShareQZONEDialog.class) != null, 2000);
        ShareQZONEDialog qzone = dialog(ShareQZONEDialog.class);
        // The QZone dialog offers QQ friends instead, and its open button sends the share there.
        assertTrue(AppHost.texts(qzone).contains("分享给QQ好友"));
        tap(qzone.findViewById(R.id.tv_open));
        assertEquals(QQ.NAME, ShareMaterialTest.lastShare().platform);
    }

    /** The poster's QR carries the 淘口令 of the user who shares, also after another user logs in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterCarriesTheCodeOfTheUserWhoShares() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each pass logs in a different user, relaunches the tab, shares item 1 to WeChat and
        // decodes the QR from the poster that was sent.
        String[] codes = new String[2];
        for (int u = 0; u < 2; u++) {
            login(u == 0 ? 10001 : 10004, u == 0 ? "20010001" : "20010004");
            MainActivity[] main = new MainActivity[1];
            RecyclerView rv = list(shareTab(main)[0], 8);
            ShareDataBean post = ((ShareHotAdapter) rv.getAdapter()).getItem(1);
            // The token arrives after the row is bound, so it is awaited before sharing.
            assertTrue(AppHost.waitFor(() -> post.getToken() != null, 10000));
            tap(row(rv, 1, R.id.tv_share_num));
            press(ShareMaterialTest.sheet(), R.id.tv_share_wechar);
            String qr = qr(new File(ShareMaterialTest.lastShare().params.getImagePath()));
            // With the ¥ signs removed, the token must appear in brackets inside the QR text, and
            // the two users' codes must differ.
            codes[u] = post.getToken().replace("¥", "");
            assertTrue(qr, qr.contains("(" + codes[u] + ")"));
        }
        assertFalse(codes[0].equals(codes[1]));
    }

    @Test
    public void shareAndCopyAskForLoginTaobaoAuthAndStorage() {
        MainActivity[] main = new MainActivity[1];
        RecyclerView rv = list(shareTab(main)[0], 8);
        // logged out: the login screen
        row(rv, 0, R.id.rl_copy).performClick();
        // The copy button, pressed while logged out, starts LoginHomeActivity instead of copying.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());
        // logged in without Taobao authorisation: the authorisation dialog, nothing copied
        login(10003, "");
        // This gives the new login 1.5 s to take effect before the row is pressed.
        AppHost.waitFor(() -> false, 1500);
        row(rv, 0, R.id.rl_copy).performClick();
        assertTrue(AppHost.texts(dialog(AuthDialog.class)).contains("淘宝授权"));
        dialog(AuthDialog.class).dismiss();
        assertEquals(null, clip());
        // storage refused: the share stops with a notice
        login(10001, "20010001");
        AppHost.waitFor(() -> false, 1500);
        row(rv, 0, R.id.tv_share_num).performClick();
        AppHost.waitFor(() -> false, 300);
        // the system's answer to the stand-in's request (code 42): refused
        main[0].getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AppHost.waitFor(() -> false, 300);
        assertTrue(AppHost.texts(dialog(ToastDialog.class)).contains("权限被禁止，无法正常分享！"));
    }

    @Test
    public void serverDownDuringShareEndsWithANotice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login(10001, "20010001");
        MainActivity[] main = new MainActivity[1];
        RecyclerView rv = list(shareTab(main)[0], 8);
        View share = row(rv, 2, R.id.tv_share_num);
        // the row's code arrives as it is bound; then the goods detail is what fails
        ShareDataBean post = ((ShareHotAdapter) rv.getAdapter()).getItem(2);
        assertTrue(AppHost.waitFor(() -> post.getToken() != null, 10000));
        AppHost.withServerDown(() -> {
            share.performClick();
            waitToast("访问超时，请检查网络!");
            // After the timeout toast, no loading dialog stays open and no share sheet appears.
            assertEquals(null, dialog(LoadingDialog.class));
            assertEquals(null, dialog(ShareMeterialDialog.class));
        });
    }

    @Test
    public void copyGivesTheTitleWithTheServersTaobaoCode() {
        login(10001, "20010001");
        MainActivity[] main = new MainActivity[1];
        RecyclerView rv = list(shareTab(main)[0], 8);
        ShareDataBean post = ((ShareHotAdapter) rv.getAdapter()).getItem(0);
        row(rv, 0, R.id.rl_copy).performClick();
        waitToast("复制成功");
        // the server's code, with ¥ written as $ by the copy filter
        assertTrue(post.getToken().startsWith("¥"));
        // For example, a token "¥abc¥" appears in the copied text as "$abc$", between the two
        // pointing marks.
        assertEquals(post.getTitle() + "\n长按複·製这段描述，☞" + post.getToken().replace('¥', '$') + "☜，打开【📱綯寶】即可抢购", clip());
    }
}
