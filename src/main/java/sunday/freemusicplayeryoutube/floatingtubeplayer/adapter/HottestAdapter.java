package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The Charts tab's hottest list: the same title row and playlist rows as GlobalAdapter, shown by
 * its host in a single column.
 */
public class HottestAdapter<T> extends GlobalAdapter<T> {

    public HottestAdapter(Context context, RecyclerView recyclerView, List<T> dataList, String headTitle, IHotItemListener listener) {
        super(context, recyclerView, dataList, headTitle, listener);
    }
}
