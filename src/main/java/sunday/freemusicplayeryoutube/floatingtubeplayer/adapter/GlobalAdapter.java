/*
 * Shows a header row with a fixed title followed by one row per element of a generic data list.
 * Position 0 is the header, and every later position maps to the data index one lower, both for
 * binding and for clicks. Only elements that are HomePlaylist instances get content: a title and a
 * cover fetched from Firebase Storage under a fixed folder. A tap on an item row sends that
 * element to IHotItemListener. The constructor also builds a Retrofit client whose base URL comes
 * from the youtube.api system property.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.HomePlaylist;
import sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit.YService;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

public class GlobalAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> mDataList;
    private IHotItemListener mItemListener;
    private String mHeadTitle;
    private Context mContext;
    private RecyclerView mRecyclerView;
    Retrofit retrofit;

    FirebaseStorage mFirebaseStorage;
    // Create a storage reference from our app
    StorageReference mStorageReference;


    public class HotItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itsh_thumbnail)
        ImageView mImageView;
        @BindView(R.id.itsh_title)
        TextView mTextTitle;

        /**
         * Data-list index (adapter position minus one), saved for onItemClick.
         */
        int position;

        public HotItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        /**
         * Elements of other types are skipped, so their rows keep whatever a recycled view last
         * showed. The thumbnail name is used as-is under music/utunes_image/, with no .png to
         * .webp swap.
         */
        private void bindData(T homePlaylist, int index) {
            position = index;
            if (homePlaylist instanceof HomePlaylist) {
                HomePlaylist playlist = (HomePlaylist) homePlaylist;

                StorageReference storageReference = mStorageReference.child("music/utunes_image/" + playlist.getThumbnail());
                ImageUtil.loadImage(mContext, storageReference, mImageView);

                mTextTitle.setText(playlist.getTitle());
            }
        }

        @OnClick(R.id.bt_item_hot)
        void onItemClick() {
            // Example: a tap on adapter position 3 stored index 2, so mDataList.get(2) is
            // reported.
            mItemListener.onItemClick(mDataList.get(position));
        }
    }


    public class HotHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.his_topic)
        TextView mTextView;

        public HotHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The header text is set only when the holder is created; onBindViewHolder never
            // touches the header.
            mTextView.setText(mHeadTitle);
        }
    }


    public GlobalAdapter(Context context, RecyclerView recyclerView, List<T> dataList, String headTitle, IHotItemListener listener) {
        mContext = context;
        mRecyclerView = recyclerView;
        // The caller's list is kept by reference, not copied.
        mDataList = dataList;
        mHeadTitle = headTitle;
        mItemListener = listener;
        mFirebaseStorage = FirebaseStorage.getInstance();
        // Create a storage reference from our app
        mStorageReference = mFirebaseStorage.getReference();

        // The base URL falls back to a built-in default when the property is unset. Gson parses
        // response bodies, and the RxJava2 adapter lets service methods return Rx types.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        YService service = retrofit.create(YService.class);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        // The view type comes from getItemViewType: 22 is the header and 33 an item.
        if (viewType == 22) {
            View headLayout = LayoutInflater.from(mContext).inflate(R.layout.item_hot_head, viewGroup, false);
            holder = new HotHeadViewHolder(headLayout);

        } else {
            View itemLayout = LayoutInflater.from(mContext).inflate(R.layout.item_top_song_hot, viewGroup, false);
            holder = new HotItemViewHolder(itemLayout);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The header at position 0 is skipped. With three elements, the count is 4 and positions 1
        // to 3 bind indices 0 to 2.
        if (holder instanceof GlobalAdapter.HotItemViewHolder) {
            ((HotItemViewHolder) holder).bindData(mDataList.get(position - 1), position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 22;
        else
            return 33;
    }
}
