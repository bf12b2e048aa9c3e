/*
 * Shows the playlists of one YouTube channel in a list that loads further pages as the user
 * scrolls to its end. The channel id travels in the fragment arguments from newInstance to
 * onCreate. onCreateView resets the paging state, builds the Retrofit service and asks for the
 * first page. Each response passes through reqPlaylistByChannel, which stores the next page token,
 * converts the result and appends it to mDataList on the main thread. initRecyclerView then builds
 * or refreshes the adapter. mCurrentPageToken and isLoading are shared between the request and the
 * scroll listener, and together they decide when the next page is requested; onDestroyView
 * disposes the request in flight.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.LoadState;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.LoadingAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.holder.LoadingHolder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.HomePlaylist;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ChannelPlaylistModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit.YConfig;
import sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit.YService;
import sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit.YUtils;

public class SearchResultForChannel extends Fragment {
    public SearchResultForChannel() {
    }

    /**
     * Passes the channel id through the arguments bundle, which the framework keeps when it
     * recreates the fragment. The key must match the one read in onCreate.
     */
    public static SearchResultForChannel newInstance(String channelId) {
        SearchResultForChannel instance =  new SearchResultForChannel();

        Bundle bundle = new Bundle();
        bundle.putString("ARG_CHANNEL_ID", channelId);
        instance.setArguments(bundle);

        return instance;
    }

    /**
     * Both views are assigned by ButterKnife.bind in onCreateView, so they are null before the
     * first view is created.
     */
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    String mChannelId;
    YService mYService;
    Retrofit retrofit;
    /**
     * An empty string asks for the first page. After each response it holds the next page token,
     * or YConfig.NO_MORE_PAGE once the response carries none.
     */
    private String mCurrentPageToken = "";
    /**
     * Collects every loaded page in order, and the same list instance is handed to the adapter.
     */
    private List<HomePlaylist> mDataList = new ArrayList<>();
    LoadingAdapter<HomePlaylist> mLoadingAdapter;
    /**
     * Set when a request starts and cleared in onNext or onError, so repeated scroll callbacks
     * start at most one request per page.
     */
    private boolean isLoading;
    /** The request in flight, disposed with the view. */
    private Disposable mDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the public constructor is used directly. In that case
        // mChannelId stays null until loadAllResult sets it.
        if (getArguments() != null) {
            mChannelId = getArguments().getString("ARG_CHANNEL_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_result_channel, container, false);
        ButterKnife.bind(this, view);
        // The fragment instance can outlive its view, so the list, the page token and the adapter
        // of the old view are dropped before the first request for the new view.
        mDataList.clear();
        mCurrentPageToken = "";
        mLoadingAdapter = null;
        // The base URL comes from the system property youtube.api and falls back to the literal
        // default. Gson parses the JSON, and the RxJava2 adapter lets listChannelPlaylist return
        // an observable stream.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
        mYService = retrofit.create(YService.class);
        // Because the token was just reset to an empty string, this request fetches the first
        // page.
        loadAllResult(mChannelId);
        return view;
    }

    /**
     * Always continues from mCurrentPageToken, so each call fetches the page after the last one
     * that was stored.
     */
    public void loadAllResult(String channelId) {
        mChannelId = channelId;
        isLoading = true;
        reqPlaylistByChannel(channelId, mCurrentPageToken);
    }

    void reqPlaylistByChannel(String channelId, String pageToken) {
        // The network call and the map step run on an io thread, and only the observer callbacks
        // run on the main thread.
        mYService.listChannelPlaylist("playlists", YConfig.getChannelPlaylistOptionMap(channelId, pageToken))
                .subscribeOn(Schedulers.io())
                .map(new Function<ChannelPlaylistModule, List<HomePlaylist>>() {
                    @Override
                    public List<HomePlaylist> apply(ChannelPlaylistModule channelPlaylistModule) throws Exception {
                        // The token is stored before conversion. A null token marks the last page
                        // and becomes the sentinel, which keeps "no more pages" distinct from the
                        // empty "first page" token. For example, if the first response carries
                        // token "A", the next scroll requests "A"; if that response carries none,
                        // the footer is then set to NO_RESULT.
                        mCurrentPageToken = channelPlaylistModule.getNextPageToken();
                        if (mCurrentPageToken == null) {
                            mCurrentPageToken = YConfig.NO_MORE_PAGE;
                        }
                        return YUtils.convertToHomePlaylist(channelPlaylistModule);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HomePlaylist>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each new request overwrites this, so only the latest request is disposed
                        // in onDestroyView.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(List<HomePlaylist> homePlaylists) {
                        // Pages are appended rather than replaced, so the list grows by one page
                        // per response before the adapter is refreshed.
                        mDataList.addAll(homePlaylists);
                        isLoading = false;
                        initRecyclerView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared so that the footer, scrolled to again, asks for the page again.
                        isLoading = false;
                        loadingErrorPrompt(e);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("SearchPlaylist", "onComplete: ");
                    }
                });
    }

    /**
     * The first call creates the adapter and attaches it, the layout manager and the scroll
     * listener to the list. Later calls only hand the grown list to the adapter again. In both
     * cases the progress bar is hidden.
     */
    private void initRecyclerView() {
        if(mLoadingAdapter == null) {
            mLoadingAdapter = new LoadingAdapter<>(getContext(), mRvContent, new ItemListener<HomePlaylist>() {
                @Override
                public void onItemClick(HomePlaylist data) {
                    // Converts the tapped playlist and opens it in TopListActivity.
                    TopListActivity.actionStart(getContext(), data.toPlaylistBean());
                }

                @Override
                public void onMoreItemClick(HomePlaylist data) {

                }

                @Override
                public void onFavoriteClick(boolean isFavor, HomePlaylist data) {

                }

                @Override
                public void onLoadingClick(LoadState loadState) {

                }
            });
            mLoadingAdapter.setItemLayoutId(R.layout.item_playlist_home);
            mLoadingAdapter.setDataList(mDataList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            if(mRvContent != null) {
                mRvContent.setAdapter(mLoadingAdapter);
                mRvContent.setLayoutManager(layoutManager);
                mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // The end of the list is detected when the last visible holder is the
                        // LoadingHolder footer. If no request is running, the next page is
                        // fetched, unless the token is the sentinel, in which case the footer
                        // shows NO_RESULT instead.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        RecyclerView.ViewHolder holder = mRvContent.findViewHolderForAdapterPosition(lastItemPosition);
                        if(holder instanceof LoadingHolder && !isLoading) {
                            if(!YConfig.NO_MORE_PAGE.equals(mCurrentPageToken))
                                loadAllResult(mChannelId);
                            else {
                                mLoadingAdapter.setLoadingState(LoadState.NO_RESULT);
                            }
                        }
                    }
                });
            }
        } else {
            if(mLoadingAdapter != null) mLoadingAdapter.setDataList(mDataList);
        }
        // The progress bar is hidden after every successful page, including the first one.
        if(mProgressBar != null) mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending response from reaching views that no longer exist.
        if (mDisposable != null) mDisposable.dispose();
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it posts to the UI thread to show
     * the failure message, switch the footer to FAILED and hide the progress bar. Any exception
     * thrown while doing this is printed rather than propagated.
     */
    private void loadingErrorPrompt(Throwable e) {
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Snackbar.make(mRvContent, R.string.load_playlist_fail, Snackbar.LENGTH_SHORT).show();
                        if (mLoadingAdapter != null)
                            mLoadingAdapter.setLoadingState(LoadState.FAILED);
                        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
            });
        }
    }
}
