/*
 * Connects LockPlay's view fields and click methods to the inflated view tree, and releases them
 * again. The constructor looks up each id in source, casts it to the field's type and stores it on
 * the target. For clickable ids it also keeps the view in a private field and installs a
 * DebouncingOnClickListener that forwards to the matching LockPlay method. unbind clears every
 * target field and removes those listeners, and may be called only once.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.lock;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class LockPlay_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private LockPlay target;

    /**
     * Kept only so unbind can remove the listeners after the target's fields are cleared.
     */
    private View viewMore;
    private View viewPlaymode;
    private View viewPrevious;
    private View viewPlay;
    private View viewNext;
    private View viewFavourite;
    private View viewCover;

    @UiThread
    public LockPlay_ViewBinding(LockPlay target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error. castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.iv_lock_more, "field 'mIvLockMore' and method 'onViewClickedMore'");
        target.mIvLockMore = Utils.castView(view, R.id.iv_lock_more, "field 'mIvLockMore'", ImageView.class);
        viewMore = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to the
        // LockPlay method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickedMore();
            }
        });
        // For views with no click method, lookup and cast are done in one call.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
        target.mRlChargeLayout = Utils.findRequiredViewAsType(source, R.id.rl_charge_layout, "field 'mRlChargeLayout'", RelativeLayout.class);
        target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'mAppLayout'", RelativeLayout.class);
        target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_songName, "field 'tvSongName'", TextView.class);
        target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
        // The same lookup, cast, store and listener steps repeat for each clickable view.
        view = Utils.findRequiredView(source, R.id.btn_playmode, "field 'btnPlaymode' and method 'onBtnPlaymodeClicked'");
        target.btnPlaymode = Utils.castView(view, R.id.btn_playmode, "field 'btnPlaymode'", ImageButton.class);
        viewPlaymode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnPlaymodeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onBtnPreviousClicked'");
        target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", ImageButton.class);
        viewPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnPreviousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onBtnPlayClicked'");
        target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnPlayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnNextClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageButton.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnNextClicked();
            }
        });
        // LockPlay.onCreate later sets its own listener on this view, which replaces this one.
        view = Utils.findRequiredView(source, R.id.btn_favourite, "field 'btnFavourite' and method 'onBtnFavouriteClicked'");
        target.btnFavourite = Utils.castView(view, R.id.btn_favourite, "field 'btnFavourite'", ImageView.class);
        viewFavourite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnFavouriteClicked();
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.durationStart = Utils.findRequiredViewAsType(source, R.id.txt_duration_start, "field 'durationStart'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AppCompatSeekBar.class);
        target.durationEnd = Utils.findRequiredViewAsType(source, R.id.txt_duration_end, "field 'durationEnd'", TextView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
        // The cover image gets a click listener as well, forwarding to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        viewCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and then cleared, so a second unbind finds null and throws
        // IllegalStateException instead of clearing twice.
        LockPlay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every reference the activity holds to views from this layout.
        target.mIvLockMore = null;
        target.mTvTime = null;
        target.mTvWeek = null;
        target.mTvDate = null;
        target.mTvPercent = null;
        target.mRlChargeLayout = null;
        target.mAppLayout = null;
        target.tvSongName = null;
        target.tvAlbum = null;
        target.btnPlaymode = null;
        target.btnPrevious = null;
        target.btnPlay = null;
        target.btnNext = null;
        target.btnFavourite = null;
        target.rootLayout = null;
        target.durationStart = null;
        target.seekBar = null;
        target.durationEnd = null;
        target.adContainer = null;
        target.ivCover = null;

        // Each anonymous listener captures target, so removing the listeners cuts the views' path
        // back to the activity.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewPlaymode.setOnClickListener(null);
        viewPlaymode = null;
        viewPrevious.setOnClickListener(null);
        viewPrevious = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewFavourite.setOnClickListener(null);
        viewFavourite = null;
        viewCover.setOnClickListener(null);
        viewCover = null;
    }
}
