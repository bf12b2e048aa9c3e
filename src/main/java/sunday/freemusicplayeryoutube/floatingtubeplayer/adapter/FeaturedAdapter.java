/*
 * Builds the home discover list from a DiscoverModule. getItemCount is 2, so only position 0,
 * Genres with view type 17, and position 1, Top Charts with view type 15, are shown.
 * onCreateViewHolder turns the view type into a section name. ItemHolder picks a grid layout and
 * span count from that name, and onBindViewHolder passes the section's PlaylistBean list and an
 * item cap to an inner FeaturedItemAdapter. HeadHolder builds a header with an image for the day
 * of the month and two shortcuts into TopListActivity.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;

import java.util.Calendar;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.IHomeListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.DiscoverModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.view.GridSpacingItemDecoration;

public class FeaturedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IHomeListener mHomeListener;
    private DiscoverModule mDiscoverModule;
    private Context mContext;
    private FirebaseStorage storage;

    public FeaturedAdapter(Context context, DiscoverModule discoverModule, IHomeListener iHomeListener) {
        mContext = context;
        mHomeListener = iHomeListener;
        storage = FirebaseStorage.getInstance();
        storage.getReference();
        mDiscoverModule = discoverModule;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Type 11 gives the header. Types 14 to 17 become section names, and any other type gets
        // an empty name, which ItemHolder treats with its default branch.
        if (viewType == 11) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_head, parent, false);
            return new HeadHolder(itemView, mContext);
        } else {
            String type_name = "";
            if (viewType == 14) {
                type_name = "Top World";
            } else if (viewType == 16) {
                type_name = "Mood";
            } else if (viewType == 15) {
                type_name = "Top Charts";
            } else if (viewType == 17) {
                type_name = "Genres";
            }
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featured, parent, false);
            return new ItemHolder(itemView, mHomeListener, mContext, type_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Positions map to sections and item caps: 0 is Genres with 30, 1 is Top Charts with
            // 9, 2 is Top World with 4, 3 is Mood with 6. With a count of 2, only the first two
            // are reached.
            if (position == 2) {
                itemHolder.bindData("Top World", mDiscoverModule.getTop_country(), 4);
            } else if (position == 3) {
                itemHolder.bindData("Mood", mDiscoverModule.getMood(), 6);
            } else if (position == 1) {
                itemHolder.bindData("Top Charts", mDiscoverModule.getTopcharts(), 9);
            } else if (position == 0) {
                itemHolder.bindData("Genres", mDiscoverModule.getGenres(), 30);
            }
        } else if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).initData();
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows whatever the module holds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onBindViewHolder: position 0 gets the Genres holder and Genres data, and
        // position 1 gets Top Charts.
        if (position == 1) {
            return 15;
        } else if (position == 0) {
            return 17;
        } else {
            return 14;
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        RelativeLayout mRlHotChart;
        RelativeLayout mRlTodayHit;
        Context mContext;

        public HeadHolder(View itemView, Context mContext) {
            super(itemView);
            mRlHotChart = itemView.findViewById(R.id.rl_hot_chart);
            mRlTodayHit = itemView.findViewById(R.id.rl_today_hit);
            mImageView = itemView.findViewById(R.id.image_day);
            this.mContext = mContext;
            setDayImage(mImageView);

            // Builds a home_banner playlist from the latest songs. The first song supplies the
            // dates and the thumbnail, the id is null, and the whole list is passed so that
            // TopListActivity gives these songs to its fragment. A null or empty list throws
            // inside the try, the exception is only printed, and nothing opens.
            mRlTodayHit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        List<MusicBean> musicList = mDiscoverModule.getLatest_music();
                        PlaylistBean bean = new PlaylistBean();
                        MusicBean music = musicList.get(0);
                        bean.setType("home_banner");
                        bean.setTitle("Today Hits");
                        bean.setCreate_date(music.getDate());
                        bean.setUpdate_date(music.getDate());
                        bean.setId(null);
                        bean.setThumbnail(music.getThumbnails());
                        bean.setMusicBeanList(musicList);
                        TopListActivity.actionStart(mContext, bean);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            mRlHotChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the home banner's hot charts entry straight to actionStart, with no
                    // try/catch.
                    TopListActivity.actionStart(mContext, mDiscoverModule.getHome_banner().getHot_charts());
                }
            });
        }

        private void initBanner() {
        }

        // Shows the drawable named after the current day of the month
        private void setDayImage(ImageView dayImage) {
            // On the 7th of a month this looks up the drawable "icon_today_7" in the app's own
            // package.
            String drawableName = "icon_today_" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            int drawableId = mContext.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());
            dayImage.setImageResource(drawableId);
        }

        private void initData() {
            initBanner();
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTvChannel;
        TextView mViewAll;
        RelativeLayout mRlChannel;
        RecyclerView mRvContent;
        FeaturedItemAdapter mFeaturedItemAdapter;
        IHomeListener mListener;
        String type_name;
        Context mContext;

        public ItemHolder(View itemView, IHomeListener mListener, Context mContext, String type_name) {
            super(itemView);
            mRlChannel = itemView.findViewById(R.id.rl_channel);
            mRvContent = itemView.findViewById(R.id.rv_content);
            mTvChannel = itemView.findViewById(R.id.tv_channel);
            mViewAll = itemView.findViewById(R.id.tv_view_all);
            this.mListener = mListener;
            this.mContext = mContext;
            // The default is the item_featured layout with 3 columns. Top World and Top Charts use
            // their own layouts and 2 columns. Mood uses its own layout with 3 columns, and Genres
            // keeps the default layout. An unknown name gets 2 columns and leaves this.type_name
            // null.
            int item_layout = R.layout.item_featured;
            int spanCount = 3;
            if (type_name.equals("Top World")) {
                item_layout = R.layout.item_featured_world;
                this.type_name = "Top World";
                spanCount = 2;
            } else if (type_name.equals("Mood")) {
                item_layout = R.layout.item_featured_mood;
                this.type_name = "Mood";
            } else if (type_name.equals("Top Charts")) {
                item_layout = R.layout.item_featured_top;
                this.type_name = "Top Charts";
                spanCount = 2;
                // INVISIBLE hides View All for Top Charts but keeps its space in the row.
                mViewAll.setVisibility(View.INVISIBLE);
            } else if (type_name.equals("Genres")) {
                this.type_name = "Genres";
            } else {
                spanCount = 2;
            }
            mViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's field, so a holder made with an unknown name reports
                    // null.
                    mListener.onViewAllClick(ItemHolder.this.type_name);
                }
            });
            mFeaturedItemAdapter = new FeaturedItemAdapter(mContext, mListener, item_layout);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
            // The decoration is added once, in the constructor, so rebinding a reused holder does
            // not stack extra spacing.
            mRvContent.addItemDecoration(new GridSpacingItemDecoration(spanCount,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.space_20dp), true));
            mRvContent.setAdapter(mFeaturedItemAdapter);
            mRvContent.setLayoutManager(layoutManager);
        }

        public void bindData(String type_name, List<PlaylistBean> homePlaylists, int itemCount) {
            mTvChannel.setText(type_name);
            // Passes the cap chosen in onBindViewHolder, such as 30 for Genres, before handing
            // over the section's list.
            mFeaturedItemAdapter.setItemSize(itemCount);
            mFeaturedItemAdapter.setHomePlaylists(homePlaylists);
        }

    }
}
