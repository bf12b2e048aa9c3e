package sunday.freemusicplayeryoutube.floatingtubeplayer.data;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.TopCountry;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;

/**
 * Holds the charts of the current country for the process; null until parsed or read from cache.
 */
public class DataModule {

    private static TopCountry sTopCountry;

    /**
     * After a country is picked in the settings the held chart is dropped once, so the caller
     * takes the new country's chart from the cache or the charts server.
     */
    public static TopCountry getTopCountry() {
        if (SuperSp.isUserCountryChange()) {
            SuperSp.setUserCountryChange(false);
            sTopCountry = null;
        }
        return sTopCountry;
    }

    public static void setTopCountry(TopCountry topCountry) {
        sTopCountry = topCountry;
    }
}
