// Stand-in for io.realm.RealmList (realm-android-library, native part unavailable on a desktop
// JVM / Robolectric): a plain list, filled by Gson and iterated by the app.
package io.realm;

import java.util.ArrayList;

/**
 * Realm's RealmList extends AbstractList, not ArrayList, so code relying on ArrayList works only
 * here.
 */
public class RealmList<E> extends ArrayList<E> {
}
