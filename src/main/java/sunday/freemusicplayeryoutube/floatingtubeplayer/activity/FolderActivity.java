package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.fragment.FolderListFragment;

/**
 * Shows the songs of one stored folder in a FolderListFragment; the menu plays, shuffles or clears
 * the folder.
 */
public class FolderActivity extends SingleActivity {

    private static String ARG_FOLDER = "ARG_FOLDER";

    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, FolderActivity.class);
        intent.putExtra(ARG_FOLDER, folder);
        context.startActivity(intent);
    }

    private Folder getFolder() {
        return getIntent().getParcelableExtra(ARG_FOLDER);
    }

    @Override
    public Fragment createFragment() {
        // The songs are read from the database each time the screen is created.
        Folder folder = getFolder();
        return FolderListFragment.newInstance(new ArrayList<>(DBHelper.getMusicListFromFolder(folder)), folder);
    }

    @Override
    public String createToolbarTitle() {
        return getFolder().getFolder_name();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_folder, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Looked up each time, so the actions also reach a fragment restored after recreation.
        FolderListFragment fragment = (FolderListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        switch (item.getItemId()) {
            case R.id.action_play_all:
                fragment.playAllMusicOrder();
                return true;
            case R.id.action_shuffle:
                fragment.playAllMusicShuffle();
                return true;
            case R.id.action_clear:
                fragment.cleanAllItem();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
