/*
 * Drives the player screen under Robolectric, from a playing song to fullscreen and back. A
 * four-song queue is started through the service, and a tap on the small window opens
 * PlayActivity. Each control is then clicked while the test reads the shared queue, the script
 * last loaded in the page and the screen's views. Each click lets the main looper run, so queued
 * work ends before the next check.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sunday.freemusicplayeryoutube.floatingtubeplayer.player.Playing.*;

import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_ads.AdEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;

/** The player screen opened by a tap on the small window. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    @Test
    public void playerScreen() throws Exception {
        reset();
        List<MusicBean> songs = songs(4);
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Turns downloads on; the download button checked as visible further down depends on this.
        app().getSharedPreferences("super_sp", 0).edit().putBoolean("download_enable", true).commit();
        YTService service = play(list, songs, 1).get();
        page().onStateChange("10");

        PlayActivity screen = tapSmallWindow(service);
        assertEquals("Song 1", screen.mTvSongName.getText().toString());
        assertEquals("Channel 1", screen.mTvAlbum.getText().toString());
        // Opening the screen moves the one web player out of the small window and into the screen.
        assertSame(screen.mPlayerContainer, YTService.mWebPlayer.getPlayer().getParent());
        assertNull(service.mSmallContainer.getParent());
        // An ad over the player screen pauses and resumes it; the small window, not shown, is left alone.
        EventBus.getDefault().post(new AdEvent(AdEvent.AdStatus.DISPLAY));
        assertEquals(JavaScript.pauseVideo(), js());
        EventBus.getDefault().post(new AdEvent(AdEvent.AdStatus.DISMISS));
        assertEquals(JavaScript.playVideo(), js());
        // EventBus logs "Could not dispatch" when a subscriber throws, so no such log means both
        // ad events were handled without an exception.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.msg.startsWith("Could not dispatch")));
        assertEquals(4, screen.mAdapter.getItemCount());
        // The selected title marks the playing song, which is index 1 here.
        assertTrue(row(screen, 1).findViewById(R.id.tv_title).isSelected());

        click(row(screen, 3).findViewById(R.id.ll_root));
        assertEquals("Song 3", screen.mTvSongName.getText().toString());
        assertTrue(js().contains("'vid3'"));
        assertTrue(row(screen, 3).findViewById(R.id.tv_title).isSelected());

        click(row(screen, 0).findViewById(R.id.more));
        DialogFragment more = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        more.getView().findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, screen.mAdapter.getItemCount());
        assertEquals(-1, QueueLab.getQueueLab().getIndexById(songs.get(0)));

        click(screen.mBtnFavourite);
        // The favourite button acts on the song playing now, Song 3.
        assertTrue(DBHelper.isFavoriteVideo(songs.get(3)));
        assertEquals(R.drawable.ic_favorite_white_24dp, res(screen.mBtnFavourite.getDrawable()));

        page().onStateChange("1");
        // With the page reporting state "1", the play button asks the page to pause.
        click(screen.mBtnPlay);
        assertEquals(JavaScript.pauseVideo(), js());
        page().onStateChange("2");
        assertEquals(R.drawable.ic_play_arrow_white_24dp, res(screen.mBtnPlay.getDrawable()));
        // After the delete the queue is Song 1, Song 2, Song 3, with Song 3 playing, so Next wraps
        // to Song 1 and Previous wraps back to Song 3.
        click(screen.mBtnNext);
        assertEquals("Song 1", screen.mTvSongName.getText().toString());
        click(screen.mBtnPrevious);
        assertEquals("Song 3", screen.mTvSongName.getText().toString());
        // reset left the mode at "ORDER", so one click lands on repeat-one.
        click(screen.mBtnPlaymode);
        assertEquals(R.drawable.ic_repeat_one_white_24dp, res(screen.mBtnPlaymode.getDrawable()));

        page().onTimeChange(10, 300);
        assertEquals(300, screen.mSeekBar.getMax());
        assertEquals(10, screen.mSeekBar.getProgress());
        screen.mSeekBar.setProgress(120);
        // setProgress alone does not end a drag, so the listener's stop call is made by hand, as a
        // released thumb would make it.
        shadowOf(screen.mSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.mSeekBar);
        assertTrue(js().contains("seekTo(120"));

        click(screen.mBtnOptions);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.open_in_youtube, 0);
        assertEquals("http://www.youtube.com/watch?v=vid3", shadowOf(screen).getNextStartedActivity().getDataString());

        assertEquals(View.VISIBLE, screen.mBtnDown.getVisibility());
        click(screen.mBtnDown);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(4545, request.requestCode);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);

        // Fullscreen: the full player over everything, and Back returns to the small one
        shadowOf(screen).clickMenuItem(R.id.action_fullscreen);
        assertTrue(screen.isFinishing());
        assertEquals("FULL", YTService.mCurrentSize);
        assertNotNull(service.mFullContainer.getParent());
        assertSame(service.mFullPlayer, YTService.mWebPlayer.getPlayer().getParent());
        ShadowLooper.idleMainLooper();
        // A whole Back press, down then up, goes to the service's frame, which returns the player
        // to the small window.
        service.mFrameLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        service.mFrameLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("SMALL", YTService.mCurrentSize);
        assertNull(service.mFullContainer.getParent());
        assertNotNull(service.mSmallContainer.getParent());
    }

    /**
     * Returns the laid-out row view at position in the screen's song list.
     */
    static View row(PlayActivity screen, int position) {
        RecyclerView rows = screen.mRvSongList;
        // Without a measure and layout at a fixed 480 by 1000 size the RecyclerView binds no rows,
        // and the view-holder lookup finds none.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
