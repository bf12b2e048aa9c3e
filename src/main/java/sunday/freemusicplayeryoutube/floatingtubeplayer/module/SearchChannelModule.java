package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

import java.util.List;

/**
 * Response of the YouTube Data API "search" call for channels:
 * nextPageToken, items(id(channelId), snippet(title, thumbnails(medium(url)), channelTitle)).
 * nextPageToken is null on the last page.
 */
public class SearchChannelModule {

    private String nextPageToken;
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private Id id;
        private Snippet snippet;

        public Id getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Id {
        private String channelId;

        public String getChannelId() {
            return channelId;
        }
    }
}
