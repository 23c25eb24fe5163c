/*
 * Plays a local video file in a dialog with a full-screen style, using a playerbase BaseVideoView
 * with loading, controller, completion and error covers. onCreate binds the views and calls
 * initVideo, which sizes the player for portrait, registers the covers and event handler, and
 * starts playback through play and a one-time initPlay. Cover events and back presses reach the
 * optional OnDialogFullListener. Closing through dismiss also stops the player.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.helper.video.CompleteCover;
import com.ralbeto.tbk.ui.activity.helper.video.ControllerCover;
import com.ralbeto.tbk.ui.activity.helper.video.ErrorCover;
import com.ralbeto.tbk.ui.activity.helper.video.LoadingCover;
import com.ralbeto.tbk.utils.DpUtils;

import java.io.File;

public class VideoDialog extends Dialog {
    @BindView(R.id.vv)
    BaseVideoView vv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    ReceiverGroup receiverGroup;
    public boolean isLandscape;
    File file;
    public VideoDialog(Context context,File file) {
        super(context, R.style.DialogFullSceenStyle);
        this.file=file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vv);
        // ButterKnife finds views in the layout set above, and initVideo needs vv bound, so this
        // order is required.
        ButterKnife.bind(this);
        initVideo();
    }
    /**
     * Becomes true when the user pauses, so a later call to play does not resume by itself.
     */
    private boolean userPause;
    /**
     * Guards initPlay so the data source is set and started only once per dialog.
     */
    private boolean hasStart;
    /**
     * A player in a playback state is resumed unless the user paused it; otherwise it is replayed
     * from 0. Both paths then reach initPlay, which acts only on its first call.
     */
    private void play() {
        // 6: playback completed
        if (vv.getState() == 6) {
            return;
        }
        if (vv.isInPlaybackState()) {
            if (!userPause) {
                vv.resume();
            }
        } else {
            vv.rePlay(0);
        }
        initPlay();
    }
    private void initPlay() {
        if (hasStart){return;}
        DataSource dataSource = new DataSource(file.getAbsolutePath());
        dataSource.setTitle("如何使用淘红豆");
        vv.setDataSource(dataSource);
        vv.start();
        hasStart=true;
    }
    private OnDialogFullListener onDialogFullListener;
    /**
     * onFull gets the current isLandscape from the toggle event, but true from a back press in
     * landscape.
     */
    public interface OnDialogFullListener{
        void onFull(boolean isLandscape);
    }
    // 初始化播放器
    private void initVideo() {
        updateVideo(false);
        receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("loading_cover", new LoadingCover(getContext()));
        receiverGroup.addReceiver("controller_cover", new ControllerCover(getContext()));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(getContext()));
        receiverGroup.addReceiver("error_cover", new ErrorCover(getContext()));
        // 如果需要在控制器上显示标题
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        vv.setEventHandler(onVideoViewEventHandler);
        vv.setReceiverGroup(receiverGroup);
        play();
        iv_close.setOnClickListener(v->{
            dismiss();
        });
    }
    /**
     * Maps the handled cover event codes onto dialog actions; other codes get only the base
     * handling.
     */
    private OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                // paused by the user
                case -66001:
                    userPause=true;
                    break;
                // stop requested
                case -111:
                    vv.stop();
                    break;
                // back requested
                case -100:
                    VideoDialog.this.onBackPressed();
                    break;
                // full-screen toggle requested
                case -104:
                    if (onDialogFullListener!=null)onDialogFullListener.onFull(isLandscape);
                    break;
            }
        }

        @Override
        public void requestRetry(BaseVideoView assist, Bundle args) {
            super.requestRetry(assist, args);
        }
    };

    /**
     * Stores the flag under "isLandscape" in the receiver group's shared values so the covers can
     * read it; receiverGroup exists only after onCreate.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape=true;
            updateVideo(true);
        }else{
            isLandscape=false;
            updateVideo(false);
        }
        receiverGroup.getGroupValue().putBoolean("isLandscape",isLandscape);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back asks the listener to leave full screen and does nothing without one;
        // in portrait it dismisses, which stops playback.
        if (isLandscape){
            if (onDialogFullListener!=null)onDialogFullListener.onFull(true);
        }else{
            dismiss();
        }
    }
    public void updateVideo(boolean isLandscape){
        RelativeLayout.LayoutParams vvParams= (RelativeLayout.LayoutParams) vv.getLayoutParams();
        if (isLandscape){
            // Takes 50 dp off each axis: if 50 dp is 150 px on a 1920 by 1080 screen, the player
            // gets 1770 by 930.
            int px= DpUtils.dpToPx(50,getContext().getResources());
            vvParams.width=getContext().getResources().getDisplayMetrics().widthPixels-px;
            vvParams.height=getContext().getResources().getDisplayMetrics().heightPixels-px;
            rl.setBackgroundColor(Color.BLACK);
            vv.setPadding(0,0,0,0);
            vv.setBackgroundColor(Color.BLACK);
            iv_close.setVisibility(View.GONE);
        }else{
            int padding=20;
            // Width is the screen width less 20 dp, and height follows from it: with 1080 px and
            // 20 dp as 60 px, width is 1020 and height 1020 / 1.7777777, truncated to 573.
            int widthPX=getContext().getResources().getDisplayMetrics().widthPixels - DpUtils.dpToPx(padding,getContext().getResources())                   ;
            vvParams.width=widthPX;
            // 16:9
            vvParams.height=(int)(widthPX/1.7777777);
            vvParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            rl.setBackgroundColor(Color.parseColor("#00000000"));
            int px1= DpUtils.dpToPx(25,getContext().getResources());
            int px2= DpUtils.dpToPx(15,getContext().getResources());
            vv.setPadding(px1,px2,px1,px2);
            vv.setBackgroundResource(R.drawable.sp_s_white_round_10);
            iv_close.setVisibility(View.VISIBLE);
        }
        vv.setLayoutParams(vvParams);
    }

    public void setOnDialogFullListener(OnDialogFullListener onDialogFullListener) {
        this.onDialogFullListener = onDialogFullListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the player after the window closes so the video does not keep running without a
        // visible dialog.
        vv.stopPlayback();
    }
}
