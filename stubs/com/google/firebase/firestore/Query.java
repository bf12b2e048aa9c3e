// Stand-in for Firebase Firestore's Query over the local store (see FirebaseFirestore). As in Firestore,
// a query is immutable, and whatever the call order it orders first, then skips up to the startAfter
// cursor, then applies the limit. Ordering by a field leaves out documents without it; numbers sort
// numerically and before strings, strings by String.compareTo, ties by document id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final List<String> path;
    private final String field;
    private final Direction direction;
    private final long limit;
    private final DocumentSnapshot cursor;

    Query(List<String> path, String field, Direction direction, long limit, DocumentSnapshot cursor) {
        this.path = path;
        this.field = field;
        this.direction = direction;
        this.limit = limit;
        this.cursor = cursor;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        // Replaces any earlier order, so only the last orderBy counts; in Firestore each further
        // orderBy adds another field to sort by.
        return new Query(path, field, direction, limit, cursor);
    }

    /**
     * Takes any value: a negative limit means no limit and zero gives no documents, while
     * Firestore rejects a limit that is not positive with an IllegalArgumentException.
     */
    public Query limit(long limit) {
        return new Query(path, field, direction, limit, cursor);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(path, field, direction, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.complete(() -> {
            List<DocumentSnapshot> documents = new ArrayList<>();
            JsonObject collection = FirebaseFirestore.collection(path);
            if (collection != null) {
                for (Map.Entry<String, JsonElement> entry : collection.entrySet()) {
                    DocumentSnapshot document = new DocumentSnapshot(entry.getKey(), entry.getValue().getAsJsonObject());
                    if (field == null || document.value(field) != null) {
                        documents.add(document);
                    }
                }
            }
            Comparator<DocumentSnapshot> order = (a, b) -> {
                int c = field == null ? 0 : compare(a.value(field), b.value(field));
                if (c == 0) c = a.getId().compareTo(b.getId());
                return direction == Direction.DESCENDING ? -c : c;
            };
            Collections.sort(documents, order);
            if (cursor != null) {
                documents.removeIf(document -> order.compare(document, cursor) <= 0);
            }
            if (limit >= 0 && documents.size() > limit) {
                documents = new ArrayList<>(documents.subList(0, (int) limit));
            }
            return new QuerySnapshot(documents);
        });
    }

    private static int compare(JsonElement a, JsonElement b) {
        boolean aNumber = a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber();
        boolean bNumber = b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber();
        if (aNumber && bNumber) return Double.compare(a.getAsDouble(), b.getAsDouble());
        if (aNumber != bNumber) return aNumber ? -1 : 1;
        return a.getAsString().compareTo(b.getAsString());
    }
}
