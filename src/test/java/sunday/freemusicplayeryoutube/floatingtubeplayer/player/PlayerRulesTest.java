/*
 * Checks the rules YTService follows: how next, previous and errors move through the queue in each
 * play mode, how a size code maps to the player's width and height, and what happens when the
 * overlay permission is missing. setUp resets the shared player state and makes four songs; the
 * queue tests use only the first three, so songs.get(3) is a song that isn't queued.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sunday.freemusicplayeryoutube.floatingtubeplayer.player.Playing.*;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.PlayerSizeEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.PermissionDialog;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Utils;

/** The rules the player rests on: the queue's wrap and play modes, the size codes, the missing permission. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

    /**
     * Made fresh for each test by setUp; the fourth song is kept out of the queue in
     * nextAndPreviousByMode.
     */
    List<MusicBean> songs;

    @Before
    public void setUp() throws Exception {
        reset();
        songs = songs(4);
    }

    @Test
    public void nextAndPreviousByMode() {
        // Queue of vid0, vid1 and vid2, starting at vid0.
        YTService service = play(app(), songs.subList(0, 3), 0).get();
        // a song no longer queued: the queue starts again at its first song
        YTService.mCurrentVideo = songs.get(3);
        click(service.mNext);
        assertEquals("vid0", YTService.mCurrentVideo.getVideoId());
        // after "previous" an error skips backwards, once
        click(service.mPre);
        // Previous from vid0 wraps to vid2; the first error then moves back to vid1, and the
        // second moves forward again, to vid2.
        page().onStateChange("9");
        assertEquals("vid1", YTService.mCurrentVideo.getVideoId());
        page().onStateChange("9");
        assertEquals("vid2", YTService.mCurrentVideo.getVideoId());

        // Three clicks go from ORDER through REPEAT and SHUFFLE back to ORDER.
        click(service.mMode);
        assertEquals("REPEAT", YTService.mCurrentMode);
        // Reset first, so finding 'vid2' in the JavaScript proves that "0" in REPEAT loads the
        // same song again.
        YTService.mWebPlayer.loadJS("javascript:void(0)");
        page().onStateChange("0");
        assertEquals("vid2", YTService.mCurrentVideo.getVideoId());
        assertTrue(js().contains("'vid2'"));
        click(service.mMode);
        assertEquals("SHUFFLE", YTService.mCurrentMode);
        Set<MusicBean> shuffled = new HashSet<>();
        // After 40 ends in SHUFFLE, the songs picked must be exactly the three queued ones, so the
        // unqueued song is never chosen.
        for (int i = 0; i < 40; i++) {
            page().onStateChange("0");
            shuffled.add(YTService.mCurrentVideo);
        }
        assertEquals(new HashSet<>(songs.subList(0, 3)), shuffled);
        click(service.mMode);
        assertEquals("ORDER", YTService.mCurrentMode);

        // one queued song: an error only tells, the song is not loaded again
        QueueLab.getQueueLab().clearQueues();
        // The queue now holds just vid2, and the reset JavaScript shows that the error loads
        // nothing.
        QueueLab.getQueueLab().addMusicToQueue(songs.get(2));
        YTService.mWebPlayer.loadJS("javascript:void(0)");
        page().onStateChange("9");
        assertEquals("javascript:void(0)", js());
        assertEquals(app().getString(R.string.playback_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerSizeCodes() {
        YTService service = play(app(), songs, 0).get();
        // Each row is code, width in dp, height in dp: 260178 gives 260 by 178, and a code that
        // matches none, 42, gives 112 by 64 like 11264.
        int[][] sizes = {{260178, 260, 178}, {11264, 112, 64}, {160110, 160, 110}, {210144, 210, 144}, {42, 112, 64}};
        for (int[] size : sizes) {
            EventBus.getDefault().post(new PlayerSizeEvent(size[0]));
            ViewGroup.LayoutParams params = service.mPlayerSizeLayout.getLayoutParams();
            assertEquals(Utils.convertToPx(size[1], app()), params.width);
            assertEquals(Utils.convertToPx(size[2], app()), params.height);
        }
    }

    @Test
    public void withoutOverlayPermission() {
        // Overlays are denied for the whole test, so each start asks for the permission first.
        ShadowSettings.setCanDrawOverlays(false);
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Cancel starts neither a screen nor the service; OK opens the overlay permission settings
        // for this package.
        assertNull(askPermission(list, R.id.cancel));
        assertNull(shadowOf(app()).getNextStartedService());
        Intent settings = askPermission(list, R.id.ok);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + list.getPackageName(), settings.getDataString());
        // a context that can show no dialog: nothing happens
        YTService.start(app(), songs.get(0));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(shadowOf(app()).getNextStartedService());
        assertNull(YTService.mCurrentVideo);
    }

    /** Plays a song from list, answers the permission dialog with button and returns the screen it opens. */
    Intent askPermission(AppCompatActivity list, int button) {
        // The dialog is a PermissionDialog fragment tagged "permission", found only after the main
        // looper has run the transaction.
        YTService.start(list, songs.get(0));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((PermissionDialog) list.getSupportFragmentManager().findFragmentByTag("permission")).getDialog();
        TextView title = dialog.findViewById(R.id.title);
        assertEquals(list.getString(R.string.overlay_permission_title), title.getText().toString());
        // Only the buttons answer it: Back leaves it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(button));
        assertFalse(dialog.isShowing());
        // null when the button started no screen.
        return shadowOf(list).getNextStartedActivity();
    }
}
