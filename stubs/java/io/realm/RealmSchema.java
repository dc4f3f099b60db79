// Stand-in for io.realm.RealmSchema (realm-android-library, native part unavailable on a desktop
// JVM / Robolectric): the class names of one in-memory store and their field lists.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /**
     * Works on any store here, whereas the schema of a typed Realm is immutable and its create
     * throws.
     */
    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /** Null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /** Registers a model class the first time objects of it are stored or deleted. */
    void ensure(String className) {
        if (!classes.containsKey(className)) {
            classes.put(className, new RealmObjectSchema(className));
        }
    }
}
