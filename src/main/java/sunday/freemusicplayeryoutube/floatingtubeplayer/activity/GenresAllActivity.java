/*
 * Lists up to 100 playlists read from Cloud Firestore for the type_name passed in the starting
 * intent, either "Genres" or "Top World", as a grid. onCreate sets up the toolbar and calls
 * loadData. On success, loadData fills mPlaylistBeanList and then builds the RecyclerView through
 * initRecyclerView; an empty result, a failed query or an unknown type_name goes to handleError,
 * which swaps the progress bar for the error panel. The retry button hides that panel and calls
 * loadData again. type_name is read at every step and picks the query, the column count, the row
 * layout and how titles are shown.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.CountryUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.view.GridSpacingItemDecoration;

public class GenresAllActivity extends BaseActivity {

    /**
     * Set once in onCreate from the "type_name" extra; every branch calls equals on it, so the
     * extra must be present or the first comparison throws.
     */
    String type_name;

    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.network_error)
    ImageView mNetworkError;
    @BindView(R.id.text_error)
    TextView mTextError;
    @BindView(R.id.btn_retry)
    Button mBtnRetry;
    @BindView(R.id.network_error_ll)
    LinearLayout mNetworkErrorLl;

    /**
     * Filled by the Firestore success callback, one entry per returned document, and read by
     * position in GenresItemAdapter.
     */
    private List<PlaylistBean> mPlaylistBeanList = new ArrayList<>();
    private FirebaseStorage storage;
    /**
     * Root of the default Firebase Storage bucket; bindData resolves non-URL thumbnail file names
     * under it.
     */
    private StorageReference storageRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558439);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type_name = intent.getStringExtra("type_name");
        String title = "";
        // Only "Genres" gives the title "Genres"; every other value, including "Top World", shows
        // "Top Charts".
        title = type_name.equals("Genres") ? "Genres" : "Top Charts";
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationIcon(2131231331);
        actionBar.setTitle(title);
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();

        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow arrives as android.R.id.home and just closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void loadData() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference colRef = null;
        // Only these two names select a collection, and both sit under the same parent document;
        // any other name has none to query and shows the error panel.
        if (type_name.equals("Genres")) {
            colRef = db.collection("music_db_201905")
                    .document("genres").collection("playlist_list");
        } else if (type_name.equals("Top World")) {
            colRef = db.collection("music_db_201905")
                    .document("country_topvideo").collection("playlist_list");
        }
        if (colRef == null) {
            handleError();
            return;
        }
        // Firestore sorts by title and then keeps the first 100, so rows come out alphabetical;
        // documents without a title field are left out of an orderBy query.
        colRef.limit(100).orderBy("title")
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // A query that returns nothing is treated as an error, so the user sees
                        // the retry panel instead of an empty grid.
                        if (queryDocumentSnapshots.getDocuments().size() == 0) {
                            handleError();
                            return;
                        }
                        for (DocumentSnapshot doc : queryDocumentSnapshots.getDocuments()) {
                            // Each document is mapped onto PlaylistBean by field name through
                            // toObject.
                            PlaylistBean item = doc.toObject(PlaylistBean.class);
                            mPlaylistBeanList.add(item);
                        }
                        mProgressBar.setVisibility(View.GONE);
                        initRecyclerView();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Any failure, such as no network, leads to the same retry panel as an
                        // empty result.
                        handleError();
                    }
                });
    }

    /**
     * Runs only after data has arrived: "Genres" gets three columns and "Top World" two, each with
     * a GridSpacingItemDecoration of the same column count.
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = null;
        if (type_name.equals("Genres")) {
            layoutManager = new GridLayoutManager(GenresAllActivity.this, 3);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(2131165428), true));
        } else if (type_name.equals("Top World")) {
            layoutManager = new GridLayoutManager(GenresAllActivity.this, 2);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(2131165428), true));
        } else {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        }

        GenresItemAdapter adapter = new GenresItemAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Inner adapter that reads the activity's type_name and mPlaylistBeanList directly; it has one
     * view type, whose row layout depends on type_name.
     */
    private class GenresItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            if (type_name.equals("Genres")) {
                view = LayoutInflater.from(GenresAllActivity.this).inflate(2131558586, parent, false);
            } else if (type_name.equals("Top World")) {
                view = LayoutInflater.from(GenresAllActivity.this).inflate(2131558509, parent, false);
            } else {
                view = LayoutInflater.from(GenresAllActivity.this).inflate(2131558480, parent, false);
            }
            return new GenresItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder always returns a GenresItemHolder, so this check only guards the
            // cast.
            if (holder instanceof GenresItemHolder) {
                PlaylistBean item = mPlaylistBeanList.get(position);
                ((GenresItemHolder) holder).bindData(item);
            }
        }

        @Override
        public int getItemCount() {
            return mPlaylistBeanList.size();
        }

        private class GenresItemHolder extends RecyclerView.ViewHolder {

            View root;
            ImageView cover;
            TextView titleView;
            /**
             * Item last bound to this holder; the click listener reads it at click time, so a
             * recycled holder opens the playlist it currently shows.
             */
            PlaylistBean mPlaylistBean;

            public GenresItemHolder(@NonNull View itemView) {
                super(itemView);
                root = itemView.findViewById(2131362906);
                cover = itemView.findViewById(2131362361);
                titleView = itemView.findViewById(R.id.type_title);

                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // TopListActivity is started before the ad check, so the playlist opens
                        // whether or not an interstitial then shows over it.
                        TopListActivity.actionStart(GenresAllActivity.this, mPlaylistBean);

                        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
                            MaxInterstitialSingleton.Companion.getInstance(GenresAllActivity.this).showInterstitialNow();
                        }
                    }
                });
            }

            public void bindData(PlaylistBean item) {
                mPlaylistBean = item;
                String thumb = item.getThumbnail();
                // A thumbnail containing "http" is loaded as a URL; anything else is a file name
                // in Firebase Storage stored as .webp, so "rock.png" becomes
                // music/utunes_image/rock.webp under the bucket root.
                if (thumb.contains("http")) {
                    ImageUtil.loadImage(getApplicationContext(), thumb, cover);
                } else {
                    String fileName = thumb.replace(".png", ".webp");
                    StorageReference storageReference = storageRef.child("music/utunes_image/" + fileName);
                    ImageUtil.loadImage(getApplicationContext(), storageReference, cover);
                }
                String title = item.getTitle();
                // For "Top World" the title holds a country code: the looked-up name is shown when
                // non-empty, otherwise the raw title, and a final value of exactly "GLOBAL" is
                // shown as "Global".
                if (type_name.equals("Top World")) {

                    title = CountryUtil.getCountryNameByCode(title);
                    if (TextUtils.isEmpty(title)) {
                        title = item.getTitle();
                    }

                    if (title.equals("GLOBAL")) {
                        title = "Global";
                    }
                }
                titleView.setText(title);
            }
        }
    }


    /**
     * Shared failure path for an unknown type, an empty result and a failed query; the panel it
     * shows holds the retry button.
     */
    private void handleError() {
        mProgressBar.setVisibility(View.GONE);
        mNetworkErrorLl.setVisibility(View.VISIBLE);
    }

    /**
     * Reached through GenresAllActivity_ViewBinding; it shows the progress bar again and reruns
     * the query with the same type_name.
     */
    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        mProgressBar.setVisibility(View.VISIBLE);
        mNetworkErrorLl.setVisibility(View.GONE);
        loadData();
    }
}
