/*
 * Binds a chart list whose items are either MusicBean songs or ArtistBean artists to recycled rows
 * that share one layout. onBindViewHolder passes each item and its position to
 * ItemHolder.bindView, which stores the item in the holder. The click listeners are attached once
 * in the holder constructor and read that stored item when clicked, so they always act on the
 * row's current content. Row, more and favorite clicks reach the adapter's ItemListener only for
 * songs; artist rows ignore them. Each bind reads the favorite state from DBHelper, while the
 * checkbox drawable depends on the SuperSp download setting at the time the holder is created.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

/**
 * T is unbounded, but only MusicBean and ArtistBean items are drawn; an item of any other type
 * leaves the row showing whatever it held before.
 */
public class NewTopListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<T> mDataList;
    private ItemListener<MusicBean> mListener;

    /**
     * The list is kept by reference, not copied, so getItemCount and binding read the caller's
     * list as it is at that moment.
     */
    public NewTopListAdapter(Context context, List<T> dataList, int layoutResId, ItemListener<MusicBean> listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View inflatedView = LayoutInflater.from(mContext).inflate(2131558926, parent, false);
        return new ItemHolder<>(inflatedView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        T t = mDataList.get(position);
        if(holder instanceof ItemHolder)
            ((ItemHolder)holder).bindView(t, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ItemHolder<T> extends RecyclerView.ViewHolder{
        /**
         * The item bound last; it is null until the first bind, and the instanceof checks in the
         * listeners then make clicks do nothing.
         */
        T t;
        TextView mTitle;
        TextView mChannelTitle;
        TextView mViewCount;
        TextView mRank;
        TextView mDuration;
        ImageView mCover;
        CheckBox mFavorite;
        ImageView mMore;
        ImageView mRankView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            mTitle=itemView.findViewById(2131363389);
            mChannelTitle=itemView.findViewById(2131363364);
            mViewCount=itemView.findViewById(2131363392);
            mRank=itemView.findViewById(2131363380);
            mDuration=itemView.findViewById(2131363373);
            mCover=itemView.findViewById(2131362361);
            mFavorite=itemView.findViewById(2131362367);
            mMore=itemView.findViewById(2131362373);
            mRankView=itemView.findViewById(2131362374);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (t instanceof MusicBean) {
                        MusicBean musicBean = (MusicBean) t;
                        if (outerAdapter().mListener != null)
                            mListener.onItemClick(musicBean);
                    }
                }
            });
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (t instanceof MusicBean) {
                        MusicBean musicBean = (MusicBean) t;
                        if (outerAdapter().mListener != null)
                            mListener.onMoreItemClick(musicBean);
                    }
                }
            });
            // The drawable is chosen once per holder, so a later change to the download setting
            // only shows in holders created after it.
            if (SuperSp.isDownloadEnable(mContext)) {
                mFavorite.setButtonDrawable(2131231463);
            }
            else {
                mFavorite.setButtonDrawable(2131230925);
            }
            // CheckBox toggles itself before its OnClickListener runs, so isChecked already gives
            // the new state the user chose.
            mFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (t instanceof MusicBean) {
                        MusicBean musicBean = (MusicBean) t;
                        if (outerAdapter().mListener != null)
                            mListener.onFavoriteClick(mFavorite.isChecked(), musicBean);
                    }
                }
            });
        }

        /**
         * Sets the stored item first so the click listeners act on this row's item, then fills the
         * views for the matching type.
         */
        void bindView(T t, int position) {
            this.t = t;
            if (t instanceof MusicBean) {
                MusicBean musicBean=(MusicBean)t;
                mTitle.setText(musicBean.getTitle());
                mChannelTitle.setText(musicBean.getChannelTitle());
                // A recycled holder may have hidden these for an earlier row.
                mChannelTitle.setVisibility(View.VISIBLE);
                mDuration.setVisibility(View.VISIBLE);
                mViewCount.setVisibility(View.VISIBLE);
                // The checked state is set on every bind because a recycled holder keeps the state
                // of its previous row.
                if (DBHelper.isFavoriteVideo(musicBean))
                    mFavorite.setChecked(true);
                else
                    mFavorite.setChecked(false);
                if (musicBean.getDuration() != null)
                    mDuration.setText(musicBean.getDuration());
                else{
                    mDuration.setVisibility(View.GONE);
                }
                if (musicBean.getViewCount() != null)
                    mViewCount.setText(musicBean.getViewCount() + " views");
                else
                    mViewCount.setVisibility(View.GONE);
                mRank.setText(musicBean.getCurrentRanks());
                // Falls back to the list position as the rank, so position 0 shows "1".
                if(musicBean.getCurrentRanks()==null)
                    mRank.setText((position+1)+"");
                // Ranks are numeric strings, and a smaller rank is a higher place. The new icon is
                // used when either rank is missing, the down icon when current minus previous is
                // above zero, as with 7 - 3 = 4, and the up icon for zero or less, as with
                // 3 - 7 = -4. A non-numeric rank makes parseInt throw NumberFormatException.
                if(musicBean.getCurrentRanks()==null || musicBean.getPreviousRanks()==null){
                    mRankView.setImageResource(2131230977);
                }else if((Integer.parseInt(musicBean.getCurrentRanks()) - Integer.parseInt(musicBean.getPreviousRanks())) > 0){
                    mRankView.setImageResource(2131231384);
                }else{
                    mRankView.setImageResource(2131231383);
                }
                ImageUtil.loadImage(mContext, musicBean.getThumbnails(),mCover);
            }

            // Artist rows reuse the song layout: the channel and duration views are hidden and the
            // view-count field shows the artist's count as given.
            if (t instanceof ArtistBean) {
                ArtistBean artistBean = (ArtistBean) t;
                mTitle.setText(artistBean.getTitle());
                mChannelTitle.setVisibility(View.GONE);
                mViewCount.setText(artistBean.getViewCount());
                String imageUrl = artistBean.getThumbnail();
                // A null thumbnail goes to loadImage unchanged; otherwise cutting at the last '='
                // also drops anything after an '=' in a query string.
                if(imageUrl != null) {
                    // drop the size suffix after the last '=', if any, and make the URL absolute
                    if(imageUrl.lastIndexOf("=") >= 0)
                        imageUrl = imageUrl.substring(0, imageUrl.lastIndexOf("="));
                    if(!imageUrl.startsWith("https:"))
                        imageUrl = "https:"+ imageUrl;
                }
                // The same rank comparison and icons as for songs, but a null current rank leaves
                // mRank empty instead of falling back to the position.
                if(artistBean.getCurrentRanks()==null || artistBean.getPreviousRanks()==null){
                    mRankView.setImageResource(2131230977);
                }else if((Integer.parseInt(artistBean.getCurrentRanks()) - Integer.parseInt(artistBean.getPreviousRanks())) > 0){
                    mRankView.setImageResource(2131231384);
                }else{
                    mRankView.setImageResource(2131231383);
                }
                mRank.setText(artistBean.getCurrentRanks());
                mDuration.setVisibility(View.GONE);
                ImageUtil.loadImage(mContext,imageUrl,mCover);
            }

        }
        /**
         * Returns the enclosing adapter as a raw type so the listeners can reach its mListener.
         */
        final NewTopListAdapter outerAdapter() {
            return NewTopListAdapter.this;
        }
    }
}
