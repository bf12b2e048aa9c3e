package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * Posted by the lock-screen player; true while it is showing.
 */
public class LockPlayEvent {

    private final boolean mLockPlaying;

    public LockPlayEvent(boolean lockPlaying) {
        mLockPlaying = lockPlaying;
    }

    public boolean isLockPlaying() {
        return mLockPlaying;
    }
}
