package sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay;

/**
 * Posted when the player screen is left, so the service shows the small player again.
 */
public class PlayActivityEvent {

    private final int mType;

    public PlayActivityEvent(int type) {
        mType = type;
    }
}
