// Stand-in for the realtime database (see FirebaseDatabase): a failed transaction, never reported.
package com.google.firebase.database;

public class DatabaseError {
}
