/*
 * Goes from the Search tab's coupon icon to SearchHelpNewActivity and opens the tutorial
 * VideoDialog. It then drives the BaseVideoView inside through pause, resume, completion, replay
 * and close, checking the player state after each step. The dialog is found with the dialog helper
 * imported from ShareHotTest.
 */
package com.ralbeto.tbk.share;

import static com.ralbeto.tbk.share.ShareHotTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.helper.SearchHelpNewActivity;
import com.ralbeto.tbk.ui.dialog.VideoDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The tutorial video: search tab -> coupon-search help -> the video dialog and its covers. */
public class TutorialVideoTest extends AppTest {

    @Test
    public void tutorialVideoPlaysPausesEndsReplaysAndCloses() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        // Polls until iv_quan can be found in the activity after the tab switch, with a limit of
        // 5000.
        AppHost.waitFor(() -> main.findViewById(R.id.iv_quan) != null, 5000);
        tap(main.findViewById(R.id.iv_quan));
        Activity help = AppHost.next(5000);
        assertTrue(help instanceof SearchHelpNewActivity);
        tap(help.findViewById(R.id.tv_video));
        VideoDialog video = dialog(VideoDialog.class);
        BaseVideoView vv = video.findViewById(R.id.vv);
        assertTrue(vv.isPlaying());
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_title).getVisibility());
        // the controller's play button pauses and resumes
        tap(video.findViewById(R.id.iv_play));
        assertEquals(IPlayer.STATE_PAUSED, vv.getState());
        tap(video.findViewById(R.id.iv_play));
        assertTrue(vv.isPlaying());
        // played to the end: the replay cover, which starts it again
        vv.complete();
        View replay = video.findViewById(R.id.tv_replay);
        assertTrue(replay.isShown());
        tap(replay);
        assertTrue(vv.isPlaying());
        assertFalse(replay.isShown());
        // closed: the dialog goes and playback ends
        tap(video.findViewById(R.id.iv_close));
        assertFalse(video.isShowing());
        // Closing must leave the player in STATE_END, not just paused.
        assertEquals(IPlayer.STATE_END, vv.getState());
    }
}
