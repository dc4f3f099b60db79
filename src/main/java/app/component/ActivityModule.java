/*
 * Module constructed from an Activity; the constructor stores nothing from it.
 */
package app.component;

import android.app.Activity;

public class ActivityModule {

    public ActivityModule(Activity activity) {
    }

}
