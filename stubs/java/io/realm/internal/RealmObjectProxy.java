// Stand-in for io.realm.internal.RealmObjectProxy (realm-android-library, native part unavailable
// on a desktop JVM / Robolectric). The in-memory store keeps plain objects, so nothing implements
// it and the models' "instanceof RealmObjectProxy" checks are false.
package io.realm.internal;

public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState, which is missing here.
     */
    void realm$injectObjectContext();
}
