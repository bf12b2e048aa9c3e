/*
 * Connects SettingFragment's fields to the views of its inflated layout and attaches click
 * handlers that forward to the fragment's handler methods. The constructor finds each required
 * view by id and casts it to the field's type. For clickable rows it also keeps the view so the
 * listener can be removed later. unbind reverses all of this: it clears the target, nulls each
 * field it set, and detaches each stored listener. It can be called only once per binding.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value means the bindings are already
     * released.
     */
    private SettingFragment target;

    /**
     * Each of these holds a view that received a click listener, so unbind can detach it. Only
     * rows with a handler method are kept.
     */
    private View rateUsClick;
    private View powerSavingClick;
    private View aboutUsClick;
    private View shareAppClick;
    private View privacyClick;
    private View selectSizeClick;
    private View sleepClick;
    private View downloadClick;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the description string names
        // the field and method in that error. DebouncingOnClickListener drops rapid repeat clicks
        // before it forwards one to doClick.
        view = Utils.findRequiredView(source, R.id.rate_us, "field 'mRateUs' and method 'onMRateUsClicked'");
        target.mRateUs = Utils.castView(view, R.id.rate_us, "field 'mRateUs'", RelativeLayout.class);
        rateUsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMRateUsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.power_saving, "field 'mPowerSaving' and method 'onMPowerSavingClicked'");
        target.mPowerSaving = Utils.castView(view, R.id.power_saving, "field 'mPowerSaving'", RelativeLayout.class);
        powerSavingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMPowerSavingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us_rl, "field 'mAboutUsRl' and method 'onMAboutUsRlClicked'");
        target.mAboutUsRl = Utils.castView(view, R.id.about_us_rl, "field 'mAboutUsRl'", RelativeLayout.class);
        aboutUsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMAboutUsRlClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_app, "field 'mShareApp' and method 'onViewClicked'");
        target.mShareApp = Utils.castView(view, R.id.share_app, "field 'mShareApp'", RelativeLayout.class);
        shareAppClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Views without a click handler are found and cast in one call. No extra reference is
        // kept, because there is no listener to remove later.
        target.mCbLock = Utils.findRequiredViewAsType(source, R.id.cb_lock, "field 'mCbLock'", SwitchCompat.class);
        target.mRlSignOut = Utils.findRequiredViewAsType(source, R.id.rl_signOut, "field 'mRlSignOut'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.privacy, "field 'mPrivacy' and method 'onPrivacy'");
        target.mPrivacy = Utils.castView(view, R.id.privacy, "field 'mPrivacy'", RelativeLayout.class);
        privacyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacy();
            }
        });
        target.mRlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'mRlLock'", RelativeLayout.class);
        target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", RelativeLayout.class);
        target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.selectSize, "field 'mSelectSize' and method 'onSelectSize'");
        target.mSelectSize = Utils.castView(view, R.id.selectSize, "field 'mSelectSize'", RelativeLayout.class);
        selectSizeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectSize();
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep, "field 'mSleep' and method 'onSleep'");
        target.mSleep = Utils.castView(view, R.id.sleep, "field 'mSleep'", RelativeLayout.class);
        sleepClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSleep();
            }
        });
        // The download row is bound and wired like the others even when onCreateView hides it,
        // since a GONE view is still in the layout.
        view = Utils.findRequiredView(source, R.id.download, "field 'rlDownload' and method 'onDownload'");
        target.rlDownload = Utils.castView(view, R.id.download, "field 'rlDownload'", RelativeLayout.class);
        downloadClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownload();
            }
        });
    }

    /**
     * CallSuper requires any override to call this method. A second call throws
     * IllegalStateException instead of quietly doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is nulled first, so any later call hits the check above; the fields are
            // then cleared through the local copy.
            this.target = null;
            target.mRateUs = null;
            target.mPowerSaving = null;
            target.mAboutUsRl = null;
            target.mShareApp = null;
            target.mCbLock = null;
            target.mRlSignOut = null;
            target.mPrivacy = null;
            target.mRlLock = null;
            target.mCountry = null;
            target.mIvCountry = null;
            target.mSelectSize = null;
            target.mSleep = null;
            target.rlDownload = null;
            // Detaching each listener releases the fragment, because each anonymous listener
            // captures target; nulling the stored view then drops the last reference this binding
            // keeps.
            rateUsClick.setOnClickListener(null);
            rateUsClick = null;
            powerSavingClick.setOnClickListener(null);
            powerSavingClick = null;
            aboutUsClick.setOnClickListener(null);
            aboutUsClick = null;
            shareAppClick.setOnClickListener(null);
            shareAppClick = null;
            privacyClick.setOnClickListener(null);
            privacyClick = null;
            selectSizeClick.setOnClickListener(null);
            selectSizeClick = null;
            sleepClick.setOnClickListener(null);
            sleepClick = null;
            downloadClick.setOnClickListener(null);
            downloadClick = null;

        }
    }
}
