/*
 * Loads the local playlists from DBHelper once in onCreate, lists them with a checkbox per row,
 * and deletes the ticked ones when the delete bar is pressed, then closes. Row clicks, checkbox
 * clicks and select-all all write tick state by position, and after each row change notifyLayout
 * recomputes the select-all flag and how the delete bar looks. Each row's cover and name depend on
 * the folder type: user folders use a song inside them, while database and YouTube folders use
 * their stored thumbnail. With no folders, both bars are hidden and an empty-state view is shown
 * instead.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.ToastUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.CountryUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

/**
 * Lets the user tick local playlists and delete them. Selection is kept by position in
 * mCheckedArray, parallel to mFolderList.
 */
public class ManageListActivity extends BaseActivity {

    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout mLlSelectAll;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;

    /**
     * Tracks whether every row is ticked; the select-all bar flips it and notifyLayout recomputes
     * it.
     */
    boolean mSelectAll = false;
    List<Folder> mFolderList;
    SparseBooleanArray mCheckedArray = new SparseBooleanArray();
    /**
     * Stays null when there are no folders; the select-all bar that calls notifyDataSetChanged on
     * it is hidden in that case.
     */
    ListAdapter mListAdapter;
    FirebaseStorage mFirebaseStorage;
    /**
     * Storage root under which database-folder thumbnails are resolved.
     */
    StorageReference mStorageReference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558445);
        ButterKnife.bind(this);
        mFirebaseStorage = FirebaseStorage.getInstance();
        mStorageReference = mFirebaseStorage.getReference();
        mToolbar.setNavigationIcon(2131231331);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Get playlist in local db
        mFolderList = DBHelper.getFoldersToManage();

        // Every index starts unticked so that mCheckedArray.size() equals mFolderList.size(); the
        // select-all, notify and delete loops rely on that.
        for (int i = 0; i < mFolderList.size(); i++) {
            mCheckedArray.put(i, false);
        }

        if (mFolderList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvPlaylist.setLayoutManager(layoutManager);
            mListAdapter = new ListAdapter();
            mRvPlaylist.setAdapter(mListAdapter);
        } else {
            mLlSelectAll.setVisibility(View.GONE);
            mLlDelete.setVisibility(View.GONE);
            mLlNothing.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Example: with three folders and ticks at 0 and 2, folders 0 and 2 go to
     * DBHelper.deleteFolder and folder 1 stays; the screen then closes whether or not anything was
     * ticked.
     */
    @OnClick(R.id.ll_delete)
    public void onMLlDeleteClicked() {
        List<String> deleteList = new ArrayList<>();
        // Keys 0..size-1 were all put in order in onCreate, so get(i) here lines up with
        // mFolderList.get(i).
        for (int i = 0; i < mCheckedArray.size(); i++) {
            if (mCheckedArray.get(i)) {
                DBHelper.deleteFolder(mFolderList.get(i));
                deleteList.add(mFolderList.get(i).getFolder_name());
            }
        }
        finish();
    }

    @OnClick(R.id.ll_select_all)
    public void onMLlSelectAllClicked() {
        // The flag flips first and its new value is written to every position below, so two
        // presses tick all rows and then clear them all.
        mSelectAll = !mSelectAll;
        if(mSelectAll) {
            mTvSelectAll.setText(2131887122);
            mTvDelete.setTextColor(getResources().getColor(2131099762));
            mIvDelete.setBackground(getResources().getDrawable(2131230884));
        } else {
            mTvSelectAll.setText(2131886902);
            mTvDelete.setTextColor(getResources().getColor(2131099732));
            mIvDelete.setBackground(getResources().getDrawable(2131230885));
        }
        for(int i=0; i<mCheckedArray.size(); i++) {
            mCheckedArray.put(i, mSelectAll);
        }
        // Rebinding updates every visible checkbox from mCheckedArray.
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Called after a single row changes. Example: with three folders and two ticked, checkedCount
     * is 2, so mSelectAll becomes false and the label shows the not-all state, while the delete
     * bar stays active because at least one row is ticked.
     */
    private void notifyLayout() {
        int checkedCount = 0;
        for(int i=0; i<mCheckedArray.size(); i++) {
            if(mCheckedArray.get(i))
                checkedCount++;
        }
        // Only a full count sets mSelectAll, so after every row is ticked by hand, the next
        // select-all press clears them all.
        if(checkedCount == mCheckedArray.size()) {
            mTvSelectAll.setText(2131887122);
            mSelectAll = true;
        } else {
            mTvSelectAll.setText(2131886902);
            mSelectAll = false;
        }

        if(checkedCount> 0) {
            mTvDelete.setTextColor(getResources().getColor(2131099762));
            mIvDelete.setBackground(getResources().getDrawable(2131231576));
        } else {
            mTvDelete.setTextColor(getResources().getColor(2131099732));
            mIvDelete.setBackground(getResources().getDrawable(2131230885));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * One row per folder; rows read mFolderList and mCheckedArray by adapter position.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListHolder> {

        @NonNull
        @Override
        public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ListHolder(getLayoutInflater().inflate(2131558773, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ListHolder holder, int position) {
            holder.bindData(position);
        }

        @Override
        public int getItemCount() {
            return mFolderList.size();
        }
    }

    private class ListHolder extends RecyclerView.ViewHolder {

        LinearLayout mItem;
        AppCompatCheckBox mCheckBox;
        ImageView mCover;
        TextView mName;
        Folder mFolder;
        /**
         * Position from the last bindData call; both listeners read it at click time, so a
         * recycled holder changes the entry for the row it currently shows.
         */
        int pos;

        public ListHolder(View itemView) {
            super(itemView);
            mItem = itemView.findViewById(2131362412);
            mCover = itemView.findViewById(2131362361);
            mName = itemView.findViewById(2131363376);
            mCheckBox = itemView.findViewById(R.id.cb_playlist);
            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time this runs, the checkbox has already toggled itself, so its new
                    // state is copied into mCheckedArray.
                    mCheckedArray.put(pos, mCheckBox.isChecked());
                    notifyLayout();
                }
            });
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap elsewhere on the row flips the stored value and pushes it to the
                    // checkbox, keeping the two in step.
                    mCheckedArray.put(pos, !mCheckedArray.get(pos));
                    mCheckBox.setChecked(mCheckedArray.get(pos));
                    notifyLayout();

                }
            });
        }

        public void bindData(int position) {
            pos = position;
            mFolder = mFolderList.get(pos);
            // Set on every bind, because a recycled holder still shows the tick state of its
            // previous row.
            mCheckBox.setChecked(mCheckedArray.get(pos));
            // The constant goes first in equals, so a null folder type falls through to the error
            // branch instead of throwing.
            if ("FOLDER_TYPE_USER".equals(mFolder.getFolder_type())) {
                mName.setText(mFolder.getFolder_name());
                // A user folder's cover is taken from one song in it through DBHelper; a folder
                // with no song gets the fixed folder image.
                MusicBean bean = DBHelper.getOneMusicFromFolder(mFolder);
                if (bean != null) {
                    ImageUtil.loadImage(getApplicationContext(), bean.getThumbnails(), mCover);
                } else {
                    mCover.setImageResource(2131231529);
                }
            } else if ("FOLDER_TYPE_DATABASE".equals(mFolder.getFolder_type())) {
                String name = mFolder.getFolder_name();
                // For country_topvideo folders the stored name is a country code, and the
                // CountryUtil lookup is shown instead; getDb_type must not be null here.
                if (mFolder.getDb_type().equals("country_topvideo")) {
                    name = CountryUtil.getCountryNameByCode(mFolder.getFolder_name());
                }

                mName.setText(name);
                String thumb = mFolder.getThumbnail();

                // With an empty thumbnail the fixed folder image is shown.
                if (!TextUtils.isEmpty(thumb)) {
                    if (thumb.contains("http")) {
                        ImageUtil.loadImage(getApplicationContext(), thumb, mCover);
                    } else {
                        // Non-URL thumbnails live in Storage as .webp, so "rock.png" becomes
                        // music/utunes_image/rock.webp under the bucket root.
                        String fileName = thumb.replace(".png", ".webp");
                        StorageReference storageReference = mStorageReference.child("music/utunes_image/" + fileName);
                        ImageUtil.loadImage(ManageListActivity.this, storageReference, mCover);
                    }

                } else {
                    // Glide.clear cancels any load still pending on this recycled view, so a late
                    // image from the previous folder cannot replace the fixed one.
                    Glide.clear(mCover);
                    mCover.setImageResource(2131231529);
                }

            } else if ("FOLDER_TYPE_YOUTUBE".equals(mFolder.getFolder_type())) {
                mName.setText(mFolder.getFolder_name());
                ImageUtil.loadImage(getApplicationContext(), mFolder.getThumbnail(), mCover);

            } else {
                // Any other folder type shows an error toast and closes the whole screen.
                ToastUtil.showMessage("Application Error");
                finish();
            }
        }
    }

}
