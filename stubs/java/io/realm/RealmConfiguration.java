// Stand-in for io.realm.RealmConfiguration (realm-android-library, native part unavailable on a
// desktop JVM / Robolectric): which store to open (on "disk" or in memory), its schema version and
// the migration that brings an older store up to it.
package io.realm;

public class RealmConfiguration {
    final long schemaVersion;
    final RealmMigration migration;
    /**
     * This flag is the only key that picks a store, so all on-disk configurations share one; Realm
     * keeps a separate file per configured name.
     */
    final boolean inMemory;

    private RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        inMemory = builder.inMemory;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;
        private boolean inMemory;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder inMemory() {
            this.inMemory = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
