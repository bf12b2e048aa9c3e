/*
 * Fills one vertical recycler view from a JSON asset and turns its clicks into navigation plus a
 * random chance of an interstitial ad. onCreateView binds the views and loads the data at once. A
 * successful parse builds the adapter; any exception shows the network-error layout instead.
 * Clicks arrive through IHomeListener: view-all titles pick an activity, and playlist items open
 * TopListActivity.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.GenresAllActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.SpotlightOnViewAllActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.FeaturedAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.fragment.BaseFragment;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.DiscoverModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Utils;

public class FeaturedFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.network_error_ll)
    LinearLayout networkErrorLl;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    FeaturedAdapter homeAdapter;
    private DiscoverModule mDiscoverModule;

    public static FeaturedFragment newInstance() {
        return new FeaturedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        loadData();
        return view;
    }

    private void loadData() {
        try {
            // The data comes from a bundled asset, not the network. A read failure, a parse
            // failure or a null context all end in the catch below.
            String json = Utils.readString(getContext().getAssets(), "discover_us.json");
            Gson gson = new Gson();
            // Gson maps the JSON onto DiscoverModule through the type captured by the TypeToken.
            mDiscoverModule = gson.fromJson(json, new TypeToken<DiscoverModule>() {
            }.getType());
            // The list is built only while the fragment is attached, since initView needs a
            // context for the layout manager and adapter.
            if (isAdded()) {
                initView();
            }
        } catch (Exception e) {
            // The error layout and hidden progress bar take the list's place. Nothing retries the
            // load, since fetchData below is empty.
            networkErrorLl.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mProgressBar.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        homeAdapter = new FeaturedAdapter(getContext(), mDiscoverModule, new IHomeListener() {
            @Override
            public void onViewAllClick(String title) {
                // Titles are matched exactly. 'Top World' and 'Genres' open the same activity and
                // differ only in the type_name extra.
                if (title.equals("Top World")) {
                    Intent intent = new Intent(getContext(), GenresAllActivity.class);

                    intent.putExtra("type_name", "Top World");
                    startActivity(intent);
                    // This check is separate from the one after the if-chain, which runs for every
                    // title including this one.
                    boolean isShowAds = AdUtils.INSTANCE.getRandomBoolean(100);
                    if (isShowAds) {
                        MaxInterstitialSingleton.Companion.getInstance(requireActivity()).showInterstitialNow();
                    }
                } else if (title.equals("Mood")) {
                    Intent intent = new Intent(getContext(), SpotlightOnViewAllActivity.class);
                    startActivity(intent);
                    boolean isShowAds = AdUtils.INSTANCE.getRandomBoolean(100);
                    if (isShowAds) {
                        MaxInterstitialSingleton.Companion.getInstance(requireActivity()).showInterstitialNow();
                    }
                } else if (title.equals("Top Charts")) {

                } else if (title.equals("Genres")) {
                    Intent intent = new Intent(getContext(), GenresAllActivity.class);

                    intent.putExtra("type_name", "Genres");
                    startActivity(intent);
                }

                // Runs for any title, including 'Top Charts', which no branch acts on.
                boolean isShowAds = AdUtils.INSTANCE.getRandomBoolean(100);
                if (isShowAds) {
                    MaxInterstitialSingleton.Companion.getInstance(requireActivity()).showInterstitialNow();
                }
            }

            @Override
            public void onPlaylistItemClick(PlaylistBean item) {
                // Opens the playlist first; the ad check then follows the same pattern as for
                // view-all clicks.
                TopListActivity.actionStart(getContext(), item);
                boolean isShowAds = AdUtils.INSTANCE.getRandomBoolean(100);
                if (isShowAds) {
                    MaxInterstitialSingleton.Companion.getInstance(requireActivity()).showInterstitialNow();
                }
            }
        });

        mRvContent.setAdapter(homeAdapter);
        mRvContent.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Loading happens in onCreateView instead, so nothing is needed here.
     */
    @Override
    public void fetchData() {

    }
}
