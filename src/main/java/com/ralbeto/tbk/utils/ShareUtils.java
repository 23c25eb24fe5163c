/*
 * Builds the text, QR codes and images that are shared about a product, and sends them through
 * ShareSDK (WeChat, WeChat Moments, QQ, QZone) or the system share chooser. The templates are
 * filled with prices formatted by GoodsUtils.getMoney and with a share code. copyToClip rewrites
 * text through copyFilterContent before it puts the text on the clipboard. drawLayout renders the
 * share poster and downloads the product's small images into cache files. It then emits their file
 * URIs to the subscriber. The class keeps no state beyond its format strings.
 */
package com.ralbeto.tbk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ali.auth.third.core.storage.aes.MD5;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.Urls;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ShareUtils {
    //分享消息
    public static String ONLY_TITLE_SHARE_CONTENT = "%s\n长按複·製这段描述，☞%s☜，打开【📱綯寶】即可抢购";
    /**
     * Placeholders in order are the original price, the price after the coupon and the share code.
     * The field is not final, so reassigning it changes what both getShareContent and createQRCode
     * produce.
     */
    public static String SHARE_CONTENT = "【在售价】¥%s\n【券后价】¥%s\n长按複·製这段描述，☞%s☜，打开【📱綯寶】即可抢购";
    /**
     * Placeholders in order are title, selling price, flash-sale price, extra saving and share
     * code. getShowShareCopy passes tpwd last and yongjin fourth, which is not the order of its
     * own parameters.
     */
    public static final String SHOW_SHARE_COPY="%s\n【在售价】¥%s\n【抢购价】¥%s\n【用淘红豆再省】¥%s\n长按複·製这条评论信息，☞%s☜，打开【📱綯寶】即可查看";


    /**
     * Fills the title-only template: s1 becomes the first line and s2 takes the place of the share
     * code.
     */
    public static final String getOnlyTitleShareString(String s1, String s2) {
        return (String.format(ShareUtils.ONLY_TITLE_SHARE_CONTENT, s1, s2));
    }

    public static String getShowShareCopy(String title, double endPrice, double couponPrice, String tpwd, double yongjin) {
        return String.format(ShareUtils.SHOW_SHARE_COPY, title,GoodsUtils.getMoney(endPrice),GoodsUtils.getMoney(couponPrice),GoodsUtils.getMoney(yongjin),tpwd);
    }

    /**
     * Produces exactly the text that createQRCode encodes, so the copied text matches what a scan
     * of the code yields.
     */
    public static String getShareContent(double originalPrice, double couponPrice, String taoCode) {
        return String.format(ShareUtils.SHARE_CONTENT, GoodsUtils.getMoney(originalPrice), GoodsUtils.getMoney(couponPrice), taoCode);
    }

    /**
     * Encodes the whole SHARE_CONTENT text, prices included, into a width × height QR bitmap. The
     * share code alone is not what gets encoded.
     */
    public static Bitmap createQRCode(double originalPrice, double couponPrice, String taoCode, int width, int height) {
        return CodeUtils.createImage(String.format(ShareUtils.SHARE_CONTENT, GoodsUtils.getMoney(originalPrice), GoodsUtils.getMoney(couponPrice), taoCode), width, height, null);
    }

    /**
     * Picks the route by the number of paths. Exactly one path goes to ShareSDK's WeChat image
     * share. Two or more go to the system chooser. An empty array does nothing.
     */
    public static void shareWX(Context context, String content, String[] images, PlatformActionListener listener) {
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(content);
        if (images.length == 1) {
            Loge.log("最终朋友:" + images[0]);
            // ShareSDK reads the picture from this local path; the listener receives the success,
            // error or cancel result.
            sp.setImagePath(images[0]);
            sp.setText(content);
            sp.setShareType(Platform.SHARE_IMAGE);
            Platform wx = ShareSDK.getPlatform(Wechat.NAME);
            wx.setPlatformActionListener(listener);
            wx.share(sp);
        } else if (images.length > 1) {
            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            for (String file : images) {
                File img = new File(file);
                // Each path is turned into a FileProvider content URI so that the receiving app can
                // open the file.
                Uri uri = getUriForFile(context, img);
                imageUris.add(uri);
            }
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            Loge.log(imageUris);
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            // Grants the chosen app access to the content URIs; without these flags the receiving
            // app could not open the files. setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            // Closed before returning so the cursor is released on both branches.
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // not yet in the media store: register it
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * The authority, package name plus ".file_provider", must match the provider declared in the
     * manifest. FileProvider throws IllegalArgumentException for a file outside its configured
     * paths.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context,context.getPackageName()+".file_provider", file);
    }

    /**
     * Shares one local image to WeChat Moments with content as the title; the result goes to the
     * listener.
     */
    public static void shareWXQuan(String content, String file, PlatformActionListener listener) {
        Loge.log("最终圈:" + file);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(content);
        // x	图片文本	必须设置,图片路径
        sp.setImagePath(file);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform wxQuan = ShareSDK.getPlatform(WechatMoments.NAME);
        wxQuan.setPlatformActionListener(listener);
        wxQuan.share(sp);
    }

    /**
     * Only images[0] is shared, so an empty array throws ArrayIndexOutOfBoundsException before
     * anything is sent.
     */
    public static void shareQZone(String t, String[] images, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(t);
        sp.setImagePath(images[0]);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(listener);
        qzone.share(sp);
    }

    /**
     * Unlike shareQZone, hands the whole path array to QQ through setImageArray.
     */
    public static void shareQQ(String t, String[] images, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(t);
        sp.setImageArray(images);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(listener);
        qq.share(sp);
    }

    /**
     * Lays the view out at a fixed 750×1334 pixels, so the bitmap has that size on any screen. It
     * also paints the view's background white. The drawing cache is destroyed first so an earlier
     * render is not returned.
     */
    public static Bitmap ConvertViewtoBitmap(View viewBitmap) {
        viewBitmap.destroyDrawingCache();
        int width = 750;
        int height = 1334;
        // EXACTLY forces both dimensions regardless of the view's own layout parameters.
        viewBitmap.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        viewBitmap.layout(0, 0, viewBitmap.getMeasuredWidth(), viewBitmap.getMeasuredHeight());
        viewBitmap.setBackgroundColor(Color.WHITE);
        viewBitmap.buildDrawingCache(true);
        viewBitmap.setDrawingCacheEnabled(true);
        return viewBitmap.getDrawingCache(true);
    }

    /**
     * Renders at the drawable's intrinsic size. A drawable without one reports -1, and
     * Bitmap.createBitmap throws IllegalArgumentException for a non-positive width or height.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Copies from into to and leaves from in place, so later shares still find it; false when the
     * copy fails.
     */
    public static boolean copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Loge.log("复制失败");
            return false;
        }
    }

    /**
     * Uses the application instance from MyApp, so it needs no Activity. Any failure, including a
     * null content, is only logged and the clipboard is left unchanged.
     */
    public static void copyToClip(String content) {
        try {
            content = copyFilterContent(content);
            ClipboardManager clipboardManager = (ClipboardManager) MyApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("tbk", content);
            clipboardManager.setPrimaryClip(mClipData);
        } catch (Exception e) {
            Loge.log("剪切板出错！");
        }
    }

    private static String copyFilterContent(String content) {
        // In a replaceAll replacement string, a bare $ starts a group reference, so it is escaped
        // as \\$ to insert a literal dollar sign for each ¥.
        content = content.replaceAll("¥", "\\$");
        content = content.replaceAll("淘宝", "TaoBao");
        content = content.replaceAll("淘口令", "Tao口令");
        content = content.replaceAll("<br>", "\n");
        return content;
    }

    /**
     * Emits the list of file URIs once: the rendered poster first, then each small image that
     * downloaded successfully.
     */
    public static Observable<ArrayList<Uri>> drawLayout(GoodsItemBean.ResultsBean goodBean, Context context) {
        // The work runs on subscription, and Glide's FutureTarget.get() below blocks until the
        // image loads, so callers must subscribe on a background scheduler.
        return Observable.create(e -> {
            Bitmap bitmap = BitmapDrawUtils.drawShareImage(goodBean, context);
            //图片压缩
            try {
                ArrayList<Uri> paths = new ArrayList<>();
                File root = new File(Constant.CACHE_PATH);
                File imagePath = new File(Constant.IMAGE_PATH);
                root.mkdirs();
                imagePath.mkdirs();

                // The poster file is named by the MD5 of the product's picture URL, so rendering
                // the same product again overwrites the same file.
                File output = new File(imagePath, MD5.getMD5(goodBean.getPic_url()) + ".jpg");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(output));
                paths.add(Uri.fromFile(output));
                // With no small images the list holds only the poster URI.
                if (StringUtils.isEmpty(goodBean.getSmall_images())) {
                    e.onNext(paths);
                    return;
                }
                // The pipe is escaped because String.split takes a regular expression. For
                // example, "a|b" yields the two URLs "a" and "b".
                String[] smallImg = goodBean.getSmall_images().split("\\|");
                for (int i = 0; i < smallImg.length; i++) {
                    String url = smallImg[i];
                    File file = new File(root, MD5.getMD5(smallImg[i]) + ".jpg");
                    try {
                        FutureTarget<Drawable> submit = Glide.with(context).load(Urls.getImageUrl(url)).submit();
                        Drawable obj = submit.get();
                        Bitmap bitmap1 = drawableToBitmap(obj);
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file));
                    } catch (Exception e1) {
                        Loge.log("图片不存在");
                        continue;
                    }
                    paths.add(Uri.fromFile(file));
                }
                if (paths.size() > 0) {
                    e.onNext(paths);
                } else {
                    e.onError(new Exception("没有可以分享的图片"));
                }
            } catch (Exception e1) {
                // Errors from creating the directories or writing the poster end the stream with
                // onError.
                e.onError(e1);
            }
        });
    }

    /**
     * Shares a link card to WeChat Moments: url is both the target and the title link, and
     * imageUrl is the thumbnail.
     */
    public static void shareWXQuanUrl(String content, String url, String imageUrl, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(content);
        // x	图片文本	必须设置,图片路径
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        sp.setTitleUrl(url); // 标题的超链接
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wxQuan = ShareSDK.getPlatform(WechatMoments.NAME);
        wxQuan.setPlatformActionListener(listener);
        wxQuan.share(sp);
    }

    /**
     * Same link card as shareWXQuanUrl but sent to a WeChat chat, with friend as the description
     * text under the title.
     */
    public static void shareWXUrl(String content, String url, String friend, String imageUrl, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(content);
        sp.setText(friend);
        // x	图片文本	必须设置,图片路径
        sp.setUrl(url);
        sp.setTitleUrl(url); // 标题的超链接
        sp.setImageUrl(imageUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(listener);
        wx.share(sp);
    }
}
