/*
 * Assigns the activity's eight view fields from the layout and sends clicks on the delete and
 * select-all bars to onMLlDeleteClicked and onMLlSelectAllClicked. unbind clears the fields and
 * both listeners, and calling it a second time throws IllegalStateException.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class ManageListActivity_ViewBinding implements Unbinder {
    private ManageListActivity target;

    /**
     * The two clickable bars are kept here so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    private View view7f0a026a;
    private View view7f0a0275;

    @UiThread
    public ManageListActivity_ViewBinding(final ManageListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // type, with the quoted text in the message, so a layout mismatch fails at bind time
        // rather than on first use.
        target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onMLlDeleteClicked'");
        target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
        view7f0a026a = view;
        // DebouncingOnClickListener filters clicks that come in rapid succession before it calls
        // into the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlDeleteClicked();
            }
        });
        target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'mLlSelectAll' and method 'onMLlSelectAllClicked'");
        target.mLlSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'mLlSelectAll'", LinearLayout.class);
        view7f0a0275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlSelectAllClicked();
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first so a repeat unbind throws instead of touching views that were
        // already released.
        ManageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPlaylist = null;
        target.mIvDelete = null;
        target.mTvDelete = null;
        target.mLlDelete = null;
        target.mTvSelectAll = null;
        target.mLlSelectAll = null;
        target.mToolbar = null;
        target.mLlNothing = null;

        view7f0a026a.setOnClickListener(null);
        view7f0a026a = null;
        view7f0a0275.setOnClickListener(null);
        view7f0a0275 = null;
    }
}
