// Stand-in for Cloud Firestore's CollectionReference, not the real library: a collection of the
// in-memory documents of this process (MemoryFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class CollectionReference extends Query {

    CollectionReference(String path) {
        super(path, Collections.<Object[]>emptyList(), Collections.<Object[]>emptyList());
        if (MemoryFirestore.depth(path) % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + MemoryFirestore.depth(path));
        }
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(MemoryFirestore.join(collectionPath, documentPath));
    }

    /** Writes the data as a new document with a generated id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference document = document(MemoryFirestore.newId());
        MemoryFirestore.set(document.path, data, false);
        return Tasks.forResult(document);
    }
}
