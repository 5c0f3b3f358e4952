// Stand-in for the Firebase Realtime Database (a server, not served by Maven Central): passed to
// a value listener whose read was cancelled.
package com.google.firebase.database;

public class DatabaseError {

    DatabaseError() {
    }
}
