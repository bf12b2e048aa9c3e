// Stand-in for the search-suggestion endpoint of util.Constants.SEARCH_SUGGEST
// (/complete/search?client=youtube&q=<text>). It answers
//   window.google.ac.h(["<q>",[["<suggestion>",0],...],{"k":1}])
// with up to ten entries of the word list stubs/data/suggest.txt (one per line) that contain q, ignoring
// case, those starting with q first.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SuggestServer {

    /** Starts the server and returns the suggest.url setting: the URL that the search text follows. */
    public static String start() throws IOException {
        return StubServers.start("/complete/search", SuggestServer::handle) + "/complete/search?client=youtube&q=";
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String q = StubServers.query(exchange).getOrDefault("q", "");
        String text = q.toLowerCase().trim();
        List<String> prefixed = new ArrayList<>();
        List<String> containing = new ArrayList<>();
        for (String word : StubServers.read("suggest.txt").split("\n")) {
            String lower = word.trim().toLowerCase();
            if (text.isEmpty() || lower.isEmpty()) continue;
            if (lower.startsWith(text)) {
                prefixed.add(word.trim());
            } else if (lower.contains(text)) {
                containing.add(word.trim());
            }
        }
        prefixed.addAll(containing);
        JsonArray suggestions = new JsonArray();
        for (String word : prefixed.subList(0, Math.min(10, prefixed.size()))) {
            JsonArray entry = new JsonArray();
            entry.add(word);
            entry.add(0);
            suggestions.add(entry);
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("k", 1);
        JsonArray answer = new JsonArray();
        answer.add(q);
        answer.add(suggestions);
        answer.add(extra);
        StubServers.send(exchange, 200, "window.google.ac.h(" + answer + ")");
    }
}
