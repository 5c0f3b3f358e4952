// Stand-in for the Firebase Realtime Database (a server, not served by Maven Central): the value
// listener this app implements.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
