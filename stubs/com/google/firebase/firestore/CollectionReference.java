// Stand-in for Firebase Firestore's CollectionReference: a query over all documents of one collection
// of the local store (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.List;

public class CollectionReference extends Query {

    CollectionReference(List<String> path) {
        super(path, null, Direction.ASCENDING, -1, null);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(FirebaseFirestore.append(path, documentPath));
    }
}
