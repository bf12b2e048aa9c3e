package sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay;

/**
 * Posted before the floating player closes its views.
 */
public class CloseWindow {
}
