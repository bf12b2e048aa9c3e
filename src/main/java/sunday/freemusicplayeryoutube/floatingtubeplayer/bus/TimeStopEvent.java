package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * The sleep timer is due: playback pauses.
 */
public class TimeStopEvent {
}
