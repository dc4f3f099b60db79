/*
 * Initialises Realm with the given context and opens the default database during construction. If
 * the persistent configuration fails to open, the error is logged and the default configuration
 * switches to an in-memory one.
 */
package app.component;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import app.util.CrashReporter;
import realm.migration.SchemaMigration;

public class RealmDatabaseInitializer {

    public RealmDatabaseInitializer(Context context) {
        Realm.init(context);
        openRealm();
    }

    RealmConfiguration createConfig() {
        return new RealmConfiguration.Builder()
                .schemaVersion(7)
                .migration(new SchemaMigration())
                .build();
    }

    /**
     * Same schema version but held in memory and with no migration, so nothing stored through it
     * survives the process.
     */
    RealmConfiguration createInMemoryConfig() {
        return new RealmConfiguration.Builder()
                .schemaVersion(7)
                .inMemory().build();
    }

    Realm openRealm() {
        try {
            Realm.setDefaultConfiguration(createConfig());
            return Realm.getDefaultInstance();
        } catch (Exception exception) {
            exception.printStackTrace();
            CrashReporter.logException(exception);
            // the regular configuration could not be opened, fall back to the alternative one
            RealmConfiguration config = createInMemoryConfig();
            // Replacing the default configuration makes later getDefaultInstance calls elsewhere
            // also open the in-memory database.
            Realm.setDefaultConfiguration(config);
            return Realm.getInstance(config);
        }
    }
}
