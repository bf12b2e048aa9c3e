// Stand-in for Firebase Firestore's DocumentSnapshot: the id and JSON fields of one document of the
// local store (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DocumentSnapshot {

    private static final Gson GSON = new Gson();

    private final String id;
    private final JsonObject data;

    DocumentSnapshot(String id, JsonObject data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** Maps the fields onto valueType's fields by name; null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : GSON.fromJson(data, valueType);
    }

    /** The value of field, or null when it is absent or null. */
    JsonElement value(String field) {
        JsonElement value = data.get(field);
        return value == null || value.isJsonNull() ? null : value;
    }
}
