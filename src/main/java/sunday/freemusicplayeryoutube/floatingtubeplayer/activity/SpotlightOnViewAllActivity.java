/*
 * Shows the "mood" playlists from Firestore in a two-column grid, 20 at a time, newest update_date
 * first, with a banner ad above. loadData runs the first-page query, or once a page has arrived, a
 * query that starts after the last document received. The results are appended to
 * mPlaylistBeanList, the one list that the adapter, the holders and the scroll listener all read.
 * When the grid is scrolled to the footer row, the next page loads. A short page sets
 * mCurrentPageToken to the end marker, which stops further loads and hides the footer spinner. An
 * empty first result or a failed task shows the retry panel, and tapping a tile opens
 * TopListActivity.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lib_ads.applovin.MaxBanner;
import com.example.lib_ads.applovin.MaxListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

import java.util.ArrayList;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.view.GridSpacingItemDecoration;

public class SpotlightOnViewAllActivity extends BaseActivity {

    @BindView(2131362836)
    ProgressBar mProgressBar;
    @BindView(2131363077)
    Toolbar mToolBar;
    @BindView(2131362870)
    RecyclerView mRecyclerView;

    DiscoverAdapter mDiscoverAdapter;
    private List<PlaylistBean> mPlaylistBeanList = new ArrayList<>();
    /**
     * Set to true before each query and cleared when a result is applied. The scroll listener
     * checks it so that it does not start a second request while one is in progress.
     */
    private boolean isLoading = false;

    /**
     * Stays null while more pages may exist. It is set to PAGE_TOKEN_END once a short or empty
     * page arrives after the list already holds items.
     */
    public String mCurrentPageToken;
    public String PAGE_TOKEN_END = "end";
    @BindView(2131362039)
    Button mBtnRetry;
    @BindView(2131362726)
    LinearLayout mNetworkErrorLl;
    /**
     * firstPageQuery fetches the first page. nextPageQuery starts after the last document already
     * received and stays null until a page with documents arrives.
     */
    Query firstPageQuery, nextPageQuery;

    @BindView(2131361946)
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558464);
        ButterKnife.bind(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationIcon(2131231331);
        getSupportActionBar().setTitle("Mood");

        // GridLayoutManager extends LinearLayoutManager, so the LinearLayoutManager cast in the
        // scroll listener holds. There are two columns.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        loadAd();
        loadData();

    }

    /**
     * The listener callbacks do nothing, so the list loads and behaves the same whether or not the
     * banner appears.
     */
    private void loadAd() {
        MaxBanner maxBanner = new MaxBanner();
        maxBanner.loadAd(this, adContainer, new MaxListener() {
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

    //toolbar back button code
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the retry panel in place of the spinner. onViewClicked reverses both changes.
     */
    private void handleError() {
        mNetworkErrorLl.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Retry leaves the cursor as it was, so the page that failed is requested again.
     */
    @OnClick(2131362039)
    public void onViewClicked() {
        mNetworkErrorLl.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        loadData();
    }

    private void loadData() {

        // Once the end marker is set, no further queries run, whether the call comes from the
        // scroll listener or from retry.
        if (mCurrentPageToken != null) {
            if (mCurrentPageToken.equals(PAGE_TOKEN_END)) {
                return;
            }
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The first-page query is rebuilt on every call, but it is used only while nextPageQuery
        // is still null.
        Query firstQuery = firstPageQuery = db.collection("music_db_201905").document("mood").collection("playlist_list")
                .limit(20).orderBy("update_date", Query.Direction.DESCENDING);

        Query query = firstQuery;
        if (nextPageQuery != null) {
            query = nextPageQuery;
        }

        isLoading = true;
        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    QuerySnapshot querySnapshot = task.getResult();
                    List<DocumentSnapshot> documentSnapshots = querySnapshot.getDocuments();
                    // The end is detected only when the list already had items before this page.
                    // For example, if the first page brings 7 items, they are added without an end
                    // mark. The next scroll to the footer queries after item 7, gets 0 documents,
                    // and only then sets the end marker.
                    if (mPlaylistBeanList.size() != 0) {
                        if (documentSnapshots.size() == 0 || documentSnapshots.size() < 20) {
                            mCurrentPageToken = PAGE_TOKEN_END;
                            if (!isFinishing() && mDiscoverAdapter != null) {
                                mDiscoverAdapter.setAllDataLoad();
                            }
                        }
                    }
                    // An empty first page with no end marker counts as an error and shows the
                    // retry panel. Nothing is appended and the cursor is not created.
                    if (mPlaylistBeanList.size() == 0 && documentSnapshots.size() == 0
                            && !PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                        handleError();
                        return;
                    }
                    for (DocumentSnapshot documentSnapshot : documentSnapshots) {
                        // Each document's fields are mapped onto a PlaylistBean and appended in
                        // query order, newest update_date first.
                        PlaylistBean playlistBean = documentSnapshot.toObject(PlaylistBean.class);
                        mPlaylistBeanList.add(playlistBean);
                    }

                    // The cursor moves only when documents came back. An empty page leaves
                    // nextPageQuery as it was.
                    if (documentSnapshots.size() > 0) {
                        DocumentSnapshot lastVisible = documentSnapshots.get(documentSnapshots.size() - 1);
                        // The cursor repeats the same collection, limit and order as the
                        // first-page query and starts after the last document of this page.
                        nextPageQuery = db.collection("music_db_201905").document("mood").collection("playlist_list")
                                .limit(20).orderBy("update_date", Query.Direction.DESCENDING).startAfter(lastVisible);
                    }


                    // Views are touched only while the activity is still alive, because the result
                    // can arrive after the user has left.
                    if (!isFinishing()) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        isLoading = false;
                        initRecyclerView();
                    }

                } else {
                    handleError();
                }
            }
        });


    }

    /**
     * The first call creates the adapter, the spacing and the scroll listener. Later calls only
     * announce the rows just appended, so the listener is never added twice.
     */
    private void initRecyclerView() {
        if (mDiscoverAdapter == null) {
            mDiscoverAdapter = new DiscoverAdapter();
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(2131165437), true));

            mRecyclerView.setAdapter(mDiscoverAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // The footer row sits at index list size. For 20 items it is at position 20,
                    // and when it becomes the last visible row the next page is requested.
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == mPlaylistBeanList.size()) {
                        if (!isLoading) {
                            if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                                loadData();
                            } else {
                                // When the end is reached, the footer's spinner is hidden once,
                                // even if the last page arrived with no rows to insert.
                                if (!mDiscoverAdapter.getAllDataLoad()) {
                                    mDiscoverAdapter.setAllDataLoad();
                                }
                            }
                        }
                    }
                }
            });
        } else {

            // Once the end is reached, setAllDataLoad redraws the whole list instead. Otherwise the
            // page was a full one of 20, whose rows now sit just before the footer.
            if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                // For example, a second full page takes the list from 20 to 40 items. The insert
                // then covers positions 20 to 39, and the footer moves to 40.
                mDiscoverAdapter.notifyItemRangeInserted(mPlaylistBeanList.size() - 20, 20);
            }

        }

    }

    /**
     * Binds one playlist tile. The holder remembers its bound position so that a tap opens the
     * playlist shown in that tile.
     */
    private class GenresHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        int position;
        View root;
        ImageView album;
        TextView type;

        GenresHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(2131362906);
            album = itemView.findViewById(2131362361);
            type = itemView.findViewById(2131363389);
            root.setOnClickListener(this);
        }

        void bindAlbumData(int position) {
            this.position = position;
            // The title and thumbnail are read again from the shared list on each bind, so a
            // recycled holder shows the data for its new position.
            String albumName = mPlaylistBeanList.get(position).getTitle();
            type.setText(albumName);
            Glide.with(SpotlightOnViewAllActivity.this)
                    .load(mPlaylistBeanList.get(position).getThumbnail())
                    .into(album);
        }

        @Override
        public void onClick(View v) {
            // Opens TopListActivity with the PlaylistBean of the tapped tile.
            TopListActivity.actionStart(
                    SpotlightOnViewAllActivity.this,
                    mPlaylistBeanList.get(position)
            );

        }
    }


    private class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * NORMAL_TYPE marks a playlist tile and LOADING_TYPE marks the single footer row at the
         * end.
         */
        private int NORMAL_TYPE = 1;
        private int LOADING_TYPE = 2;
        /**
         * Once true, the footer binds with its spinner hidden. Nothing sets it back to false.
         */
        private boolean allDataLoad = false;
        DiscoverAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // Any type other than NORMAL_TYPE gets the footer layout and a LoadViewHolder.
            if (viewType == NORMAL_TYPE) {

                View v = LayoutInflater.from(SpotlightOnViewAllActivity.this).inflate(2131558818, viewGroup, false);
                viewHolder = new SpotlightOnViewAllActivity.GenresHolder(v);
            } else {
                View v = LayoutInflater.from(SpotlightOnViewAllActivity.this).inflate(2131558608, viewGroup, false);
                viewHolder = new SpotlightOnViewAllActivity.LoadViewHolder(v);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof SpotlightOnViewAllActivity.GenresHolder)
                ((SpotlightOnViewAllActivity.GenresHolder) viewHolder).bindAlbumData(position);
            else if (viewHolder instanceof SpotlightOnViewAllActivity.LoadViewHolder) {
                ((SpotlightOnViewAllActivity.LoadViewHolder) viewHolder).bindData(allDataLoad);
            }

        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows, not even a lone footer. Otherwise one footer row
            // follows the items, so 20 items give 21 rows.
            return mPlaylistBeanList.size() == 0 ? mPlaylistBeanList.size() : mPlaylistBeanList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position just past the last item is the footer, and every other position is
            // a playlist tile.
            if (position == mPlaylistBeanList.size()) {
                return LOADING_TYPE;
            }
            return NORMAL_TYPE;
        }

        /**
         * The flag changes at once, but the full redraw is posted to the RecyclerView's queue, so
         * it runs after the current scroll callback or query result has returned.
         */
        public void setAllDataLoad() {
            allDataLoad = true;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    DiscoverAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public boolean getAllDataLoad() {
            return allDataLoad;
        }

    }

    /**
     * Footer row. INVISIBLE rather than GONE keeps the row's height once all data has loaded.
     */
    private class LoadViewHolder extends RecyclerView.ViewHolder {

        ProgressBar mProgressBar;

        public LoadViewHolder(@NonNull View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progressBar);
        }

        public void bindData(boolean allDataLoad) {
            if (allDataLoad) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }


    }


}
