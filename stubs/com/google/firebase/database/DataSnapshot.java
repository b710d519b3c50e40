// Stand-in for Firebase Realtime Database: an immutable view of one node of the tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(ref.child(key), value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                String key = keys.next();
                children.add(new DataSnapshot(ref.child(key), node.opt(key)));
            }
        }
        return children;
    }

    /**
     * A node comes back as the stored JSONObject, where Firebase gives a Map, and a whole number
     * may be an Integer, where Firebase gives a Long.
     */
    public Object getValue() {
        return value;
    }

    /** Maps a node onto a plain class by its field names, as the real client does. */
    public <T> T getValue(Class<T> type) {
        // Fills declared fields by name, turning values into text only for String fields. Firebase
        // also uses setters, converts numbers between types and maps nested nodes into objects.
        if (!(value instanceof JSONObject)) {
            return type.isInstance(value) ? type.cast(value) : null;
        }
        try {
            T result = type.getDeclaredConstructor().newInstance();
            JSONObject node = (JSONObject) value;
            for (Field field : type.getDeclaredFields()) {
                if (node.has(field.getName())) {
                    field.setAccessible(true);
                    Object v = node.get(field.getName());
                    field.set(result, field.getType() == String.class ? String.valueOf(v) : v);
                }
            }
            return result;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new DatabaseException("Failed to convert value to " + type.getName(), e);
        }
    }

    public static class DatabaseException extends RuntimeException {
        DatabaseException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
