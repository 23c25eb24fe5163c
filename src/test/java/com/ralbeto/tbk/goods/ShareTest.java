/*
 * Follows sharing from the goods detail: copying the 淘口令 text, drawing the poster and the
 * pictures, and the share screen that copies its own text, shares through each platform, sends
 * several pictures through a chooser and saves pictures to the camera folder. ShareSDK records
 * each share instead of sending it, so the records show platform and image path in click order. A
 * second test refuses storage through the RxPermissions fragment and expects only a notice. Native
 * graphics give the drawn poster real pixels, which qr() reads back.
 */
package com.ralbeto.tbk.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.ShareActivity;
import com.ralbeto.tbk.ui.dialog.PasteDialog;
import com.ralbeto.tbk.ui.dialog.ShareQZONEDialog;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.ShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** Copy the 淘口令 text, draw the poster, share and save its pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTest {

    @Before
    public void clearShares() {
        // Empties the share records so the counts below start at zero.
        ShareSDK.reset();
    }

    @Test
    public void copyAndShareProduct() throws Exception {
        signIn(10001);
        GoodsDetailActivity a = Goods.detail("580000001037");
        // Asks the server for the same token the copy uses, so the expected texts can be built
        // from it.
        String token = post("/getItemShareUrlAndToken", 10001, "{\"num_iid\":\"580000001037\"}")
                .getAsJsonObject("datas").get("token").getAsString();

        a.findViewById(R.id.tv_copy).performClick();
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());
        // The clip has the prices and the token with every ¥ turned into $.
        assertEquals("【在售价】$69.9\n【券后价】$64.9\n长按複·製这段描述，☞" + token.replace("¥", "$") + "☜，打开【📱綯寶】即可抢购", clip());
        String copied = clip();

        // Storage granted: the poster and the small pictures go to the share screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Goods.settle();
        a.findViewById(R.id.ll_share).performClick();
        // Drawing the poster and saving the pictures can take a while, hence the long wait.
        Activity next = AppHost.next(15000);
        assertTrue(next instanceof ShareActivity);
        // The app's own copy is not offered back as a search, so it stays for pasting elsewhere.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d instanceof PasteDialog);
        assertEquals(copied, clip());
        ArrayList<Uri> images = next.getIntent().getParcelableArrayListExtra("images");
        // Four pictures reach the share screen; the first is the poster, whose QR code is read
        // below.
        assertEquals(4, images.size());
        GoodsItemBean.ResultsBean bean = next.getIntent().getParcelableExtra("data");
        assertEquals(token, bean.getToken());
        // The QR code holds SHARE_CONTENT filled with the two prices and the token without ¥, in
        // brackets.
        assertEquals(String.format(ShareUtils.SHARE_CONTENT, "69.9", "64.9", "(" + token.replace("¥", "") + ")"),
                qr(new File(images.get(0).getPath())));

        // The share screen: the intro, one picture chosen, then all.
        ShareActivity share = (ShareActivity) next;
        List<String> texts = AppHost.texts(share);
        assertTrue(texts.contains("连衣裙，券后仅需64.9元，手慢无！"));
        // One picture is chosen when the screen opens.
        assertTrue(texts.contains("已选择1张图片"));
        share.findViewById(R.id.tv_copy_content).performClick();
        assertTrue(clip().endsWith("☞" + token.replace("¥", "$") + "☜，打开【📱綯寶】即可查看"));

        Goods.settle();
        share.findViewById(R.id.tv_share_wechar).performClick();
        Goods.settle();
        share.findViewById(R.id.tv_share_friend).performClick();
        Goods.settle();
        share.findViewById(R.id.tv_share_qq).performClick();
        Goods.settle();
        share.findViewById(R.id.tv_share_qzone).performClick();
        List<ShareSDK.ShareRecord> shared = ShareSDK.getShareRecords();
        // One record per click, in the order of the clicks.
        assertEquals(4, shared.size());
        assertEquals(Wechat.NAME, shared.get(0).platform);
        assertEquals(WechatMoments.NAME, shared.get(1).platform);
        assertEquals(QQ.NAME, shared.get(2).platform);
        assertEquals(QZone.NAME, shared.get(3).platform);
        // Shared pictures are written into the camera folder.
        assertTrue(new File(shared.get(0).params.getImagePath()).getParent().equals(new File(Constant.CAMERA_PATH).getPath()));
        assertTrue(new File(shared.get(0).params.getImagePath()).exists());
        // QZone shares the picture WeChat saved before: it is still there.
        assertTrue(new File(shared.get(3).params.getImagePath()).exists());

        // Three pictures to WeChat friends: all three reach the chooser as content URIs that the
        // app's FileProvider resolves to the pictures.
        // (The host gives each test its own external storage, but the app's paths are made once per
        // class loader; the storage is put back where they point, as on a device.)
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.FILE_PATH).getParentFile().toPath());
        RecyclerView rv = share.findViewById(R.id.rv);
        // Positions 1 and 2 join the picture already chosen, making three.
        for (int pos = 1; pos <= 2; pos++) {
            Goods.settle();
            rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.iv_check).performClick();
        }
        assertTrue(AppHost.texts(share).contains("已选择3张图片"));
        Goods.settle();
        share.findViewById(R.id.tv_share_wechar).performClick();
        Intent chooser = null;
        // Drains every started activity and keeps the last one, which is the chooser.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            chooser = i;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, streams.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("content", streams.get(i).getScheme());
            // Each content URI is resolved through the content resolver; its SIZE must match the
            // file it stands for.
            try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(streams.get(i), null, null, null, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(new File(images.get(i).getPath()).length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
            }
        }

        // The preview's download of a picture: copied into a camera folder not made yet, the
        // picture itself stays for the shares.
        File camera = new File(Constant.CAMERA_PATH);
        // A folder is only removed once empty, so the files go first; the download must then
        // create the folder.
        for (File f : camera.listFiles()) f.delete();
        assertTrue(camera.delete());
        Goods.settle();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_goods_img).performClick();
        Goods.settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_down).performClick();
        waitToast("存储成功,请到相册中查看");
        File picture = new File(images.get(1).getPath());
        assertTrue(picture.isFile());
        // The copy is named by the MD5 of the picture's file name plus ".jpg" and has the same
        // length.
        assertEquals(picture.length(), new File(camera, Constant.getMD5(picture.getName()) + ".jpg").length());
        // Closes the preview and returns to the share screen.
        share.onBackPressed();

        Goods.settle();
        share.findViewById(R.id.cb_all_pic).performClick();
        // Choosing all selects every picture, four in this case.
        assertTrue(AppHost.texts(share).contains("已选择4张图片"));
        Goods.settle();
        share.findViewById(R.id.tv_share_local).performClick();
        assertEquals("图片已保存在相册中", ShadowToast.getTextOfLatestToast());
        // Each picture saved under the same MD5 name as the download above.
        for (Uri image : images)
            assertTrue(new File(Constant.CAMERA_PATH, Constant.getMD5(new File(image.getPath()).getName()) + ".jpg").isFile());
        // Saved, then shared again: the pictures are still where the share looks for them.
        Goods.settle();
        share.findViewById(R.id.tv_share_qzone).performClick();
        List<ShareSDK.ShareRecord> again = ShareSDK.getShareRecords();
        assertEquals(QZone.NAME, again.get(again.size() - 1).platform);
        assertTrue(new File(again.get(again.size() - 1).params.getImagePath()).exists());
        // The QZone share runs with no QZone dialog left open.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d.isShowing() && d instanceof ShareQZONEDialog);
    }

    /** Storage refused: a notice and no share. */
    @Test
    public void storageRefused() {
        signIn(10001);
        GoodsDetailActivity a = Goods.detail("580000001037");
        a.findViewById(R.id.ll_share).performClick();
        // The condition is never true, so this only pauses 300 ms for the permission request to
        // start.
        AppHost.waitFor(() -> false, 300);
        RxPermissions.RequestFragment f = (RxPermissions.RequestFragment) a.getFragmentManager().findFragmentByTag("RxPermissions");
        assertNotNull(f);
        // Delivers a denial straight to the request fragment, as the system would after the
        // prompt.
        f.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's title reports the refusal.
        assertEquals("权限被禁止，无法正常分享！", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().equals(ShareActivity.class.getName()));
    }
}
