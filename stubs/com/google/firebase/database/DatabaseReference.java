// Stand-in for Firebase Realtime Database: a path into FirebaseDatabase's tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Writes a value at this path, creating the nodes above it. */
    public void setValue(Object value) {
        JSONObject node = database.root;
        String[] parts = path.split("/");
        try {
            for (int i = 0; i < parts.length - 1; i++) {
                JSONObject next = node.optJSONObject(parts[i]);
                if (next == null) {
                    next = new JSONObject();
                    node.put(parts[i], next);
                }
                node = next;
            }
            node.put(parts[parts.length - 1], value == null ? JSONObject.NULL : value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Listeners hear the tree as it is when they are added, once. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = database.root;
        for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(part) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(this, value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
