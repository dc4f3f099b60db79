/*
 * Checks that Google Play services can be used on this device and, if not, shows the error dialog
 * for the result code. For errors the user can resolve, the dialog is shown and the activity stays
 * open. For any other error, the dialog is shown and the activity is finished.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checker for play services.
 */
public class PlayServicesChecker {

    /**
     * Checks googleplay services.
     *
     * @param activity the context
     */
    public static void checkPlayServices(Activity activity) {
        // Request code handed to the resolvable-error dialog.
        final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        final String TAG = "androidpushnotification";

        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int resultCode = api.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(resultCode)) {
                api.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                api.getErrorDialog(activity, resultCode, 1).show();
                activity.finish();
            }
        }
    }
}
