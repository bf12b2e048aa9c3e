/*
 * Starts YTService through Playing.play with a queue of songs and plays the web page's side by
 * calling page().onStateChange and onTimeChange, then checks the JavaScript last loaded into the
 * player via js(), the floating window's views and notification 101. The current video, web player
 * and running flag are static fields of YTService, so each test calls reset first. The first test
 * goes through load, play, pause, time, end, error and the notification's buttons; the second
 * covers the sleep timer, ads, the screen-off warning and dragging the player to close.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sunday.freemusicplayeryoutube.floatingtubeplayer.player.Playing.*;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lib_ads.AdEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.TimeStopEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Utils;

/** A song from a list plays in the floating player. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void pageStatesAndNotification() throws Exception {
        reset();
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Size code 160110 stands for 160 by 110 dp, as the table in PlayerRulesTest shows; only
        // the height is checked, converted to px.
        SuperSp.saveSmallPlayerSize(list, 160110);
        ServiceController<YTService> controller = play(list, songs(3), 1);
        YTService service = controller.get();
        // The player page is loaded as HTML with the player_api base URL and pulls in the
        // iframe_api script.
        ShadowWebView.LoadDataWithBaseURL html = shadowOf(YTService.mWebPlayer.getPlayer()).getLastLoadDataWithBaseURL();
        assertEquals("https://www.youtube.com/player_api", html.baseUrl);
        assertTrue(html.data.contains("https://www.youtube.com/iframe_api"));
        // The small window is attached and the web view sits inside mSmallPlayer.
        assertNotNull(service.mSmallContainer.getParent());
        assertSame(service.mSmallPlayer, YTService.mWebPlayer.getPlayer().getParent());
        // the saved size, once the window is laid out
        assertEquals(Utils.convertToPx(110, list), service.mPlayerSizeLayout.getLayoutParams().height);
        NotificationManager manager = list.getSystemService(NotificationManager.class);
        // The channel of notification 101 has low importance: shown, without a sound.
        Notification notification = shadowOf(manager).getNotification(101);
        NotificationChannel channel = manager.getNotificationChannel(notification.getChannelId());
        assertEquals("Music Background Service", channel.getName());
        // low: shown, without a sound
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());

        // "10" loads the queued song at index 1 through a javascript: URL and adds it first in the
        // history folder.
        page().onStateChange("10");
        assertTrue(js(), js().startsWith("javascript:") && js().contains("'vid1'"));
        assertEquals("vid1", DBHelper.getMusicListFromFolder(DBHelper.getHistoryFolder()).get(0).getVideoId());
        // shade gives the notification's view, which shows the current song's title and channel.
        View shade = shade(notification);
        assertEquals("Song 1", ((TextView) shade.findViewById(R.id.title)).getText().toString());
        assertEquals("Channel 1", ((TextView) shade.findViewById(R.id.channel)).getText().toString());

        // After "1" the play button shows the pause drawable, after "2" the play drawable; res
        // reads the drawable's resource id.
        page().onStateChange("1");
        assertEquals(R.drawable.pause, res(service.mPlay.getBackground()));
        page().onStateChange("2");
        assertEquals(R.drawable.play, res(service.mPlay.getBackground()));
        // onTimeChange(30, 200) sets the seek bar to max 200 and progress 30 and shows the
        // formatted 30 seconds.
        page().onTimeChange(30, 200);
        assertEquals(200, service.mSeekBar.getMax());
        assertEquals(30, service.mSeekBar.getProgress());
        assertEquals(Utils.formatDuration(30), service.mDurationStart.getText().toString());

        // "0" moves on to the next song, vid1 to vid2; "9" toasts the playback error and moves on
        // again, from the last of three songs back to vid0.
        page().onStateChange("0");
        assertTrue(js().contains("'vid2'"));
        page().onStateChange("9");
        assertEquals(list.getString(R.string.playback_error), ShadowToast.getTextOfLatestToast());
        assertEquals("vid0", YTService.mCurrentVideo.getVideoId());

        // From vid0, previous wraps to vid2 and next wraps back to vid0; play loads
        // JavaScript.playVideo().
        tap(notification, R.id.controll_pre, controller);
        assertEquals("vid2", YTService.mCurrentVideo.getVideoId());
        tap(notification, R.id.controll_next, controller);
        assertEquals("vid0", YTService.mCurrentVideo.getVideoId());
        tap(notification, R.id.controll_play, controller);
        assertEquals(JavaScript.playVideo(), js());
        // Close stops the service, takes the window off the screen and empties the queue; the
        // controller is destroyed after that.
        tap(notification, R.id.noti_close, controller);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(service.mSmallContainer.getParent());
        assertEquals(0, QueueLab.getQueueLab().getSize());
        controller.destroy();
    }

    @Test
    public void sleepAdsLockWarningAndDragToClose() throws Exception {
        reset();
        // Played from the application context, with two songs.
        YTService service = play(app(), songs(2), 0).get();
        page().onStateChange("10");
        page().onStateChange("1");

        // The sleep timer's TimeStopEvent pauses the video.
        EventBus.getDefault().post(new TimeStopEvent());
        assertEquals(JavaScript.pauseVideo(), js());

        // While an ad shows, the small window is hidden; the JavaScript is reset so that the pause
        // seen next comes from the "1" that arrives during the ad, and dismissing the ad shows the
        // window and resumes.
        EventBus.getDefault().post(new AdEvent(AdEvent.AdStatus.DISPLAY));
        assertEquals(View.GONE, service.mSmallContainer.getVisibility());
        YTService.mWebPlayer.loadJS("javascript:void(0)");
        page().onStateChange("1");
        assertEquals(JavaScript.pauseVideo(), js());
        EventBus.getDefault().post(new AdEvent(AdEvent.AdStatus.DISMISS));
        assertEquals(View.VISIBLE, service.mSmallContainer.getVisibility());
        assertEquals(JavaScript.playVideo(), js());

        // A screen-off pauses, shows the warning dialog and puts its text in the notification's
        // channel line until OK is tapped and the next "1" brings the channel back.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JavaScript.pauseVideo(), js());
        assertNotNull(service.mWarningDialog.getParent());
        assertEquals(app().getString(R.string.youtube_warning_content), channelShown());
        click(service.mWarningDialog.findViewById(R.id.ok_rl));
        assertNull(service.mWarningDialog.getParent());
        page().onStateChange("1");
        assertEquals("Channel 0", channelShown());

        // a drag that ends over the close zone at the bottom closes the player
        touch(service.mSmallCover, MotionEvent.ACTION_DOWN, 20, 20);
        // y=1270 lies near the bottom of the 1280 px window; the close zone shows during the drag,
        // and lifting there stops the service and clears mServiceRunning.
        touch(service.mSmallCover, MotionEvent.ACTION_MOVE, 40, 1270);
        assertEquals(View.VISIBLE, service.mCloseLayout.getVisibility());
        touch(service.mSmallCover, MotionEvent.ACTION_UP, 40, 1270);
        assertFalse(YTService.mServiceRunning);
        assertNull(service.mSmallContainer.getParent());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Reads the channel line from the view of notification 101.
     */
    static String channelShown() {
        Notification notification = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(101);
        return ((TextView) shade(notification).findViewById(R.id.channel)).getText().toString();
    }
}
