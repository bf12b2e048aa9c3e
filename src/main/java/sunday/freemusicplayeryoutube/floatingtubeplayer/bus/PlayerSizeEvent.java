package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * A new small-player size code: dp width then dp height, e.g. 160110.
 */
public class PlayerSizeEvent {

    private final int mType;

    public PlayerSizeEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
