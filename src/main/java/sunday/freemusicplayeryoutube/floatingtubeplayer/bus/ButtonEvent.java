package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * A key the player reacts to: "BACK", "RECENT" or "HOME".
 */
public class ButtonEvent {

    private final String mEvent;

    public ButtonEvent(String event) {
        mEvent = event;
    }

    public String getEvent() {
        return mEvent;
    }
}
