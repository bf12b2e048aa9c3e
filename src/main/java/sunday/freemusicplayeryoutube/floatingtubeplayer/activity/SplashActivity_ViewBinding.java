/*
 * Assigns the views of the inflated splash layout to SplashActivity's fields and sends clicks on
 * the enter layout to onViewClicked. unbind reverses both steps.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * The click target is kept here so that unbind can remove its listener after the activity's
   * fields are cleared.
   */
  private View view7f0a018e;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mAppBackground = Utils.findRequiredViewAsType(source, 2131361982, "field 'mAppBackground'", RelativeLayout.class);
    // The enter layout fills a field and carries a click handler, so it is looked up once and then
    // cast separately.
    view = Utils.findRequiredView(source, 2131362190, "field 'mEnterLayout' and method 'onViewClicked'");
    target.mEnterLayout = Utils.castView(view, 2131362190, "field 'mEnterLayout'", LinearLayout.class);
    view7f0a018e = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call, so a double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, 2131363086, "field 'mTopLayout'", RelativeLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, 2131361946, "field 'mAdContainer'", ViewGroup.class);
    target.mTvTimeCount = Utils.findRequiredViewAsType(source, 2131363388, "field 'mTvTimeCount'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, 2131361987, "field 'mArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBackground = null;
    target.mEnterLayout = null;
    target.mTopLayout = null;
    target.mAdContainer = null;
    target.mTvTimeCount = null;
    target.mArrow = null;

    // Removing the listener drops the anonymous class that holds a reference to the activity.
    view7f0a018e.setOnClickListener(null);
    view7f0a018e = null;
  }
}
