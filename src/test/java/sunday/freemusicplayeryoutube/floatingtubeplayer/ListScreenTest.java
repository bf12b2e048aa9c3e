package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import stubs.server.StubServers;
import sunday.freemusicplayeryoutube.floatingtubeplayer.data.DataModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.QueueLab;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.YTService;

/** Stand-in servers, overlay permission, empty queue and chart; ways to open and read screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class ListScreenTest {

    Application app;
    Activity host;
    private String charts;

    @Before
    public void startStandIns() throws Exception {
        StubServers.startAll();
        charts = System.getProperty("charts.url");
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).create().get();
        ShadowSettings.setCanDrawOverlays(true);
        QueueLab.getQueueLab().clearQueues();
        YTService.mServiceRunning = false;
        DataModule.setTopCountry(null);
    }

    @After
    public void restoreCharts() {
        System.setProperty("charts.url", charts);
    }

    /** Points the charts where nothing listens, so that their requests fail. */
    static void chartsUnreachable() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("charts.url", "http://localhost:" + socket.getLocalPort());
        }
    }

    /** The intent of the last startActivity, after checking the screen it starts. */
    Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Shows the screen that the last startActivity asked for. */
    <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Lets the main thread run until the condition holds; answers come on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The list, laid out tall enough for every row to show. */
    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    /** The number of rows, footer included; -1 while there is no list or adapter. */
    static int rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list(root, id).getAdapter().getItemCount();
    }

    static View row(View root, int id, int position) {
        return list(root, id).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int list, int position, int id) {
        return text(row(root, list, position), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The idle first lets ButterKnife's debounce take another click. */
    static void click(View root, int id) {
        ShadowLooper.idleMainLooper();
        root.findViewById(id).performClick();
    }

    static MusicBean song(String videoId, String title) {
        MusicBean bean = new MusicBean();
        bean.setVideoId(videoId);
        bean.setTitle(title);
        return bean;
    }

    static List<MusicBean> songs(MusicBean... songs) {
        return Arrays.asList(songs);
    }

    static List<MusicBean> queue() {
        return QueueLab.getQueueLab().getQueues();
    }

    /** The player service was started for the song, to play from this queue. */
    void assertPlays(MusicBean song, List<MusicBean> queue) {
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(YTService.class.getName(), service.getComponent().getClassName());
        assertEquals(song, YTService.mCurrentVideo);
        assertEquals(queue, queue());
    }

    /** Shuffle: the queue holds these songs in some order, and its first plays. */
    void assertShuffled(List<MusicBean> songs) {
        assertEquals(new HashSet<>(songs), new HashSet<>(queue()));
        assertPlays(queue().get(0), queue());
    }
}
