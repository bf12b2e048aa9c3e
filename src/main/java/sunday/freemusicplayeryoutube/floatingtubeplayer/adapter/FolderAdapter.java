/*
 * Lists Folder records as playlist rows, each showing a name and a cover image with the count view
 * hidden. The adapter keeps the caller's list object, and every holder reads from it by position
 * both when binding and when clicked. Covers given as a URL load directly; other names resolve to
 * a .webp file under a fixed folder in Firebase Storage. A tap reports the Folder at the holder's
 * last bound position through IFolderListener.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.CountryUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

// Playlist Item
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

    private List<Folder> mFolders;
    private IFolderListener mListener;
    private RecyclerView mRecyclerView;
    private Context mContext;

    /**
     * Each adapter instance takes the default Firebase Storage and its root reference when
     * constructed; bindData resolves relative thumbnail names against this root.
     */
    FirebaseStorage mFirebaseStorage = FirebaseStorage.getInstance();

    // Create a storage reference from our app
    StorageReference mStorageReference = mFirebaseStorage.getReference();


    public FolderAdapter(Context context, List<Folder> folders, RecyclerView recyclerView, IFolderListener listener) {

        mContext = context;
        mRecyclerView = recyclerView;
        mListener = listener;
        // The caller's list is kept by reference, not copied, and getItemCount reads its size
        // directly.
        mFolders = folders;

    }


    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.playlist_item, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FolderHolder holder, final int position) {

        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mFolders.size();
    }

    public class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Folder mFolder;
        ImageView mCover;
        TextView mName, mCount;
        /**
         * Set on each bind; onClick uses it to look up the Folder again in mFolders.
         */
        int mPosition;

        public FolderHolder(View view) {
            super(view);
            mCover = view.findViewById(R.id.itsh_thumbnail);
            mName = view.findViewById(R.id.playlist_name);
            mCount = view.findViewById(R.id.playlist_count);
            view.setOnClickListener(this);
        }

        public void bindData(int position) {
            mPosition = position;
            mFolder = mFolders.get(mPosition);
            mCount.setVisibility(View.GONE);
            String folderName = mFolder.getFolder_name();
            // For country_topvideo folders the stored name is a country code translated for
            // display; unlike FeaturedItemAdapter, there is no fallback to the raw code when the
            // lookup comes back empty.
            if ("country_topvideo".equals(mFolder.getDb_type())) {
                folderName = CountryUtil.getCountryNameByCode(folderName);
            }

            mName.setText(folderName);
            String thumbnail = mFolder.getThumbnail();

            if (thumbnail != null) {
                if (thumbnail.contains("http")) {
                    ImageUtil.loadImage(mContext, thumbnail, mCover);
                } else {
                    // Example: flag_us.png becomes the storage child path
                    // music/utunes_image/flag_us.webp.
                    thumbnail = thumbnail.replace(".png", ".webp");
                    StorageReference storageReference = mStorageReference.child("music/utunes_image/" + thumbnail);
                    ImageUtil.loadImage(mContext, storageReference, mCover);
                }

            }

        }

        @Override
        public void onClick(View view) {
            // Reads mFolders at click time using the position saved in bindData, rather than the
            // mFolder field.
            mListener.onFolderItemClick(mFolders.get(mPosition));
        }
    }

    /**
     * Callback that receives the Folder whose row was tapped.
     */
    public interface IFolderListener {
        void onFolderItemClick(Folder folder);
    }
}
