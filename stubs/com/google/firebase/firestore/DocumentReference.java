// Stand-in for Firebase Firestore's DocumentReference: one document of the local store (see
// FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

import java.util.List;

public class DocumentReference {

    private final List<String> path;

    DocumentReference(List<String> path) {
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(FirebaseFirestore.append(path, collectionPath));
    }

    public Task<DocumentSnapshot> get() {
        // Reads the file on the calling thread, unlike Firestore, whose get() returns without
        // blocking.
        return FirebaseFirestore.complete(() -> {
            String id = path.get(path.size() - 1);
            JsonObject documents = FirebaseFirestore.collection(path.subList(0, path.size() - 1));
            return new DocumentSnapshot(id, documents == null ? null : FirebaseFirestore.child(documents, id));
        });
    }
}
