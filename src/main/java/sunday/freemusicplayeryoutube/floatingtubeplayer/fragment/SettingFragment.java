/*
 * Runs the settings screen. onCreateView binds the layout's views, copies stored SuperSp
 * preferences into the lock switch and into which rows are shown, and shows the flag for the
 * stored country code. Clicks on each row reach the bound handler methods, which open dialogs,
 * start activities, or write a new value to SuperSp. A player-size change is also posted on the
 * default EventBus. Choosing a country goes from a prompt to a searchable picker, then refreshes
 * the flag and requests an interstitial. Bindings made in onCreateView are released in
 * onDestroyView.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;

import org.greenrobot.eventbus.EventBus;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.AboutusActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.PrivacyActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.PlayerSizeEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.country.Country;
import sunday.freemusicplayeryoutube.floatingtubeplayer.country.CountryPicker;
import sunday.freemusicplayeryoutube.floatingtubeplayer.country.listeners.OnCountryPickerListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.SleepDialog;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Constants;

public class SettingFragment extends Fragment {
    @BindView(R.id.rate_us)
    RelativeLayout mRateUs;
    @BindView(R.id.about_us_rl)
    RelativeLayout mAboutUsRl;
    @BindView(R.id.share_app)
    RelativeLayout mShareApp;
    @BindView(R.id.privacy)
    RelativeLayout mPrivacy;

    @BindView(R.id.cb_lock)
    SwitchCompat mCbLock;
    @BindView(R.id.rl_lock)
    RelativeLayout mRlLock;
    @BindView(R.id.country)
    RelativeLayout mCountry;
    @BindView(R.id.iv_country)
    ImageView mIvCountry;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it only exists
     * while the fragment has a view.
     */
    Unbinder unbinder;
    @BindView(R.id.selectSize)
    RelativeLayout mSelectSize;
    @BindView(R.id.sleep)
    RelativeLayout mSleep;

    /**
     * Replaced on every showCountryDialog call; only the most recently built picker is kept.
     */
    private CountryPicker countryPicker;

    @BindView(R.id.rl_signOut)
    RelativeLayout mRlSignOut;
    @BindView(R.id.power_saving)
    RelativeLayout mPowerSaving;

    @BindView(R.id.download)
    RelativeLayout rlDownload;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding has to come first, because every line below reads a bound field such as mCbLock,
        // mRlLock or rlDownload.
        unbinder = ButterKnife.bind(this, view);
        mCbLock.setChecked(SuperSp.isLockEnable(getContext()));
        // A click listener rather than a change listener, so the setChecked call above does not
        // write the preference back; the switch has already toggled by the time onClick runs, so
        // isChecked is the new state.
        mCbLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperSp.setLockStatus(getContext(), mCbLock.isChecked());
            }
        });
        // The lock and country rows are offered only when SuperSp reports the Facebook flag;
        // otherwise both are removed from the layout.
        if (SuperSp.isFromFacebook(getContext())) {
            mRlLock.setVisibility(View.VISIBLE);
            mCountry.setVisibility(View.VISIBLE);
        } else {
            mRlLock.setVisibility(View.GONE);
            mCountry.setVisibility(View.GONE);
        }

        if (SuperSp.isDownloadEnable(getContext())) {
            rlDownload.setVisibility(View.VISIBLE);
        } else {
            rlDownload.setVisibility(View.GONE);
        }

        setCountryIcon();
        mCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryDialog();
            }
        });
        // The prompt returns each time the view is created until the country is marked as set. Its
        // Cancel button marks it set, and so does any dismissal of the picker, so the prompt stops
        // after either path.
        if (SuperSp.isFromFacebook(getContext()) && !SuperSp.isCountrySet()) {
            showCountryPromptDialog();
        }
        return view;
    }

    /**
     * Cannot be cancelled, so the user must press a button. OK opens the picker. Cancel marks the
     * country as set without changing the stored code.
     */
    private void showCountryPromptDialog() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.choose_country);
        builder.content(R.string.ban_slect_country_toast);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.cancelable(false);

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                showCountryDialog();
            }
        });

        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                SuperSp.setCountrySuccess();
            }
        });
        builder.show();
    }

    /**
     * Builds a new searchable picker, sorted by name, on each call. Choosing a country stores its
     * code in lower case, marks it as set and as changed by the user, then refreshes the flag. For
     * example, a code "US" is stored as "us" and shows flag_us.
     */
    private void showCountryDialog() {
        CountryPicker.Builder builder = new CountryPicker.Builder();
        builder.with(getActivity());
        builder.listener(new OnCountryPickerListener() {
            @Override
            public void onSelectCountry(Country country) {
                SuperSp.saveCountryCode(country.getCode().toLowerCase());
                SuperSp.setCountrySuccess();
                SuperSp.setUserCountryChange(true);
                setCountryIcon();
            }
        });
        builder.canSearch(true);
        builder.sortBy(CountryPicker.SORT_BY_NAME);
        countryPicker = builder.build();
        Dialog dialog = countryPicker.showDialog(getActivity());
        // Runs on every dismissal, whether after a choice or a back press, so the country is
        // marked as set even when nothing was picked. requireActivity throws if the fragment is
        // detached; the catch keeps that and any ad failure from reaching the caller.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    SuperSp.setCountrySuccess();
                    MaxInterstitialSingleton.Companion.getInstance(requireActivity()).showInterstitialNow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    private void setCountryIcon() {
        // The drawable is found by name at runtime: the prefix flag_ plus the stored code in lower
        // case, so the code "de" resolves flag_de.
        String iconFlag = "flag_" + SuperSp.getCountryCode().toLowerCase();
        int resID = getContext().getResources().getIdentifier(iconFlag, "drawable", getContext().getPackageName());
        mIvCountry.setImageDrawable(getResources().getDrawable(resID));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and their click listeners. The fragment can outlive its
        // view, so code that runs after this will find those fields null.
        unbinder.unbind();
    }

    @OnClick(R.id.rate_us)
    public void onMRateUsClicked() {
        showMarket(getActivity());
    }


    @OnClick(R.id.power_saving)
    public void onMPowerSavingClicked() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.power_saving);
        builder.content(R.string.power_notification);
        builder.positiveText(R.string.ok);
        builder.show();
    }

    @OnClick(R.id.about_us_rl)
    public void onMAboutUsRlClicked() {
        Intent intent = new Intent(getActivity(), AboutusActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.share_app)
    public void onViewClicked() {
        // A plain-text share whose body is Constants.SHARE_TEXT followed by this app's package
        // name; the chooser asks for the receiving app each time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                Constants.SHARE_TEXT + getActivity().getApplicationContext().getPackageName());
        startActivity(Intent.createChooser(intent, "Share link using"));

    }


    /**
     * Static, so any screen can call it with an activity; a null activity makes it do nothing.
     */
    public static void showMarket(Activity activity) {

        if (activity == null) {
            return;
        }

        String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object

        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            activity.startActivity(intent);
        } catch (Exception anfe) {
            // Play Store missing or not launchable: open the store page in a browser
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @OnClick(R.id.privacy)
    public void onPrivacy() {
        Intent intent = new Intent(getActivity(), PrivacyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.selectSize)
    public void onSelectSize() {
        // Maps the stored size back to a list position so the dialog opens with the current choice
        // checked. A stored value outside these four leaves position 0, the same as the first
        // value.
        int checkedItem = 0;
        int userChooseSize = SuperSp.getSmallPlayerSize(getContext());
        if (userChooseSize == 11264) {

        } else if (userChooseSize == 160110) {
            checkedItem = 1;
        } else if (userChooseSize == 210144) {
            checkedItem = 2;
        } else if (userChooseSize == 260178) {
            checkedItem = 3;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title(R.string.floating_player_size);
        builder.items(R.array.playerSize);

        // Each list index from 0 to 3 maps to the same four values checked above. For example,
        // which 2 stores 210144, and any other index falls back to the first value. Returning true
        // lets the library mark the choice as selected.
        builder.itemsCallbackSingleChoice(checkedItem, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                int newPlayerSize;

                if (which == 0) {
                    newPlayerSize = 11264;
                } else if (which == 1) {
                    newPlayerSize = 160110;
                } else if (which == 2) {
                    newPlayerSize = 210144;
                } else if (which == 3) {
                    newPlayerSize = 260178;
                } else {
                    newPlayerSize = 11264;
                }
                SuperSp.saveSmallPlayerSize(getContext(), newPlayerSize);

                // Posted after saving, so a subscriber that reads SuperSp sees the same value the
                // event carries.
                EventBus.getDefault().post(new PlayerSizeEvent(newPlayerSize));

                return true;
            }
        });
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);

        builder.show();
    }

    @OnClick(R.id.sleep)
    public void onSleep() {
        SleepDialog sleepDialog = new SleepDialog();
        // Shown through the child fragment manager under the tag "sleep", which ties the dialog to
        // this fragment rather than to the activity.
        sleepDialog.show(getChildFragmentManager(), "sleep");
    }

    @OnClick(R.id.download)
    public void onDownload() {

    }
}
