package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

import java.util.List;

/**
 * Response of the YouTube Data API "videos" call: items(id, snippet(title, thumbnails(medium(url)),
 * channelTitle), contentDetails(duration), statistics(viewCount)). The duration is ISO 8601, e.g.
 * "PT3M20S"; the view count is a numeric string.
 */
public class VideoModule {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String id;
        private Snippet snippet;
        private ContentDetails contentDetails;
        private Statistics statistics;

        public String getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }

        public ContentDetails getContentDetails() {
            return contentDetails;
        }

        public Statistics getStatistics() {
            return statistics;
        }
    }

    public static class ContentDetails {
        private String duration;

        public String getDuration() {
            return duration;
        }
    }

    public static class Statistics {
        private String viewCount;

        public String getViewCount() {
            return viewCount;
        }
    }
}
