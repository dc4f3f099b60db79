// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging): the real one
// needs a configured FirebaseApp and Google's push service. The token here is a random id made once
// and kept in the app's SharedPreferences. deliver/deliverNewToken hand a message or a new token to
// the service the manifest declares for com.google.firebase.MESSAGING_EVENT, as the push service
// would.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        Context context = currentApplication();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("No application context to keep the token in"));
        }
        synchronized (this) {
            SharedPreferences prefs = prefs(context);
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).apply();
            }
            // The task is already complete, so getResult works at once; the real task completes
            // only after the push service issues a token.
            return Tasks.forResult(token);
        }
    }

    /** Starts the app's messaging service with the message; null when the app declares none. */
    public static ComponentName deliver(Context context, RemoteMessage message) {
        return startService(context, new Intent(FirebaseMessagingService.ACTION).putExtras(message.bundle));
    }

    /** Stores the token as the current one and hands it to the app's messaging service. */
    public static ComponentName deliverNewToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
        return startService(context, new Intent(FirebaseMessagingService.ACTION)
                .putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
    }

    private static ComponentName startService(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            return null;
        }
        intent.setClassName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name);
        return context.startService(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // FirebaseMessaging.getInstance() takes no Context, so the running application is looked up
    // the way Android's own framework code does it.
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
