package sunday.freemusicplayeryoutube.floatingtubeplayer.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.TimeStopEvent;

/**
 * Sleep timer: picking a number of minutes posts TimeStopEvent once they have passed. The timer
 * is static, so it outlives the dialog; Off or a new choice cancels the pending one.
 */
public class SleepDialog extends DialogFragment {

    /**
     * Minutes for each entry of R.array.sleep_dialog_choices, in the same order; 0 is Off.
     */
    private static final int[] MINUTES = {0, 15, 30, 45, 60};

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Index of the running choice, shown checked when the dialog opens again.
     */
    private static int sChecked;

    private static final Runnable STOP = new Runnable() {
        @Override
        public void run() {
            sChecked = 0;
            EventBus.getDefault().post(new TimeStopEvent());
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sleep_dialog_title)
                .setSingleChoiceItems(R.array.sleep_dialog_choices, sChecked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HANDLER.removeCallbacks(STOP);
                        sChecked = which;
                        if (MINUTES[which] > 0) {
                            HANDLER.postDelayed(STOP, MINUTES[which] * 60 * 1000L);
                        }
                        dismiss();
                    }
                })
                .create();
    }
}
