/*
 * Loads playlists from Firestore and shows them in two recycler views: a vertical list, and a
 * three-column grid whose first item spans the full width. fetchData starts the loads. Each
 * completed query stores its list in mDataMap under its title, builds a recycler view from that
 * stored list, and counts toward hiding the progress bar. View fields come from the binding made
 * in onCreateView and are cleared in onDestroyView, which is why the query callback checks the
 * view before using them.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.GlobalAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.HottestAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.IHotItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.ToastUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.fragment.BaseFragment;
import sunday.freemusicplayeryoutube.floatingtubeplayer.view.GlobalItemDecoration;

/**
 * Shows two Firestore-backed lists. The progress bar stays visible until two successful loads have
 * been counted, or a load fails.
 */
public class ChartsFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_hottest)
    RecyclerView mRvHottest;
    @BindView(R.id.rv_global)
    RecyclerView mRvGlobal;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Keyed by the title passed to loadData. A later load with the same title replaces the earlier
     * list.
     */
    Map<String, List<HomePlaylist>> mDataMap = new HashMap<>();

    GlobalAdapter<HomePlaylist> mGlobalAdapter;
    HottestAdapter<HomePlaylist> mHottestAdapter;

    /**
     * Successful loads counted so far. Nothing resets it, so it only grows while this instance
     * lives.
     */
    private int progress = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charts, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void fetchData() {
       loadData("null");
       loadData("null");
    }

    public void loadData(String title) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        if (db == null) {
            return;
        }
        // The query path is collection, then the document named by title, then a sub-collection,
        // sorted ascending by date and read once rather than listened to.
        db.collection("null").document(title).collection("null")
                .orderBy("date")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    // Registered without an executor, so this runs on the main thread, where
                    // touching views is allowed.
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // A failed task is not counted; it hides the progress bar and says so.
                        if (task.isSuccessful()) {
                            // The callback can arrive after the fragment is detached, or after its
                            // view is gone. Returning here keeps it from touching getContext() or
                            // views that no longer exist.
                            if (!isAdded() || getView() == null) {
                                Log.d("ChartsFragment", "Error getting documents: " +
                                        title + "--->", task.getException());
                                return;
                            }

                            List<HomePlaylist> datas = new ArrayList<>();
                            // Each document is mapped onto HomePlaylist. An empty result gives an
                            // empty list, which is still stored and counted.
                            for (DocumentSnapshot document : task.getResult()) {
                                datas.add(document.toObject(HomePlaylist.class));
                            }
                            mDataMap.put(title, datas);
                            // The title decides which recycler view is built from the stored list;
                            // both loads share one title, so the second builds the global grid.
                            if ("null".equals(title) && mHottestAdapter == null) {
                                initHotRecyclerView();
                            } else {
                                initGlobalRecyclerView();
                            }

                            // hide the progress bar once both lists have loaded
                            progress++;
                            // Two successful loads bring the count to 2. A failed load leaves it
                            // short, which is why the failure branch below hides the bar itself.
                            if (progress >= 2) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                        } else if (getView() != null) {
                            mProgressBar.setVisibility(View.GONE);
                            ToastUtil.showMessage(getString(R.string.load_playlist_fail));
                        }
                    }
                });
    }

    /**
     * The null check means the adapter is built only once, so later calls do not replace it. The
     * adapter receives the list stored under the key the callback just wrote, so mDataMap must be
     * filled first.
     */
    private void initHotRecyclerView() {
        if (mHottestAdapter == null) {
            mHottestAdapter = new HottestAdapter<>(getContext(), mRvHottest, mDataMap.get("null"), "Hottest Music", new IHotItemListener() {
                @Override
                public void onItemClick(Object object) {
                    // Clicks arrive as Object. Only HomePlaylist items are converted to a playlist
                    // and open TopListActivity; anything else is ignored.
                    if (object instanceof HomePlaylist) {
                        HomePlaylist item = (HomePlaylist)(object);
                        TopListActivity.actionStart(getContext(), item.toPlaylistBean());
                    }
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvHottest.setAdapter(mHottestAdapter);
            mRvHottest.setLayoutManager(layoutManager);
            // Turns off nested scrolling, so this list does not hand its scroll on to a scrolling
            // parent.
            mRvHottest.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Unlike initHotRecyclerView this has no guard, so every call creates a new adapter and layout
     * manager for mRvGlobal.
     */
    void initGlobalRecyclerView() {
        mGlobalAdapter = new GlobalAdapter<>(getContext(), mRvHottest, mDataMap.get("null"), "Global Music", new IHotItemListener() {
            @Override
            public void onItemClick(Object object) {
                if (object instanceof HomePlaylist) {
                    HomePlaylist item = (HomePlaylist)(object);
                    TopListActivity.actionStart(getContext(), item.toPlaylistBean());
                }
            }
        });

        // Three spans per row. The lookup gives position 0 all three spans, so it fills a row
        // alone. Later items take one span each, so positions 1 to 3 share the second row and
        // positions 4 to 6 the third.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                }
                return 1;
            }
        });

        mRvGlobal.setAdapter(mGlobalAdapter);
        mRvGlobal.setLayoutManager(layoutManager);
        // The decoration gets the same span count, plus a spacing in pixels read from the itemSpan
        // dimension.
        mRvGlobal.addItemDecoration(new GlobalItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.itemSpan)));
        mRvGlobal.setNestedScrollingEnabled(false);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. After this, the query callback sees getView() as null and
        // skips its view work.
        unbinder.unbind();
    }
}
