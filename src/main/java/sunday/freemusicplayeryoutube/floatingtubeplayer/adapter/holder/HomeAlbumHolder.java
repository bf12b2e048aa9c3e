/*
 * Shows an album tile whose cover image comes from Firebase Storage. The adapter passes in a list
 * of mixed objects. bindData stores the position, and when the entry there is a HomePlaylist it
 * sets the title and loads the cover from a storage path built from the thumbnail name. A click on
 * the whole item view hands the entry at the stored position to the listener, whatever its type.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.HomePlaylist;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

public class HomeAlbumHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context mContext;
    private List<Object> mDataList;
    int mPosition;
    private TextView mTvTitle;
    private ImageView mIvCover;
    private FirebaseStorage storage;
    /**
     * Root reference of the default storage bucket, taken once per holder and used to build each
     * cover path.
     */
    private StorageReference storageRef;

    private ItemListener<T> mListener;

    public HomeAlbumHolder(View itemView, List<Object> datas, Context context, ItemListener<T> listener) {
        super(itemView);
        mContext = context;
        mIvCover = itemView.findViewById(R.id.album_iv);
        mTvTitle = itemView.findViewById(R.id.mTitle);
        itemView.setOnClickListener(this);
        mListener = listener;
        mDataList = datas;

        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
    }

    public void bindData(int position) {
        mPosition = position;
        Object item = mDataList.get(mPosition);

        // Entries of any other type leave the title and cover as they were from the last binding.
        if(item instanceof HomePlaylist){
            HomePlaylist data = (HomePlaylist)item;
            mTvTitle.setText(data.getTitle());

            String thumb = data.getThumbnail();
            // The thumbnail value is used as a file name under music/utunes_image.
            StorageReference pathReference = storageRef.child("music/utunes_image/" + thumb);
            ImageUtil.loadImage(mContext, pathReference, mIvCover);
        }
    }

    @Override
    public void onClick(View v) {
        mListener.onItemClick((T) mDataList.get(mPosition));
    }
}
