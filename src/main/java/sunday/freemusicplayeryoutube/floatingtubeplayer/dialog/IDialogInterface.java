package sunday.freemusicplayeryoutube.floatingtubeplayer.dialog;

/**
 * Reports which button closed a dialog.
 */
public interface IDialogInterface {
    void OnPositiveClick();

    void OnNegativeClick();
}
