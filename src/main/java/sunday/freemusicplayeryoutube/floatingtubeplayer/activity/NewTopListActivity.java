/*
 * Shows one chart list chosen by the "type" extra (top songs, top videos, trending videos or
 * artists), taken from the chart held in DataModule. onCreate picks the layout and title, binds
 * the views, then has initView fill the RecyclerView. If DataModule holds no chart, loadErrorView
 * first tries a cached JSON copy from SuperSp whose country code matches the current one. Failing
 * that, reqCountry posts a chart query and hands the reply to TopChartsUtil, whose success
 * callback reruns initView. Song taps reset the shared QueueLab queue and start YTService, and
 * artist taps open NewArtistListActivity.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.ArtistAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.LoadState;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.NewTopListAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.DataListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ListItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.data.DataModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.BottomMoreDialog;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.TopCountry;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.QueueLab;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.YTService;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Base64Util;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.CountryUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.TopChartsUtil;

public class NewTopListActivity extends BaseActivity {


    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.errorView)
    LinearLayout mErrorView;

    @BindView(R.id.retry)
    Button mRetry;

    /**
     * Holds the full list from the current chart, including element 0; the adapter, the queue and
     * both menu actions read it from index 1 on. It stays null for the artist type and until
     * initView finds a chart, and play all and shuffle do nothing while it is null.
     */
    List<MusicBean> mMusicBeanList;
    /**
     * Set only for the artist type; ArtistAdapter shows it from index 1 on.
     */
    List<ArtistBean> mArtistList;

    /**
     * The type must be one of the keys that onCreate and initView compare against: top_songs_list,
     * top_mv_list, trending_mv_list or artist_list. Any other value gets the songs layout, an
     * empty title and no adapter.
     */
    public static void actionStart(String type, Context context) {
        Intent intent = new Intent(context, NewTopListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type is read from the intent here, in onCreateOptionsMenu and in initView, so it is
        // never kept in a field.
        String type = getIntent().getStringExtra("type");


        // The artist layout must still contain every view bound below, because the binding throws
        // when a required id is missing.
        if ("artist_list".equals(type)) {
            setContentView(R.layout.dialog_artist_list);
        } else {
            setContentView(R.layout.activity_top_list);
        }
        String title = "";
        if ("top_songs_list".equals(type)) {
            title = getString(R.string.top_charts_songs);
        }
        if ("top_mv_list".equals(type)) {
            title = getString(R.string.top_charts_mv);
        }
        if ("trending_mv_list".equals(type)) {
            title = getString(R.string.top_charts_trending);
        }
        if ("artist_list".equals(type)) {
            title = getString(R.string.str_artist);
        }

        // Binding has to follow setContentView, since it looks the views up in the layout just
        // set, and the toolbar and retry button are used right after.
        ButterKnife.bind(this);

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setTitle(title);
        // With the toolbar as action bar, it hosts the menu from onCreateOptionsMenu, and its
        // navigation icon arrives as android.R.id.home, which onOptionsItemSelected turns into
        // finish.
        setSupportActionBar(mToolbar);
        mRetry.setOnClickListener(v -> {
        });
        // Either fills the list at once or starts the cache-then-network fallback.
        initView();

        if (SuperSp.isFromFacebook(getApplicationContext())) {
            loadAd();
        }
    }


    /**
     * Listener for song rows. Each tap clears the shared queue before refilling it, so playback
     * follows this chart rather than whatever was queued before.
     */
    private ItemListener<MusicBean> mMusicItemListener = new ItemListener<MusicBean>() {

        @Override
        public void onItemClick(MusicBean data) {
            // AdUtils decides whether an interstitial is shown first; playback starts either way.
            if (AdUtils.INSTANCE.getRandomBoolean(100)) {
                MaxInterstitialSingleton.Companion.getInstance(NewTopListActivity.this).showInterstitialNow();

            }

            QueueLab queueLab = QueueLab.getQueueLab();
            queueLab.clearQueues();
            // The queue gets the chart from index 1 on, the same slice the adapter shows, with the
            // tapped song as the second argument. For example, tapping the third row of a 51-item
            // chart queues items 1 to 50 and passes the item at index 3.
            QueueLab.getQueueLab().addMusicListToQueue(mMusicBeanList.subList(1, mMusicBeanList.size()), data);
            YTService.start(NewTopListActivity.this, data);
        }

        @Override
        public void onFavoriteClick(boolean isFavorite, MusicBean bean) {
            // A true isFavorite saves the bean to favorites, and a false one removes it.
            if (isFavorite) {
                DBHelper.saveToFavorite(bean);
            } else {
                DBHelper.deleteFromFavorite(bean);
            }
        }

        @Override
        public void onLoadingClick(LoadState state) {

        }

        @Override
        public void onMoreItemClick(MusicBean data) {
            // Opens the more-options sheet for this song under the fragment tag "dialog".
            BottomMoreDialog.newInstance(data, false).show(getSupportFragmentManager(), "dialog");
        }
    };

    /**
     * Listener for artist rows: it opens that artist's page first and only then may show an
     * interstitial, the reverse of the song listener's order.
     */
    private ListItemListener mArtistListener = new ListItemListener() {
        @Override
        public void onClick(ArtistBean artistBean) {
            NewArtistListActivity.actionStart(artistBean, NewTopListActivity.this);

            if (AdUtils.INSTANCE.getRandomBoolean(100)) {
                MaxInterstitialSingleton.Companion.getInstance(NewTopListActivity.this).showInterstitialNow();
            }
        }
    };


    /**
     * The back arrow finishes the activity. Play all and shuffle each replace the queue with the
     * chart from index 1 and start YTService on the first queued song. Every branch still falls
     * through to the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.menu_play_all:
                if (mMusicBeanList == null || mMusicBeanList.size() <= 0)
                    break;

                QueueLab.getQueueLab().clearQueues();
                // list_all is a view over mMusicBeanList, not a copy, and its first item is index
                // 1 of the chart.
                List<MusicBean> list_all = mMusicBeanList.subList(1, mMusicBeanList.size());
                QueueLab.getQueueLab().addMusicListToQueue(list_all, list_all.get(0));
                YTService.start(NewTopListActivity.this, list_all.get(0));
                break;
            case R.id.menu_shuffle:
                if (mMusicBeanList == null || mMusicBeanList.size() <= 0)
                    break;
                QueueLab.getQueueLab().clearQueues();
                // A copy of elements 1..n-1 is shuffled, so the chart in DataModule and the rows
                // shown keep their order.
                List<MusicBean> list = new ArrayList<>(mMusicBeanList.subList(1, mMusicBeanList.size()));
                Collections.shuffle(list);
                // The first song after shuffling is both the one passed with the queue and the one
                // started.
                QueueLab.getQueueLab().addMusicListToQueue(list, list.get(0));
                YTService.start(NewTopListActivity.this, list.get(0));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_list_menu, menu);

        MenuItem shuffle = menu.findItem(R.id.menu_shuffle);
        MenuItem playAll = menu.findItem(R.id.menu_play_all);

        String type = getIntent().getStringExtra("type");
        // Both queue actions are hidden for artists, because mMusicBeanList is never filled for
        // that type.
        if ("artist_list".equals(type)) {
            shuffle.setVisible(false);
            playAll.setVisible(false);
        }
        return true;
    }

    /**
     * Fills the list from DataModule's chart, or hands off to loadErrorView when there is none.
     * loadErrorView and the network callback both call back here once a chart is available, so
     * this can run more than once. The visibility calls reset the error view and progress bar that
     * the fallback left showing.
     */
    private void initView() {
        if (DataModule.getTopCountry() == null) {
            loadErrorView();
            return;
        }

        mRvContent.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        String type = getIntent().getStringExtra("type");
        RecyclerView.Adapter adapter = null;
        if ("top_songs_list".equals(type)) {
            mMusicBeanList = DataModule.getTopCountry().getTop_songs_list();
            // Each music type gets subList(1, size), a view over the list the chart returned, so
            // the adapter reads through to it rather than to a copy.
            adapter = new NewTopListAdapter<MusicBean>(this, mMusicBeanList.subList(1, mMusicBeanList.size()), 0, mMusicItemListener);
        }
        if ("top_mv_list".equals(type)) {
            mMusicBeanList = DataModule.getTopCountry().getTop_mv_list();
            adapter = new NewTopListAdapter<MusicBean>(this, mMusicBeanList.subList(1, mMusicBeanList.size()), 0, mMusicItemListener);
        }
        if ("trending_mv_list".equals(type)) {
            mMusicBeanList = DataModule.getTopCountry().getTrending_mv_list();
            adapter = new NewTopListAdapter<MusicBean>(this, mMusicBeanList.subList(1, mMusicBeanList.size()), 0, mMusicItemListener);
        }
        if ("artist_list".equals(type)) {
            mArtistList = DataModule.getTopCountry().getArtist_list();
            adapter = new ArtistAdapter(this, mArtistList.subList(1, mArtistList.size()), 0, mArtistListener);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvContent.setLayoutManager(linearLayoutManager);
        mRvContent.setAdapter(adapter);
    }

    /**
     * Shows the error view and progress bar, then looks for a usable chart without the network.
     * The cached JSON counts only if its country code matches the current one and its top songs
     * list is non-empty. Any other outcome, including a parse exception, goes to reqCountry.
     */
    private void loadErrorView() {
        mRvContent.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // For example, a cache saved for one country is ignored after the user switches country,
        // because getCacheCode no longer equals getCountryCode.
        if (SuperSp.getTopCache() != null && SuperSp.getCacheCode().equals(SuperSp.getCountryCode())) {
            try {
                Gson gson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .create();
                // Malformed cached text makes Gson throw, which lands in the catch and falls back
                // to the network.
                TopCountry topCountry = gson.fromJson(SuperSp.getTopCache(),
                        new TypeToken<TopCountry>() {
                        }.getType());

                if (topCountry != null && topCountry.getTop_songs_list() != null
                        && topCountry.getTop_songs_list().size() > 0) {
                    // The chart is stored before initView runs so that initView's null check
                    // passes instead of looping back here.
                    DataModule.setTopCountry(topCountry);
                    initView();
                } else {
                    reqCountry();
                }
            } catch (Exception e) {
                reqCountry();
            }
        } else {
            reqCountry();
        }
    }

    /**
     * Posts one chart query and shows the progress bar while it runs. OkHttp runs the call on its
     * own thread, so both callbacks switch to the UI thread before touching views, and they skip
     * that step when the activity is finishing.
     */
    private void reqCountry() {

        mErrorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The stored country code is lowercased and mapped by CountryUtil. The result names the
        // Referer path, and unless it is "global" it is also appended to the chart query.
        final String country_code = CountryUtil.getCountryCode(SuperSp.getCountryCode().toLowerCase());
        String referer_url = "https://charts.youtube.com/" + country_code;
        // The base address can be overridden with the charts.url system property; the key
        // parameter is produced by Base64Util at call time.
        String url = System.getProperty("charts.url", "https://charts.youtube.com") + "/youtubei/v1/browse?alt=json&key=" + Base64Util.setDecrypt("QUl6YVN5Q3pFVzdKVUpkU3FsMC0yVjR0SFViNmxhWW00aUFFX2RN");
        String countryJson;


        // The two bodies differ only in chart_params_id. The global one ends at weekly%3A0%3A0,
        // while a country one appends an encoded colon and the code, so a code such as de gives
        // weekly%3A0%3A0%3Ade.
        if ("global".equals(country_code)) {
            countryJson = "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"en-us\",\"gl\":\"US\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_charts_home\",\"query\":\"chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly%3A0%3A0\"}";
        } else {
            countryJson = "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"en-us\",\"gl\":\"US\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_charts_home\",\"query\":\"chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly%3A0%3A0%3A" + country_code + "\"}";
        }
        String contentType = "application/json; charset=utf-8";
        RequestBody body = RequestBody.create(MediaType.parse(contentType), countryJson);

        // The request carries a fixed Host, a desktop browser User-Agent, the Referer built above
        // and a fixed cookie string.
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.add("Host", "charts.youtube.com");
        headersBuilder.add("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:69.0) Gecko/20100101 Firefox/69.0");
        headersBuilder.add("Referer", referer_url);
        headersBuilder.add("Content-Type", "application/json");
        headersBuilder.add("Cookie", "GPS=1; YSC=YOUR_YSC; PREF=f1=50000000; VISITOR_INFO1_LIVE=YOUR_VISITOR_INFO; _ga=YOUR_GA; _gid=YOUR_GID; _gat=1");
        Headers headers = headersBuilder.build();
        OkHttpClient client = new OkHttpClient();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        requestBuilder.headers(headers);
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The error view was hidden when the request started, so a failure
                            // shows it again and stops the progress bar.
                            mErrorView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread before the hop to the UI thread, and
                // string() consumes it, so it can be read only once.
                final String data = response.body().string();
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply is parsed for the same country code used in the query, and
                            // the success callback reruns initView to show the list.
                            TopChartsUtil.parseTopChartsData(data, country_code, NewTopListActivity.this, new DataListener() {
                                @Override
                                public void success(List<ArtistBean> artistBeans) {
                                    initView();
                                }
                            });
                            // A body without charts stores none, and the error view says so.
                            if (DataModule.getTopCountry() == null) {
                                mErrorView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });

                }

            }
        });
    }

    private void loadAd() {
    }

}
