/*
 * Builds the personal library screen. It has fixed rows for history, favorites, local music, the
 * download task and folder creation, plus a folder list that is read from the database again on
 * each resume. ButterKnife wires the clicks. A folder click opens one of three activities,
 * depending on the folder's fields. An EventBus subscription lasts from onCreateView to
 * onDestroyView and lets an FBEvent reveal the download row once downloads are enabled. Most rows
 * may also show an interstitial ad after they are tapped.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baselocalmusic.freeplayer.ui.activities.LocalMainActivity;
import com.example.lib_ads.AdUtils;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.FolderActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.ManageListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.NewArtistListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.FolderAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.FBEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.CreateFolderDialog;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.IDialogInterface;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;

public class MyFragment extends Fragment {
    @BindView(R.id.rl_recently)
    View mRlRecently;
    @BindView(R.id.rl_my_favorite)
    View mRlMyFavorite;
    @BindView(R.id.local_music)
    View mLocalMusic;
    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;
    @BindView(R.id.rl_create_folder)
    RelativeLayout mRlCreateFolder;

    @BindView(R.id.btn_edit)
    TextView mBtnEdit;
    @BindView(R.id.ll_signin)
    LinearLayout mLlSignin;
    @BindView(R.id.rl_download_task)
    RelativeLayout rlDownloadTask;

    /**
     * Both the adapter and the list are replaced on every loadAllData call, not updated in place.
     */
    FolderAdapter mFolderAdapter;
    List<Folder> mFolderList;

    public MyFragment() {
        // Required empty public constructor
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_layout, container, false);
        ButterKnife.bind(this, view);
        // Registration follows the view's lifetime and pairs with the unregister in onDestroyView,
        // so countryNotice runs while the bound views exist.
        EventBus.getDefault().register(this);
        // Sets the row's starting visibility from the stored download flag each time the view is
        // created; countryNotice can later show the row but never hides it.
        if (SuperSp.isDownloadEnable(getContext())) {
            rlDownloadTask.setVisibility(View.VISIBLE);
        } else {
            rlDownloadTask.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Wrapped so any exception from unregistering is printed instead of being thrown out
            // of onDestroyView.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countryNotice(FBEvent event) {
        // Only makes the row visible; when the flag is off, the row keeps its current state.
        if (SuperSp.isDownloadEnable(getContext())) {
            rlDownloadTask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up folder changes made while another screen was in
        // front.
        loadAllData();
        Log.e("MyFragment","------------onResume----------");
    }

    void loadAllData() {
        // The list, adapter and layout manager are all rebuilt, so the RecyclerView shows only the
        // latest database contents.
        mFolderList = DBHelper.getFoldersToManage();
        mFolderAdapter = new FolderAdapter(getContext(), mFolderList, mRvPlaylist, new FolderAdapter.IFolderListener() {
            @Override
            public void onFolderItemClick(Folder folder) {
                // db_type is checked first. A folder with db_type "artist" opens the artist
                // screen, with its name, unique id and thumbnail copied into an ArtistBean.
                // Otherwise a user folder opens FolderActivity, and any other folder opens
                // TopListActivity.
                if ("artist".equals(folder.getDb_type())) {
                    ArtistBean artistBean = new ArtistBean();
                    artistBean.setTitle(folder.getFolder_name());
                    artistBean.setId(folder.getUnique_id());
                    artistBean.setThumbnail(folder.getThumbnail());
                    NewArtistListActivity.actionStart(artistBean, getContext());
                } else if ("FOLDER_TYPE_USER".equals(folder.getFolder_type())) {
                    FolderActivity.actionStart(getContext(), folder);
                } else {
                    TopListActivity.actionStart(getContext(), folder);
                }
            }
        });
        mRvPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvPlaylist.setAdapter(mFolderAdapter);
    }

    @OnClick(R.id.local_music)
    public void onLocalMusic() {
        // Only the write permission is checked, but both write and read are requested. When the
        // permission is missing, this tap opens nothing, so the local screen opens only on a tap
        // after the permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 4545);
        } else {
            startActivity(new Intent(getActivity(), LocalMainActivity.class));
        }
        // The ad check runs whether the permission request or the activity start was taken.
        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
            MaxInterstitialSingleton.Companion.getInstance(requireActivity()).showInterstitialNow();
        }
    }


    @OnClick(R.id.btn_edit)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ManageListActivity.class));
    }

    @OnClick(R.id.rl_recently)
    void OnRecently() {
        // Opens the history folder in the same screen as user folders, then runs the same ad
        // check.
        FolderActivity.actionStart(getContext(), DBHelper.getHistoryFolder());
        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
            MaxInterstitialSingleton.Companion.getInstance(requireActivity()).showInterstitialNow();
        }
    }

    @OnClick(R.id.rl_my_favorite)
    void OnMyFavorite() {
        FolderActivity.actionStart(getContext(), DBHelper.getFavoriteFolder());
        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
            MaxInterstitialSingleton.Companion.getInstance(requireActivity()).showInterstitialNow();
        }
    }

    @OnClick(R.id.rl_download_task)
    public void onDownClicked() {
        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
            MaxInterstitialSingleton.Companion.getInstance(requireActivity()).showInterstitialNow();
        }
    }

    @OnClick(R.id.rl_create_folder)
    void onCreateFolder() {
        CreateFolderDialog.createAddDialog(getActivity(), new IDialogInterface() {
            @Override
            public void OnPositiveClick() {
                // A positive click rebuilds the list so the new folder appears; a negative click
                // changes nothing.
                loadAllData();
            }

            @Override
            public void OnNegativeClick() {

            }
        }).show();
    }
}
