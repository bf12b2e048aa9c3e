package sunday.freemusicplayeryoutube.floatingtubeplayer.home;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;

/**
 * A playlist tile of the Charts tab, read from Firestore (ordered by date) or built from a
 * channel's playlists. The thumbnail is a Storage file name for Firestore entries.
 */
public class HomePlaylist {

    private String id;
    private String title;
    private String thumbnail;
    private String channelTitle;
    private String date;

    public HomePlaylist() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    /**
     * This playlist as a YouTube ("search") playlist, whose songs TopListActivity fetches by id.
     */
    public PlaylistBean toPlaylistBean() {
        PlaylistBean bean = new PlaylistBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setThumbnail(thumbnail);
        bean.setType("search");
        return bean;
    }
}
