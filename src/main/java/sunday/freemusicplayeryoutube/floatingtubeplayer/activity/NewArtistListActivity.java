/*
 * Shows one artist's top-20 track list, taken from a cached JSON entry when there is one and
 * otherwise fetched by a POST to the charts browse endpoint. loadData picks cache or network, and
 * requestArtist runs the call off the main thread. Each outcome ends in either initView, which
 * binds mMusicBeanList to a vertical list, or error, which shows the error text. mMusicBeanList is
 * the shared state read by row clicks and by the shuffle and play-all menu items. A pull to
 * refresh forces a network reload only when the last request is more than 30 minutes old.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.applovin.MaxBanner;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.example.lib_ads.applovin.MaxListener;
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
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.LoadState;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.NewTopListAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.BottomMoreDialog;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.QueueLab;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.YTService;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Base64Util;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.TopChartsUtil;

public class NewArtistListActivity extends BaseActivity {


    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;
    List<MusicBean> mMusicBeanList = new ArrayList<>();
    ArtistBean mArtistBean;
    private boolean isForceRefresh;
    private boolean isLoading;

    /**
     * The artist is passed as a Parcelable extra under "artist"; onCreate reads it back with the
     * same key and uses it without a null check.
     */
    public static void actionStart(ArtistBean artistBean, Context context) {
        Intent intent = new Intent(context, NewArtistListActivity.class);
        intent.putExtra("artist", artistBean);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_artist_list);
        ButterKnife.bind(this);
        mArtistBean = getIntent().getParcelableExtra("artist");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_black_24dp);
        mToolbar.setTitle(mArtistBean.getTitle() + " - Top 20");
        setSupportActionBar(mToolbar);
        // 1000 * 60 * 30 = 1,800,000 ms. mLastRefreshTime starts at 0 and is only set by
        // requestArtist, so after a cache-only load the first pull always passes the check. A pull
        // at 10 minutes after a request only stops the spinner.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoading) {
                    mSwipeLayout.setRefreshing(false);
                } else {
                    if (System.currentTimeMillis() - mLastRefreshTime > 1000 * 60 * 30) {
                        // isForceRefresh tells loadData to skip a present cache entry and go to
                        // the network.
                        isForceRefresh = true;
                        loadData();
                    } else {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            }
        });
        // Runs the first load straight away; the banner is only requested when
        // SuperSp.isFromFacebook returns true.
        loadData();
        if (SuperSp.isFromFacebook(getApplicationContext())) {
            loadAd();
        }
    }

    private void loadAd() {
        new MaxBanner().loadAd(NewArtistListActivity.this, mAdContainer, new MaxListener() {
            @Override
            public void success() {

            }

            @Override
            public void failed() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * Shows the progress bar and hides the list before either path, so that either initView or
     * error must follow to end the loading state.
     */
    private void loadData() {
        mProgressbar.setVisibility(View.VISIBLE);
        mRvContent.setVisibility(View.GONE);
        String artistJson = SuperSp.getArtistCache(mArtistBean.getId());
        if (artistJson != null) {
            // The flag is cleared before the request, so one pull forces exactly one network
            // reload.
            if (isForceRefresh) {
                isForceRefresh = false;
                requestArtist("", mArtistBean);
            } else {
                try {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    ArtistBean artistBean = gson.fromJson(artistJson, new TypeToken<ArtistBean>() {
                    }.getType());
                    List<MusicBean> list = artistBean.getMusicList();
                    mMusicBeanList = list;
                    // A cached entry with a null or empty track list ends in error() and does not
                    // fall through to requestArtist.
                    if (list == null || list.size() == 0) {
                        // error 也不在重复请求
                        error();
                    } else {
                        initView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestArtist("", mArtistBean);
                }
            }
        } else {
            requestArtist("", mArtistBean);
        }
    }

    private long mLastRefreshTime;

    /**
     * country is passed on unchanged to TopChartsUtil.parseArtistData; every call in this class
     * passes "". The timestamp is set when the request starts, not when it succeeds, so a failed
     * request still delays the next forced refresh by 30 minutes.
     */
    private void requestArtist(String country, ArtistBean artistBean) {
        mLastRefreshTime = System.currentTimeMillis();
        String requestJson = null;
        // Encodes "/" in the artist id as %2F, so an id such as "a/b" becomes "a%2Fb" in both the
        // JSON query string and the Referer path.
        String uniqueID = artistBean.getId().replace("/", "%2F");
        requestJson = "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"zh-cn\",\"gl\":\"SG\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_insights_artist\",\"query\":\"perspective=ARTIST&entity_params_entity=ARTIST&entity_params_id=" + uniqueID + "\"}";
        // The base URL can be overridden through the "charts.url" system property; the default
        // host matches the Host header set below.
        String url = System.getProperty("charts.url", "https://charts.youtube.com") + "/youtubei/v1/browse?alt=json&key=" + Base64Util.setDecrypt("QUl6YVN5Q3pFVzdKVUpkU3FsMC0yVjR0SFViNmxhWW00aUFFX2RN");
        String referer = "https://charts.youtube.com/artist/" + uniqueID;
        final String finalCountry = country;
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, requestJson);
        Headers.Builder builder = new Headers.Builder();
        builder.add("Host", "charts.youtube.com");
        builder.add("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:69.0) Gecko/20100101 Firefox/69.0");
        builder.add("Referer", referer);
        builder.add("Content-Type", "application/json");
        builder.add("Cookie", "GPS=1; VISITOR_INFO1_LIVE=VISITOR_ID_PLACEHOLDER; YSC=YSC_PLACEHOLDER; PREF=f1=50000000; _ga=GA_ID_PLACEHOLDER; _gid=GID_PLACEHOLDER; _gat=1");
        Headers headers = builder.build();
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = okHttpBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", requestBody);
        requestBuilder.headers(headers);
        final Call call = okHttpClient.newCall(requestBuilder.build());
        // enqueue runs the call asynchronously and delivers both callbacks on an OkHttp worker
        // thread, which is why every view change inside them goes through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        error();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An IOException thrown while reading the body escapes this method instead of
                // reaching the catch below, so the error view is not shown for it.
                String body = response.body().string();
                try {
                    // mMusicBeanList is replaced on the worker thread before initView is posted,
                    // so initView reads the new list. Any exception from the parser shows the
                    // error view instead.
                    mMusicBeanList = TopChartsUtil.parseArtistData(finalCountry, body, artistBean, getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initView();
                        }
                    });
                } catch (Exception ex) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            error();
                        }
                    });
                }
            }
        });
    }

    /**
     * Hides the progress bar and stops the refresh spinner; the list stays hidden because loadData
     * hid it.
     */
    private void error() {
        error.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.GONE);
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Builds a new layout manager and adapter on every successful load, so a refresh replaces the
     * previous adapter rather than updating it.
     */
    private void initView() {
        mProgressbar.setVisibility(View.GONE);
        mRvContent.setVisibility(View.VISIBLE);
        mSwipeLayout.setRefreshing(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvContent.setLayoutManager(linearLayoutManager);
        NewTopListAdapter adapter = new NewTopListAdapter<>(this, mMusicBeanList, 0, new ItemListener<MusicBean>() {

            @Override
            public void onItemClick(MusicBean item) {
                // An interstitial may be shown first, depending on AdUtils.getRandomBoolean(100);
                // playback starts regardless.
                if (AdUtils.INSTANCE.getRandomBoolean(100)) {
                    MaxInterstitialSingleton.Companion.getInstance(NewArtistListActivity.this).showInterstitialNow();
                }

                // Replaces the whole play queue with the current list, with the tapped item passed
                // as the starting track, then starts playback through YTService.
                QueueLab.getQueueLab().clearQueues();
                QueueLab.getQueueLab().addMusicListToQueue(mMusicBeanList, item);
                YTService.start(NewArtistListActivity.this, item);
            }

            @Override
            public void onFavoriteClick(boolean isFavorite, MusicBean item) {
                // isFavorite carries the new state chosen in the row, so true adds the track to
                // favorites and false removes it.
                if (isFavorite) {
                    DBHelper.saveToFavorite(item);
                } else {
                    DBHelper.deleteFromFavorite(item);
                }
            }

            @Override
            public void onMoreItemClick(MusicBean item) {
                BottomMoreDialog.newInstance(item, false)
                        .show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void onLoadingClick(LoadState state) {

            }
        });

        mRvContent.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.shuffle:
                // list refers to the same object as mMusicBeanList, so Collections.shuffle
                // reorders the field in place. A later play-all or row tap then uses the shuffled
                // order, and the first track after shuffling is the one that starts.
                if (mMusicBeanList != null && mMusicBeanList.size() > 0) {
                    QueueLab.getQueueLab().clearQueues();
                    List<MusicBean> list = mMusicBeanList;
                    Collections.shuffle(list);
                    QueueLab.getQueueLab().addMusicListToQueue(list, list.get(0));
                    YTService.start(this, list.get(0));
                }
                return true;
            case R.id.play_all:
                // Plays the list in its current order from the first track. With a null or empty
                // list, nothing happens but the item is still reported as handled.
                if (mMusicBeanList != null && mMusicBeanList.size() > 0) {
                    QueueLab.getQueueLab().clearQueues();
                    List<MusicBean> list = mMusicBeanList;
                    QueueLab.getQueueLab().addMusicListToQueue(list, list.get(0));
                    YTService.start(this, list.get(0));
                }
                return true;
            case R.id.search:
                SearchActivity.actionStart(this, mArtistBean.getTitle());
                return true;
            // Saves the artist as a user folder of db_type "artist", using the artist id as its
            // unique id; no track list is stored with it here.
            case R.id.favorite:
                Folder folder = new Folder();
                folder.setFolder_type("FOLDER_TYPE_YOUTUBE");
                folder.setFolder_name(mArtistBean.getTitle());
                folder.setThumbnail(mArtistBean.getThumbnail());
                folder.setUnique_id(mArtistBean.getId());
                folder.setDb_type("artist");
                DBHelper.createUserFolder(folder);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_artist_detail_activity, menu);
        return true;
    }
}
