/*
 * Assigns the activity's seven view fields from the inflated layout and sends retry-button clicks
 * to onViewClicked. unbind undoes both, and calling it a second time throws IllegalStateException.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class GenresAllActivity_ViewBinding implements Unbinder {
    private GenresAllActivity target;

    /**
     * Holds the retry button so unbind can detach its click listener after the activity's field is
     * cleared.
     */
    private View view7f0a00f7;

    @UiThread
    public GenresAllActivity_ViewBinding(final GenresAllActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, with the quoted text in the message, so a layout mismatch fails at
        // bind time rather than on first use.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mNetworkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'mNetworkError'", ImageView.class);
        target.mTextError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'mTextError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry' and method 'onViewClicked'");
        target.mBtnRetry = Utils.castView(view, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
        view7f0a00f7 = view;
        // DebouncingOnClickListener filters clicks that come in rapid succession before calling
        // the activity's retry handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mNetworkErrorLl = Utils.findRequiredViewAsType(source, R.id.network_error_ll, "field 'mNetworkErrorLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first so a repeat call fails fast; nulling the fields stops the
        // activity from holding views after unbind.
        GenresAllActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mNetworkError = null;
        target.mTextError = null;
        target.mBtnRetry = null;
        target.mNetworkErrorLl = null;

        view7f0a00f7.setOnClickListener(null);
        view7f0a00f7 = null;
    }
}
