package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * Asks the running service to play its current video.
 */
public class StartEvent {
}
