// Stand-in for Firebase Realtime Database's DatabaseReference, not the real library: writes go to
// the in-memory tree of this process (MemoryDatabase) and complete at once; completion listeners
// are called on the main looper.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(List<String> path) {
        super(path, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(MemoryDatabase.parsePath(path, pathString));
    }

    /** A child under a new time-ordered unique key. */
    public DatabaseReference push() {
        return child(MemoryDatabase.nextPushId());
    }

    /** The last path segment; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        MemoryDatabase.write(Collections.singletonMap(path, value));
        return Tasks.forResult(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        setValue(value);
        complete(listener);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Each key is a path relative to this location; a null value removes that path. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            writes.put(MemoryDatabase.parsePath(path, e.getKey()), e.getValue());
        }
        MemoryDatabase.write(writes);
        return Tasks.forResult(null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        updateChildren(update);
        complete(listener);
    }

    private void complete(CompletionListener listener) {
        if (listener != null) MemoryDatabase.post(() -> listener.onComplete(null, this));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return MemoryDatabase.pathString(path);
    }
}
