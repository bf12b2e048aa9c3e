/*
 * Displays one song row from a mixed list of MusicBean and AdObject entries. bindData shows the
 * song at a given position, with a rank that does not count the ads before it. Clicks on the row,
 * the more button and the download icon pass the song to IVideoItemListener. Whether the download
 * icon is shown is decided once, when the holder is created, from the SuperSp setting.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.AdObject;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;

public class SimpleSongHolder extends NormalViewHolder implements View.OnClickListener {
    int mPosition;
    TextView channel_tv;
    TextView rank_tv;
    TextView title_tv;
    ImageView mMore;
    ImageView ic_cover;
    ImageView iv_down;
    View mRoot;
    List<Object> mDataList;
    Context mContext;
    IVideoItemListener mListener;

    SimpleSongHolder(View itemView, List<Object> dataList, Context context,
                                   IVideoItemListener listener) {
        super(itemView);
        channel_tv = itemView.findViewById(2131362067);
        rank_tv = itemView.findViewById(2131362853);
        title_tv = itemView.findViewById(2131363075);
        mMore = itemView.findViewById(2131362668);
        ic_cover= itemView.findViewById(2131362301);
        iv_down = itemView.findViewById(2131362364);
        mRoot = itemView.findViewById(2131362419);

        mDataList = dataList;
        mContext = context;
        mListener = listener;

        mMore.setOnClickListener(this);
        mRoot.setOnClickListener(this);
        iv_down.setOnClickListener(this);
        if (SuperSp.isDownloadEnable(mContext))
            iv_down.setVisibility(View.VISIBLE);
        else
            iv_down.setVisibility(View.GONE);

    }

    public void bindData(int position) {
        this.mPosition = position;
        // the displayed rank does not count ad rows up to this position
        int itemPosition = position;
        // For example, in the list [song, ad, song], position 2 passes one ad, so itemPosition
        // becomes 1 and the row shows rank "2". The scan takes time that grows with the position
        // on every bind.
        for (int i = 0; i <= position; i++) {
            if (mDataList.get(i) instanceof AdObject)
                itemPosition--;
        }
        // The entry at this position must be a MusicBean; an AdObject here throws
        // ClassCastException.
        MusicBean musicBeanTemp = (MusicBean) mDataList.get(mPosition);
        rank_tv.setText((itemPosition+1)+"");
        title_tv.setText(musicBeanTemp.getTitle());
        channel_tv.setText(musicBeanTemp.getChannelTitle());
        String imageUrl = musicBeanTemp.getThumbnails();
        // A null thumbnail, or one without "http", skips loading and leaves ic_cover as it was.
        if(imageUrl != null && imageUrl.contains("http")) {
            ImageUtil.loadImage(mContext, imageUrl,ic_cover);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362419: {
                mListener.onItemClick((MusicBean) mDataList.get(mPosition));
                break;
            }
            case 2131362668: {
                mListener.onMoreItemClick((MusicBean) mDataList.get(mPosition));
                break;
            }
            // The download icon always reports true to onLovedClick.
            case 2131362364: {
                mListener.onLovedClick(true, (MusicBean) mDataList.get(mPosition));
                break;
            }
        }
    }
}
