// Stand-in for ValueEventListener of the Firebase Realtime Database SDK (firebase-database).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
