// Stand-in for io.realm.Realm (realm-android-library): the real library loads its native
// librealm-jni, which does not exist for a desktop JVM / Robolectric. This keeps the stored objects
// in process memory: one store for the regular configuration and one for the in-memory one.
// Write transactions are serialised per store and roll back when they throw.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<Boolean, Store> stores = new HashMap<>();

    private final Store store;
    private boolean inTransaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final class Store {
        long version;
        final RealmSchema schema = new RealmSchema();
        Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

        Store(long version) {
            this.version = version;
        }
    }

    /**
     * An instance is not tied to the thread that opened it, unlike Realm, which throws when an
     * instance is used from another thread.
     */
    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * Opens the store the configuration names. A store left at an older schema version is brought
     * up to date by the configuration's migration first.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Store store;
        synchronized (Realm.class) {
            store = stores.get(configuration.inMemory);
            if (store == null) {
                store = new Store(configuration.schemaVersion);
                stores.put(configuration.inMemory, store);
            }
        }
        synchronized (store) {
            if (configuration.schemaVersion < store.version) {
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                        + " is less than last set version " + store.version + ".");
            }
            if (configuration.schemaVersion > store.version) {
                if (configuration.migration == null) {
                    // Realm throws RealmMigrationNeededException here, not IllegalStateException,
                    // so catches written for the library miss this one.
                    throw new IllegalStateException("Migration is required: schema version " + store.version
                            + " -> " + configuration.schemaVersion + " and no migration is set.");
                }
                configuration.migration.migrate(new DynamicRealm(store.schema), store.version, configuration.schemaVersion);
                store.version = configuration.schemaVersion;
            }
        }
        return new Realm(store);
    }

    /** Runs the transaction as one write; if it throws, the store is left as it was before. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        synchronized (store) {
            // The snapshot copies the table lists only, so a failed transaction restores which
            // objects are stored but not field changes made to them, which Realm would roll back.
            Map<Class<?>, List<RealmObject>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : store.tables.entrySet()) {
                before.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
            inTransaction = true;
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store.tables = before;
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkWritable();
        store.schema.ensure(clazz.getSimpleName());
        store.tables.remove(clazz);
    }

    /** The models have no primary key, so every object is added as a new row. */
    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        checkWritable();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        for (RealmObject object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
            }
            store.schema.ensure(object.getClass().getSimpleName());
            List<RealmObject> table = store.tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<>();
                store.tables.put(object.getClass(), table);
            }
            // The caller's instance is stored, not a copy as Realm makes, so later changes to it
            // show in the store even outside a transaction.
            table.add(object);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            List<RealmObject> table = store.tables.get(clazz);
            // This is a snapshot of the table at query time, whereas Realm's results are live and
            // reflect later writes.
            return new RealmQuery<>(this, clazz, table == null ? new ArrayList<>() : new ArrayList<>((List<E>) (List<?>) table));
        }
    }

    /** The stored objects are plain objects that stay readable after close, so the copy is the object. */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkOpen();
        return realmObject;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E realmObject : realmObjects) {
            copies.add(copyFromRealm(realmObject));
        }
        return copies;
    }

    void remove(Class<? extends RealmObject> clazz, Collection<? extends RealmObject> objects) {
        checkWritable();
        List<RealmObject> table = store.tables.get(clazz);
        if (table != null) {
            table.removeIf(stored -> objects.stream().anyMatch(o -> o == stored));
        }
    }

    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkWritable() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
