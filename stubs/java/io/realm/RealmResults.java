// Stand-in for io.realm.RealmResults (realm-android-library, native part unavailable on a desktop
// JVM / Robolectric): the result list of a query, which can remove its objects from the store.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Add and remove work on this list, unlike Realm's results, which throw
 * UnsupportedOperationException.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz, Collection<E> objects) {
        super(objects);
        this.realm = realm;
        this.clazz = clazz;
    }

    public boolean deleteAllFromRealm() {
        realm.remove(clazz, this);
        return !isEmpty();
    }
}
