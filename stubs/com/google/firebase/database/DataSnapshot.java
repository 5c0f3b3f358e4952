// Stand-in for the Firebase Realtime Database (a server, not served by Maven Central): one node of
// the JSON tree; a missing child has a null value.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(path) : null);
    }

    public Object getValue() {
        return value == JSONObject.NULL ? null : value;
    }
}
