/*
 * Binds TopListFragment's list, progress bar and network-error layout to views found in a given
 * root, and routes clicks on one button to its onViewClicked. The constructor does all lookups and
 * wiring. unbind reverses them and can run only once per binding.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class TopListFragment_ViewBinding implements Unbinder {
  private TopListFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f0a00f7;

  @UiThread
  public TopListFragment_ViewBinding(final TopListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or its view is not of the requested
    // type, so a layout change shows up here rather than later.
    target.mTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recycler_view, "field 'mTopRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNetworkErrorLl = Utils.findRequiredViewAsType(source, R.id.network_error_ll, "field 'mNetworkErrorLl'", LinearLayout.class);
    view7f0a00f7 = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    // Repeated clicks that arrive before this listener re-enables itself are dropped, so
    // onViewClicked is not run twice for one quick double tap.
    view7f0a00f7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopRecyclerView = null;
    target.mProgressBar = null;
    target.mNetworkErrorLl = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
