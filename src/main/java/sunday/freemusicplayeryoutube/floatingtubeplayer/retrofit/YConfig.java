/*
 * Builds the query maps that YService calls send for video details, playlist items, channel search
 * and a channel's playlists. Each builder returns a new HashMap, draws an API key from KeyUtil,
 * sets part and fields so responses carry only the properties listed, and adds pageToken only when
 * one is given.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sunday.freemusicplayeryoutube.floatingtubeplayer.app.AppContext;
import sunday.freemusicplayeryoutube.floatingtubeplayer.net.KeyUtil;

public class YConfig {

    /**
     * These constants are the literal query parameter names put on the request URL.
     */
    private static String QUERY_KEY = "key";
    private static String QUERY_PAGE_TOKEN = "pageToken";
    private static String QUERY_Q = "q";
    private static String QUERY_PART = "part";
    private static String QUERY_CHANNEL_ID = "channelId";
    private static String QUERY_VIDEO_ID = "id";
    private static String QUERY_PLAYLIST_ID = "playlistId";
    private static String QUERY_MAX_RESULT = "maxResults";
    private static String QUERY_FIELDS = "fields";
    private static String QUERY_TYPE = "type";

    /**
     * Page size for three of the four builders; playlist items use the size the caller passes.
     */
    private static String QUERY_MAX = "50";

    /**
     * Public marker string for a finished paging sequence; nothing in this class reads it.
     */
    public static String NO_MORE_PAGE = "no page";


    public static Map<String, String> getVideoOptionMap(List<String> videoId) {
        Map<String, String> option = new HashMap<>();
        // A key is fetched on each call, so successive requests may carry different keys.
        option.put(QUERY_KEY, KeyUtil.getRandomKey(AppContext.getAppContext()));
        // The whole id list is sent as a single parameter, joined by YUtils.
        option.put(QUERY_VIDEO_ID, YUtils.convertIdListToString(videoId));
        option.put(QUERY_PART, "snippet,contentDetails,statistics");
        // Limits each item to id, title, medium thumbnail URL, channel title, duration and view
        // count.
        option.put(QUERY_FIELDS, "items(id,snippet(title,thumbnails(medium(url)),channelTitle),contentDetails(duration),statistics(viewCount))");
        option.put(QUERY_MAX_RESULT, QUERY_MAX);
        return option;
    }

    public static Map<String, String> getPlaylistItemOptionMap(String id, String pageToken, int maxResult) {
        Map<String, String> option = new HashMap<>();
        option.put(QUERY_KEY, KeyUtil.getRandomKey(AppContext.getAppContext()));
        option.put(QUERY_PLAYLIST_ID, id);
        option.put(QUERY_PART, "contentDetails");
        option.put(QUERY_FIELDS, "nextPageToken,items(contentDetails(videoId))");
        // Converted to text, e.g. 25 becomes "25"; the value is passed on without a range check.
        option.put(QUERY_MAX_RESULT, maxResult + "");

        // A null or empty token leaves the parameter out, which requests the first page.
        if (!TextUtils.isEmpty(pageToken)) {
            option.put(QUERY_PAGE_TOKEN, pageToken);
        }
        return option;
    }

    public static Map<String, String> getSearchChannelOptionMap(String q, String pageToken) {
        Map<String, String> option = new HashMap<>();
        option.put(QUERY_KEY, KeyUtil.getRandomKey(AppContext.getAppContext()));
        // Restricts search results to channels, matching the channelId the fields mask asks for.
        option.put(QUERY_TYPE, "channel");
        option.put(QUERY_PART, "snippet");
        option.put(QUERY_Q, q);
        option.put(QUERY_FIELDS, "nextPageToken,items(id(channelId),snippet(title,thumbnails(medium(url)),channelTitle))");
        option.put(QUERY_MAX_RESULT, QUERY_MAX);

        if (!TextUtils.isEmpty(pageToken)) {
            option.put(QUERY_PAGE_TOKEN, pageToken);
        }

        return option;
    }

    public static Map<String, String> getChannelPlaylistOptionMap(String channelId, String pageToken) {
        Map<String, String> option = new HashMap<>();
        option.put(QUERY_KEY, KeyUtil.getRandomKey(AppContext.getAppContext()));
        option.put(QUERY_PART, "snippet,contentDetails");
        // Selects the playlists that belong to this channel.
        option.put(QUERY_CHANNEL_ID, channelId);
        option.put(QUERY_FIELDS, "nextPageToken,items(id,snippet(title,thumbnails(medium(url)),channelTitle))");
        option.put(QUERY_MAX_RESULT, QUERY_MAX);

        if (!TextUtils.isEmpty(pageToken)) {
            option.put(QUERY_PAGE_TOKEN, pageToken);
        }

        return option;
    }
}
