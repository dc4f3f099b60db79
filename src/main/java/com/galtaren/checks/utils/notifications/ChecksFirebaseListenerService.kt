/*
 * Receives Firebase messaging callbacks. Token refreshes are sent to the server through the API
 * service, and incoming messages become system notifications. Both callbacks read lateinit fields
 * that are filled in onCreate from the application's component, so they depend on onCreate having
 * run first. The message's notification ID serves as both the PendingIntent request code and the
 * notification ID, so messages with the same ID replace one another.
 */
package com.galtaren.checks.utils.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.prefs.SettingsPrefs
import app.util.CrashReporter
import com.galtaren.Checks.R
import com.galtaren.checks.core.ChecksApp
import com.galtaren.checks.data.remote.api.ChecksApiService
import com.galtaren.checks.data.remote.request.RegisterNotificationRequest
import com.galtaren.checks.ui.splashScreen.SplashScreen
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Push messages: a new token is registered with the server for the signed-in user, and a message
 * is shown as a notification that opens the splash with its NotificationID.
 */
class ChecksFirebaseListenerService : FirebaseMessagingService() {

    /**
     * Set in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefs: SettingsPrefs

    @Inject
    lateinit var apiService: ChecksApiService

    /**
     * Injection follows super.onCreate and must precede any callback, since both callbacks read
     * the injected fields.
     */
    override fun onCreate() {
        super.onCreate()
        (application as ChecksApp).appComponent.injectFirebaseListenerService(this)
    }

    override fun onNewToken(token: String) {
        // Sent as the splash sends it after sign-in; a failure is only logged.
        val request = RegisterNotificationRequest()
        // Uses whatever user id prefs hold when the token arrives, sent as text.
        request.setAppUserID(prefs.userId.toString())
        request.setDeviceType("1")
        request.setNotificationToken(token)
        // Subscribing on the io scheduler moves the network call off the callback's thread. The
        // success result is ignored.
        apiService.registerNotification(request)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, CrashReporter::logException)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // A missing or non-numeric ID becomes 0. For example, "42" gives 42 and "abc" gives 0, so
        // all such messages share notification 0.
        val notificationId = message.data[EXTRA_NOTIFICATION_ID]?.toIntOrNull() ?: 0
        // A service has no task of its own, so NEW_TASK is needed. CLEAR_TOP reuses a running
        // splash by dropping the activities above it.
        val intent = Intent(this, SplashScreen::class.java)
            .putExtra(EXTRA_NOTIFICATION_ID, notificationId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Using the ID as the request code keeps intents for different IDs apart. UPDATE_CURRENT
        // refreshes the extras of an existing intent with the same ID.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating a channel again with the same ID does not add
        // a second one, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.title_messages), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Title and text come from the message's notification part and are null for a data-only
        // message.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.checks_logo)
            .setContentTitle(message.notification?.title)
            .setContentText(message.notification?.body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // Two messages with ID 7 leave a single entry, the later one.
        manager.notify(notificationId, notification)
    }

    companion object {
        /**
         * Key shared by the incoming payload and the splash Intent extra.
         */
        const val EXTRA_NOTIFICATION_ID = "NotificationID"
        private const val CHANNEL_ID = "messages"
    }
}
