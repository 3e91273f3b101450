// Stand-in for Firebase Realtime Database's DataSnapshot, not the real library: an unchanging view
// of one location of the in-memory tree (MemoryDatabase) at the time it was taken.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;
    private final String orderByChild;

    DataSnapshot(DatabaseReference ref, Object node, String orderByChild) {
        this.ref = ref;
        this.node = node;
        this.orderByChild = orderByChild;
    }

    /** A Map, a List (for integer keys), String, Boolean, Long, Double, or null when there is no data. */
    public Object getValue() {
        return MemoryDatabase.toExternal(node);
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        List<String> relative = childRef.path.subList(ref.path.size(), childRef.path.size());
        return new DataSnapshot(childRef, MemoryDatabase.childNode(node, relative), null);
    }

    /** In key order, or in the order of the query's orderByChild. */
    public Iterable<DataSnapshot> getChildren() {
        if (!(node instanceof TreeMap)) return Collections.emptyList();
        @SuppressWarnings("unchecked")
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((TreeMap<String, Object>) node).entrySet());
        if (orderByChild != null) entries.sort((a, b) -> MemoryDatabase.compareByChild(orderByChild, a, b));
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) {
            children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue(), null));
        }
        return children;
    }

    public long getChildrenCount() {
        return node instanceof TreeMap ? ((TreeMap<?, ?>) node).size() : 0;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
