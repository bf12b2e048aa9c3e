/*
 * Shows the title of one song passed in through newInstance, plus a delete row. Tapping delete
 * hands the song to the hosting activity through Listener.onDeleteClick and then closes the
 * dialog; the dialog itself removes nothing.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;

/**
 * The player screen's "more" dialog for one queued song. The hosting activity is the listener.
 */
public class BottomPlayMoreDialog extends DialogFragment {

    public interface Listener {
        void onDeleteClick(MusicBean bean);
    }

    public static BottomPlayMoreDialog newInstance(MusicBean bean) {
        BottomPlayMoreDialog dialog = new BottomPlayMoreDialog();
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_play_more, container, false);
        final MusicBean bean = getArguments().getParcelable("bean");
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTitle());
        // The click casts the hosting activity to Listener, so an activity that does not implement
        // it throws ClassCastException on tap; the song is handed over before the dialog
        // dismisses.
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Listener) getActivity()).onDeleteClick(bean);
                dismiss();
            }
        });
        return view;
    }
}
