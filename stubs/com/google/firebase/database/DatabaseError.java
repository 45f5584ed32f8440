// Stand-in for the Firebase realtime database (see FirebaseDatabase): a failed read, which the
// in-memory store never reports.
package com.google.firebase.database;

public class DatabaseError {
}
