// Stand-in for the charts browse endpoint that activity.NewTopListActivity and
// activity.NewArtistListActivity POST to (/youtubei/v1/browse; the key parameter is ignored). The request
// body's chart_params_id (weekly%3A0%3A0%3A<code>, or no code for the global chart) picks
// stubs/data/charts/<code>.json (global.json); its entity_params_id picks stubs/data/charts/artist_<id>.json.
// Those files hold the structure that util.TopChartsUtil parses:
//   country: { "countryCode", "top_songs_list": [song...], "top_mv_list": [song...],
//              "trending_mv_list": [song...], "artist_list": [ { "id", "title", "thumbnail", "viewCount",
//              "currentRanks", "previousRanks" } ] }
//   artist:  { "id", "title", "musicList": [song...] }
//   song:    { "videoId", "title", "channelTitle", "thumbnails", "duration", "viewCount", "currentRanks",
//              "previousRanks" }   (ranks are numeric strings; any of duration, viewCount and the ranks
//              may be missing)
// An unknown country or artist answers 404 with an error body.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChartsServer {

    private static final Pattern CHART = Pattern.compile("chart_params_id=weekly%3A0%3A0(?:%3A(\\w+))?");
    private static final Pattern ARTIST = Pattern.compile("entity_params_id=([^\"&]+)");

    /** Starts the server and returns its base URL (no trailing "/"), the charts.url setting. */
    public static String start() throws IOException {
        return StubServers.start("/youtubei/v1/browse", ChartsServer::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher chart = CHART.matcher(body);
        Matcher artist = ARTIST.matcher(body);
        String data = null;
        if (chart.find()) {
            data = StubServers.read("charts/" + (chart.group(1) == null ? "global" : chart.group(1).toLowerCase()) + ".json");
        } else if (artist.find()) {
            String id = URLDecoder.decode(artist.group(1), StandardCharsets.UTF_8);
            if (id.matches("[\\w-]+")) data = StubServers.read("charts/artist_" + id + ".json");
        }
        if (data == null) {
            StubServers.send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"Requested entity was not found.\"}}");
        } else {
            StubServers.send(exchange, 200, data);
        }
    }
}
