// Stand-in for Cloud Firestore, not the real library: the in-memory documents of this process and
// their snapshot listeners. Nothing leaves the process.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;
import com.google.firebase.database.StandInMapper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class MemoryFirestore {
    static final Object LOCK = new Object();
    /** Document path -> its fields (plain values: Map, List, Long, Double, String, Boolean, Timestamp). */
    private static final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private static final List<Registration> registrations = new ArrayList<>();
    private static Handler mainHandler;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private MemoryFirestore() {
    }

    static final class Registration {
        final Query query;
        final DocumentReference document;
        final EventListener<?> listener;
        boolean delivered;
        Object last;
        boolean removed;

        Registration(Query query, DocumentReference document, EventListener<?> listener) {
            this.query = query;
            this.document = document;
            this.listener = listener;
        }
    }

    // ---- paths

    static String join(String base, String path) {
        StringBuilder out = new StringBuilder(base);
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(segment);
        }
        return out.toString();
    }

    static int depth(String path) {
        return path.isEmpty() ? 0 : path.split("/").length;
    }

    static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    // ---- values

    @SuppressWarnings("unchecked")
    static Map<String, Object> toFields(Object data) {
        Object plain = StandInMapper.toPlain(data, true);
        if (!(plain instanceof Map)) throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable object.");
        return (Map<String, Object>) plain;
    }

    /** A fresh, changeable copy, as DocumentSnapshot.getData() gives it. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) out.put(e.getKey(), copy(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<Object>) value) out.add(copy(item));
            return out;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static Object field(Map<String, Object> fields, String fieldPath) {
        Object value = fields;
        for (String name : fieldPath.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<String, Object>) value).get(name);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object old = into.get(e.getKey());
            if (old instanceof Map && e.getValue() instanceof Map) {
                Map<String, Object> merged = new LinkedHashMap<>((Map<String, Object>) old);
                merge(merged, (Map<String, Object>) e.getValue());
                into.put(e.getKey(), merged);
            } else {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void setField(Map<String, Object> fields, String fieldPath, Object value) {
        String[] names = fieldPath.split("\\.");
        Map<String, Object> map = fields;
        for (int i = 0; i < names.length - 1; i++) {
            Object next = map.get(names[i]);
            Map<String, Object> copy = next instanceof Map ? new LinkedHashMap<>((Map<String, Object>) next) : new LinkedHashMap<>();
            map.put(names[i], copy);
            map = copy;
        }
        map.put(names[names.length - 1], value);
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, then the rest. */
    static int compare(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || a == null) return c;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        // Numbers are compared as doubles, so NaN sorts after every other number here, whereas
        // Firestore sorts NaN before all other numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Timestamp) return ((Timestamp) a).compareTo((Timestamp) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        // Two lists or two maps always compare as equal here, whereas Firestore orders arrays
        // element by element and maps by their entries. In a query sort such ties fall through to
        // the next order, then to the document id.
        return 0;
    }

    static boolean sameValue(Object a, Object b) {
        int r = rank(a);
        return r == rank(b) && (r <= 4 ? compare(a, b) == 0 : Objects.equals(a, b));
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }

    // ---- reads and writes

    static Map<String, Object> read(String path) {
        synchronized (LOCK) {
            return documents.get(path);
        }
    }

    /** The documents directly inside the collection, by id. */
    static List<Map.Entry<String, Map<String, Object>>> list(String collectionPath) {
        List<Map.Entry<String, Map<String, Object>>> out = new ArrayList<>();
        synchronized (LOCK) {
            for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
                if (parent(e.getKey()).equals(collectionPath)) out.add(new java.util.AbstractMap.SimpleImmutableEntry<>(e));
            }
        }
        return out;
    }

    static void set(String path, Object data, boolean merge) {
        Map<String, Object> fields = toFields(data);
        synchronized (LOCK) {
            Map<String, Object> old = documents.get(path);
            Map<String, Object> next = new LinkedHashMap<>(merge && old != null ? old : new LinkedHashMap<>());
            merge(next, fields);
            documents.put(path, next);
        }
        changed(path);
    }

    /** False when the document does not exist. */
    static boolean update(String path, Map<String, Object> data) {
        Map<String, Object> fields = toFields(data);
        synchronized (LOCK) {
            Map<String, Object> old = documents.get(path);
            if (old == null) return false;
            Map<String, Object> next = new LinkedHashMap<>(old);
            for (Map.Entry<String, Object> e : fields.entrySet()) setField(next, e.getKey(), e.getValue());
            documents.put(path, next);
        }
        changed(path);
        return true;
    }

    static void delete(String path) {
        synchronized (LOCK) {
            if (documents.remove(path) == null) return;
        }
        changed(path);
    }

    // ---- listeners

    static ListenerRegistration addRegistration(Registration reg) {
        synchronized (LOCK) {
            registrations.add(reg);
        }
        post(() -> deliver(reg));
        return () -> {
            synchronized (LOCK) {
                reg.removed = true;
                registrations.remove(reg);
            }
        };
    }

    private static void changed(String documentPath) {
        List<Registration> touched = new ArrayList<>();
        synchronized (LOCK) {
            for (Registration reg : registrations) {
                if (reg.document != null ? reg.document.path.equals(documentPath)
                        : reg.query.collectionPath.equals(parent(documentPath))) {
                    touched.add(reg);
                }
            }
        }
        for (Registration reg : touched) post(() -> deliver(reg));
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Registration reg) {
        Object value;
        synchronized (LOCK) {
            if (reg.removed) return;
            Object state;
            if (reg.document != null) {
                state = documents.get(reg.document.path);
                value = new DocumentSnapshot(reg.document, (Map<String, Object>) state);
            } else {
                QuerySnapshot snapshot = reg.query.run();
                List<Object> result = new ArrayList<>();
                for (DocumentSnapshot d : snapshot.getDocuments()) {
                    result.add(new java.util.AbstractMap.SimpleImmutableEntry<>(d.getReference().path, d.fields));
                }
                state = result;
                value = snapshot;
            }
            if (reg.delivered && Objects.equals(state, reg.last)) return;
            reg.delivered = true;
            reg.last = state;
        }
        ((EventListener<Object>) reg.listener).onEvent(value, null);
    }

    /** Listener callbacks run on the main looper, as with the real SDK. */
    static void post(Runnable r) {
        synchronized (LOCK) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}
