/*
 * Connects MyFragment's eight view fields to the layout by id and sends clicks on six of those
 * views to the fragment's handler methods. Each clickable view is also kept in a private field so
 * unbind can remove its listener. Unbind clears the fragment's fields first and then the
 * listeners, and it may run only once.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These private fields keep the clickable views because the target's fields are already null
   * when unbind removes the listeners.
   */
  private View mRlRecentlyClickView;

  private View mRlMyFavoriteClickView;

  private View mLocalMusicClickView;

  private View mRlCreateFolderClickView;

  private View mBtnEditClickView;

  private View rlDownloadTaskClickView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, and it appears in the error thrown
    // when rl_recently is missing.
    view = Utils.findRequiredView(source, R.id.rl_recently, "field 'mRlRecently' and method 'OnRecently'");
    target.mRlRecently = view;
    mRlRecentlyClickView = view;
    // Clicks go through a debouncing listener so rapid repeat taps are collapsed instead of each
    // calling OnRecently.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRecently();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_favorite, "field 'mRlMyFavorite' and method 'OnMyFavorite'");
    target.mRlMyFavorite = view;
    mRlMyFavoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.local_music, "field 'mLocalMusic' and method 'onLocalMusic'");
    target.mLocalMusic = view;
    mLocalMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalMusic();
      }
    });
    // mRvPlaylist and mLlSignin are bound as fields only, with no click handler.
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_create_folder, "field 'mRlCreateFolder' and method 'onCreateFolder'");
    // castView checks that the found view is a RelativeLayout and throws, using the given
    // description, if it is not.
    target.mRlCreateFolder = Utils.castView(view, R.id.rl_create_folder, "field 'mRlCreateFolder'", RelativeLayout.class);
    mRlCreateFolderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", TextView.class);
    mBtnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlSignin = Utils.findRequiredViewAsType(source, R.id.ll_signin, "field 'mLlSignin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_download_task, "field 'rlDownloadTask' and method 'onDownClicked'");
    target.rlDownloadTask = Utils.castView(view, R.id.rl_download_task, "field 'rlDownloadTask'", RelativeLayout.class);
    rlDownloadTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRecently = null;
    target.mRlMyFavorite = null;
    target.mLocalMusic = null;
    target.mRvPlaylist = null;
    target.mRlCreateFolder = null;
    target.mBtnEdit = null;
    target.mLlSignin = null;
    target.rlDownloadTask = null;

    // Each listener is set to null before its saved view is dropped, so the views no longer call
    // into the fragment.
    mRlRecentlyClickView.setOnClickListener(null);
    mRlRecentlyClickView = null;
    mRlMyFavoriteClickView.setOnClickListener(null);
    mRlMyFavoriteClickView = null;
    mLocalMusicClickView.setOnClickListener(null);
    mLocalMusicClickView = null;
    mRlCreateFolderClickView.setOnClickListener(null);
    mRlCreateFolderClickView = null;
    mBtnEditClickView.setOnClickListener(null);
    mBtnEditClickView = null;
    rlDownloadTaskClickView.setOnClickListener(null);
    rlDownloadTaskClickView = null;
  }
}
