// Stand-in for the realtime database (see FirebaseDatabase): an update run on the stored value.
package com.google.firebase.database;

public class Transaction {

    public static Result success(MutableData resultData) {
        // Drops resultData, while the real Result carries it.
        return new Result();
    }

    public static class Result {
    }

    public interface Handler {

        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }
}
