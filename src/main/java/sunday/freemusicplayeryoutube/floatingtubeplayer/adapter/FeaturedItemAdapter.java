/*
 * Shows playlist cards in a RecyclerView, each inflated from a layout resource chosen by the
 * caller and filled from a PlaylistBean list. The row count comes from setItemSize (default 4),
 * not from the list, and each bound position reads the list entry at that same index.
 * setHomePlaylists swaps in a list and refreshes every row. bindData turns country-code titles
 * into country names and picks network or asset loading for the thumbnail. Tapping a card's root
 * view hands its bound PlaylistBean to the IHomeListener.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;

import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.IHomeListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.CountryUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

public class FeaturedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FirebaseStorage storage;
    private List<PlaylistBean> dataList;
    private IHomeListener mHomeListener;
    /**
     * Number of rows reported by getItemCount; it does not follow the size of dataList, so bound
     * positions run from 0 to mItemSize - 1 and index dataList directly.
     */
    private int mItemSize = 4;
    Context mContext;
    private int mItemResId;

    public class ItemHolder extends RecyclerView.ViewHolder {
        PlaylistBean mHomePlaylist;
        TextView mTvTitle;
        ImageView mIvCover;
        IHomeListener mListener;
        Context mContext;
        View root;

        /**
         * The inflated layout must contain views with ids itsh_thumbnail, itsh_title and root;
         * root is dereferenced here to attach the click listener.
         */
        public ItemHolder(View view, IHomeListener listener, Context context) {
            super(view);
            mIvCover = view.findViewById(R.id.itsh_thumbnail);
            mTvTitle = view.findViewById(R.id.itsh_title);
            root = view.findViewById(R.id.root);
            mContext = context;

            mListener = listener;

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mHomePlaylist is only set by bindData, so a click on a row that was never
                    // bound passes null.
                    mListener.onPlaylistItemClick(mHomePlaylist);
                }
            });
        }

        public void bindData(PlaylistBean homePlaylist) {
            mHomePlaylist = homePlaylist;
            String title = mHomePlaylist.getTitle();
            // For top_country items the title holds a country code; when CountryUtil yields an
            // empty name, the raw code is shown instead.
            if (mHomePlaylist.getType().equals("top_country")) {
                title = CountryUtil.getCountryNameByCode(title);
                if (TextUtils.isEmpty(title)) {
                    title = mHomePlaylist.getTitle();
                }
            }

            mTvTitle.setText(title);
            String thumbnail = mHomePlaylist.getThumbnail();
            // With a null thumbnail the image view is left untouched, so a recycled view keeps its
            // previous cover.
            if (thumbnail != null) {
                // Any thumbnail containing http is treated as a URL; any other value names an
                // asset whose .png suffix is swapped for .webp, so cover.png loads cover.webp.
                if (thumbnail.contains("http")) {
                    ImageUtil.loadImage(mContext, thumbnail, mIvCover);
                } else {
                    thumbnail = thumbnail.replace(".png", ".webp");

                    ImageUtil.loadImageFromAsset(mContext, thumbnail, mIvCover);
                }

            }

        }
    }

    public FeaturedItemAdapter(Context context, IHomeListener homeListener, int res) {

        mHomeListener = homeListener;
        mContext = context;
        mItemResId = res;

        storage = FirebaseStorage.getInstance();
        storage.getReference();
    }

    /**
     * Does not notify; the new count shows on the next refresh, such as the one setHomePlaylists
     * triggers.
     */
    public void setItemSize(int size) {
        mItemSize = size;
    }

    public void setHomePlaylists(List<PlaylistBean> homePlaylists) {
        dataList = homePlaylists;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemResId, parent, false);
        return new ItemHolder(view, mHomeListener, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // While no list is set, or the list is empty, rows are still created from getItemCount but
        // left unbound.
        if (dataList != null && dataList.size() > 0) {
            PlaylistBean playlist = dataList.get(position);
            ((ItemHolder) holder).bindData(playlist);
        }
    }

    @Override
    public int getItemCount() {
        return mItemSize;
    }


}
