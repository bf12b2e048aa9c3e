/*
 * Looks up the his_topic TextView in the source view and stores it in a HotHeadViewHolder's
 * mTextView; unbind clears that field again.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class GlobalAdapter$HotHeadViewHolder_ViewBinding implements Unbinder {
  private GlobalAdapter.HotHeadViewHolder target;

  @UiThread
  public GlobalAdapter$HotHeadViewHolder_ViewBinding(GlobalAdapter.HotHeadViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if his_topic is absent or is not a TextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.his_topic, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalAdapter.HotHeadViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
