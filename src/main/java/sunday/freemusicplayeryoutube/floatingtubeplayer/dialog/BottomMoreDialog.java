/*
 * Shows a bottom menu for one song, built from the arguments that newInstance stores and from
 * folder lists read through DBHelper. Tapping a folder row adds the song to that folder, shows a
 * toast and dismisses. When the inFolder flag is set, a delete row also appears; it removes the
 * song from the passed folder, then calls onDeleteSuccess on the parent fragment if that fragment
 * implements Listener.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.AddToPlaylistAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;

/**
 * The "more" dialog for one song: adds it to the favorites or a user folder, and, when opened
 * inside a folder, deletes it from that folder.
 */
public class BottomMoreDialog extends DialogFragment {

    /**
     * Implemented by the fragment that shows this dialog with its child fragment manager.
     */
    public interface Listener {
        /**
         * Called after the song has been removed and before the dialog dismisses itself.
         */
        void onDeleteSuccess();
    }

    public static BottomMoreDialog newInstance(MusicBean bean, boolean inFolder) {
        // Stores a null folder argument; only the three-argument form gives the delete row a
        // folder to remove the song from.
        return newInstance(bean, inFolder, null);
    }

    public static BottomMoreDialog newInstance(MusicBean bean, boolean inFolder, Folder folder) {
        BottomMoreDialog dialog = new BottomMoreDialog();
        Bundle args = new Bundle();
        // These keys must match the ones onCreateView reads back; a null folder is stored and read
        // back as null.
        args.putParcelable("bean", bean);
        args.putBoolean("inFolder", inFolder);
        args.putParcelable("folder", folder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_more, container, false);
        // Relies on the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        final MusicBean bean = getArguments().getParcelable("bean");
        final Folder folder = getArguments().getParcelable("folder");
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTitle());

        // The favorites folder comes first, then the folders the user created.
        List<Folder> folders = new ArrayList<>();
        folders.add(DBHelper.getFavoriteFolder());
        for (Folder userFolder : DBHelper.getFoldersToManage()) {
            // Keeps only folders the user created, so database and YouTube folders from the same
            // list never become targets; comparing from the literal also passes over folders whose
            // type is null without throwing.
            if ("FOLDER_TYPE_USER".equals(userFolder.getFolder_type())) {
                folders.add(userFolder);
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new AddToPlaylistAdapter(folders, getContext(), new AddToPlaylistAdapter.FolderListener() {
            @Override
            public void onFolderClick(Folder target) {
                DBHelper.addMusicToFolder(target, bean);
                ToastUtil.showMessage("Added to " + target.getFolder_name());
                dismiss();
            }
        }));

        if (getArguments().getBoolean("inFolder")) {
            View delete = view.findViewById(R.id.tv_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DBHelper.deleteMusicFromFolder(folder, bean);
                    // When the dialog is shown from an activity there is no parent fragment, and
                    // instanceof is false for null, so no callback is made.
                    if (getParentFragment() instanceof Listener) {
                        ((Listener) getParentFragment()).onDeleteSuccess();
                    }
                    dismiss();
                }
            });
        }
        return view;
    }
}
