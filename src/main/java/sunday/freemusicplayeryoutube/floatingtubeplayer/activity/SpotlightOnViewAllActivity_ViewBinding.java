/*
 * Assigns the views of the inflated grid layout to SpotlightOnViewAllActivity's fields and sends
 * clicks on the retry button to onViewClicked. unbind clears every field and detaches that
 * listener.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpotlightOnViewAllActivity_ViewBinding implements Unbinder {
  private SpotlightOnViewAllActivity target;

  /**
   * The retry button is kept here so that unbind can remove its click listener after the
   * activity's fields are set to null.
   */
  private View view7f0a00f7;

  @UiThread
  public SpotlightOnViewAllActivity_ViewBinding(final SpotlightOnViewAllActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view is of another class.
    // The quoted text names the field in that error.
    target.mProgressBar = Utils.findRequiredViewAsType(source, 2131362836, "field 'mProgressBar'", ProgressBar.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, 2131363077, "field 'mToolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131362870, "field 'mRecyclerView'", RecyclerView.class);
    // The ad container is bound as a LinearLayout, so the layout's view with this id has to be
    // one, or binding throws.
    target.adContainer = Utils.findRequiredViewAsType(source, 2131361946, "field 'adContainer'", LinearLayout.class);
    // The retry button fills a field and carries a click handler, so it is found once and then
    // cast separately.
    view = Utils.findRequiredView(source, 2131362039, "field 'mBtnRetry' and method 'onViewClicked'");
    target.mBtnRetry = Utils.castView(view, 2131362039, "field 'mBtnRetry'", Button.class);
    view7f0a00f7 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call, so a double
    // tap on retry starts only one loadData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNetworkErrorLl = Utils.findRequiredViewAsType(source, 2131362726, "field 'mNetworkErrorLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotlightOnViewAllActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mToolBar = null;
    target.mRecyclerView = null;
    target.adContainer = null;
    target.mBtnRetry = null;
    target.mNetworkErrorLl = null;

    // Detaching the listener drops the anonymous class that holds a reference to the activity.
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
