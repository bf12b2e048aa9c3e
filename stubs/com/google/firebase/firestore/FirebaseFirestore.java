// Stand-in for Firebase Firestore (com.google.firebase.firestore.FirebaseFirestore): a small document
// store over a local JSON file instead of the cloud database.
//
// The file is named by the system property "firestore.file" (default stubs/data/firestore.json) and is
// read again on every get(), so a test can swap files between calls. It holds nested maps:
//   { "<collection>": { "<document id>": { "<field>": value, ...,
//       "__collections__": { "<sub-collection>": { "<document id>": { ... } } } } } }
// A document's fields become an object through Gson (DocumentSnapshot.toObject). A missing collection
// gives an empty result and a missing document a snapshot that does not exist; a missing or unreadable
// file fails the Task. Tasks complete on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(append(new ArrayList<String>(), collectionPath));
    }

    static List<String> append(List<String> path, String segment) {
        List<String> result = new ArrayList<>(path);
        result.add(segment);
        return result;
    }

    /**
     * Returns the documents (id -> fields) of the collection at path (collection, document,
     * collection, ...), or null when any step is missing.
     */
    static JsonObject collection(List<String> path) throws IOException {
        JsonObject collections;
        try (Reader reader = new InputStreamReader(new FileInputStream(
                System.getProperty("firestore.file", "stubs/data/firestore.json")), StandardCharsets.UTF_8)) {
            collections = new JsonParser().parse(reader).getAsJsonObject();
        }
        JsonObject documents = null;
        for (int i = 0; i < path.size(); i++) {
            if (i % 2 == 0) {
                documents = child(collections, path.get(i));
                if (documents == null) return null;
            } else {
                JsonObject document = child(documents, path.get(i));
                collections = document == null ? null : child(document, "__collections__");
                if (collections == null) return null;
            }
        }
        return documents;
    }

    static JsonObject child(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** Runs work now and completes the returned Task with its outcome on the main thread. */
    static <T> Task<T> complete(Callable<T> work) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final T result = work.call();
            main.post(() -> source.setResult(result));
        } catch (final Exception e) {
            main.post(() -> source.setException(e));
        }
        return source.getTask();
    }
}
