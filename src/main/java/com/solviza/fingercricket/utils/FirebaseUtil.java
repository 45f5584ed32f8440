/*
 * Returns the database reference at a top-level path name such as "poll"; callers add child paths
 * to it.
 */
package com.solviza.fingercricket.utils;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseUtil {

    public static DatabaseReference getDatabaseRefWithName(String name) {
        return FirebaseDatabase.getInstance().getReference(name);
    }
}
