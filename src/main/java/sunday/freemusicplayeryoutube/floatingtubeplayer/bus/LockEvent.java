package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * The screen was locked while playing; isLock true pauses the video and shows the warning.
 */
public class LockEvent {

    private final boolean mLock;

    public LockEvent(boolean lock) {
        mLock = lock;
    }

    public boolean isLock() {
        return mLock;
    }
}
