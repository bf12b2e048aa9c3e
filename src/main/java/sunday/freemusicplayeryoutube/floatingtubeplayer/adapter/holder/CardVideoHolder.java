/*
 * Shows one video row in a RecyclerView list that mixes MusicBean items with AdObject entries. The
 * adapter passes in the shared list, a context and an ItemListener. bindData stores the position
 * and fills the row from the MusicBean there. onClick later reads that stored position to pass the
 * same item to the listener for the more button, the row itself or the favorite checkbox. bindData
 * must therefore run before any click. The list must not change between binding and clicking, or
 * the click reports whatever item now sits at that index.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.AdObject;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

public class CardVideoHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener{

    private Context mContext;
    /**
     * Raw list shared with the adapter; entries are MusicBean or AdObject, and the holder only
     * reads from it.
     */
    ArrayList mDataList;
    /**
     * Index of the bound item, set by bindData and read by onClick.
     */
    int mPosition;
    ItemListener<T> mListener;

    private TextView title_tv;
    private TextView rank_tv;
    private TextView duration_tv;
    private TextView views_tv;
    private TextView channel_tv;
    private ImageView img_ablum;
    private ImageView mMore;
    private CheckBox love_cb;
    private View mRoot;

    public CardVideoHolder(View itemView, ArrayList datas, Context context, ItemListener<T> listener) {
        super(itemView);
        duration_tv = itemView.findViewById(R.id.duration_tv);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        rank_tv = itemView.findViewById(R.id.rank_tv);
        img_ablum = itemView.findViewById(R.id.img_ablum);
        title_tv = itemView.findViewById(R.id.title_tv);
        views_tv = itemView.findViewById(R.id.views_tv);
        love_cb = itemView.findViewById(R.id.love_cb);
        mMore = itemView.findViewById(R.id.item_more);
        mRoot = itemView.findViewById(R.id.item_root);

        mDataList = datas;
        mContext = context;
        mListener = listener;

        mMore.setOnClickListener(this);
        love_cb.setOnClickListener(this);
        mRoot.setOnClickListener(this);

        // The checkbox icon is chosen once, when the holder is created, so a later change to the
        // download setting only shows in newly created holders.
        if(SuperSp.isDownloadEnable(mContext)){
            love_cb.setButtonDrawable(R.drawable.selector_favorite_download_list);
        }else{
            love_cb.setButtonDrawable(R.drawable.selector_favorite_list);
        }
    }

    /**
     * position must be below the list size, because the loop reads every index up to and including
     * it.
     */
    public void bindData(int position) {
        mPosition = position;

        // ads before this item don't count toward the rank
        int rank = position;
        // Example: list [Music, Ad, Music], position 2: rank starts at 2, the ad at index 1 lowers
        // it to 1, and the +1 below shows "2".
        for (int i = 0; i <= position; i++) {
            if (mDataList.get(i) instanceof AdObject) rank--;
        }
        // The entry at position must be a MusicBean, or this cast throws ClassCastException.
        MusicBean data = (MusicBean) mDataList.get(mPosition);

        rank = rank + 1;
        rank_tv.setText(rank + "");

        ImageUtil.loadImage(mContext, data.getThumbnails(), img_ablum);

        // Both branches set the checked state, so a recycled row never keeps the previous item's
        // favorite mark.
        if(DBHelper.isFavoriteVideo(data)){
            love_cb.setChecked(true);
        }else{
            love_cb.setChecked(false);
        }

        // A null value skips setText, so the view keeps the text it already held.
        if(data.getTitle() != null) title_tv.setText(data.getTitle());

        if(data.getViewCount() != null) views_tv.setText(data.getViewCount());

        if(data.getDuration()  != null) duration_tv.setText(data.getDuration());

        if(data.getChannelTitle() != null) channel_tv.setText(data.getChannelTitle());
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
            case R.id.love_cb:
                // CompoundButton toggles before it calls its click listener, so isChecked gives
                // the state after this click.
                mListener.onFavoriteClick(love_cb.isChecked(), (T) mDataList.get(mPosition));
                break;
        }
    }

}
