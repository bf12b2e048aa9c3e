package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

/**
 * Shows the app name and its version.
 */
public class AboutusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.aboutus_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView version = findViewById(R.id.aboutus_version);
        // The version name can be missing, e.g. when no manifest sets it; the line stays empty then.
        version.setText(versionName == null ? "" : getString(R.string.aboutus_version, versionName));
    }
}
