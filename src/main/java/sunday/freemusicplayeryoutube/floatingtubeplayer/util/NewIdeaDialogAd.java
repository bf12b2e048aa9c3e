/*
 * Activity that loads a native ad into its layout's container and finishes itself when loading
 * fails; the success, click and close callbacks do nothing.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_ads.AdmobConfig;
import com.example.lib_ads.AdmobListener;
import com.example.lib_ads.AdmobNativeMiddle;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class NewIdeaDialogAd extends AppCompatActivity {
    @BindView(R.id.ad_container)
    ViewGroup adContainer;
    @BindView(R.id.close_ad)
    ImageView closeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_idea_dialog_ad);
        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout; adContainer is handed to the loader next.
        ButterKnife.bind(this);
        final AdmobNativeMiddle adMobNativeMiddle = new AdmobNativeMiddle();
        // The application context is passed here, not the activity itself.
        adMobNativeMiddle.loadNativeAd(getApplicationContext(), AdmobConfig.INSTANCE.getAD_NATIVE_SPLASH(), adContainer, new AdmobListener() {
            @Override
            public void success() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void failed() {
                // A failed load closes the activity instead of showing an empty container.
                finish();
            }

        });
    }
}
