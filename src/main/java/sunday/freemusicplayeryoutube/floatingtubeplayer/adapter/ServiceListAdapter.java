/*
 * Lists a private copy of MusicBean songs as numbered rows and highlights the selected row by
 * marking its title and channel views as selected. The holders receive that same copied list when
 * created and read the adapter's mSelectedItemPosition each time they bind.
 * setSelectedItemPosition redraws both the old and the new row, and removeItem moves the selection
 * index so it stays on the same song. Clicks on a row or its more button pass the song to
 * IVideoItemListener.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

public class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until a selection is made; -1 means no row is
     * selected.
     */
    private int mSelectedItemPosition = 0;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private IVideoItemListener mListener;
    private ArrayList<MusicBean> mObjectList;

    public ServiceListAdapter(Context context, List<MusicBean> dataArray, RecyclerView recyclerView,
                              IVideoItemListener listener) {
        mContext=context;
        mRecyclerView=recyclerView;
        mListener = listener;

        // The data is copied so that removeItem changes only this adapter's list, not the
        // caller's.
        mObjectList = new ArrayList<>();
        mObjectList.addAll(dataArray);
    }

    public void removeItem(MusicBean musicBean) {
        // Removes the first element equal to the bean and refreshes the whole list. The highlight
        // stays on the selected song, or goes with it when that song is the one removed.
        int index = mObjectList.indexOf(musicBean);
        mObjectList.remove(musicBean);
        // For example, with song 5 selected, removing index 2 moves the selection to 4, and
        // removing a later index leaves it at 5. A bean that is not found gives index -1 and
        // leaves the selection unchanged.
        if (index >= 0 && index < mSelectedItemPosition) mSelectedItemPosition--;
        else if (index == mSelectedItemPosition) mSelectedItemPosition = -1;
        notifyDataSetChanged();
    }


    public void setSelectedItemPosition(int position) {
        if (position >= 0) {
            // The old row is notified before the index changes so that it rebinds without the
            // highlight; negative positions are ignored completely.
            notifyItemChanged(mSelectedItemPosition);
            this.mSelectedItemPosition = position;
            notifyItemChanged(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(2131558809, parent, false);
        // Every holder shares mObjectList, so removals are visible to the holders when they next
        // bind.
        return new ListViewHolder(view, mObjectList, mContext, mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListViewHolder)
            ((ListViewHolder) holder).bindData(position);

    }

    @Override
    public int getItemCount() {
        return mObjectList.size();
    }

    public class ListViewHolder extends NormalViewHolder implements View.OnClickListener {

        int mPosition;
        TextView mTvTitle;
        TextView tv_rank;
        TextView mTvChannel;
        ImageView mMore;
        ImageView ic_cover;
        View mRoot;
        List<MusicBean> mDataList;
        Context mContext;
        IVideoItemListener mListener;

        ListViewHolder(View itemView, List<MusicBean> dataList, Context context, IVideoItemListener listener) {
            super(itemView);
            mTvTitle = itemView.findViewById(2131363389);
            tv_rank = itemView.findViewById(2131363380);
            mTvChannel = itemView.findViewById(2131363363);
            mMore = itemView.findViewById(2131362668);
            ic_cover= itemView.findViewById(2131362301);
            mRoot = itemView.findViewById(2131362419);

            mDataList = dataList;
            mContext = context;
            mListener = listener;

            mMore.setOnClickListener(this);
            mRoot.setOnClickListener(this);
        }

        public void bindData(int position) {
            // The rank shown is position + 1, so after removeItem the rows are renumbered in one
            // pass because notifyDataSetChanged rebinds them all.
            tv_rank.setText((position+1)+"");
            this.mPosition = position;
            mTvTitle.setSelected(mSelectedItemPosition == mPosition);
            mTvChannel.setSelected(mSelectedItemPosition == mPosition);
            MusicBean musicBeanTemp = mDataList.get(mPosition);
            mTvTitle.setText(musicBeanTemp.getTitle());
            mTvChannel.setText(musicBeanTemp.getChannelTitle());
            ImageUtil.loadImage(mContext, musicBeanTemp.getThumbnails(),ic_cover);
        }


        /**
         * mPosition is the index from the last bind; both clicks look up the song in the shared
         * list at that index.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 2131362419: {
                    mListener.onItemClick(mDataList.get(mPosition));
                    break;
                }
                case 2131362668: {
                    mListener.onMoreItemClick(mDataList.get(mPosition));
                    break;
                }
            }
        }
    }
}
