/*
 * Hosts a single SearchFragment2 for the query passed as "search_key". The fragment is created
 * only when the container is empty, so a recreated activity reuses the restored one. Back presses
 * go to the fragment first and reach the default handling only when it does not consume them or
 * throws.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.fragment.SearchFragment2;

public class SearchActivity extends BaseActivity {


    /**
     * Kept so that onBackPressed can reach the fragment; onDestroy clears it.
     */
    private SearchFragment2 mSearch;

    /**
     * The text is handed to SearchFragment2.newInstance unchanged, including null.
     */
    public static void actionStart(Context context, String text) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_key", text);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        String query = getIntent().getStringExtra("search_key");
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);

        // In the restored case mSearch is the restored fragment, so it still gets back presses.
        if (null == fragment) {
            mSearch = SearchFragment2.newInstance(query);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, mSearch)
                    .commit();
        } else {
            mSearch = (SearchFragment2) fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearch = null;
    }

    @Override
    public void onBackPressed() {
        try {
            // If the fragment returns false or throws, the back press falls back to the activity's
            // default handling.
            if (mSearch != null && mSearch.onBackPressed()) {
                // the fragment handled the back press itself
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

}
