/*
 * Shows a radio station row from a list that mixes MusicBean items and AdObject entries. bindData
 * stores the position and fills the thumbnail, title, view count and channel from the MusicBean
 * there. A click on the root view passes the entry at the stored position to the listener, so the
 * list must stay unchanged between binding and clicking.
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
import sunday.freemusicplayeryoutube.floatingtubeplayer.app.AppContext;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.AdObject;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

public class RadioHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context mContext;
    ArrayList mDataList;
    int mPosition;
    ItemListener<T> mListener;

    private TextView title_tv;
    private TextView views_tv;
    private TextView channel_tv;
    private ImageView img_ablum;
    private View mRoot;

    public RadioHolder(View itemView, ArrayList datas, Context context, ItemListener<T> listener) {
        super(itemView);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        img_ablum = itemView.findViewById(R.id.img_ablum);
        title_tv = itemView.findViewById(R.id.title_tv);
        views_tv = itemView.findViewById(R.id.views_tv);
        mRoot = itemView.findViewById(R.id.item_root);

        mDataList = datas;
        mContext = context;
        mListener = listener;

        mRoot.setOnClickListener(this);
    }

    /**
     * position must be below the list size, because the loop reads every index up to and including
     * it.
     */
    public void bindData(int position) {
        mPosition = position;

        int rank = position;
        for (int i = 0; i <= position; i++) {
            if (mDataList.get(i) instanceof AdObject) rank--;
        }
        // The entry at position must be a MusicBean, or this cast throws ClassCastException.
        MusicBean data = (MusicBean) mDataList.get(mPosition);

        // The image loads with the application context, not the context given to the constructor.
        ImageUtil.loadImage(AppContext.getAppContext(), data.getThumbnails(), img_ablum);

        // Null fields show empty text, so a recycled view drops the previous item's text.
        if(data.getTitle() != null) title_tv.setText(data.getTitle()); else title_tv.setText("");

        // A view count of "1200" shows as "1200 Views".
        if(data.getViewCount() != null) views_tv.setText(data.getViewCount()+" Views"); else views_tv.setText("");

        // A channel title "Jazz FM" shows as "Living: Jazz FM".
        if(data.getChannelTitle() != null) channel_tv.setText("Living: " + data.getChannelTitle()); else channel_tv.setText("");
    }

    @Override
    public void onClick(View v) {
        // Only the root view has this listener, so the check always matches in the current setup.
        if (v.getId() == R.id.item_root) {
            mListener.onItemClick((T) mDataList.get(mPosition));
        }
    }
}
