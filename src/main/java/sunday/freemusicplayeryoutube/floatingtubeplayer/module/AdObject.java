package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

/**
 * Marks an ad row in a list that otherwise holds songs.
 */
public class AdObject {
}
