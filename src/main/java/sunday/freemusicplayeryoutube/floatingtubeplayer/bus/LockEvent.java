package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * A lock warning from the player page; isLock true pauses the video and shows the warning.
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
