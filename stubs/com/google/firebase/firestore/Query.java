// Stand-in for Cloud Firestore's Query, not the real library: runs over the in-memory documents of
// this process (MemoryFirestore); snapshot listeners are called on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.StandInMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final String collectionPath;
    /** Pairs of field path and wanted value. */
    private final List<Object[]> equalTo;
    /** Pairs of field path and Direction. */
    private final List<Object[]> orderBy;

    Query(String collectionPath, List<Object[]> equalTo, List<Object[]> orderBy) {
        this.collectionPath = collectionPath;
        this.equalTo = equalTo;
        this.orderBy = orderBy;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> filters = new ArrayList<>(equalTo);
        filters.add(new Object[]{field, StandInMapper.toPlain(value, true)});
        return new Query(collectionPath, filters, orderBy);
    }

    /** Documents without the field are left out, as in Firestore. */
    public Query orderBy(String field, Direction direction) {
        List<Object[]> orders = new ArrayList<>(orderBy);
        orders.add(new Object[]{field, direction});
        return new Query(collectionPath, equalTo, orders);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    /** Called with the current result, then again each time it changes. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return MemoryFirestore.addRegistration(new MemoryFirestore.Registration(this, null, listener));
    }

    QuerySnapshot run() {
        List<DocumentSnapshot> result = new ArrayList<>();
        next:
        for (Map.Entry<String, Map<String, Object>> e : MemoryFirestore.list(collectionPath)) {
            for (Object[] filter : equalTo) {
                Object value = MemoryFirestore.field(e.getValue(), (String) filter[0]);
                if (!MemoryFirestore.sameValue(value, filter[1])) continue next;
            }
            for (Object[] order : orderBy) {
                if (MemoryFirestore.field(e.getValue(), (String) order[0]) == null) continue next;
            }
            result.add(new DocumentSnapshot(new DocumentReference(e.getKey()), e.getValue()));
        }
        if (!orderBy.isEmpty()) {
            Collections.sort(result, (a, b) -> {
                for (Object[] order : orderBy) {
                    int c = MemoryFirestore.compare(MemoryFirestore.field(a.fields, (String) order[0]),
                            MemoryFirestore.field(b.fields, (String) order[0]));
                    if (c != 0) return order[1] == Direction.DESCENDING ? -c : c;
                }
                return a.getId().compareTo(b.getId());
            });
        }
        return new QuerySnapshot(result);
    }
}
