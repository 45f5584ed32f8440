// Stand-in for the realtime database (see FirebaseDatabase): a failed read, never reported.
package com.google.firebase.database;

public class DatabaseError {
}
