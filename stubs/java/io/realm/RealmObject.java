// Stand-in for io.realm.RealmObject (realm-android-library): the real library needs its native
// librealm-jni, which does not load on a desktop JVM / Robolectric. Base class of the stored models.
package io.realm;

/**
 * Empty here; Realm's RealmObject carries methods such as isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
