package sunday.freemusicplayeryoutube.floatingtubeplayer.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid whose item 0 spans the whole first row; the items after it fill spanCount
 * columns with even spacing, edges included.
 */
public class GlobalItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;

    public GlobalItemDecoration(int spanCount, int spacing) {
        mSpanCount = spanCount;
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(mSpacing, mSpacing, mSpacing, mSpacing);
            return;
        }
        int column = (position - 1) % mSpanCount;
        outRect.left = mSpacing - column * mSpacing / mSpanCount;
        outRect.right = (column + 1) * mSpacing / mSpanCount;
        outRect.bottom = mSpacing;
    }
}
