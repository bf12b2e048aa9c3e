/*
 * Shows the footer row of a paged list in one of three panels: loading, failed or no result.
 * setLoadState records the state and shows the matching panel. A tap on the failed panel reports
 * the recorded state to the listener.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.LoadState;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.ItemListener;

public class LoadingHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private RelativeLayout mLoading;
    private RelativeLayout mFailed;
    private RelativeLayout mNoResult;
    private ItemListener<T> mListener;

    /**
     * Starts as LOADING, but the panels keep their layout visibility until setLoadState is first
     * called.
     */
    private LoadState mLoadState = LoadState.LOADING;

    public LoadingHolder(View itemView, ItemListener<T> listener) {
        super(itemView);
        mListener = listener;

        mLoading = itemView.findViewById(R.id.loading);
        mFailed = itemView.findViewById(R.id.failed);
        mNoResult = itemView.findViewById(R.id.no_result);

        // Only the failed panel takes clicks, so onLoadingClick is reached only from that panel.
        mFailed.setOnClickListener(this);
    }

    /**
     * Each named state makes exactly one panel visible. Any other value is still stored, but the
     * panels keep their current visibility.
     */
    public void setLoadState(LoadState loadState) {
        mLoadState = loadState;
        switch (mLoadState) {
            case LOADING:
                mLoading.setVisibility(View.VISIBLE);
                mFailed.setVisibility(View.GONE);
                mNoResult.setVisibility(View.GONE);
                break;
            case FAILED:
                mLoading.setVisibility(View.GONE);
                mFailed.setVisibility(View.VISIBLE);
                mNoResult.setVisibility(View.GONE);
                break;
            case NO_RESULT:
                mLoading.setVisibility(View.GONE);
                mFailed.setVisibility(View.GONE);
                mNoResult.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        mListener.onLoadingClick(mLoadState);
    }
}
