/*
 * Builds, but does not show, an AlertDialog around a single EditText; the caller shows it, and its
 * OK and Cancel buttons report back through the given IDialogInterface.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;

/**
 * Builds the dialog that asks for the name of a new user folder.
 */
public class CreateFolderDialog {

    /**
     * The positive button stores a user folder under the trimmed name and then calls the listener;
     * an empty name stores nothing and calls nothing.
     */
    public static AlertDialog createAddDialog(Activity activity, final IDialogInterface listener) {
        // Created for each dialog and captured by the OK handler, which reads its text only at
        // click time.
        final EditText editText = new EditText(activity);
        editText.setHint(R.string.create_folder_hint);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.create_folder_title)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString().trim();
                        // AlertDialog buttons close the dialog after their handler runs, so an
                        // empty name shows the toast and the dialog is already gone; the user has
                        // to open it again.
                        if (name.isEmpty()) {
                            ToastUtil.showMessage("Please enter a folder name");
                            return;
                        }
                        Folder folder = new Folder();
                        folder.setFolder_type("FOLDER_TYPE_USER");
                        folder.setFolder_name(name);
                        DBHelper.createUserFolder(folder);
                        listener.OnPositiveClick();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the Cancel button reaches OnNegativeClick; closing the dialog with
                        // Back or an outside tap calls neither listener method.
                        listener.OnNegativeClick();
                    }
                })
                .create();
    }
}
