/*
 * Player controls bound through the receiver callbacks: onReceiverBind binds the views, hooks the
 * seek bar and subscribes to the two group keys, and onReceiverUnBind undoes this. Player events
 * update the title, the play/pause icon and the progress. Timer updates are skipped while the user
 * drags the seek bar, and releasing it sends a seek to the dragged spot. Clicks become receiver
 * events for the host, or pause/resume requests chosen by the player's current state.
 */
package com.ralbeto.tbk.ui.activity.helper.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.ralbeto.tbk.R;

/**
 * Player controls: a title bar with back (shown when the group value "controller_top_enable" is
 * true) and a bottom bar with play/pause, progress and full screen. Back sends -100 and full
 * screen -104 to the dialog; the button text follows the group value "isLandscape".
 */
public class ControllerCover extends BaseCover implements IReceiverGroup.OnGroupValueUpdateListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * filterKeys returns both keys, which selects the group keys this listener is told about.
     */
    private static final String KEY_TOP_ENABLE = "controller_top_enable";
    private static final String KEY_LANDSCAPE = "isLandscape";

    @BindView(R.id.ll_top)
    LinearLayout mTop;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.iv_play)
    ImageView mPlay;
    @BindView(R.id.tv_curr_time)
    TextView mCurrTime;
    @BindView(R.id.sb)
    SeekBar mSeekBar;
    @BindView(R.id.tv_total_time)
    TextView mTotalTime;
    @BindView(R.id.tv_full)
    TextView mFull;
    private Unbinder unbinder;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, timer updates
     * skip setProgress, so the thumb is not pulled away from the user's finger.
     */
    private boolean isTracking;

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_controller, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        mSeekBar.setOnSeekBarChangeListener(this);
        // The dialog puts its values after adding the covers, so they arrive through onValueUpdate.
        getGroupValue().registerOnGroupValueUpdateListener(this);
        // Applies the group values present at bind time directly, instead of waiting for a change
        // to be reported.
        onValueUpdate(KEY_TOP_ENABLE, getGroupValue().getBoolean(KEY_TOP_ENABLE));
        onValueUpdate(KEY_LANDSCAPE, getGroupValue().getBoolean(KEY_LANDSCAPE));
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Unregisters before unbind, so a late value update cannot reach mTop or mFull after
        // unbind has nulled them.
        getGroupValue().unregisterOnGroupValueUpdateListener(this);
        unbinder.unbind();
    }

    @Override
    public String[] filterKeys() {
        return new String[]{KEY_TOP_ENABLE, KEY_LANDSCAPE};
    }

    @Override
    public void onValueUpdate(String key, Object value) {
        // Any value other than Boolean.TRUE, including null or a non-Boolean, counts as false.
        // That hides the top bar and shows the enter-full-screen label.
        boolean b = Boolean.TRUE.equals(value);
        switch (key) {
            case KEY_TOP_ENABLE:
                mTop.setVisibility(b ? View.VISIBLE : View.GONE);
                break;
            case KEY_LANDSCAPE:
                mFull.setText(b ? "退出全屏" : "全屏");
                break;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // The new source comes as a serializable under SERIALIZABLE_DATA. A missing bundle
                // or entry keeps the old title, but progress is still reset.
                DataSource dataSource = bundle == null ? null : (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                if (dataSource != null) {
                    mTitle.setText(dataSource.getTitle());
                }
                // setProgress(0, 0) sets max to 0 and shows both times as 00:00 until the first
                // timer update.
                setProgress(0, 0);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                mPlay.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                mPlay.setImageResource(android.R.drawable.ic_media_play);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                // Arg1 is the position and arg2 the duration, both in ms.
                if (bundle != null && !isTracking) {
                    // Example: arg1 83000 and arg2 200000 give max 200000, the thumb at 83000, and
                    // the texts 01:23 and 03:20.
                    setProgress(bundle.getInt(EventKey.INT_ARG1), bundle.getInt(EventKey.INT_ARG2));
                }
                break;
        }
    }

    private void setProgress(int position, int duration) {
        // Max is set before progress because SeekBar clamps progress to the current max; in the
        // other order, a position past the old max would be cut down.
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(position);
        mCurrTime.setText(formatTime(position));
        mTotalTime.setText(formatTime(duration));
    }

    /**
     * Minutes and seconds, e.g. 83,000 ms gives "01:23".
     */
    private String formatTime(int ms) {
        // Integer division drops the milliseconds, and minutes are not wrapped into hours, so
        // 3,723,000 ms shows as 62:03.
        int s = ms / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @OnClick({R.id.iv_back, R.id.iv_play, R.id.tv_full})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                notifyReceiverEvent(-100, null);
                break;
            case R.id.iv_play:
                PlayerStateGetter stateGetter = getPlayerStateGetter();
                // A null state getter, or any state other than started, falls through to resume.
                if (stateGetter != null && stateGetter.getState() == IPlayer.STATE_STARTED) {
                    // Reaches the dialog as -66001, which it records as a pause by the user.
                    requestPause(null);
                } else {
                    requestResume(null);
                }
                break;
            case R.id.tv_full:
                notifyReceiverEvent(-104, null);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags update the time text here; timer updates set it through setProgress
        // themselves.
        if (fromUser) {
            mCurrTime.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clears the flag before seeking, so the next timer update redraws from the player's
        // position.
        isTracking = false;
        Bundle bundle = new Bundle();
        // The seek target is the thumb position, in the same ms units as the timer's arg1, because
        // max was set from the duration.
        bundle.putInt(EventKey.INT_DATA, seekBar.getProgress());
        requestSeek(bundle);
    }

    @Override
    public int getCoverLevel() {
        // The only low-level cover here; the loading and completion covers are medium and the
        // error cover is high.
        return levelLow(1);
    }
}
