/*
 * Lists folders so the user can pick one as a playlist target. Each row shows the folder name and
 * an icon. A click hands that row's folder to the FolderListener passed in, and the caller decides
 * what adding to it means.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;

public class AddToPlaylistAdapter extends RecyclerView.Adapter<AddToPlaylistAdapter.ListHolder> {

    /**
     * The caller's list is kept rather than copied, so the item count and the rows follow whatever
     * that list holds.
     */
    List<Folder> mFolders;
    Context mContext;
    FolderListener mFolderListener;

    public AddToPlaylistAdapter(List<Folder> folderList, Context context, FolderListener listener) {
        this.mFolders = folderList;
        mContext = context;
        mFolderListener = listener;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_to_folder, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mFolders.size();
    }

    /**
     * Each holder remembers the folder it was last bound to, so a click on a recycled row reports
     * the folder it currently shows.
     */
    class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout mLayout;
        ImageView mCover;
        TextView mName;
        Folder mFolder;

        public ListHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.itemLayout);
            mCover = itemView.findViewById(R.id.image);
            mName = itemView.findViewById(R.id.tv_music_name);

            mLayout.setOnClickListener(this);
        }

        public void bindData(int position) {
            mFolder = mFolders.get(position);
            // Only a folder named exactly "Favorites ♥", heart included, gets the favorites icon.
            // Every other folder gets the plain folder icon.
            if ("Favorites \u2665".equals(mFolder.getFolder_name())) {
                mCover.setBackgroundResource(R.drawable.ic_favorites);
            } else {
                mCover.setBackgroundResource(R.drawable.ic_folder);
            }
            mName.setText(mFolder.getFolder_name());

        }

        @Override
        public void onClick(View view) {
            // The listener is called without a null check, so the constructor must be given a
            // non-null one.
            mFolderListener.onFolderClick(mFolder);
        }
    }

    public interface FolderListener {
        void onFolderClick(Folder folder);
    }
}
