/*
 * Sets up the toolbar and hosts HomeFragment in main_container. It also routes three options-menu
 * items to other screens, and any item it does not handle falls through to the base class.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.BaseActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.MyMusicActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.SearchActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.SettingActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.HomeFragment;

/**
 * The main screen: HomeFragment's Top and Charts tabs, with Search, My music and Settings in the
 * options menu.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        // On recreation the fragment manager restores HomeFragment by itself, so adding only into
        // an empty container avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Opens the search screen with an empty string as its argument.
                SearchActivity.actionStart(this, "");
                return true;
            case R.id.action_my_music:
                startActivity(new Intent(this, MyMusicActivity.class));
                return true;
            case R.id.action_setting:
                startActivity(new Intent(this, SettingActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
