/*
 * Renders 750x1334 share posters onto a Canvas. The invite poster has a background image, a QR
 * code of the cached "version" value joined with the user's invite code, and the code as text. The
 * goods poster has a title, sales, prices, coupon, product photo and a QR code filled from
 * ShareUtils.SHARE_CONTENT. The drawUrl overloads load images synchronously through Glide at a
 * requested size and draw them at a pixel offset, and create2DCode turns text into a
 * black-and-white QR bitmap. Each poster reuses one TextPaint and one Paint and changes size,
 * colour, alignment and boldness between steps, so every step depends on settings left by earlier
 * ones.
 */
package com.ralbeto.tbk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.ali.auth.third.core.storage.aes.MD5;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.FriendBannerBean;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.Urls;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class BitmapDrawUtils {

    /**
     * 画分享到朋友接口页背景图片
     * @param bean 图片
     * @param context 上下文
     * @return 分享图片
     */
    public static final Bitmap drawYaoQingImage(FriendBannerBean bean, Context context) throws Exception {

        TextPaint textPaint = getTextPaint();

        // Every coordinate below is in these pixels. The background that follows is decoded to the
        // full 750x1334 and drawn at the origin, so it covers the white fill.
        Bitmap b = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.WHITE);
        //0.顶部背景图片
        drawUrl(bean.getUrl(), context, canvas, 750, 1334, 0, 0);
        //3.设置矩形浮层
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // A 274x325 card centred across the canvas: (238 + 512) / 2 = 375, half of 750.
        RectF rectF = new RectF(238, 850, 512, 1175);
        canvas.drawRoundRect(rectF, 15, 15, paint);
        //5.画二维码图片
        String shareTitle = MyApp.getInstance().getCache("version").toString() + "&invite_code="+ MyApp.getInstance().getUserBean().getInvitecode();
        // The payload is the cached "version" value followed by "&invite_code=" and the user's
        // invite code.
        Loge.log(shareTitle);
        // Encoded at 448 pixels and halved by the matrix to 224, which places it at x 263..487,
        // centred on 375 inside the card.
        Bitmap qrBitmap = create2DCode(shareTitle, 448, 448);
        Matrix matrix = new Matrix();
        matrix.setScale(0.5f, 0.5f);
        matrix.postTranslate(263, 875);
        canvas.drawBitmap(qrBitmap, matrix, null);
        //7.邀请码画面
        textPaint.setTextSize(29);
        textPaint.setColor(getColorBlack());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Centre alignment at x = 375 lines the invite code up with the card and the QR code above
        // it.
        canvas.drawText("邀请码:" + MyApp.getInstance().getUserBean().getInvitecode(), 375, 1144, textPaint);
        canvas.save();

        // The name joins the MD5 of the background url with the invite code, so each user and
        // background pair maps to one file, and drawing again writes the same path.
        File imageFile = new File(Constant.IMAGE_PATH, MD5.getMD5(bean.getUrl()) + MyApp.getInstance().getUserBean().getInvitecode() + ".jpg");
        if (!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();
        }

        // The bitmap that is returned is the same one written here as a quality-100 JPEG.
        b.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(imageFile));

        return b;
    }


    /**
     * Unlike drawYaoQingImage, nothing is saved to disk; the finished bitmap is only returned.
     */
    public static final Bitmap drawShareImage(GoodsItemBean.ResultsBean bean, Context context) throws Exception {

        TextPaint textPaint = getTextPaint();
        Paint paint = getPaint();
        Bitmap b = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.WHITE);
        //0:标签图片
        int drawable = bean.getShop_type().equalsIgnoreCase("B") ? R.mipmap.icon_tianmao : R.mipmap.icon_taobao;
        // Tmall icon when the shop type is "B" in either case, Taobao icon otherwise; the square
        // overload draws it 37 pixels wide at (34, 54).
        drawUrl(drawable, context, canvas, 37, 34, 54);
        //0.标题
        String[] mulitLineText = getMulitLineText("      " + bean.getTitle(), 34, textPaint);
        // The title's leading spaces leave room for that icon, since the title also starts at x =
        // 34; getMulitLineText gives one or two strings, drawn at baselines 85 and 135.
        for (int i = 0; i < mulitLineText.length; i++) {
            canvas.drawText(mulitLineText[i], 34, i * 50 + 85, textPaint);
        }
        //2.月销量标签
        textPaint.setColor(getColorGray());
        textPaint.setTextSize(22);
        textPaint.setFakeBoldText(false);
        String text2 = GoodsUtils.setNumsIsThousands(bean.getVolume());
        canvas.drawText(text2, 590, 166, textPaint);
        //3.券后标签
        textPaint.setFakeBoldText(true);
        RectF rect = new RectF(32, 188, 88, 219);
        canvas.drawRoundRect(rect, 10, 10, paint);
        textPaint.setTextSize(20);
        textPaint.setColor(getColorRed());
        canvas.drawText("券后", 41, 212, textPaint);
        //4.券后价格
        textPaint.setTextSize(22);
        canvas.drawText("¥", 98, 213, textPaint);
        textPaint.setTextSize(38);
        String text3 = GoodsUtils.getMoney(bean.getCoupon_price());
        canvas.drawText(text3, 120, 213, textPaint);
        // The byte length of the coupon price text approximates its drawn width at 22 pixels per
        // character: "19.9" has 4 bytes, so the original price starts at 138 + 88 = 226.
        int coupon_price_length = GoodsUtils.getMoney(bean.getCoupon_price()).getBytes().length;
        //5.原价标签
        textPaint.setColor(getColorGray());
        textPaint.setTextSize(22);
        paint.setFakeBoldText(false);
        String text4 = GoodsUtils.getMoney(bean.getPrice());
        canvas.drawText(text4, 138 + 22 * coupon_price_length, 213, textPaint);
        int price_length = GoodsUtils.getMoney(bean.getPrice()).getBytes().length;
        //6.原价删除线
        paint.setStrokeWidth(2);
        paint.setColor(getColorGray());
        // With both prices 4 bytes long, the strike line runs from 133 + 88 = 221 to 143 + 88 + 44
        // = 275 at y 205, across the original price.
        canvas.drawLine(133 + 22 * coupon_price_length, 205, 143 + 22 * coupon_price_length + 11 * price_length, 205, paint);
        paint.setFakeBoldText(true);
        // 无优惠券
        if (bean.getIsCoupon() != 0 || bean.getQuan().equals("0")) {

        } else {// 有优惠券
            //7.优惠券背景图片
            drawUrl(R.drawable.quan_bg, context, canvas, 130, 39, 584, 183);

            //8.优惠券面值
            textPaint.setTextSize(26);
            // Reached only when getIsCoupon() is 0 and quan isn't "0"; the value is centred at
            // 639, the middle of the 130x39 coupon background drawn at (584, 183).
            textPaint.setColor(getColorWhite());
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(bean.getQuan(), 639, 211, textPaint);

            //9.优惠券元
            textPaint.setTextSize(20);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Right-aligned to 714, the background's right edge. The RIGHT alignment stays on the
            // paint, which is why step 13 sets it back to LEFT.
            canvas.drawText("元券", 714, 211, textPaint);
        }

        //11.商品图片
        drawUrl(bean.getPic_url(), context, canvas, 710, 20, 265);

        //12.红色标签背景
        drawUrl(R.mipmap.img_goods_sign, context, canvas, 275, 147, 20, 828);
        //13.标签说明
        textPaint.setColor(getColorWhite());
        // The price drawn next sits on the red label at (20, 828), which overlaps the bottom of
        // the 710-pixel product image drawn at (20, 265).
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(28);
        canvas.drawText("¥", 35, 928, textPaint);
        //14.标签说明
        textPaint.setTextSize(58);
        canvas.drawText(GoodsUtils.getMoney(bean.getCoupon_price()), 59, 928, textPaint);

        //15,16。判断优惠券标签：红色标签背景
        if (bean.getIsCoupon() != 0 || bean.getQuan().equals("0")) {

        } else {
            // Same condition as the coupon block above, so the "(n元券)" note appears only when a
            // coupon is drawn.
            textPaint.setTextSize(22);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("(" + bean.getQuan() + "元券)", 40, 956, textPaint);
        }
        //17.特惠底图：
        drawUrl(R.mipmap.icon_thd, context, canvas, 166, 111, 30, 1049);

        //18.说明
        textPaint.setFakeBoldText(false);
        textPaint.setColor(getColorBlack());
        textPaint.setTextSize(26);
        canvas.drawText("购物先领券，能省还能赚", 30, 1195, textPaint);

        //19.邀请码
        textPaint.setColor(getColorRed());
        String shareContent = "APP邀请码【" + MyApp.getInstance().getUserBean().getInvitecode() + "】";
        canvas.drawText(shareContent, 30, 1233, textPaint);

        //20.画二维码图片
        String shareTitle = String.format(ShareUtils.SHARE_CONTENT, GoodsUtils.getMoney(bean.getPrice()), GoodsUtils.getMoney(bean.getCoupon_price()), "(" + bean.getToken().replace("¥", "") + ")");
        // The payload is SHARE_CONTENT filled with the original price, the coupon price and the
        // token with its "¥" signs removed, wrapped in parentheses. It is encoded at 420 pixels
        // and halved to 210 at (500, 1025).
        Bitmap qrBitmap = create2DCode(shareTitle, 420, 420);
        Matrix matrix = new Matrix();
        matrix.setScale(0.5f, 0.5f);
        matrix.postTranslate(500, 1025);
        canvas.drawBitmap(qrBitmap, matrix, null);
        //20.长按识别二维码
        textPaint.setTextSize(24);
        textPaint.setColor(getColorBlack());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // x = 605 is the middle of the QR code's 500..710 span, so the caption is centred under
        // it.
        canvas.drawText("长按识别二维码", 605, 1262, textPaint);
        canvas.save();

        return b;
    }

    /**
     * 即文字转二维码
     *
     * @param content URL/内容
     * @param widthPix 图片宽度
     * @param heightPix 图片高度
     * @return Bitmap，失败时为null
     */
    public static Bitmap create2DCode(String content, int widthPix, int heightPix) {
        try {
            // 配置参数
            Map hints = new Hashtable();
            // UTF-8 lets non-ASCII content encode, and a margin of 1 keeps the white border around
            // the code narrow.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // Sizes come from the encoded matrix, not from the arguments, so the pixel array
            // always matches what the encoder produced.
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: with width 420, the module at x 3, y 2 is pixel 2 * 420
                        // + 3 = 843.
                        pixels[y * width + x] = 0xff000000;//黑色
                    } else {
                        pixels[y * width + x] = 0xffffffff;//白色
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception exception) {

        }
        return null;
    }

    /**
     * 素雅灰
     */
    @NonNull
    private static int getColorGray() {
        return Color.parseColor("#FF999999");
    }

    /**
     * 换行，最多分成两行
     */
    private static String[] getMulitLineText(String gettext, int TEXT_SIZE, TextPaint textPaint) {
        // The size is set on the caller's paint, so the title keeps this size after the call.
        textPaint.setTextSize(TEXT_SIZE);
        // The layout is built only to find where the first line breaks at a width of 660 pixels.
        StaticLayout staticLayout = new StaticLayout(gettext, textPaint, 660, Layout.Alignment.ALIGN_LEFT, 1.2f, 0.0f, false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount == 0) return new String[]{gettext};
        // The first string ends where line two starts, and the second string holds all of the
        // remaining text, however many lines it would wrap to.
        return new String[]{gettext.substring(0, staticLayout.getLineStart(1)), gettext.substring(staticLayout.getLineStart(1))};
    }

    /**
     * 文字画笔
     */
    @NonNull
    private static TextPaint getTextPaint() {
        // Every poster starts from these settings: anti-aliased, bold, size 34, the getColorBlack
        // colour.
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(getColorBlack());
        textPaint.setTextSize(34);
        textPaint.setStrokeWidth(10);
        textPaint.setStyle(Paint.Style.FILL);
        return textPaint;
    }

    /**
     * 画网络图片
     */
    @NonNull
    private static Bitmap drawUrl(String url, Context context, Canvas canvas, int SIZE_W, int SIZE_H, int offsetX, int offsetY) throws ExecutionException, InterruptedException {
        Bitmap placeBitmap;
        RequestOptions requestOptions = new RequestOptions().override(SIZE_W, SIZE_H).format(DecodeFormat.PREFER_ARGB_8888);
        // submit().get() blocks until Glide has decoded the image, so the poster methods must run
        // off the main thread; a failed load surfaces as ExecutionException.
        placeBitmap = Glide.with(context).asBitmap().load(Urls.getImageUrl(url)).apply(requestOptions).submit().get();
        // For a square target, a non-square result is cut to SIZE_W x SIZE_H from its top-left
        // corner.
        if (SIZE_W == SIZE_H) {
            if (placeBitmap.getWidth() != placeBitmap.getHeight())
                placeBitmap = Bitmap.createBitmap(placeBitmap, 0, 0, SIZE_W, SIZE_H);
        }
        Matrix matrixBitmap1 = new Matrix();
        matrixBitmap1.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(placeBitmap, matrixBitmap1, null);
        return placeBitmap;
    }

    /**
     * 画标签，优惠券，品牌等本地图片
     */
    @NonNull
    private static void drawUrl(int url, Context context, Canvas canvas, int SIZE_W, int SIZE_H, int offsetX, int offsetY) throws Exception {
        Bitmap placeBitmap;
        RequestOptions requestOptions = new RequestOptions().override(SIZE_W, SIZE_H).format(DecodeFormat.PREFER_ARGB_8888);
        // A resource id is loaded directly without URL mapping, and with the identity scale it is
        // drawn at its decoded size.
        placeBitmap = Glide.with(context).asBitmap().load(url).apply(requestOptions).submit().get();
        Matrix matrixBitmap1 = new Matrix();
        matrixBitmap1.setScale(1, 1);
        matrixBitmap1.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(placeBitmap, matrixBitmap1, null);
    }

    /**
     * 画正方形网络图片
     */
    @NonNull
    private static void drawUrl(String url, Context context, Canvas canvas, int SIZE, int offsetX, int offsetY) throws Exception {
        // Passes the one size as both width and height.
        drawUrl(url, context, canvas, SIZE, SIZE, offsetX, offsetY);
    }

    /**
     * 画正方形本地图片
     */
    @NonNull
    private static void drawUrl(int url, Context context, Canvas canvas, int SIZE, int offsetX, int offsetY) throws Exception {
        drawUrl(url, context, canvas, SIZE, SIZE, offsetX, offsetY);
    }

    /**
     * 画线
     */
    public static Paint getPaint() {
        // Red stroke by default: drawShareImage draws the coupon-tag outline with it unchanged,
        // and drawYaoQingImage switches it to a white fill for the card.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(getColorRed());
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    /**
     * 积极红
     */
    @NonNull
    private static int getColorRed() {
        return Color.parseColor("#FFFB4061");
    }

    /**
     * 高贵黑
     */
    @NonNull
    private static int getColorBlack() {
        return Color.parseColor("#FF444444");
    }

    /**
     * 纯粹白
     */
    private static int getColorWhite() {
        return Color.WHITE;
    }
}
