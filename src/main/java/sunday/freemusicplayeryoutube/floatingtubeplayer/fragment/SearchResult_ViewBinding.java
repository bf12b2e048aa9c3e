/*
 * Connects a SearchResult's view pager, tab layout and ad container to the views with ids
 * vp_chart, tl_main and ad_container. Each view is looked up in the source view, checked for its
 * type and stored in the matching field of the target. unbind clears these fields again, and it
 * can run only once per binding.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class SearchResult_ViewBinding implements Unbinder {
  private SearchResult target;

  @UiThread
  public SearchResult_ViewBinding(SearchResult target, View source) {
    this.target = target;

    // Lookup stops at the first missing or wrongly typed view, so the remaining fields stay unset
    // when that happens.
    target.mVpChart = Utils.findRequiredViewAsType(source, R.id.vp_chart, "field 'mVpChart'", ViewPager.class);
    target.mMainTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'mMainTabLayout'", TabLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResult target = this.target;
    // The target is cleared before its fields, so a repeated call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpChart = null;
    target.mMainTabLayout = null;
    target.mAdContainer = null;
  }
}
