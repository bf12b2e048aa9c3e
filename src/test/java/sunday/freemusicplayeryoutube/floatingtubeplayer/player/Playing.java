package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import stubs.server.StubServers;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;

/** What the player tests share: a clean start, songs played as the list screens play them, the page. */
public class Playing {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Songs "vid0".. whose covers point at the stand-in server, which has none. */
    public static List<MusicBean> songs(int n) throws Exception {
        StubServers.startAll();
        List<MusicBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            MusicBean bean = new MusicBean();
            bean.setVideoId("vid" + i);
            bean.setTitle("Song " + i);
            bean.setChannelTitle("Channel " + i);
            bean.setThumbnails(System.getProperty("youtube.api") + "cover" + i + ".jpg");
            list.add(bean);
        }
        return list;
    }

    /** Clears what outlives a test in the JVM (bus, queue, player statics) and grants the overlay permission. */
    public static void reset() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        QueueLab.getQueueLab().clearQueues();
        YTService.mServiceRunning = false;
        YTService.mCurrentVideo = null;
        YTService.mCurrentMode = "ORDER";
        YTService.mCurrentSize = "SMALL";
        YTService.isPlaying = true;
        YTService.POWER_MODE = false;
        YTService.YOUTUBE_WARNING = false;
        // as SplashActivity measures them
        ScreenSize.SCREEN_WIDTH = 720;
        ScreenSize.SCREEN_HEIGHT = 1280;
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Queues the list and plays song index from host as the lists do; the system creates the service. */
    public static ServiceController<YTService> play(Context host, List<MusicBean> list, int index) {
        QueueLab.getQueueLab().addMusicListToQueue(list, list.get(index));
        YTService.start(host, list.get(index));
        Intent intent = shadowOf(app()).getNextStartedService();
        ServiceController<YTService> service = Robolectric.buildService(YTService.class, intent).create().startCommand(0, 1);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), YTService.class),
                service.get().onBind(intent));
        ShadowLooper.idleMainLooper();
        return service;
    }

    /** Where the small window is on the screen. */
    public static Rect smallWindow(YTService service) {
        WindowManager.LayoutParams at = service.mParamsSmallContainer;
        ViewGroup.LayoutParams size = service.mPlayerSizeLayout.getLayoutParams();
        return new Rect(at.x, at.y, at.x + size.width, at.y + size.height);
    }

    /** The bridge object that the player page calls. */
    public static JavaScriptInterface page() {
        return (JavaScriptInterface) shadowOf(YTService.mWebPlayer.getPlayer()).getJavascriptInterface("javascriptInterface");
    }

    /** The last script run in the player page. */
    public static String js() {
        return shadowOf(YTService.mWebPlayer.getPlayer()).getLastLoadedUrl();
    }

    public static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The notification's big view as the shade shows it. */
    public static View shade(Notification notification) {
        return notification.bigContentView.apply(app(), new FrameLayout(app()));
    }

    /** Taps viewId in the notification; the intent its PendingIntent sends reaches the service. */
    public static void tap(Notification notification, int viewId, ServiceController<YTService> service) {
        shade(notification).findViewById(viewId).performClick();
        service.withIntent(shadowOf(app()).getNextStartedService()).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the small window and creates the screen it starts. */
    public static PlayActivity tapSmallWindow(YTService service) {
        touch(service.mSmallCover, MotionEvent.ACTION_DOWN, 30, 30);
        touch(service.mSmallCover, MotionEvent.ACTION_UP, 32, 32);
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), open.getComponent().getClassName());
        PlayActivity screen = Robolectric.buildActivity(PlayActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** A tap, then the frame ends (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void touch(View view, int action, float rawX, float rawY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, rawX, rawY, 0));
    }
}
