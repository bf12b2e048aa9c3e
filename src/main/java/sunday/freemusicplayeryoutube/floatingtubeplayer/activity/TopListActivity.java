/*
 * Shows one playlist screen from either a PlaylistBean or a stored Folder, and hands the songs to
 * a TopListFragment. The two actionStart overloads each put one of these in the intent. onCreate
 * requires exactly one of them and converts a PlaylistBean into a Folder, so the rest of the class
 * only works from mFolder. loadInfo then sets the toolbar title and adds the fragment, built from
 * the folder turned back into a PlaylistBean. Menu actions forward to that fragment, and saving
 * first replaces mFolder with a user folder from DBHelper.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_ads.applovin.MaxBanner;
import com.example.lib_ads.applovin.MaxListener;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.ToastUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.fragment.TopListFragment;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.CountryUtil;

public class TopListActivity extends BaseActivity {

    /**
     * Intent extra keys. Each actionStart overload sets one of them, and onCreate reads both to
     * decide which kind of start it was.
     */
    private static String ARG_HOME_PLAYLIST = "ARG_HOME_PLAYLIST";
    private static String ARG_FOLDER = "ARG_FOLDER";

    @BindView(R.id.genres_toolbar)
    Toolbar mGenresToolbar;
    TopListFragment mTopListFragment;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;

    /**
     * The PlaylistBean travels as a parcelable extra, and onCreate converts it into a Folder.
     */
    public static void actionStart(Context context, PlaylistBean playlistBean) {
        Intent intent = new Intent(context, TopListActivity.class);
        intent.putExtra(ARG_HOME_PLAYLIST, playlistBean);
        context.startActivity(intent);
    }

    /**
     * A Folder passed here is used as it is, with no type mapping.
     */
    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, TopListActivity.class);
        intent.putExtra(ARG_FOLDER, folder);
        context.startActivity(intent);
    }

    /**
     * Kept after onCreate so loadInfo can hand its song list to a new fragment.
     */
    private PlaylistBean mArgPlaylistBean;
    private Folder mFolder;

    /**
     * Returns the current folder, which the save action replaces with the result of
     * DBHelper.createUserFolder.
     */
    public Folder getFolder() {
        return mFolder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genres);
        ButterKnife.bind(this);
        // The toolbar becomes the action bar so that menu_toplist is inflated into it and the Up
        // arrow arrives as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(mGenresToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mArgPlaylistBean = getIntent().getParcelableExtra(ARG_HOME_PLAYLIST);
        Folder folder = getIntent().getParcelableExtra(ARG_FOLDER);
        // Exactly one extra must be present. Both or neither lead to the error toast and finish,
        // and the return skips loadInfo, so a null mFolder is never read.
        if (mArgPlaylistBean != null && folder == null) {
            // Build a database folder from the playlist, mapping its type to the folder's db type
            this.mFolder = new Folder();
            mFolder.setFolder_type("FOLDER_TYPE_DATABASE");
            mFolder.setFolder_name(mArgPlaylistBean.getTitle());
            mFolder.setUpdate_time(mArgPlaylistBean.getUpdate_date());
            mFolder.setCreate_time(mArgPlaylistBean.getCreate_date());
            mFolder.setThumbnail(mArgPlaylistBean.getThumbnail());
            mFolder.setUnique_id(mArgPlaylistBean.getId());
            // The raw type is copied first. The chain below changes only two values:
            // spotlight_square becomes spotlighton and top_country becomes country_topvideo. The
            // other listed types are set to the same string, and unlisted types keep the raw
            // value. The type must be non-null because equals is called on it.
            mFolder.setDb_type(mArgPlaylistBean.getType());
            if (mArgPlaylistBean.getType().equals("artist")) {
                mFolder.setDb_type("artist");
            } else if (mArgPlaylistBean.getType().equals("genres")) {
                mFolder.setDb_type("genres");
            } else if (mArgPlaylistBean.getType().equals("home_banner")) {
                mFolder.setDb_type("home_banner");
            } else if (mArgPlaylistBean.getType().equals("spotlight_square")) {
                mFolder.setDb_type("spotlighton");
            } else if (mArgPlaylistBean.getType().equals("top_country")) {
                mFolder.setDb_type("country_topvideo");
            } else if (mArgPlaylistBean.getType().equals("mood")) {
                mFolder.setDb_type("mood");
            } else if (mArgPlaylistBean.getType().equals("topcharts")) {
                mFolder.setDb_type("topcharts");
            }

            // Checked after the chain so that it wins. A search playlist becomes a YouTube folder
            // instead of a database one.
            if (mArgPlaylistBean.getType().equals("search")) {
                mFolder.setFolder_type("FOLDER_TYPE_YOUTUBE");
                mFolder.setDb_type("search");
            }
        } else {
            if (folder != null && mArgPlaylistBean == null) {
                mFolder = folder;
            } else {
                ToastUtil.showMessage("Application Error");
                finish();
                return;
            }
        }
        // mFolder is set on every path that reaches this line, which loadInfo needs.
        loadInfo();
        // The banner is loaded only when SuperSp.isFromFacebook returns true. Otherwise
        // mAdContainer stays empty.
        if(SuperSp.isFromFacebook(getApplicationContext())){
            loadAd();
        }
    }

    private void loadAd() {
        // All three callbacks are empty, so success, failure and clicks have no effect on this
        // screen.
        new MaxBanner().loadAd(this, mAdContainer, new MaxListener() {
            @Override
            public void success() {

            }

            @Override
            public void failed() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * For a country_topvideo folder the folder name holds a country code, which CountryUtil turns
     * into the displayed title. Every other type shows the folder name as it is.
     */
    public void loadInfo() {
        String title = mFolder.getFolder_name();
        if ("country_topvideo".equals(mFolder.getDb_type())) {
            title = CountryUtil.getCountryNameByCode(title);
        }
        mGenresToolbar.setTitle(title);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fr_top_list);
        mTopListFragment = (TopListFragment) fragment;

        // After recreation the fragment manager restores the old fragment, which the menu actions
        // then use, so a new one is added only when none exists.
        if (fragment == null) {
            // Rebuilds a PlaylistBean from the folder. Its type is the mapped db type, so a
            // top_country playlist reaches the fragment as country_topvideo.
            PlaylistBean bean = new PlaylistBean();
            bean.setCreate_date(mFolder.getCreate_time());
            bean.setUpdate_date(mFolder.getUpdate_time());
            bean.setId(mFolder.getUnique_id());
            bean.setThumbnail(mFolder.getThumbnail());
            bean.setTitle(mFolder.getFolder_name());
            bean.setType(mFolder.getDb_type());
            // Songs are copied only when the screen was started with a PlaylistBean whose list is
            // non-empty, such as Today Hits from FeaturedAdapter. A Folder start passes no list.
            // The list must be non-null because size() is called on it.
            if (mArgPlaylistBean != null && mArgPlaylistBean.getMusicBeanList().size() != 0) {
                bean.setMusicBeanList(mArgPlaylistBean.getMusicBeanList());
            }
            mTopListFragment = TopListFragment.newInstance(bean);
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved, at the cost that this add may not be restored.
            fm.beginTransaction().add(R.id.fr_top_list, mTopListFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every action except home needs the fragment, so each one checks it for null first.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_save:
                if (mTopListFragment != null) {
                    // mFolder is replaced before saveToMyMusic runs, so getFolder already returns
                    // the folder that createUserFolder gave back while the fragment saves.
                    mFolder = DBHelper.createUserFolder(mFolder);
                    mTopListFragment.saveToMyMusic();
                }
                break;
            case R.id.action_shuffle:
                if (mTopListFragment != null) {
                    mTopListFragment.playAllMusicShuffle();
                }
                break;
            case R.id.action_play_all:
                if (mTopListFragment != null) {
                    mTopListFragment.playAllMusicOrder();
                }
                break;
        }
        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toplist, menu);
        menu.findItem(R.id.action_save);
        return true;
    }
}
