// Stand-in for Cloud Firestore's DocumentReference, not the real library: a document of the
// in-memory store of this process (MemoryFirestore); writes complete at once.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        if (MemoryFirestore.depth(path) % 2 != 0 || path.isEmpty()) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + MemoryFirestore.depth(path));
        }
        this.path = path;
    }

    public String getId() {
        return MemoryFirestore.lastSegment(path);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(MemoryFirestore.join(path, collectionPath));
    }

    /** Replaces the document. */
    public Task<Void> set(Object data) {
        MemoryFirestore.set(path, data, false);
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge() the given fields are merged into the document (nested maps too). */
    public Task<Void> set(Object data, SetOptions options) {
        MemoryFirestore.set(path, data, options.merge);
        return Tasks.forResult(null);
    }

    /** Sets the given fields (keys may be dotted field paths); fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        if (!MemoryFirestore.update(path, data)) {
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        }
        return Tasks.forResult(null);
    }

    /** Removes the document (its subcollections stay); a missing document is no error. */
    public Task<Void> delete() {
        MemoryFirestore.delete(path);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, MemoryFirestore.read(path)));
    }

    /** Called with the current document, then again each time it changes. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return MemoryFirestore.addRegistration(new MemoryFirestore.Registration(null, this, listener));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
