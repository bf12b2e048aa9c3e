/*
 * Shows MyFragment inside the SingleActivity host, with a toolbar title taken from a string
 * resource.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import androidx.fragment.app.Fragment;

import sunday.freemusicplayeryoutube.floatingtubeplayer.fragment.MyFragment;

public class MyMusicActivity extends SingleActivity {

    @Override
    public Fragment createFragment() {
        return MyFragment.newInstance();
    }

    @Override
    public String createToolbarTitle() {
        return getResources().getString(2131886961);
    }
}
