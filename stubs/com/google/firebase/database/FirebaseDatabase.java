// Stand-in for the Firebase Realtime Database (a server, not served by Maven Central): the database
// is a JSON tree read from the file that the system property "firebase.database.file" names; with
// no such property or file the tree is empty.
package com.google.firebase.database;

public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty(FILE_PROPERTY));
    }
}
