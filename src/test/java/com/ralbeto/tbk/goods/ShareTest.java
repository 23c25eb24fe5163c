package com.ralbeto.tbk.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.activity.ShareActivity;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.ShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** AJ9: copy the 淘口令 text, draw the poster, share and save its pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTest {

    @Before
    public void clearShares() {
        ShareSDK.reset();
    }

    @Test
    public void copyAndShareProduct() throws Exception {
        Goods.signIn(10001);
        GoodsDetailActivity a = Goods.detail("580000001037");
        String token = post("/getItemShareUrlAndToken", 10001, "{\"num_iid\":\"580000001037\"}")
                .getAsJsonObject("datas").get("token").getAsString();

        a.findViewById(R.id.tv_copy).performClick();
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());
        assertEquals("【在售价】$69.9\n【券后价】$64.9\n长按複·製这段描述，☞" + token.replace("¥", "$") + "☜，打开【📱綯寶】即可抢购", clip());

        // Storage granted: the poster and the small pictures go to the share screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Goods.settle();
        a.findViewById(R.id.ll_share).performClick();
        Activity next = AppHost.next(15000);
        assertTrue(next instanceof ShareActivity);
        ArrayList<Uri> images = next.getIntent().getParcelableArrayListExtra("images");
        assertEquals(4, images.size());
        GoodsItemBean.ResultsBean bean = next.getIntent().getParcelableExtra("data");
        assertEquals(token, bean.getToken());
        assertEquals(String.format(ShareUtils.SHARE_CONTENT, "69.9", "64.9", "(" + token.replace("¥", "") + ")"),
                qr(new File(images.get(0).getPath())));

        // The share screen: the intro, one picture chosen, then all.
        ShareActivity share = (ShareActivity) next;
        List<String> texts = AppHost.texts(share);
        assertTrue(texts.contains("连衣裙，券后仅需64.9元，手慢无！"));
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
        assertEquals(4, shared.size());
        assertEquals(Wechat.NAME, shared.get(0).platform);
        assertEquals(WechatMoments.NAME, shared.get(1).platform);
        assertEquals(QQ.NAME, shared.get(2).platform);
        assertEquals(QZone.NAME, shared.get(3).platform);
        assertTrue(new File(shared.get(0).params.getImagePath()).getParent().equals(new File(Constant.CAMERA_PATH).getPath()));
        assertTrue(new File(shared.get(0).params.getImagePath()).exists());

        Goods.settle();
        share.findViewById(R.id.cb_all_pic).performClick();
        assertTrue(AppHost.texts(share).contains("已选择4张图片"));
        Goods.settle();
        share.findViewById(R.id.tv_share_local).performClick();
        assertEquals("图片已保存在相册中", ShadowToast.getTextOfLatestToast());
        assertEquals(4, new File(Constant.CAMERA_PATH).list().length);
    }

    /** Storage refused: a notice and no share. */
    @Test
    public void storageRefused() {
        Goods.signIn(10001);
        GoodsDetailActivity a = Goods.detail("580000001037");
        a.findViewById(R.id.ll_share).performClick();
        AppHost.waitFor(() -> false, 300);
        RxPermissions.RequestFragment f = (RxPermissions.RequestFragment) a.getFragmentManager().findFragmentByTag("RxPermissions");
        assertNotNull(f);
        f.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("权限被禁止，无法正常分享！", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().equals(ShareActivity.class.getName()));
    }
}
