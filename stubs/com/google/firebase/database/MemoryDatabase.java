// Stand-in for Firebase Realtime Database, not the real library: the in-memory tree behind every
// reference of this process, its listeners, and push ids. Nothing leaves the process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class MemoryDatabase {
    static final Object LOCK = new Object();

    /** Firebase key order: keys that are 32-bit integers first, numerically, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a, true);
        Integer ib = asIndex(b, true);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    /** Inner nodes are TreeMaps in key order, never empty; leaves are String, Boolean, Long or Double. Copied on write. */
    private static Object root = null;
    private static final TreeMap<String, Object> INFO = new TreeMap<>(KEY_ORDER);
    private static final List<Registration> registrations = new ArrayList<>();
    private static Handler mainHandler;

    static {
        INFO.put("connected", Boolean.TRUE);
        // The offset is always 0 here, unlike the real database, where .info/serverTimeOffset
        // holds the estimated difference in milliseconds between the server clock and the local
        // clock.
        INFO.put("serverTimeOffset", 0L);
    }

    private MemoryDatabase() {
    }

    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        boolean delivered;
        Object last;
        boolean removed;

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    // ---- paths

    static List<String> parsePath(List<String> base, String path) {
        List<String> out = new ArrayList<>(base);
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            boolean info = out.isEmpty() && segment.equals(".info");
            if (!info && !isValidKey(segment)) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            out.add(segment);
        }
        return Collections.unmodifiableList(out);
    }

    private static boolean isValidKey(String key) {
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) return false;
        }
        return true;
    }

    static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    static String pathString(List<String> path) {
        return "/" + String.join("/", path);
    }

    // ---- values

    /** Turns a plain value (see StandInMapper) into a tree node; null for nothing. */
    static Object toNode(Object plain) {
        if (plain == null) return null;
        if (plain instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) {
                Object child = toNode(e.getValue());
                if (child != null) node.put(String.valueOf(e.getKey()), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (plain instanceof List) {
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) plain;
            for (int i = 0; i < list.size(); i++) {
                Object child = toNode(list.get(i));
                if (child != null) node.put(Integer.toString(i), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (plain instanceof Double) {
            double d = (Double) plain;
            // Whole numbers are kept as Long, as the database gives them back.
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) return (long) d;
            return d;
        }
        if (plain instanceof String || plain instanceof Boolean || plain instanceof Long) return plain;
        return plain.toString();
    }

    /** What DataSnapshot.getValue() gives: HashMap, ArrayList (for mostly-dense integer keys), or the leaf. */
    static Object toExternal(Object node) {
        if (!(node instanceof TreeMap)) return node;
        @SuppressWarnings("unchecked")
        TreeMap<String, Object> map = (TreeMap<String, Object>) node;
        int max = -1;
        boolean allIndexes = true;
        for (String key : map.keySet()) {
            Integer index = asIndex(key, false);
            if (index == null) {
                allIndexes = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (allIndexes && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<String, Object> e : map.entrySet()) {
                list.set(Integer.parseInt(e.getKey()), toExternal(e.getValue()));
            }
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), toExternal(e.getValue()));
        }
        return out;
    }

    private static Integer asIndex(String key, boolean allowNegative) {
        if (key.isEmpty() || key.length() > 11) return null;
        if (!key.equals("0") && !key.matches(allowNegative ? "-?[1-9][0-9]*" : "[1-9][0-9]*")) return null;
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    static Object childNode(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof TreeMap)) return null;
            node = ((TreeMap<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> map = node instanceof TreeMap
                ? new TreeMap<>((TreeMap<String, Object>) node)
                : new TreeMap<>(KEY_ORDER);
        Object child = setAt(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    // ---- reads and writes

    static Object read(List<String> path) {
        synchronized (LOCK) {
            if (!path.isEmpty() && path.get(0).equals(".info")) return childNode(INFO, path.subList(1, path.size()));
            return childNode(root, path);
        }
    }

    /** Applies all writes at once (path -> value as given by the app), then tells the listeners. */
    static void write(Map<List<String>, Object> writes) {
        List<Registration> touched = new ArrayList<>();
        synchronized (LOCK) {
            Map<List<String>, Object> nodes = new java.util.LinkedHashMap<>();
            for (Map.Entry<List<String>, Object> e : writes.entrySet()) {
                if (!e.getKey().isEmpty() && e.getKey().get(0).equals(".info")) {
                    throw new DatabaseException("Invalid write location: " + pathString(e.getKey()));
                }
                nodes.put(e.getKey(), toNode(StandInMapper.toPlain(e.getValue(), false)));
            }
            for (Map.Entry<List<String>, Object> e : nodes.entrySet()) {
                root = setAt(root, e.getKey(), 0, e.getValue());
            }
            for (Registration reg : registrations) {
                for (List<String> path : writes.keySet()) {
                    if (related(reg.query.path, path)) {
                        touched.add(reg);
                        break;
                    }
                }
            }
        }
        for (Registration reg : touched) {
            post(() -> deliver(reg));
        }
    }

    // ---- listeners

    static void addRegistration(Registration reg) {
        synchronized (LOCK) {
            registrations.add(reg);
        }
        post(() -> deliver(reg));
    }

    static void removeRegistrations(Query query, ValueEventListener listener) {
        synchronized (LOCK) {
            for (Registration reg : new ArrayList<>(registrations)) {
                if (reg.listener == listener && reg.query.path.equals(query.path)
                        && (query.orderByChild == null || Objects.equals(query.orderByChild, reg.query.orderByChild))) {
                    reg.removed = true;
                    registrations.remove(reg);
                }
            }
        }
    }

    private static void deliver(Registration reg) {
        DataSnapshot snapshot;
        synchronized (LOCK) {
            if (reg.removed) return;
            Object node = read(reg.query.path);
            if (reg.once) {
                reg.removed = true;
                registrations.remove(reg);
            } else {
                if (reg.delivered && Objects.equals(node, reg.last)) return;
                reg.delivered = true;
                reg.last = node;
            }
            snapshot = new DataSnapshot(reg.query.getRef(), node, reg.query.orderByChild);
        }
        reg.listener.onDataChange(snapshot);
    }

    /** Listener callbacks run on the main looper, as with the real SDK. */
    static void post(Runnable r) {
        synchronized (LOCK) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    // ---- push ids

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime = 0;
    private static final int[] lastRandom = new int[12];

    /** 20 characters: 8 of time, 12 random; ids made in the same millisecond count up, so they sort in creation order. */
    static String nextPushId() {
        synchronized (LOCK) {
            long now = System.currentTimeMillis();
            if (now == lastPushTime) {
                int i = 11;
                while (i >= 0 && lastRandom[i] == 63) {
                    lastRandom[i] = 0;
                    i--;
                }
                if (i >= 0) lastRandom[i]++;
            } else {
                for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
            }
            lastPushTime = now;
            char[] id = new char[20];
            long t = now;
            for (int i = 7; i >= 0; i--) {
                id[i] = PUSH_CHARS.charAt((int) (t % 64));
                t /= 64;
            }
            for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
            return new String(id);
        }
    }

    // ---- ordering of children for orderByChild

    static int compareByChild(String childKey, Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
        List<String> childPath = parsePath(Collections.<String>emptyList(), childKey);
        Object va = childNode(a.getValue(), childPath);
        Object vb = childNode(b.getValue(), childPath);
        int c = Integer.compare(rank(va), rank(vb));
        if (c == 0 && va != null) {
            if (va instanceof Boolean) c = Boolean.compare((Boolean) va, (Boolean) vb);
            else if (va instanceof Number) c = Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue());
            else if (va instanceof String) c = ((String) va).compareTo((String) vb);
        }
        return c != 0 ? c : KEY_ORDER.compare(a.getKey(), b.getKey());
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }
}
