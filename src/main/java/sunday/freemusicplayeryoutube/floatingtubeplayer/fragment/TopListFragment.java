/*
 * newInstance packs a PlaylistBean into the arguments, onCreate reads it back, and onCreateView
 * binds the views and calls loadData. loadData turns the spinner on and picks one of three
 * sources. Each source ends in showList on the main thread, which hides the spinner and then
 * either fills the RecyclerView or shows the error panel with its retry button. mDataList holds
 * the list last shown, and item taps, saveToMyMusic and both play-all methods act on it, so they
 * have nothing to work with until a load succeeds. onDestroyView unbinds, which nulls the bound
 * views that showList checks.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.LoadState;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.NewTopListAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.BottomMoreDialog;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.ToastUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistItemModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.VideoModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.QueueLab;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.YTService;
import sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit.YConfig;
import sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit.YService;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Utils;

/**
 * Lists the songs of one playlist: the preloaded ones, or else those fetched from YouTube (type
 * "search") or from the playlist's database document.
 */
public class TopListFragment extends Fragment {
    /**
     * Views bound by ButterKnife in onCreateView; after unbind in onDestroyView these fields are
     * null again.
     */
    @BindView(R.id.top_recycler_view)
    RecyclerView mTopRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.network_error_ll)
    LinearLayout mNetworkErrorLl;

    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    /**
     * Set in onCreate, before onCreateView, so loadData can always read it.
     */
    PlaylistBean mPlaylistBean;
    /**
     * Starts empty, so the play-all methods return early before the first load. showList replaces
     * this reference with the list it receives rather than copying it.
     */
    List<MusicBean> mDataList = new ArrayList<>();

    /**
     * The playlist travels in the arguments Bundle, which the framework keeps when it recreates
     * the fragment, so the same playlist is restored with it.
     */
    public static TopListFragment newInstance(PlaylistBean playlistBean) {
        TopListFragment fragment = new TopListFragment();
        Bundle args = new Bundle();
        args.putParcelable("playlist", playlistBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same "playlist" key that newInstance wrote.
        mPlaylistBean = getArguments().getParcelable("playlist");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_list, container, false);
        // Binding has to come first, because loadData touches mProgressBar and mNetworkErrorLl
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The retry button in the error panel reruns the same choice of source.
     */
    @OnClick(R.id.button2)
    void onViewClicked() {
        loadData();
    }

    void loadData() {
        // Turns the spinner on and the error panel off, so a retry starts from the loading state
        // again.
        mProgressBar.setVisibility(View.VISIBLE);
        mNetworkErrorLl.setVisibility(View.GONE);
        // A non-empty preloaded list wins: a bean that already carries ten songs shows them at
        // once, with no network call.
        if (mPlaylistBean.getMusicBeanList().size() != 0) {
            showList(mPlaylistBean.getMusicBeanList());
        } else if ("search".equals(mPlaylistBean.getType())) {
            loadYouTubePlaylist(mPlaylistBean.getId());
        } else {
            loadDatabasePlaylist(mPlaylistBean.getType(), mPlaylistBean.getId());
        }
    }

    /**
     * Reads the first page of the playlist's video ids, then those videos' details.
     */
    private void loadYouTubePlaylist(String playlistId) {
        // Builds a new Retrofit client on each call. The base URL can be overridden through the
        // youtube.api system property.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        final YService service = builder.build().create(YService.class);
        // The io scheduler keeps both requests off the main thread. flatMap chains the
        // video-details request onto the playlist-items answer, so the two requests run one after
        // the other.
        service.listPlaylistItem("playlistItems", YConfig.getPlaylistItemOptionMap(playlistId, null, 50))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PlaylistItemModule, ObservableSource<VideoModule>>() {
                    @Override
                    public ObservableSource<VideoModule> apply(PlaylistItemModule playlistItemModule) {
                        // Collects the video ids in playlist order; three items give three ids,
                        // all sent in a single videos request.
                        List<String> ids = new ArrayList<>();
                        for (PlaylistItemModule.Item item : playlistItemModule.getItems()) {
                            ids.add(item.getContentDetails().getVideoId());
                        }
                        return service.listVideo("videos", YConfig.getVideoOptionMap(ids));
                    }
                })
                .map(new Function<VideoModule, List<MusicBean>>() {
                    @Override
                    public List<MusicBean> apply(VideoModule videoModule) {
                        // Each returned video becomes one MusicBean. Any exception thrown while
                        // mapping reaches the error consumer, just as a network failure would.
                        List<MusicBean> list = new ArrayList<>();
                        for (VideoModule.Item item : videoModule.getItems()) {
                            MusicBean bean = new MusicBean();
                            bean.setVideoId(item.getId());
                            bean.setTitle(item.getSnippet().getTitle());
                            bean.setChannelTitle(item.getSnippet().getChannelTitle());
                            bean.setThumbnails(item.getSnippet().getThumbnails().getMedium().getUrl());
                            // The API reports durations in ISO 8601 form, and
                            // Utils.formatIsoDuration turns them into display text.
                            bean.setDuration(Utils.formatIsoDuration(item.getContentDetails().getDuration()));
                            bean.setViewCount(item.getStatistics().getViewCount());
                            list.add(bean);
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MusicBean>>() {
                    @Override
                    public void accept(List<MusicBean> musicBeans) {
                        showList(musicBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure of either request shows the error panel through the null path
                        // in showList.
                        showList(null);
                    }
                });
    }

    /**
     * Reads the playlist document music_db_201905/{type}/playlist_list/{id}.
     */
    private void loadDatabasePlaylist(String type, String id) {
        FirebaseFirestore.getInstance().collection("music_db_201905").document(type)
                .collection("playlist_list").document(id).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        // Stays null when the read fails, and toObject gives null for a missing
                        // document, so both cases show the error panel.
                        PlaylistBean playlistBean = null;
                        if (task.isSuccessful()) {
                            playlistBean = task.getResult().toObject(PlaylistBean.class);
                        }
                        showList(playlistBean == null ? null : playlistBean.getMusicBeanList());
                    }
                });
    }

    /**
     * Shows the songs, or the error panel when there are none. An answer that arrives after the
     * view is gone is dropped.
     */
    void showList(List<MusicBean> list) {
        if (mTopRecyclerView == null) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        // An empty list is treated like null, and mDataList keeps its previous contents.
        if (list == null || list.size() == 0) {
            mNetworkErrorLl.setVisibility(View.VISIBLE);
            return;
        }
        // Kept by reference, not copied.
        mDataList = list;
        // A new layout manager and adapter are set on each successful load, so a retry rebuilds
        // the list instead of adding to it.
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopRecyclerView.setAdapter(new NewTopListAdapter<>(getContext(), mDataList, 0, new ItemListener<MusicBean>() {
            @Override
            public void onItemClick(MusicBean item) {
                // A tap replaces the whole queue: it clears it, hands over the shown list together
                // with the tapped song, then starts the service with that song.
                QueueLab.getQueueLab().clearQueues();
                QueueLab.getQueueLab().addMusicListToQueue(mDataList, item);
                YTService.start(getActivity(), item);
            }

            @Override
            public void onFavoriteClick(boolean isFavorite, MusicBean item) {
                // When isFavorite is true the song is saved to favorites; when false it is deleted
                // from them.
                if (isFavorite) {
                    DBHelper.saveToFavorite(item);
                } else {
                    DBHelper.deleteFromFavorite(item);
                }
            }

            @Override
            public void onMoreItemClick(MusicBean item) {
                // Showing the dialog through the child fragment manager ties it to this fragment.
                BottomMoreDialog.newInstance(item, false).show(getChildFragmentManager(), "dialog");
            }

            // Ignored, because this fragment loads its list in one go and has nothing further to
            // fetch.
            @Override
            public void onLoadingClick(LoadState state) {

            }
        }));
    }

    /**
     * Stores the shown songs in the folder the activity has just stored.
     */
    public void saveToMyMusic() {
        // The host must be a TopListActivity; in any other activity the cast throws
        // ClassCastException.
        Folder folder = ((TopListActivity) getActivity()).getFolder();
        // Adds the shown songs one by one. With nothing loaded the loop does not run and only the
        // toast appears.
        for (MusicBean bean : mDataList) {
            DBHelper.addMusicToFolder(folder, bean);
        }
        ToastUtil.showMessage("Saved");
    }

    public void playAllMusicOrder() {
        // There is nothing to play before a successful load.
        if (mDataList.size() == 0) {
            return;
        }
        // Clearing first means the queue holds only this list, and playback starts with its first
        // song.
        QueueLab.getQueueLab().clearQueues();
        QueueLab.getQueueLab().addMusicListToQueue(mDataList, mDataList.get(0));
        YTService.start(getActivity(), mDataList.get(0));
    }

    public void playAllMusicShuffle() {
        if (mDataList.size() == 0) {
            return;
        }
        QueueLab.getQueueLab().clearQueues();
        // Shuffling reorders mDataList itself; playback starts from whichever song lands first.
        Collections.shuffle(mDataList);
        // Because mDataList was reordered in place, later taps and playAllMusicOrder also use the
        // shuffled order.
        QueueLab.getQueueLab().addMusicListToQueue(mDataList, mDataList.get(0));
        YTService.start(getActivity(), mDataList.get(0));
    }
}
