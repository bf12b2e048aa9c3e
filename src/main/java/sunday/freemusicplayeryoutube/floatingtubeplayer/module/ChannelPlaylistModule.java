package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

import java.util.List;

/**
 * Response of the YouTube Data API "playlists" call:
 * nextPageToken, items(id, snippet(title, thumbnails(medium(url)), channelTitle)).
 * nextPageToken is null on the last page.
 */
public class ChannelPlaylistModule {

    private String nextPageToken;
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String id;
        private Snippet snippet;

        public String getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }
    }
}
