/*
 * Fills a HotItemViewHolder's image and title fields from the source view and routes clicks on
 * bt_item_hot to the holder's onItemClick. unbind reverses both steps, nulling the fields and
 * removing the click listener. It may run only once per binding.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class GlobalAdapter$HotItemViewHolder_ViewBinding implements Unbinder {
  private GlobalAdapter.HotItemViewHolder target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View view7f0a01e9;

  @UiThread
  public GlobalAdapter$HotItemViewHolder_ViewBinding(final GlobalAdapter.HotItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.itsh_thumbnail, "field 'mImageView'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.itsh_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_item_hot, "method 'onItemClick'");
    view7f0a01e9 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread
    // re-enables it, so rapid taps fire onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalAdapter.HotItemViewHolder target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextTitle = null;

    // Removing the listener also drops the listener's reference to target.
    view7f0a01e9.setOnClickListener(null);
    view7f0a01e9 = null;
  }
}
