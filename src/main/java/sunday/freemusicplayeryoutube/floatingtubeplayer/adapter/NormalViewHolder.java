/*
 * Abstract base for the song row holders, adding only a shared type over RecyclerView.ViewHolder.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NormalViewHolder extends RecyclerView.ViewHolder {
    public NormalViewHolder(View itemView) {
        super(itemView);
    }

}
