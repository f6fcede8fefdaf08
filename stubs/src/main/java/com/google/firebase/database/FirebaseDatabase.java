// Stand-in for FirebaseDatabase of the Firebase Realtime Database SDK (firebase-database): a
// database is a base URL whose nodes are read over HTTP as <url>/<path>.json.
package com.google.firebase.database;

/**
 * URLs come from the property or the last getInstance(url), not from the default app's
 * configuration.
 */
public class FirebaseDatabase {
    /** When set, this system property replaces the database URL of every getInstance form. */
    public static final String URL_PROPERTY = "firebase.database.url";

    /** The URL of the last getInstance(url), used by getInstance() when the property is unset. */
    private static volatile String lastUrl;

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        String property = System.getProperty(URL_PROPERTY);
        return new FirebaseDatabase(property != null && !property.isEmpty() ? property : lastUrl);
    }

    public static FirebaseDatabase getInstance(String url) {
        lastUrl = url;
        String property = System.getProperty(URL_PROPERTY);
        return new FirebaseDatabase(property != null && !property.isEmpty() ? property : url);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url, path);
    }
}
