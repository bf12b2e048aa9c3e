/*
 * Checks the two ways into power mode, which starts BlcakgroundActivity and sets the static
 * YTService.POWER_MODE flag: the action_repeat menu item on the player screen, and the power
 * button in the small window. Each time, blackScreen confirms the flag and builds the started
 * activity, and a touch down on the small window's cover must finish that activity.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sunday.freemusicplayeryoutube.floatingtubeplayer.player.Playing.*;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

/** Power mode, a black screen under the small player until the next touch on it. */
@RunWith(RobolectricTestRunner.class)
public class PowerModeTest {

    @Test
    public void powerItemAndPowerControl() throws Exception {
        reset();
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YTService service = play(list, songs(2), 0).get();
        page().onStateChange("10");

        PlayActivity screen = tapSmallWindow(service);
        // This menu item closes the player screen and starts power mode.
        shadowOf(screen).clickMenuItem(R.id.action_repeat);
        assertTrue(screen.isFinishing());
        Activity black = blackScreen();
        // the small player is back, at the top-left corner, over the black screen
        assertNotNull(service.mSmallContainer.getParent());
        assertEquals(0, service.mParamsSmallContainer.y);
        // A down event alone is enough to end power mode and finish the black screen.
        touch(service.mSmallCover, MotionEvent.ACTION_DOWN, 30, 30);
        assertTrue(black.isFinishing());
        assertFalse(YTService.POWER_MODE);

        click(service.mPower);
        black = blackScreen();
        touch(service.mSmallCover, MotionEvent.ACTION_DOWN, 30, 30);
        assertTrue(black.isFinishing());
    }

    /**
     * Must run right after the switch, since it takes the next started activity from the
     * application's queue.
     */
    static Activity blackScreen() {
        assertTrue(YTService.POWER_MODE);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(BlcakgroundActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BlcakgroundActivity.class, intent).setup().get();
    }
}
