// Stand-in for io.realm.DynamicRealm (realm-android-library, native part unavailable on a
// desktop JVM / Robolectric): the string-keyed view of a store handed to a RealmMigration.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    /**
     * Wraps only the schema; Realm's DynamicRealm also reads and writes objects.
     */
    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
