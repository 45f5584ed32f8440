// Stand-in for the realtime database (see FirebaseDatabase): a path in the in-memory store.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void setValue(Object value) {
        // Stored under the whole path string, so unlike the real tree, a parent never sees its
        // children's values.
        database.values.put(path, value);
    }

    // No other write comes between the read and the write; the outcome comes on the main thread.
    public void runTransaction(final Transaction.Handler handler) {
        MutableData data = new MutableData(database.values.get(path));
        handler.doTransaction(data);
        setValue(data.value);
        final DataSnapshot snapshot = new DataSnapshot(data.value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(null, true, snapshot);
            }
        });
    }
}
