/*
 * Binds NewTopFragment's loading view, content RecyclerView and SwipeRefreshLayout by id when
 * constructed, and sets all three fields to null in unbind, which throws if it is called a second
 * time.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class NewTopFragment_ViewBinding implements Unbinder {
  private NewTopFragment target;

  @UiThread
  public NewTopFragment_ViewBinding(NewTopFragment target, View source) {
    this.target = target;

    // mLoadingView is looked up as a plain View with no type check, while the other two lookups
    // throw if the view found has the wrong type.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the three field resets below
    // still reach the fragment.
    NewTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRvContent = null;
    target.mSwipeLayout = null;
  }
}
