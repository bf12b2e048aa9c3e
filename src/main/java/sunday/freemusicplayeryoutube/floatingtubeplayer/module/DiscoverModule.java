/*
 * Gson fills each field by reflection from the JSON key with the same name, which is why several
 * names use underscores. Renaming a field breaks its mapping, and a missing key leaves its field
 * null.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

import java.util.List;

/**
 * The Top tab's content, parsed by Gson from assets/discover_us.json.
 */
public class DiscoverModule {

    private List<PlaylistBean> genres;
    private List<PlaylistBean> topcharts;
    private List<PlaylistBean> top_country;
    private List<PlaylistBean> mood;
    private List<MusicBean> latest_music;
    private HomeBanner home_banner;

    public List<PlaylistBean> getGenres() {
        return genres;
    }

    public List<PlaylistBean> getTopcharts() {
        return topcharts;
    }

    public List<PlaylistBean> getTop_country() {
        return top_country;
    }

    public List<PlaylistBean> getMood() {
        return mood;
    }

    public List<MusicBean> getLatest_music() {
        return latest_music;
    }

    public HomeBanner getHome_banner() {
        return home_banner;
    }

    /**
     * The object under the home_banner key, holding one featured playlist.
     */
    public static class HomeBanner {

        private PlaylistBean hot_charts;

        public PlaylistBean getHot_charts() {
            return hot_charts;
        }
    }
}
