/*
 * Supplies SingleActivity with a SettingFragment as its content and the settings string as its
 * toolbar title.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import androidx.fragment.app.Fragment;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.fragment.SettingFragment;

public class SettingActivity extends SingleActivity{
    @Override
    public Fragment createFragment() {
        return new SettingFragment();
    }

    @Override
    public String createToolbarTitle() {
        return getString(R.string.action_settings);
    }
}
