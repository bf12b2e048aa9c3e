package sunday.freemusicplayeryoutube.floatingtubeplayer.data;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.TopCountry;

/**
 * Holds the charts of the current country for the process; null until parsed or read from cache.
 */
public class DataModule {

    private static TopCountry sTopCountry;

    public static TopCountry getTopCountry() {
        return sTopCountry;
    }

    public static void setTopCountry(TopCountry topCountry) {
        sTopCountry = topCountry;
    }
}
