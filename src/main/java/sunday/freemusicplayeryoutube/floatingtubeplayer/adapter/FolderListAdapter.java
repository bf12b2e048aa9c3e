/*
 * Shows a removable list of MusicBean entries, each row inflated from simple_folder_item and
 * handled by SimpleSongHolder. The constructor copies the given entries into the adapter's own
 * ArrayList. That same list is passed to every holder, so removals made here are what the holders
 * read on their next bind.
 */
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
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Object> mObjectList;
    private Context mContext;
    private IVideoItemListener mListener;
    private RecyclerView mRecyclerView;

    public FolderListAdapter(Context context, List<MusicBean> videos, RecyclerView recyclerView, IVideoItemListener listener) {

        mContext = context;
        mRecyclerView = recyclerView;
        mListener = listener;
        mObjectList = new ArrayList<>();
        mObjectList.addAll(videos);
    }

    /**
     * pos is an int, so this removes by index; an index outside the list throws
     * IndexOutOfBoundsException. Every row is refreshed, not just the removed one.
     */
    public void removeItem(int pos) {
        mObjectList.remove(pos);
        notifyDataSetChanged();
    }

    public void removeAllItem() {
        mObjectList.clear();
        notifyDataSetChanged();
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.simple_folder_item, viewGroup, false);
        // Each holder gets the adapter's live list plus the context and listener, rather than a
        // single item.
        return new SimpleSongHolder(view, mObjectList, mContext, mListener);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof SimpleSongHolder) {
            ((SimpleSongHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        return mObjectList.size();
    }


}
