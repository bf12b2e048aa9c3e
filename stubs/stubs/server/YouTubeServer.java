// Stand-in for the part of the YouTube Data API v3 that the app's retrofit.YService calls: search
// (type=channel, q), playlists (channelId), playlistItems (playlistId) and videos (id=a,b,c), answered in
// the API's JSON shape from the catalogue stubs/data/youtube.json:
//   { "channels": [ { "id", "title", "thumbnail",
//                     "playlists": [ { "id", "title", "thumbnail", "videos": [ "<video id>", ... ] } ] } ],
//     "videos": { "<video id>": { "title", "channelTitle", "thumbnail", "duration", "viewCount" } } }
// search, playlists and playlistItems are paged by maxResults (default 5) and pageToken, with a
// nextPageToken on every page but the last. An unknown channel or playlist answers 404.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public final class YouTubeServer {

    /** Starts the server and returns its base URL, which ends with "/". */
    public static String start() throws IOException {
        // Serves every path and ignores the key, part and type parameters, so answers carry the
        // same fields whatever part asks for and search finds only channels.
        return StubServers.start("/", YouTubeServer::handle) + "/";
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServers.query(exchange);
        JsonObject catalogue = new JsonParser().parse(StubServers.read("youtube.json")).getAsJsonObject();
        JsonObject videos = catalogue.getAsJsonObject("videos");
        JsonArray items = new JsonArray();
        switch (exchange.getRequestURI().getPath()) {
            case "/search":
                String q = query.getOrDefault("q", "").toLowerCase();
                for (JsonElement channel : catalogue.getAsJsonArray("channels")) {
                    JsonObject c = channel.getAsJsonObject();
                    // Matches a substring of the title, ignoring case, so an empty q lists every
                    // channel; the API orders results by relevance instead.
                    if (string(c, "title").toLowerCase().contains(q)) {
                        JsonObject id = new JsonObject();
                        id.addProperty("channelId", string(c, "id"));
                        items.add(item(id, snippet(c, string(c, "title"))));
                    }
                }
                break;
            case "/playlists":
                JsonObject channel = find(catalogue, "channels", query.get("channelId"));
                if (channel == null) {
                    notFound(exchange, "channelNotFound");
                    return;
                }
                for (JsonElement playlist : channel.getAsJsonArray("playlists")) {
                    JsonObject p = playlist.getAsJsonObject();
                    items.add(item(p.get("id"), snippet(p, string(channel, "title"))));
                }
                break;
            case "/playlistItems":
                JsonObject playlist = null;
                for (JsonElement c : catalogue.getAsJsonArray("channels")) {
                    if (playlist == null) playlist = find(c.getAsJsonObject(), "playlists", query.get("playlistId"));
                }
                if (playlist == null) {
                    notFound(exchange, "playlistNotFound");
                    return;
                }
                for (JsonElement videoId : playlist.getAsJsonArray("videos")) {
                    JsonObject details = new JsonObject();
                    details.add("videoId", videoId);
                    JsonObject item = new JsonObject();
                    // Items hold only contentDetails.videoId, unlike the API, which also gives
                    // each item its own id.
                    item.add("contentDetails", details);
                    items.add(item);
                }
                break;
            case "/videos":
                // Unknown ids are left out, as the API does; this list is not paged.
                JsonObject result = new JsonObject();
                result.add("items", items);
                for (String videoId : query.getOrDefault("id", "").split(",")) {
                    JsonObject v = videos.getAsJsonObject(videoId);
                    if (v == null) continue;
                    JsonObject item = item(new JsonPrimitive(videoId), snippet(v, string(v, "channelTitle")));
                    JsonObject details = new JsonObject();
                    details.add("duration", v.get("duration"));
                    item.add("contentDetails", details);
                    JsonObject statistics = new JsonObject();
                    statistics.add("viewCount", v.get("viewCount"));
                    item.add("statistics", statistics);
                    items.add(item);
                }
                StubServers.send(exchange, 200, result.toString());
                return;
            default:
                notFound(exchange, "notFound");
                return;
        }
        // Page tokens here are numeric offsets and maxResults has no cap, while the API's tokens
        // are opaque and its maxResults stops at 50.
        int start = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        JsonObject page = new JsonObject();
        if (start + max < items.size()) page.addProperty("nextPageToken", String.valueOf(start + max));
        JsonArray pageItems = new JsonArray();
        for (int i = start; i < Math.min(start + max, items.size()); i++) pageItems.add(items.get(i));
        page.add("items", pageItems);
        StubServers.send(exchange, 200, page.toString());
    }

    private static String string(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static JsonObject find(JsonObject parent, String array, String id) {
        for (JsonElement element : parent.getAsJsonArray(array)) {
            if (string(element.getAsJsonObject(), "id").equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject item(JsonElement id, JsonObject snippet) {
        JsonObject item = new JsonObject();
        item.add("id", id);
        item.add("snippet", snippet);
        return item;
    }

    /** snippet(title, thumbnails(medium(url)), channelTitle) of a catalogue entry. */
    private static JsonObject snippet(JsonObject entry, String channelTitle) {
        JsonObject medium = new JsonObject();
        medium.add("url", entry.get("thumbnail"));
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("medium", medium);
        JsonObject snippet = new JsonObject();
        snippet.add("title", entry.get("title"));
        snippet.add("thumbnails", thumbnails);
        snippet.addProperty("channelTitle", channelTitle);
        return snippet;
    }

    private static void notFound(HttpExchange exchange, String reason) throws IOException {
        StubServers.send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"" + reason + "\"}}");
    }
}
