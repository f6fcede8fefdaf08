// Stand-in for DatabaseReference of the Firebase Realtime Database SDK (firebase-database): the
// location of one node, read as a Query.
package com.google.firebase.database;

/**
 * No child or write methods.
 */
public class DatabaseReference extends Query {
    DatabaseReference(String databaseUrl, String path) {
        super(databaseUrl, path);
    }
}
