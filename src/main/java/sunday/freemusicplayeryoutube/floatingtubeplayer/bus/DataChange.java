package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * Posted when the play queue changes; listChanged is true when the whole list was replaced.
 */
public class DataChange {

    private final boolean mListChanged;
    private final int mPosition;

    public DataChange(boolean listChanged, int position) {
        mListChanged = listChanged;
        mPosition = position;
    }
}
