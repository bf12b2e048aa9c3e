/*
 * ButterKnife binding for PrivacyActivity: the constructor fills its web view and toolbar fields
 * from the given root, unbind nulls both, and a second unbind throws.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // The toolbar is found by a literal integer id rather than an R field, and the lookup throws
    // unless a Toolbar carries that id in the layout.
    target.mToolBar = Utils.findRequiredViewAsType(source, 2131363077, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mToolBar = null;
  }
}
