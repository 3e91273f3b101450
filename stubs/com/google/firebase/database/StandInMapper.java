// Stand-in for the object mapping of Firebase Realtime Database and Firestore, not the real library:
// turns a value the app writes (maps, lists, arrays, numbers, strings, booleans, enums, plain
// objects read through their getters and public fields, honouring @Exclude) into plain maps, lists,
// Long, Double, String and Boolean. Shared by the Realtime Database and Firestore stand-ins.
package com.google.firebase.database;

import com.google.firebase.Timestamp;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInMapper {
    private static final int MAX_DEPTH = 500;

    private StandInMapper() {
    }

    /**
     * With firestore set, a Date becomes a Timestamp and a Timestamp is kept, as Firestore stores
     * them; otherwise both are read as objects.
     */
    public static Object toPlain(Object value, boolean firestore) {
        return toPlain(value, firestore, 0);
    }

    private static Object toPlain(Object value, boolean firestore, int depth) {
        if (depth > MAX_DEPTH) {
            throw new DatabaseException("Exceeded maximum depth of " + MAX_DEPTH + ", which likely indicates there's an object cycle");
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // A Character becomes a one-letter string here, whereas Firebase's mapper rejects
        // Characters and asks for Strings.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (firestore && value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (firestore && value instanceof Timestamp) {
            return value;
        }
        // Keys of any type are turned into strings with String.valueOf here, whereas Firebase's
        // mapper throws for maps whose keys are not strings.
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(e.getKey()), toPlain(e.getValue(), firestore, depth + 1));
            }
            return out;
        }
        // Any Iterable becomes a list here, whereas Firebase's mapper serializes only Lists and
        // throws for other collections.
        if (value instanceof Iterable) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Iterable<?>) value) {
                out.add(toPlain(item, firestore, depth + 1));
            }
            return out;
        }
        // Arrays become lists here, whereas Firebase's mapper throws for arrays and asks for Lists
        // instead.
        if (value.getClass().isArray()) {
            List<Object> out = new ArrayList<>();
            int n = Array.getLength(value);
            for (int i = 0; i < n; i++) {
                out.add(toPlain(Array.get(value, i), firestore, depth + 1));
            }
            return out;
        }
        return beanToMap(value, firestore, depth);
    }

    private static Map<String, Object> beanToMap(Object bean, boolean firestore, int depth) {
        Map<String, Object> out = new LinkedHashMap<>();
        Class<?> type = bean.getClass();
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                    || m.getDeclaringClass() == Object.class || m.isBridge() || m.isSynthetic()
                    || m.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String name = m.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3 && m.getReturnType() != void.class) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                property = name.substring(2);
            } else {
                continue;
            }
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            try {
                out.put(property, toPlain(m.invoke(bean), firestore, depth + 1));
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new DatabaseException("Failed to read property " + property + " of " + type.getName() + ": " + e);
            }
        }
        for (Field f : type.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Exclude.class) || out.containsKey(f.getName())) {
                continue;
            }
            try {
                out.put(f.getName(), toPlain(f.get(bean), firestore, depth + 1));
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Failed to read field " + f.getName() + " of " + type.getName() + ": " + e);
            }
        }
        return out;
    }
}
