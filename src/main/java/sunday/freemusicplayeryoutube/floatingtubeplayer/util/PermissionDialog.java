/*
 * Shows a non-cancelable confirmation dialog with a title, a message and two buttons, and reports
 * the choice through a listener. newInstance stores the texts in the fragment arguments, onCreate
 * reads them back, and onCreateDialog builds the view from them. Each button calls the listener
 * with true or false and then dismisses the dialog.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class PermissionDialog  extends DialogFragment {
    String mTitle,mContent;
    /**
     * The listener is not kept in the arguments, so a fragment recreated by the system has none
     * until setListener is called again; the buttons then only dismiss.
     */
    Listener mListener;

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    public static PermissionDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("content",content);
        PermissionDialog fragment = new PermissionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are only set by newInstance, so the dialog must be created through it, or
        // getArguments() returns null here.
        mTitle = args.getString("title");
        mContent = args.getString("content");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createPermissionDialog();
    }

    private AlertDialog createPermissionDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View dialogView =   inflater.inflate(R.layout.dialog_permission, null);
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();

        //...UI
        TextView title = dialogView.findViewById(R.id.title);
        TextView content = dialogView.findViewById(R.id.content);
        Button cancel = dialogView.findViewById(R.id.cancel);
        Button ok = dialogView.findViewById(R.id.ok);

        //...SET
        title.setText(mTitle);
        content.setText(mContent);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    // true means the user confirmed; the cancel button sends false.
                    mListener.onButtonClick(true);
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    mListener.onButtonClick(false);
                }
                dismiss();

            }
        });
        // Set on the fragment, which would otherwise make its dialog cancelable again.
        setCancelable(false);
        return dialog;
    }

    public interface Listener {
        void onButtonClick(boolean yes);
    }
}
