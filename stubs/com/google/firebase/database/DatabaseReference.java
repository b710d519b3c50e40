// Stand-in for Firebase Realtime Database: a path into FirebaseDatabase's tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Map;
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
        // Writes to the in-memory tree at once and returns nothing, where Firebase returns a Task.
        // The value goes in as given, so an object is not split into fields as Firebase does.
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
            if (value == null) {
                node.remove(parts[parts.length - 1]);
            } else {
                node.put(parts[parts.length - 1], value);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // The kept listeners at, above or below this path hear their node again.
        for (Map.Entry<ValueEventListener, String> kept : new ArrayList<>(database.listeners.entrySet())) {
            String at = kept.getValue();
            // Matching listeners hear again on every write, even if their data is unchanged, while
            // Firebase fires only when the value at the listener's location changes.
            if (at.isEmpty() || at.equals(path) || path.startsWith(at + "/") || at.startsWith(path + "/")) {
                new DatabaseReference(database, at).addListenerForSingleValueEvent(kept.getKey());
            }
        }
    }

    /** Listeners hear the tree as it is when they are added, and again after each write under it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, path);
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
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
