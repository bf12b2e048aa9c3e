package sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay;

/**
 * Asks the service to detach the web player view so the player screen can attach it.
 */
public class RemoveViewEvent {
}
