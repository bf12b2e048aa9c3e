/*
 * Shows a ranked list of artists. Each row has a title, a view count, the current rank, a
 * rank-change icon and a cover image, and a click passes the bound ArtistBean to the
 * ListItemListener. The adapter also acts as a SectionIndexer, building first-letter sections from
 * the same list for fast scrolling. getSections fills mSectionPositions, which
 * getPositionForSection then reads.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ListItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

public class ArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    /**
     * Both fields refer to the list passed to the constructor. Rows are read from mDataList and
     * sections from mDataArray.
     */
    private List<ArtistBean> mDataList;
    private List<ArtistBean> mDataArray;
    private ListItemListener mItemListener;
    private Context mContext;
    /**
     * Set only by getSections, so getSections must run before getPositionForSection.
     */
    private ArrayList<Integer> mSectionPositions;

    public ArtistAdapter(Context mContext, List<ArtistBean> artists, int itemLayout, ListItemListener listener) {

        this.mContext = mContext;
        this.mDataList = artists;
        this.mDataArray = artists;
        this.mItemListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_artist, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArtistBean bean = mDataList.get(position);
        // The adapter creates only ItemHolder, so this check always passes for holders it made.
        if (holder instanceof ArtistAdapter.ItemHolder) {
            ((ArtistAdapter.ItemHolder) holder).bindView(bean, position);
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        TextView mViewCount;
        TextView mRank;
        ImageView mCover;
        ImageView mRankView;
        ArtistBean artist;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_artist_name);
            mViewCount = itemView.findViewById(R.id.tv_view_count);
            mRank = itemView.findViewById(R.id.tv_rank);
            mCover = itemView.findViewById(R.id.image);
            mRankView = itemView.findViewById(R.id.im_rank);

            // The listener is checked when a click happens. Before the first bind, artist is null,
            // so instanceof is false and the click does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (artist instanceof ArtistBean) {
                        if (mItemListener != null) {
                            mItemListener.onClick(artist);
                        }
                    }
                }
            });

        }

        void bindView(ArtistBean artist, int position) {
            this.artist = artist;
            if (artist instanceof ArtistBean) {
                mTitle.setText(artist.getTitle());
                // The count is concatenated without formatting, so a count of 1200 shows as "1200
                // views".
                mViewCount.setText(artist.getViewCount() + " views");
                String thumbnail = artist.getThumbnail();
                // Both ranks must be integer strings, otherwise parseInt throws
                // NumberFormatException. A smaller rank is a higher place: current 7 and previous
                // 5 gives 2, a drop, which shows the down arrow. Current 3 and previous 5 gives -2,
                // a climb, which shows the up arrow, and so do equal ranks. If either rank is
                // missing, the star is shown.
                if (artist.getCurrentRanks() != null && artist.getPreviousRanks() != null) {
                    int curr = Integer.parseInt(artist.getCurrentRanks());
                    int pre = Integer.parseInt(artist.getPreviousRanks());
                    int rankChange = curr - pre;
                    if (rankChange > 0) {
                        mRankView.setImageResource(R.drawable.image_arrow_down);
                    } else {
                        mRankView.setImageResource(R.drawable.image_arrow_up);
                    }
                } else {
                    mRankView.setImageResource(R.drawable.ic_star);
                }
                // The rank text is set even when it is null, while the icon above falls back to
                // the star.
                mRank.setText(artist.getCurrentRanks());
                // An empty thumbnail skips the load and shows the fixed artist image.
                if (!TextUtils.isEmpty(thumbnail)) {
                    ImageUtil.loadArtistImage(mContext, thumbnail, mCover);
                } else {
                    // Clearing cancels any Glide load still pending for this recycled view, so an
                    // earlier artist's image can't replace the fixed one.
                    Glide.clear(mCover);
                    mCover.setImageResource(R.drawable.user);
                }
            }
        }
    }

    /**
     * Takes the upper-cased first character of each title and records the index where each new
     * character first appears. For titles "adele", "Abba", "Beck", "adele" adds A at 0, "Abba"
     * finds A already present, and "Beck" adds B at 2. The result is sections A, B at positions 0,
     * 2. Every title must be non-empty for charAt(0).
     */
    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>(26);
        mSectionPositions = new ArrayList<>(26);
        for (int i = 0, size = mDataArray.size(); i < size; i++) {
            String section = String.valueOf(mDataArray.get(i).getTitle().charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int index) {
        // index must be below the number of sections that getSections returned.
        return mSectionPositions.get(index);
    }

    @Override
    public int getSectionForPosition(int index) {
        // Every position reports section 0.
        return 0;
    }
}
