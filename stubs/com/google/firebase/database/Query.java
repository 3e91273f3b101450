// Stand-in for Firebase Realtime Database's Query, not the real library: reads the in-memory tree
// of this process (MemoryDatabase); listeners are called on the main looper.
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;

public class Query {
    final List<String> path;
    /** Child path the children are ordered by; null orders them by key. */
    final String orderByChild;

    Query(List<String> path, String orderByChild) {
        this.path = path;
        this.orderByChild = orderByChild;
    }

    public Query orderByChild(String path) {
        MemoryDatabase.parsePath(Collections.<String>emptyList(), path);
        return new Query(this.path, path);
    }

    /** Called with the current data, then again each time the data here changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        MemoryDatabase.addRegistration(new MemoryDatabase.Registration(this, listener, false));
        return listener;
    }

    /** Called once with the current data. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        MemoryDatabase.addRegistration(new MemoryDatabase.Registration(this, listener, true));
    }

    public void removeEventListener(ValueEventListener listener) {
        MemoryDatabase.removeRegistrations(this, listener);
    }

    /** Nothing to do: all data is held in memory. */
    public void keepSynced(boolean keepSynced) {
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }
}
