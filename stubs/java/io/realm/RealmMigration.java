// Stand-in for io.realm.RealmMigration (realm-android-library, native part unavailable on a
// desktop JVM / Robolectric): run by Realm.getInstance when a store's schema version is older
// than the configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
