// Stand-in for io.realm.FieldAttribute (realm-android-library, native part unavailable on a
// desktop JVM / Robolectric): field flags used by schema migrations.
package io.realm;

public enum FieldAttribute {
    /**
     * Realm also defines INDEXED and REQUIRED.
     */
    PRIMARY_KEY
}
