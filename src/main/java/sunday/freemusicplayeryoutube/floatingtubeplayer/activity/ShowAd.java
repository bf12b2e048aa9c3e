/*
 * Activity whose only job is to show an interstitial ad. actionStart launches it through a
 * PendingIntent as a new single-top task. onCreate asks the shared interstitial singleton to show
 * an ad and finishes at once if none is shown.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.lib_ads.applovin.MaxInterstitialSingleton;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class ShowAd extends Activity {

    public static void actionStart(Context context){
        Intent intent = new Intent(context, ShowAd.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and flags 0 are passed, and a cancelled PendingIntent is only logged.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent,0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts onResume calls. The first comes right after onCreate, so a second one, such as
     * returning after the ad closes, finishes the activity.
     */
    private int resumeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ad);
        MaxInterstitialSingleton maxInterstitialSingleton = MaxInterstitialSingleton.Companion.getInstance(this);
        boolean isShow = maxInterstitialSingleton.showInterstitialNow();
        if (!isShow) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        if (resumeCount>=2) {
            finish();
        }
    }
}
