/*
 * Shows a folder's songs in a vertical list, taking the songs and the folder from the arguments.
 * Lets the user play one song, play all in order or shuffled, toggle favorites, delete one song
 * through a bottom dialog, or clear the folder. mDataList is shared by the adapter, the click
 * callbacks and the play and delete methods. Removals must therefore hit mDataList and the adapter
 * at the same index. If the list is missing or empty, no adapter is created, so the delete
 * callbacks and play methods do nothing; cleanAllItem still deletes the database rows.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.FolderListAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.IVideoItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.BottomMoreDialog;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.QueueLab;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.YTService;

public class FolderListFragment extends Fragment implements BottomMoreDialog.Listener {
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;


    Unbinder unbinder;
    List<MusicBean> mDataList;
    FolderListAdapter mFolderListAdapter;
    /**
     * Index in mDataList of the song whose more-dialog was last opened; onDeleteSuccess removes
     * this index.
     */
    int mDeletePosition;

    Folder mFolder;

    public FolderListFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "param1" and "param2" must match the ones read back in onCreate.
     */
    public static FolderListFragment newInstance(ArrayList<MusicBean> musicList, Folder folder) {
        FolderListFragment fragment = new FolderListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("param1", musicList);
        args.putParcelable("param2", folder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDataList = getArguments().getParcelableArrayList("param1");
            mFolder = getArguments().getParcelable("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_folder_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    public void initRecyclerView() {
        // Returning here leaves mFolderListAdapter null, which onDeleteSuccess and cleanAllItem
        // check before they touch the list.
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvContent.setLayoutManager(linearLayoutManager);

        mFolderListAdapter = new FolderListAdapter(getContext(), mDataList, mRvContent, new IVideoItemListener() {
            @Override
            public void onItemClick(MusicBean musicBean) {
                // The whole folder is queued with the tapped song as the starting item before the
                // service starts playing it.
                QueueLab.getQueueLab().addMusicListToQueue(mDataList, musicBean);
                YTService.start(getActivity(), musicBean);
            }

            @Override
            public void onLovedClick(boolean selected, MusicBean musicBean) {
                if (selected) {
                    DBHelper.saveToFavorite(musicBean);
                } else {
                    DBHelper.deleteFromFavorite(musicBean);
                }
            }

            @Override
            public void onMoreItemClick(MusicBean musicBean) {
                BottomMoreDialog.newInstance(musicBean, true, mFolder).show(getChildFragmentManager(), "dialog");
                // indexOf returns the first equal entry, so if two equal songs are listed, the
                // first one is the one later removed.
                mDeletePosition = mDataList.indexOf(musicBean);
            }
        });
        mRvContent.setAdapter(mFolderListAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder saved in onCreateView clears the bound RecyclerView field.
        unbinder.unbind();
    }

    @Override
    public void onDeleteSuccess() {
        if (mFolderListAdapter != null) {
            // The same index is removed from both lists to keep them in step. For example,
            // deleting B from [A,B,C] removes position 1 from each, leaving [A,C].
            mDataList.remove(mDeletePosition);
            mFolderListAdapter.removeItem(mDeletePosition);
        }
    }

    public void playAllMusicOrder() {
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        QueueLab.getQueueLab().clearQueues();
        // subList from 0 to size covers every entry, so [A,B,C] is queued as A,B,C and playback
        // starts at A.
        List<MusicBean> musicBeans = mDataList.subList(0, mDataList.size());
        QueueLab.getQueueLab().addMusicListToQueue(musicBeans, musicBeans.get(0));
        YTService.start(getActivity(), musicBeans.get(0));
    }


    public void cleanAllItem() {
        // The database rows are deleted even when no adapter exists; mDataList is emptied with
        // them, so Play all has nothing left to play.
        DBHelper.deleteAllVideo(mFolder);
        if (mFolderListAdapter != null) {
            mDataList.clear();
            mFolderListAdapter.removeAllItem();
        }
    }


    public void playAllMusicShuffle() {
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        QueueLab.getQueueLab().clearQueues();
        // A copy is shuffled, so mDataList keeps the adapter's order for onDeleteSuccess. Playback
        // starts from whichever song lands first.
        List<MusicBean> musicBeans = new ArrayList<>(mDataList);
        Collections.shuffle(musicBeans);
        QueueLab.getQueueLab().addMusicListToQueue(musicBeans, musicBeans.get(0));
        YTService.start(getActivity(), musicBeans.get(0));
    }
}
