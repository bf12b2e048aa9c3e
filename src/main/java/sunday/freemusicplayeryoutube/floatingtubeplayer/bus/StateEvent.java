package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * A player state from the page, e.g. "1" playing, "2" paused, "0" ended, "9" error.
 */
public class StateEvent {

    private final String mState;

    public StateEvent(String state) {
        mState = state;
    }

    public String getState() {
        return mState;
    }
}
