/*
 * Shows a search result row for a playlist or a channel from a list of mixed objects. bindData
 * stores the position and, depending on the entry's type, fills the title and subtitle and loads
 * the cover from a web URL or from Firebase Storage. The more button and the root view both lead
 * to onClick, which passes the entry at the stored position to the listener. The list must
 * therefore stay unchanged between binding and clicking.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.NormalViewHolder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.HomeChannel;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

public class SearchPlaylistHolder<T> extends NormalViewHolder implements View.OnClickListener {

    private Context mContext;
    private List<Object> mDataList;
    private int mPosition;
    private TextView channel_tv;
    private TextView title_tv;
    private TextView tv_count;
    private ImageView mCover;
    private ImageView mMore;
    private View mRoot;

    private ItemListener<T> mListener;

    FirebaseStorage storage;
    /**
     * Root reference of the default storage bucket, used to resolve thumbnails stored as file
     * names.
     */
    StorageReference storageRef;

    public SearchPlaylistHolder(View itemView, List<Object> datas, Context context, ItemListener<T> listener) {
        super(itemView);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        mCover = itemView.findViewById(R.id.album_iv);
        title_tv = itemView.findViewById(R.id.title_tv);
        tv_count = itemView.findViewById(R.id.tv_count);
        mMore = itemView.findViewById(R.id.item_more);
        mRoot = itemView.findViewById(R.id.item_root);

        mDataList = datas;
        mContext = context;
        mListener = listener;

        mMore.setOnClickListener(this);
        mRoot.setOnClickListener(this);

        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
    }

    /**
     * Entries that are neither PlaylistBean nor HomeChannel leave every view as it was from the
     * last binding.
     */
    public void bindData(int position) {
        mPosition = position;
        Object data = mDataList.get(mPosition);

        if(data instanceof PlaylistBean){
            PlaylistBean playlist = (PlaylistBean) data;
            title_tv.setText(playlist.getTitle());
            // For playlists, the channel text view shows the description rather than a channel
            // name.
            channel_tv.setText(playlist.getDescription());
            tv_count.setText(playlist.getCount());
            String thumb = playlist.getThumbnail();
            // A null thumbnail clears the cover. A value containing "http" is fetched as a URL
            // through Glide, and anything else is taken as a file name under music/utunes_image in
            // storage.
            if(thumb!=null){
                if(thumb.contains("http")){
                    Glide.with(mContext)
                            .load(Uri.parse(thumb))
                            .into(mCover);
                }else{
                    // For example, thumbnail "a.jpg" resolves to music/utunes_image/a.jpg.
                    StorageReference pathReference = storageRef.child("music/utunes_image/" + thumb);
                    ImageUtil.loadImage(mContext, pathReference, mCover);
                }
            }else{
                // Clearing cancels any pending Glide request on this view, so a late image from a
                // previous binding cannot land here. The drawable is then emptied.
                Glide.clear(mCover);
                mCover.setImageDrawable(null);
            }
        }else if(data instanceof HomeChannel){
            HomeChannel channel = (HomeChannel) data;
            title_tv.setText(channel.getTitle());
            channel_tv.setText(channel.getChannelTitle());

            String thumb = channel.getThumbnail();
            // Channels load only thumbnails that contain "http"; storage file names are not
            // resolved for them, and the cover is cleared instead.
            if(thumb!=null && thumb.contains("http")){
                Glide.with(mContext)
                        .load(Uri.parse(thumb))
                        .into(mCover);
            }else{
                // Same clearing as for playlists, so a recycled row shows no stale cover.
                Glide.clear(mCover);
                mCover.setImageDrawable(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_more:
                mListener.onMoreItemClick((T) mDataList.get(mPosition));
                break;
            case R.id.item_root:
                mListener.onItemClick((T) mDataList.get(mPosition));
                break;
        }
    }

}
