package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * Tells screens that the from-Facebook settings may have changed.
 */
public class FBEvent {
}
