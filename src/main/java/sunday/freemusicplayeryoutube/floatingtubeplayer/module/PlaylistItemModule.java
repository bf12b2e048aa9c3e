package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

import java.util.List;

/**
 * Response of the YouTube Data API "playlistItems" call: nextPageToken, items(contentDetails(videoId)).
 * nextPageToken is null on the last page.
 */
public class PlaylistItemModule {

    private String nextPageToken;
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private ContentDetails contentDetails;

        public ContentDetails getContentDetails() {
            return contentDetails;
        }
    }

    public static class ContentDetails {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
