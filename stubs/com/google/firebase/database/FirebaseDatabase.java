// Stand-in for Firebase Realtime Database (not served by the registries): a tree loaded from the
// app's firebase_database.json resource, delivered to value listeners on the main thread.
package com.google.firebase.database;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final JSONObject root;
    /** The listeners that addValueEventListener keeps until they are removed, with their paths. */
    final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/firebase_database.json")) {
                String text = in == null ? "{}" : new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                instance = new FirebaseDatabase(new JSONObject(text));
            } catch (java.io.IOException | JSONException e) {
                throw new IllegalStateException("Unreadable database file", e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
