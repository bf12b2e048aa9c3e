/*
 * Binds FolderListFragment's RecyclerView field to the rv_content view when constructed, and sets
 * that field to null in unbind. Unbind works only once; a second call throws.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class FolderListFragment_ViewBinding implements Unbinder {
  private FolderListFragment target;

  @UiThread
  public FolderListFragment_ViewBinding(FolderListFragment target, View source) {
    this.target = target;

    // If rv_content is missing or is not a RecyclerView, the lookup throws, and the description
    // string names the field in the error.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
