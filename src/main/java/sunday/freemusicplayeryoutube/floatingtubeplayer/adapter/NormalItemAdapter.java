/*
 * Shows PlaylistBean entries as clickable rows. Each holder keeps the playlist it last bound, and
 * a click on its root view passes that playlist to IHomeListener.onPlaylistItemClick. A thumbnail
 * that contains "http" is loaded from the network; any other thumbnail is treated as an asset
 * path, with ".png" replaced by ".webp".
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

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.home.IHomeListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

public class NormalItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IHomeListener mHomeListener;
    private List<PlaylistBean> dataList;
    Context mContext;


    public NormalItemAdapter(IHomeListener homeListener, List<PlaylistBean> dataList, Context context) {
        this.mHomeListener = homeListener;
        this.dataList = dataList;
        this.mContext=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context, while image loading uses the Context given to the
        // constructor.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558512,
                viewGroup, false);
        return new CuratedItemHolder(itemView, mHomeListener,mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Binding is skipped when the list is null or empty.
        if (dataList != null && dataList.size() > 0) {
            PlaylistBean curated = dataList.get(position);
            CuratedItemHolder itemHolder = (CuratedItemHolder) viewHolder;
            itemHolder.bindData(curated);

        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private class CuratedItemHolder extends RecyclerView.ViewHolder {

        PlaylistBean mHomePlaylist;
        ImageView mCover;
        TextView mTitle;
        TextView mDescription;
        View root;

        /**
         * The listener is attached once and reads mHomePlaylist when clicked, so it receives
         * whichever playlist was bound last.
         */
        public CuratedItemHolder(View itemView, final IHomeListener listener, final Context mContext) {
            super(itemView);

            mCover = itemView.findViewById(2131362361);
            mTitle = itemView.findViewById(R.id.title);
            mDescription = itemView.findViewById(2131362138);
            root = itemView.findViewById(2131362054);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPlaylistItemClick(mHomePlaylist);
                }
            });
        }

        public void bindData(PlaylistBean homePlaylist) {
            this.mHomePlaylist = homePlaylist;
            mTitle.setText(homePlaylist.getTitle());
            mDescription.setText(homePlaylist.getDescription());
            // The thumbnail must be non-null, because contains is called on it directly.
            String thumbnail = mHomePlaylist.getThumbnail();
            // The check matches "http" anywhere in the string. For example, "covers/pop.png" is
            // not a network address and is loaded as the asset "covers/pop.webp".
            if (thumbnail.contains("http")) {
                ImageUtil.loadImage(NormalItemAdapter.this.mContext, thumbnail, mCover);
            }
            else {
                // bundled assets are stored as webp
                String updatedThumbnailUrl = thumbnail.replace(".png", ".webp");
                ImageUtil.loadImageFromAsset(NormalItemAdapter.this.mContext, updatedThumbnailUrl, mCover);
            }
        }
    }
}
