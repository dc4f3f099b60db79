/*
 * Tests push handling through the Firebase messaging classes after signing in. A token or message
 * is handed to FirebaseMessaging. runMessagingService then takes the service the app started and
 * runs it with the captured intent. The tests check the server's tokens and notification status
 * and the notifications posted. They also fire the posted notification's content intent to follow
 * the app's path back in.
 */
package com.galtaren.checks.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galtaren.checks.AppHost;
import com.galtaren.checks.LocalServer;
import com.galtaren.checks.SignIn;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.messages.MessagesActivity;
import com.galtaren.checks.utils.notifications.ChecksFirebaseListenerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push service, a new token, and a message shown as a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final AppHost host = new AppHost();
    /**
     * The Application that deliveries go to; its shadow records the services the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewTokenIsRegisteredWithTheServer() {
        SignIn.asAnna(host);
        // The token only reaches the server once the service runs. waitFor then polls the server's
        // token list until the string appears.
        FirebaseMessaging.deliverNewToken(app, "token-from-the-push-service");
        runMessagingService();
        host.waitFor(() -> server.get().data().getAsJsonArray("tokens").toString().contains("token-from-the-push-service"));
    }

    @Test
    public void aMessageOpensTheAppAndIsMarkedRead() throws Exception {
        Activity calendar = SignIn.asAnna(host);
        // The message must refer to a notification the server already holds, so its id is looked
        // up in the seed first.
        int id = notificationId("Shift offered");
        Bundle message = new Bundle();
        message.putString(RemoteMessage.TITLE, "Shift offered");
        message.putString(RemoteMessage.BODY, "You have been offered shifts.");
        // The id goes in as a string; the later status check on that same id shows the app carried
        // it from the message through to the tap.
        message.putString("NotificationID", String.valueOf(id));
        FirebaseMessaging.deliver(app, new RemoteMessage(message));
        runMessagingService();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for the one message delivered.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Shift offered", shown.extras.getString(Notification.EXTRA_TITLE));

        // The user taps it: the app starts at the splash, which marks the message read, then the calendar, which opens
        // the messages.
        shown.contentIntent.send();
        // Polls the server record for this id until its Status becomes 2.
        host.waitFor(() -> status(id) == 2);
        // A new CalendarActivity, not the one from sign-in, must exist under MessagesActivity, so
        // the tap started the app's path afresh.
        host.waitFor(() -> host.top() instanceof MessagesActivity
                && host.activities().stream().anyMatch(a -> a instanceof CalendarActivity && a != calendar));
    }

    /** The push service's part: starts the service the app declares with what it was handed. */
    private void runMessagingService() {
        // getNextStartedService hands out each started intent once and returns null when none is
        // left, so each delivery needs exactly one call here.
        Intent delivered = shadowOf(app).getNextStartedService();
        // Runs onCreate and then onStartCommand with no flags and start id 1.
        Robolectric.buildService(ChecksFirebaseListenerService.class, delivered).create().startCommand(0, 1);
    }

    /**
     * Only records for AppUserID 11 match, so a seeded message with the same title for another
     * user is skipped; no match fails the test at once.
     */
    private int notificationId(String title) {
        for (JsonElement n : server.get().data().getAsJsonArray("notifications")) {
            JsonObject o = n.getAsJsonObject();
            if (title.equals(o.get("Title").getAsString()) && o.get("AppUserID").getAsInt() == 11) return o.get("ID").getAsInt();
        }
        throw new AssertionError("no seeded message " + title);
    }

    private int status(int id) {
        for (JsonElement n : server.get().data().getAsJsonArray("notifications")) {
            JsonObject o = n.getAsJsonObject();
            if (o.get("ID").getAsInt() == id) return o.get("Status").getAsInt();
        }
        // -1 never equals a real status, so a status wait on a missing id keeps polling rather
        // than passing.
        return -1;
    }
}
