package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

import java.util.List;

/**
 * The weekly charts of one country, as parsed by Gson from the top-chart cache.
 */
public class TopCountry {

    private List<MusicBean> top_songs_list;
    private List<MusicBean> top_mv_list;
    private List<MusicBean> trending_mv_list;
    private List<ArtistBean> artist_list;

    public List<MusicBean> getTop_songs_list() {
        return top_songs_list;
    }

    public List<MusicBean> getTop_mv_list() {
        return top_mv_list;
    }

    public List<MusicBean> getTrending_mv_list() {
        return trending_mv_list;
    }

    public List<ArtistBean> getArtist_list() {
        return artist_list;
    }
}
