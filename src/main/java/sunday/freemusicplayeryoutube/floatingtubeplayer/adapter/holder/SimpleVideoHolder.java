/*
 * Shows a compact ranked video row with only a rank, a title and a channel, from a list that mixes
 * MusicBean items with AdObject entries. bindData stores the position, computes the rank with ads
 * left out, and fills the text. onClick uses the stored position to send that item to the listener
 * for the more button or the row.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.AdObject;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;

public class SimpleVideoHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener{

    private Context mContext;
    ArrayList mDataList;
    /**
     * Index of the bound item, set by bindData and read by onClick.
     */
    private int mPosition;
    ItemListener<T> mListener;

    private TextView title_tv;
    private TextView rank_tv;
    private TextView channel_tv;
    private ImageView mMore;
    private View mRoot;

    public SimpleVideoHolder(View itemView, ArrayList datas, Context context, ItemListener<T> listener) {
        super(itemView);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        rank_tv = itemView.findViewById(R.id.rank_tv);
        title_tv = itemView.findViewById(R.id.title_tv);
        mMore = itemView.findViewById(R.id.item_more);
        mRoot = itemView.findViewById(R.id.item_root);

        mDataList = datas;
        mContext = context;
        mListener = listener;

        mMore.setOnClickListener(this);
        mRoot.setOnClickListener(this);
    }

    /**
     * position must be below the list size, and the entry there must be a MusicBean for the cast
     * below.
     */
    public void bindData(int position) {
        mPosition = position;

        // ads before this item don't count toward the rank
        int rank = position;
        for (int i = 0; i <= position; i++) {
            if (mDataList.get(i) instanceof AdObject) rank--;
        }
        MusicBean data = (MusicBean) mDataList.get(mPosition);

        // Example: list [Ad, Music, Music] at position 2 gives rank 2 - 1 = 1, displayed as "2".
        rank_tv.setText((rank + 1) + "");
        // Unlike the card row, these are set without null checks; TextView shows a null value as
        // empty text.
        title_tv.setText(data.getTitle());
        channel_tv.setText(data.getChannelTitle());

    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the more button and the root are ignored.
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
