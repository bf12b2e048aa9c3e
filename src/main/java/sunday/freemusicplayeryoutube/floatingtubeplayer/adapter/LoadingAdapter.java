package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.holder.HomeAlbumHolder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.holder.LoadingHolder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.holder.SearchPlaylistHolder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;

/**
 * One row per entry of the data list, drawn by the holder that matches the item layout, followed
 * by a LoadingHolder footer showing the stored LoadState.
 */
public class LoadingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ItemListener<T> mListener;
    /**
     * The adapter's own copy, handed to the holders once; setDataList refills it in place.
     */
    private final List<Object> mDataList = new ArrayList<>();
    private int mItemLayoutId;
    private LoadState mLoadState = LoadState.LOADING;

    public LoadingAdapter(Context context, RecyclerView recyclerView, ItemListener<T> listener) {
        mContext = context;
        mRecyclerView = recyclerView;
        mListener = listener;
    }

    /**
     * R.layout.item_playlist_home rows use HomeAlbumHolder; any other layout uses
     * SearchPlaylistHolder.
     */
    public void setItemLayoutId(int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    public void setDataList(List<T> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Updates the visible footer directly, since callers may call this from a scroll callback,
     * where notifying the adapter is not allowed.
     */
    public void setLoadingState(LoadState loadState) {
        mLoadState = loadState;
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mDataList.size());
        if (holder instanceof LoadingHolder) {
            ((LoadingHolder<T>) holder).setLoadState(loadState);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading, parent, false);
            return new LoadingHolder<>(view, mListener);
        }
        View view = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        if (mItemLayoutId == R.layout.item_playlist_home) {
            return new HomeAlbumHolder<>(view, mDataList, mContext, mListener);
        }
        return new SearchPlaylistHolder<>(view, mDataList, mContext, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingHolder) {
            ((LoadingHolder<T>) holder).setLoadState(mLoadState);
        } else if (holder instanceof HomeAlbumHolder) {
            ((HomeAlbumHolder<T>) holder).bindData(position);
        } else {
            ((SearchPlaylistHolder<T>) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows it.
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mDataList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }
}
