/*
 * Binds the views of the PlayActivity layout found under source to the activity's fields, and
 * routes clicks on eight of them to the activity's handler methods, following ButterKnife's
 * Unbinder contract. The constructor runs on the UI thread once the layout exists, and each
 * required lookup fails at once if an id is missing or the view has another type. unbind reverses
 * the work: it nulls every bound field, removes the eight click listeners and drops its own
 * references, and it may be called only once.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared and is the guard
   * that makes a second unbind throw.
   */
  private PlayActivity target;

  /**
   * This and the seven fields below keep each clickable view apart from the target's typed field,
   * so unbind can still remove the listeners after the target fields are nulled.
   */
  private View mPlayerCoverView;

  private View mBtnDownView;

  private View mBtnOptionsView;

  private View mBtnPlaymodeView;

  private View mBtnPreviousView;

  private View mBtnPlayView;

  private View mBtnNextView;

  private View mBtnFavouriteView;

  /**
   * Reuses the local view for each clickable view so its plain View reference can be both cast
   * into the target field and stored for unbind.
   */
  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one call; the quoted text only names the field in the error raised
    // when the lookup fails.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", LinearLayout.class);
    target.mRootParent = Utils.findRequiredViewAsType(source, R.id.rootParent, "field 'mRootParent'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'mPlayerContainer'", FrameLayout.class);
    // Clickable views are fetched as plain View first, and the message names both the field and
    // the handler, so a failure points at either binding.
    view = Utils.findRequiredView(source, R.id.player_cover, "field 'mPlayerCover' and method 'onViewClicked'");
    target.mPlayerCover = Utils.castView(view, R.id.player_cover, "field 'mPlayerCover'", LinearLayout.class);
    mPlayerCoverView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before it
    // re-enables itself on the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument; the click is forwarded to the target captured by the
        // constructor.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'mBtnDown' and method 'onDownloadClick'");
    target.mBtnDown = Utils.castView(view, R.id.btn_down, "field 'mBtnDown'", ImageButton.class);
    mBtnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
    target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_options, "field 'mBtnOptions' and method 'onMBtnOptionsClicked'");
    target.mBtnOptions = Utils.castView(view, R.id.btn_options, "field 'mBtnOptions'", ImageButton.class);
    mBtnOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnOptionsClicked();
      }
    });
    target.mDurationStart = Utils.findRequiredViewAsType(source, R.id.duration_start, "field 'mDurationStart'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", AppCompatSeekBar.class);
    target.mDurationEnd = Utils.findRequiredViewAsType(source, R.id.duration_end, "field 'mDurationEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_playmode, "field 'mBtnPlaymode' and method 'onMBtnPlaymodeClicked'");
    target.mBtnPlaymode = Utils.castView(view, R.id.btn_playmode, "field 'mBtnPlaymode'", ImageButton.class);
    mBtnPlaymodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnPlaymodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onMBtnPreviousClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", ImageButton.class);
    mBtnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'onMBtnPlayClicked'");
    target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", ImageButton.class);
    mBtnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onMBtnNextClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", ImageButton.class);
    mBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favourite, "field 'mBtnFavourite' and method 'onMBtnFavouriteClicked'");
    // Cast to ImageView rather than ImageButton, so this id may be any ImageView in the layout,
    // including an ImageButton.
    target.mBtnFavourite = Utils.castView(view, R.id.btn_favourite, "field 'mBtnFavourite'", ImageView.class);
    mBtnFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnFavouriteClicked();
      }
    });
    // Bound without a listener; clicks on list rows are left to whatever adapter the activity
    // sets.
    target.mRvSongList = Utils.findRequiredViewAsType(source, R.id.rv_song_list, "field 'mRvSongList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind fails the check above instead of touching half-cleared
    // state.
    this.target = null;

    target.adContainer = null;
    target.mRootParent = null;
    target.mToolBar = null;
    target.mPlayerContainer = null;
    target.mPlayerCover = null;
    target.mBtnDown = null;
    target.mTvSongName = null;
    target.mTvAlbum = null;
    target.mBtnOptions = null;
    target.mDurationStart = null;
    target.mSeekBar = null;
    target.mDurationEnd = null;
    target.mBtnPlaymode = null;
    target.mBtnPrevious = null;
    target.mBtnPlay = null;
    target.mBtnNext = null;
    target.mBtnFavourite = null;
    target.mRvSongList = null;

    // The views may outlive this binding, and each listener captures the activity, so removing
    // them releases that reference.
    mPlayerCoverView.setOnClickListener(null);
    mPlayerCoverView = null;
    mBtnDownView.setOnClickListener(null);
    mBtnDownView = null;
    mBtnOptionsView.setOnClickListener(null);
    mBtnOptionsView = null;
    mBtnPlaymodeView.setOnClickListener(null);
    mBtnPlaymodeView = null;
    mBtnPreviousView.setOnClickListener(null);
    mBtnPreviousView = null;
    mBtnPlayView.setOnClickListener(null);
    mBtnPlayView = null;
    mBtnNextView.setOnClickListener(null);
    mBtnNextView = null;
    mBtnFavouriteView.setOnClickListener(null);
    mBtnFavouriteView = null;
  }
}
