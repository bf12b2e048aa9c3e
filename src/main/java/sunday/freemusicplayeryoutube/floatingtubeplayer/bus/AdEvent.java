/*
 * Event carrying whether an ad is being displayed or dismissed.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.bus;

public class AdEvent {

    public enum AdStatus {
        DISPLAY, DISMISS
    }

    public AdStatus mAdStatus;
}
