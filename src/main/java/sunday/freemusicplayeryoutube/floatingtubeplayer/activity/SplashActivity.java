/*
 * Shows a splash screen and then opens MainActivity through one exit method, enterMainActivity,
 * which runs on whichever comes first: a tap on the enter layout, the interstitial ad's outcome,
 * or an 8-second fallback message. The ad is requested 2 seconds after onCreate and shown as soon
 * as it loads. Closing it, clicking it, or a load or display failure all lead to the same exit.
 * enterMainActivity destroys the ad, clears the pending handler messages and finishes, and each
 * callback checks isFinishing() first, so the main screen is started once. onCreate also stores
 * the status bar height and display size in ScreenSize's static fields, and the top layout's
 * padding uses that height.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import sunday.freemusicplayeryoutube.floatingtubeplayer.main.MainActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.ScreenSize;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.NativeEventUtil;

public class SplashActivity extends BaseActivity {


    @BindView(2131361982)
    RelativeLayout mAppBackground;
    @BindView(2131362190)
    LinearLayout mEnterLayout;
    @BindView(2131363086)
    RelativeLayout mTopLayout;
    @BindView(2131361946)
    ViewGroup mAdContainer;
    @BindView(2131363388)
    TextView mTvTimeCount;
    @BindView(2131361987)
    ImageView mArrow;
    /**
     * Stays null until loadInterAds runs, 2 seconds after onCreate, so enterMainActivity destroys
     * the ad only if it was created.
     */
    private MaxInterstitialAd mInterstitialAd;

    CountDownTimer mCountDownTimer;
    /**
     * The handler is built on the main thread during construction, so it uses the main looper.
     * Message 999 comes from onCreate and is the exit of last resort.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 999) {
                // If another path already called finish(), this skips a second start of
                // MainActivity.
                if (!isFinishing()) {
                    enterMainActivity();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558462);
        ButterKnife.bind(this);
        // The interstitial is requested 2 seconds after onCreate, so the splash layout is shown
        // before any ad work starts, and only if the splash has not been left by then.
        mTopLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) loadInterAds();
                    }
                });
            }
        }, 2000);


        loadScreenSizeInfo();
        // loadScreenSizeInfo has to run first, because this padding reads the STATUS_BAR_HEIGHT
        // that it writes.
        mTopLayout.setPadding(0, ScreenSize.STATUS_BAR_HEIGHT, 0, 0);
        // fallback: go on to the main screen if no ad has done so yet
        mHandler.sendEmptyMessageDelayed(999, 8000);
    }

    private void loadInterAds() {
        mInterstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", this);
        mInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // The ad is shown as soon as it loads. If the splash is already finishing, the ad
                // is not shown.
                if (!isFinishing() && mInterstitialAd.isReady()) {
                    mInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            // The user dismissed the shown ad, so the splash moves on.
            @Override
            public void onAdHidden(MaxAd ad) {
                if (!isFinishing()) {
                    enterMainActivity();
                }

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (!isFinishing()) {
                    enterMainActivity();
                }

            }

            // A load failure moves on at once instead of waiting for the 8-second fallback.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (!isFinishing()) {
                    enterMainActivity();
                }
            }

            // A display failure moves on at once in the same way, so a broken ad never holds the
            // splash on screen.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (!isFinishing()) {
                    enterMainActivity();
                }
            }
        });
        mInterstitialAd.loadAd();
    }


    @OnClick(2131362190)
    public void onViewClicked() {
        // The enter event is logged on every tap, before the finishing check.
        NativeEventUtil.getLogger(this).SetNative_Enter();
        if (!isFinishing())
            enterMainActivity();

    }

    /**
     * This is the single exit from the splash. Every trigger ends here, and the cleanup runs
     * before startActivity so that no timer, ad or queued message acts on this screen afterwards.
     */
    private void enterMainActivity() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        // A null token removes every message and callback, including the pending 999. The fallback
        // therefore cannot fire after an ad or tap has already moved on.
        mHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Fills ScreenSize's static fields with pixel sizes. The status bar height comes from the
     * platform's "status_bar_height" dimen, and the width and height come from the default
     * display.
     */
    private void loadScreenSizeInfo() {
        Resources resources = getResources();

        //get height and width
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ScreenSize.STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize(resourceId);

        resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        resources.getDimensionPixelSize(resourceId);

        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        ScreenSize.SCREEN_WIDTH = point.x;
        ScreenSize.SCREEN_HEIGHT = point.y;

    }

}
