package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

/**
 * The first touch on the small player while power mode is on.
 */
public class PowerEvent {
}
