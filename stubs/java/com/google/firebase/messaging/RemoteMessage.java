// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): the real library
// needs a configured FirebaseApp and Google's push service, neither of which exists here. A message
// is a Bundle: every String entry is a data pair, except the notification title and body, which
// sit under TITLE and BODY.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public static final String TITLE = "notification.title";
    public static final String BODY = "notification.body";

    final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Every other String entry counts as data, including reserved keys such as from or
            // google.-prefixed ones, which the real getData leaves out.
            if (value instanceof String && !TITLE.equals(key) && !BODY.equals(key)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        if (bundle.getString(TITLE) == null && bundle.getString(BODY) == null) {
            return null;
        }
        return new Notification(bundle.getString(TITLE), bundle.getString(BODY));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
