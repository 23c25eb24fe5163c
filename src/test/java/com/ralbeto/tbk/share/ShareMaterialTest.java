/*
 * Tests of the share centre's material tab, page 1 of shareTab. They reuse ShareHotTest's helpers
 * and define sheet, press and lastShare, which ShareHotTest uses in turn. A test logs in, switches
 * to the 素材区 tab by its label and opens the share sheet from the first post. It then presses each
 * platform button and checks the ShareSDK record, the dialog or the activity that each press
 * produces.
 */
package com.ralbeto.tbk.share;

import static com.ralbeto.tbk.share.ShareHotTest.all;
import static com.ralbeto.tbk.share.ShareHotTest.dialog;
import static com.ralbeto.tbk.share.ShareHotTest.list;
import static com.ralbeto.tbk.share.ShareHotTest.login;
import static com.ralbeto.tbk.share.ShareHotTest.row;
import static com.ralbeto.tbk.share.ShareHotTest.shareTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.adapter.ShareMaterialAdapter;
import com.ralbeto.tbk.ui.dialog.ShareMeterialDialog;
import com.ralbeto.tbk.ui.dialog.ShareWxDialog;
import com.ralbeto.tbk.utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

/** The material tab and the share sheet it opens. */
public class ShareMaterialTest extends AppTest {

    static ShareMeterialDialog sheet() {
        // Waits up to 15 s for the sheet to show, then looks it up again, because the lambda's
        // result cannot be returned.
        assertTrue(AppHost.waitFor(() -> dialog(ShareMeterialDialog.class) != null, 15000));
        return dialog(ShareMeterialDialog.class);
    }

    static void press(ShareMeterialDialog sheet, int id) {
        // A press can close the sheet, so it is shown again and several platforms can be pressed
        // in a row.
        if (!sheet.isShowing()) sheet.show();
        tap(sheet.findViewById(id));
    }

    static ShareSDK.ShareRecord lastShare() {
        List<ShareSDK.ShareRecord> l = ShareSDK.getShareRecords();
        // Calls l.get(-1) when nothing was shared, which throws IndexOutOfBoundsException.
        return l.get(l.size() - 1);
    }

    @Test
    public void materialImagesGoToEveryPlatformAndTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareSDK.reset();
        login(10001, "20010001");
        MainActivity[] main = new MainActivity[1];
        Fragment[] pages = shareTab(main);
        // The material tab is chosen by its label text, since it is found among all the TextViews
        // under share_tab.
        for (TextView t : all(main[0].findViewById(R.id.share_tab), TextView.class))
            if (t.getText().toString().equals("素材区")) t.performClick();
        RecyclerView rv = list(pages[1], 6);
        assertTrue(pages[1].getUserVisibleHint());
        ShareDataBean post = ((ShareMaterialAdapter) rv.getAdapter()).getItem(0);
        tap(row(rv, 0, R.id.tv_share_num));
        ShareMeterialDialog sheet = sheet();
        assertEquals(post.getTitle(), clip());
        // The first material post's two images are saved with names starting with imgmaterial1.
        File[] saved = new File(Constant.IMAGE_PATH).listFiles((d, n) -> n.startsWith("imgmaterial1"));
        assertEquals(2, saved.length);

        // Moments, two images: the prompt that opens WeChat
        press(sheet, R.id.tv_share_friend);
        assertTrue(AppHost.texts(dialog(ShareWxDialog.class)).contains("文案已复制，打开微信后从相册选择图片发布；图片不在相册的请先点“保存图片”"));
        tap(dialog(ShareWxDialog.class).findViewById(R.id.tv_open));
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // QQ takes every image, QZone the first
        press(sheet, R.id.tv_share_qq);
        assertEquals(QQ.NAME, lastShare().platform);
        assertEquals(2, lastShare().params.getImageArray().length);
        press(sheet, R.id.tv_share_qzone);
        assertEquals(QZone.NAME, lastShare().platform);
        assertEquals(Platform.SHARE_IMAGE, lastShare().params.getShareType());
        // The QZone image is the first entry of the QQ image array, and that QQ record is at index
        // 0 because the reset at the start cleared the list and the Moments press added no record.
        assertEquals(lastShare().params.getImagePath(), ShareSDK.getShareRecords().get(0).params.getImageArray()[0]);
        // saved: both images are in the camera folder
        press(sheet, R.id.tv_share_local);
        assertEquals("图片已保存在相册中", ShadowToast.getTextOfLatestToast());
        for (File f : saved)
            assertTrue(new File(Constant.CAMERA_PATH, Constant.getMD5(f.getName()) + ".jpg").isFile());
    }

    /** Back with the page root focused: the open preview closes first, then the app quits. */
    @Test
    public void backClosesThePreviewThenQuits() {
        MainActivity[] main = new MainActivity[1];
        Fragment[] pages = shareTab(main);
        for (TextView t : all(main[0].findViewById(R.id.share_tab), TextView.class))
            if (t.getText().toString().equals("素材区")) t.performClick();
        RecyclerView rv = list(pages[1], 6);
        GridView grid = (GridView) ((ViewGroup) row(rv, 0, R.id.fl_img_content)).getChildAt(0);
        // This post has two images, so position 1 is the last one.
        assertTrue(AppHost.waitFor(() -> grid.getChildCount() == 2, 5000));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ImageWatcher watcher = all(main[0].findViewById(android.R.id.content), ImageWatcher.class).get(0);
        assertTrue(watcher.isShowing());
        View root = pages[1].getView();
        // The page root takes focus so that the back key events are dispatched from it, as in use.
        assertTrue(root.requestFocus());
        back(main[0]);
        assertFalse(watcher.isShowing());
        assertFalse(main[0].isFinishing());
        // Focus is taken again, since closing the preview may move it.
        assertTrue(root.requestFocus());
        back(main[0]);
        assertTrue(main[0].isFinishing());
    }

    private static void back(Activity activity) {
        // Back is sent as a down and up pair, the way a key press arrives, followed by a 100 ms
        // pause for the result to settle.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.waitFor(() -> false, 100);
    }
}
