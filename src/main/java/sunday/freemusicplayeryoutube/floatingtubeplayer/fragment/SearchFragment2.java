/*
 * Runs a search page in three stages: typed text asks a suggestion endpoint through OkHttp, a
 * submitted query asks the YouTube Data API for channels through Retrofit and RxJava, and a tapped
 * channel opens a child page in channel_container over the results. mSuggestCall and
 * mSearchDisposable hold the requests in flight; each new request cancels the one before it, and
 * onDestroyView cancels both. Suggestions, the search key and Enter all reach searchChannel
 * through submit. searchChannel closes any open channel page before it clears the list and loads.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.LoadState;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.LoadingAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.HomeChannel;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.SearchChannelModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit.YConfig;
import sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit.YService;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Constants;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.SearchUtil;

/**
 * Search page: a field with suggestions, the channels found for the submitted text, and a
 * channel's playlists (SearchResultForChannel) opened over the results.
 */
public class SearchFragment2 extends BaseFragment {

    private EditText mInput;
    private ListView mSuggestList;
    private RecyclerView mRvContent;
    /**
     * Holds the child channel page; openChannel shows it and closeChannelPage hides it.
     */
    private View mChannelContainer;

    /**
     * Backs mSuggestAdapter; it is changed only inside a Runnable posted to the main thread, and
     * each change is followed by notifyDataSetChanged.
     */
    private final List<String> mSuggestions = new ArrayList<>();
    private ArrayAdapter<String> mSuggestAdapter;
    /**
     * Shared with mLoadingAdapter through setDataList; searchChannel clears it and onNext refills
     * it in place.
     */
    private final List<HomeChannel> mChannelList = new ArrayList<>();
    private LoadingAdapter<HomeChannel> mLoadingAdapter;

    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * The latest suggestion request, cancelled when a newer one starts, on submit and when the
     * view is destroyed.
     */
    private Call mSuggestCall;
    private YService mYService;
    private Disposable mSearchDisposable;
    /**
     * The last query given to searchChannel; the retry on a failed footer searches it again.
     */
    private String mQuery;
    /**
     * Set while the field is filled from code, so that text does not ask for suggestions.
     */
    private boolean mSkipSuggest;

    /**
     * The query may be null, in which case the page opens with an empty list and the NO_RESULT
     * footer.
     */
    public static SearchFragment2 newInstance(String query) {
        SearchFragment2 fragment = new SearchFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_QUERY", query);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search2, container, false);
        mInput = view.findViewById(R.id.search_input);
        mSuggestList = view.findViewById(R.id.suggest_list);
        mRvContent = view.findViewById(R.id.rv_content);
        mChannelContainer = view.findViewById(R.id.channel_container);

        // Built each time the view is created. The base URL comes from the youtube.api system
        // property when it is set, Gson parses the responses, and the RxJava2 adapter lets
        // YService calls return streams that searchChannel subscribes to.
        mYService = new Retrofit.Builder()
                .baseUrl(System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(YService.class);

        mSuggestAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mSuggestions);
        mSuggestList.setAdapter(mSuggestAdapter);
        mSuggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A tapped suggestion takes the same path as typed text, so it fills the field,
                // hides the list and starts a search.
                submit(mSuggestions.get(position));
            }
        });

        mLoadingAdapter = new LoadingAdapter<>(getContext(), mRvContent, new ItemListener<HomeChannel>() {
            @Override
            public void onItemClick(HomeChannel data) {
                // Opens the channel as a child page over the results instead of leaving this
                // fragment.
                openChannel(data.getChannelId());
            }

            @Override
            public void onMoreItemClick(HomeChannel data) {

            }

            @Override
            public void onFavoriteClick(boolean isFavor, HomeChannel data) {

            }

            @Override
            public void onLoadingClick(LoadState loadState) {
                // Tapping the failed footer retries the last search.
                if (loadState == LoadState.FAILED && !TextUtils.isEmpty(mQuery)) searchChannel(mQuery);
            }
        });
        mLoadingAdapter.setItemLayoutId(R.layout.item_search_channel);
        mLoadingAdapter.setDataList(mChannelList);
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContent.setAdapter(mLoadingAdapter);

        // The query is put in before the watcher exists, so it asks for no suggestions.
        String query = getArguments() != null ? getArguments().getString("ARG_QUERY") : null;
        mInput.setText(query);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mSkipSuggest is true only while submit sets the text itself; text that trims to
                // empty hides the list instead of sending a request.
                if (!mSkipSuggest) requestSuggestions(s.toString().trim());
            }
        });
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions arrive with a null event, so the null check guards the hardware
                // Enter test; returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submit(mInput.getText().toString());
                    return true;
                }
                return false;
            }
        });

        if (!TextUtils.isEmpty(query)) {
            searchChannel(query.trim());
        } else {
            // With no query there is nothing to load, so the footer shows no results rather than a
            // spinner.
            mLoadingAdapter.setLoadingState(LoadState.NO_RESULT);
        }
        return view;
    }

    @Override
    public void fetchData() {
        // The first search starts in onCreateView; nothing is loaded lazily here.
    }

    /**
     * Closes the channel page first; otherwise the activity handles Back.
     */
    @Override
    public boolean onBackPressed() {
        if (getChildFragmentManager().findFragmentById(R.id.channel_container) == null) return false;
        closeChannelPage();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops both requests so that neither delivers results into views that no longer exist.
        if (mSuggestCall != null) mSuggestCall.cancel();
        if (mSearchDisposable != null) mSearchDisposable.dispose();
    }

    private void submit(String text) {
        String query = text.trim();
        // Text that trims to empty starts no search and leaves the field as it is.
        if (query.isEmpty()) return;
        // setText runs afterTextChanged at once, so the flag must be set around it or the
        // submitted text would ask for suggestions again.
        mSkipSuggest = true;
        mInput.setText(query);
        // Puts the cursor after the last character of the rewritten text.
        mInput.setSelection(query.length());
        mSkipSuggest = false;
        // A suggestion response still pending for this same text would pass the text check and
        // show the list again, so the call is cancelled here.
        if (mSuggestCall != null) mSuggestCall.cancel();
        mSuggestList.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) mInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input method service can be missing, so the keyboard is hidden only when the manager
        // exists.
        if (imm != null) imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        searchChannel(query);
    }

    /**
     * Fetches suggestions for text off the main thread. A newer request cancels the older one,
     * and a response for text no longer in the field is dropped.
     */
    private void requestSuggestions(final String text) {
        // The older call is cancelled before the empty check, so clearing the field also stops a
        // pending request.
        if (mSuggestCall != null) mSuggestCall.cancel();
        if (text.isEmpty()) {
            mSuggestList.setVisibility(View.GONE);
            return;
        }
        String url;
        try {
            // Spaces become plus signs, so "lo fi" is sent as "lo+fi"; UTF-8 is supported on every
            // Java platform, so the catch branch is not reached in practice.
            url = Constants.SEARCH_SUGGEST + URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            return;
        }
        mSuggestCall = mOkHttpClient.newCall(new Request.Builder().url(url).build());
        // enqueue runs the call on OkHttp's own threads, so both callbacks run off the main
        // thread.
        mSuggestCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends here with an IOException, and it is only logged.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the background thread; only the ready list is
                // handed to the main thread.
                final List<String> list = SearchUtil.getSearchResultList(response.body().string());
                mSuggestList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a request for "ab" that returns after the field reads "abc"
                        // fails this comparison and changes nothing.
                        if (mInput == null || !text.equals(mInput.getText().toString().trim())) return;
                        mSuggestions.clear();
                        mSuggestions.addAll(list);
                        mSuggestAdapter.notifyDataSetChanged();
                        // An empty result hides the list rather than showing an empty dropdown.
                        mSuggestList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
            }
        });
    }

    private void searchChannel(String query) {
        // Saved before the request starts, so a failed search can be retried with the same text.
        mQuery = query;
        // Results are shown in the list under the channel page, so any open page is removed first.
        closeChannelPage();
        // Disposing the earlier search keeps its late results from being added to the list of the
        // new query.
        if (mSearchDisposable != null) mSearchDisposable.dispose();
        mChannelList.clear();
        // The adapter gets the emptied list at once, so old rows vanish while the loading footer
        // shows.
        mLoadingAdapter.setDataList(mChannelList);
        mLoadingAdapter.setLoadingState(LoadState.LOADING);
        // subscribeOn runs the request and the conversion on the io scheduler; observeOn brings
        // the results and errors back to the main thread, where the list and views are touched.
        mSearchDisposable = mYService.listSearchChannel("search", YConfig.getSearchChannelOptionMap(query, ""))
                .subscribeOn(Schedulers.io())
                .map(new Function<SearchChannelModule, List<HomeChannel>>() {
                    @Override
                    public List<HomeChannel> apply(SearchChannelModule module) throws Exception {
                        return convertToHomeChannel(module);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<HomeChannel>>() {
                    @Override
                    public void onNext(List<HomeChannel> channels) {
                        mChannelList.addAll(channels);
                        mLoadingAdapter.setDataList(mChannelList);
                        // Only the first page is asked for, so the footer says there is no more.
                        mLoadingAdapter.setLoadingState(LoadState.NO_RESULT);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The Snackbar is anchored to the result list, and the FAILED footer is
                        // what onLoadingClick checks to run the search again.
                        Snackbar.make(mRvContent, R.string.search2_failed, Snackbar.LENGTH_SHORT).show();
                        mLoadingAdapter.setLoadingState(LoadState.FAILED);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A response with no items gives an empty list. Each item is read through a chain of getters;
     * if any link is null, the NullPointerException raised inside map reaches onError and the
     * footer shows FAILED.
     */
    private static List<HomeChannel> convertToHomeChannel(SearchChannelModule module) {
        List<HomeChannel> list = new ArrayList<>();
        if (module.getItems() == null) return list;
        for (SearchChannelModule.Item item : module.getItems()) {
            HomeChannel channel = new HomeChannel();
            channel.setChannelId(item.getId().getChannelId());
            channel.setTitle(item.getSnippet().getTitle());
            channel.setChannelTitle(item.getSnippet().getChannelTitle());
            channel.setThumbnail(item.getSnippet().getThumbnails().getMedium().getUrl());
            list.add(channel);
        }
        return list;
    }

    private void openChannel(String channelId) {
        // The container is made visible before the transaction, and replace discards any channel
        // page already shown.
        mChannelContainer.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.channel_container, SearchResultForChannel.newInstance(channelId))
                .commit();
    }

    private void closeChannelPage() {
        Fragment channelPage = getChildFragmentManager().findFragmentById(R.id.channel_container);
        // The page is removed only if one exists, but the container is hidden in every case, so
        // calling this with no page open is harmless.
        if (channelPage != null) getChildFragmentManager().beginTransaction().remove(channelPage).commit();
        mChannelContainer.setVisibility(View.GONE);
    }
}
