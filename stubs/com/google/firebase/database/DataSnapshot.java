// Stand-in for the realtime database (see FirebaseDatabase): the value read at a path.
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        // Only casts; the real class converts, e.g. a stored Long to Integer.
        return valueType.cast(value);
    }
}
