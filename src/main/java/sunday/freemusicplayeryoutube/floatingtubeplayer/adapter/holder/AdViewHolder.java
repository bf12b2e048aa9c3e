/*
 * Holds a list row view for ads; showAd has no body, so binding through it leaves the view
 * unchanged.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public AdViewHolder(View itemView) {
        super(itemView);
    }

    public void showAd() {
    }
}
