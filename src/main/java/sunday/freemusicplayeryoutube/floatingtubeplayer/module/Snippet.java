package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

/**
 * The snippet part of a YouTube Data API item, as the YConfig fields ask for it:
 * snippet(title, thumbnails(medium(url)), channelTitle). Shared by the response models.
 */
public class Snippet {

    private String title;
    private Thumbnails thumbnails;
    private String channelTitle;

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public static class Thumbnails {
        private Medium medium;

        public Medium getMedium() {
            return medium;
        }
    }

    public static class Medium {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
