/*
 * Plays three songs from a bare AppCompatActivity with from_facebook and lock_enable set, then
 * turns the screen off by broadcast and checks the LockPlay screen that opens: what it shows, its
 * buttons, a swipe that closes it and its menu's quit. After state "10" the app asks to start
 * LockPlayService, which the test builds and creates itself, because Robolectric only records a
 * started service. Each later screen-off broadcast is expected to start LockPlay, which screenOff
 * builds from the recorded intent.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sunday.freemusicplayeryoutube.floatingtubeplayer.player.Playing.*;

import android.content.Intent;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.AboutusActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.YTService;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;

/** The lock-screen player of from-Facebook users with the lock setting on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LockScreenTest {

    @Test
    public void screenOffOpensLockPlayer() throws Exception {
        reset();
        // commit makes both flags stored before play starts the service.
        app().getSharedPreferences("super_sp", 0).edit()
                .putBoolean("from_facebook", true).putBoolean("lock_enable", true).commit();
        List<MusicBean> songs = songs(3);
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YTService service = play(list, songs, 0).get();
        page().onStateChange("10");
        Intent lockService = shadowOf(app()).getNextStartedService();
        assertEquals(LockPlayService.class.getName(), lockService.getComponent().getClassName());
        // Created before any screen-off broadcast is sent, so a LockPlay start can follow each
        // one.
        Robolectric.buildService(LockPlayService.class, lockService).create();
        // A sticky battery broadcast with level 57 and a charging status; LockPlay shows "57%" and
        // its charge layout from it.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 57).putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));

        LockPlay lock = screenOff();
        assertNotEquals(0, lock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        assertEquals("Song 0", lock.tvSongName.getText().toString());
        assertEquals("Channel 0", lock.tvAlbum.getText().toString());
        assertTrue(lock.mTvTime.getText().toString().matches("\\d\\d:\\d\\d"));
        // The date is formatted with the default locale as the screen does, so both readings must
        // fall on the same day.
        assertEquals(new SimpleDateFormat("dd MMMM").format(new Date()), lock.mTvDate.getText().toString());
        assertEquals("57%", lock.mTvPercent.getText().toString());
        assertEquals(View.VISIBLE, lock.mRlChargeLayout.getVisibility());
        // The small window, moved to the right on this screen, covers none of them.
        View root = lock.getWindow().getDecorView();
        // Robolectric runs no layout pass of its own, so the window is measured and laid out at
        // 720x1280 px here before positions are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        for (View shown : List.of(lock.mTvTime, lock.mTvDate, lock.mTvPercent)) {
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + shown.getWidth(), at[1] + shown.getHeight());
            // Each view's rect in window coordinates must not meet the small player's rect;
            // toShortString puts the view's rect in the failure message.
            assertFalse(place.toShortString(), Rect.intersects(place, smallWindow(service)));
        }
        // Next moves from Song 0 to Song 1, and the favourite button stores the song now playing,
        // songs.get(1).
        click(lock.btnNext);
        assertEquals("Song 1", lock.tvSongName.getText().toString());
        click(lock.btnFavourite);
        assertTrue(DBHelper.isFavoriteVideo(songs.get(1)));

        // a fast swipe from the left edge closes it
        View decor = lock.getWindow().getDecorView();
        // Down at x=5, at the left edge, then up at x=300 after 100 ms: 295 px in 100 ms at a
        // fixed y of 200.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 150, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 300, 200, 0));
        assertTrue(lock.isFinishing());

        // The first LockPlay is finishing, so this second screen-off must open a new one.
        lock = screenOff();
        click(lock.mIvLockMore);
        View menu = lock.mPopupWindow.getContentView();
        click(menu.findViewById(R.id.btn_aboutus));
        assertEquals(AboutusActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        // Quit finishes the screen and turns the lock setting off, after which a screen-off starts
        // no activity at all.
        click(menu.findViewById(R.id.btn_quit));
        assertTrue(lock.isFinishing());
        assertFalse(SuperSp.isLockEnable(lock));
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Sends the screen-off broadcast and idles so its receivers run, checks that the next started
     * activity is LockPlay, then builds it from that intent and idles again so work it posted has
     * run.
     */
    static LockPlay screenOff() {
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(LockPlay.class.getName(), intent.getComponent().getClassName());
        LockPlay lock = Robolectric.buildActivity(LockPlay.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return lock;
    }
}
