package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * Playback position and total length in seconds, the units seekTo takes.
 */
public class TimeEvent {

    private final int mCurrent;
    private final int mTotal;

    public TimeEvent(int current, int total) {
        mCurrent = current;
        mTotal = total;
    }

    public int getCurrent() {
        return mCurrent;
    }

    public int getTotal() {
        return mTotal;
    }
}
