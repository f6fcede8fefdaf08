// Stand-in for DataSnapshot of the Firebase Realtime Database SDK (firebase-database): the JSON
// value of a node as read, with its children.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    /** Null or JsonNull when the node does not exist. */
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public DataSnapshot child(String name) {
        JsonElement node = value;
        for (String part : name.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
        }
        return new DataSnapshot(node);
    }

    /** The node converted to the given type, or null when the node does not exist. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(value, valueType);
    }
}
