/*
 * Full-screen share sheet for a link, holding a title, url, text and image. Its two targets call
 * ShareUtils.shareWXUrl or ShareUtils.shareWXQuanUrl, each with a listener that shows a toast on
 * error. The panel rl slides in from the bottom on every show() and is dismissed by a tap.
 * shareWxQuan also copies text to the clipboard, because that share call does not receive the
 * text.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.utils.AndroidWorkaround;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.ShareUtils;

import java.util.HashMap;

public class ShowShareDialog extends Dialog {

    /**
     * Image passed to both ShareUtils calls along with title and url.
     */
    private final String shareImage;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private final String title;
    private final String url;
    /**
     * Sent as the share text by shareWx; shareWxQuan only copies it to the clipboard.
     */
    private final String text;

    public ShowShareDialog(Context context, String title, String url, String text, String shareImage) {
        super(context, R.style.DialogFullStyle);
        this.title = title;
        this.url = url;
        this.text = text;
        this.shareImage = shareImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_share);
        ButterKnife.bind(this);
        // The content view goes to AndroidWorkaround.assistActivity only when the device reports a
        // navigation bar.
        if(AndroidWorkaround.checkDeviceHasNavigationBar(getContext())){
              AndroidWorkaround.assistActivity(findViewById(android.R.id.content)) ;
        }
        // A tap on the panel dismisses the sheet unless a child view with its own click listener
        // consumes it.
        rl.setOnClickListener(view -> dismiss());
    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, which binds rl; starting the animation
        // before it would hit a null rl.
        super.show();
        rl.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
    }

    @OnClick({R.id.tv_share_wechar, R.id.tv_share_friend})
    public void onViewClicked(View view) {
        // The handler does not dismiss the sheet; each share method dismisses after it starts its
        // share.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.tv_share_wechar:
                shareWx();
                break;
            case R.id.tv_share_friend:
                shareWxQuan();
                break;
        }
    }

    private void shareWxQuan() {
        ShareUtils.shareWXQuanUrl(title, url, shareImage, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(getContext(), "分享失败,请确认安装微信app", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // The clipboard copy and the toast do not wait for the share result, and dismiss() closes
        // the sheet right after.
        ShareUtils.copyToClip(text);
        Toast.makeText(getContext(), "文本已复制", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    private void shareWx() {
        // Unlike shareWxQuan, this passes text into the share itself and leaves the clipboard
        // untouched.
        ShareUtils.shareWXUrl(title, url, text, shareImage, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(getContext(), "分享失败,请确认安装微信app", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        dismiss();
    }
}
