/*
 * Drives the app under Robolectric the way the Android activity stack would. launch() and signIn()
 * start activities, and settle() and waitFor() call step() repeatedly: step() idles the main
 * looper, drains the intents the app started through the application shadow, builds each one with
 * start(), and hands results back through returnToCaller(). The controllers in started act as the
 * back stack, oldest first, and top() reads its topmost live activity, which every other method
 * relies on. Intents with no component are collected in elsewhere instead of being started.
 * texts() and screenshot() read a window back as text or as a PNG.
 */
package com.galtaren.checks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.calendar.CalendarActivity;
import com.galtaren.checks.ui.onboarding.OnBoardingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running the app under Robolectric: starts the manifest's launcher activity, lets the
 * main looper run while the app's background work answers, starts each activity that the app asks for
 * (as Android would), and reads the screen back as text or as a PNG.
 */
public final class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity built, in start order, and never removed: finished and
     * destroyed ones stay, so top() must skip them and activities() still reports them.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /**
     * Filled by step() and never cleared; a test reads the newest intent at the last index.
     */
    private final List<Intent> elsewhere = new ArrayList<>();
    /**
     * Finished activities that returnToCaller() has already handled, so each finish is processed
     * once even though step() checks on every pass.
     */
    private final Set<Activity> returned = new HashSet<>();
    /**
     * Marked by nextStarted() and removed by start() when that same intent is built; Intent does
     * not override equals, so the set works by identity.
     */
    private final Set<Intent> forResult = new HashSet<>();
    /**
     * Maps an activity started for a result to the activity that was on top when it started, so
     * returnToCaller() delivers the result only to that caller.
     */
    private final Map<Activity, Activity> callers = new HashMap<>();

    public Activity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent is started directly; settle() then also starts whatever the launcher
        // activity starts in turn, so the returned activity is the last one standing.
        start(launch);
        return settle();
    }

    /**
     * Signs in through the real screens from a fresh launch: the company code, then user name and password,
     * then the onboarding pages (first login only). Returns once CalendarActivity is on top.
     */
    public Activity signIn(String code, String user, String password) {
        Activity a = launch();
        // Waits for the view rather than for an activity class, so it does not matter which
        // activity shows the code field.
        a = waitFor(() -> top().findViewById(R.id.etCode) != null);
        ((EditText) a.findViewById(R.id.etCode)).setText(code);
        a.findViewById(R.id.btnNext).performClick();
        a = waitFor(() -> top().findViewById(R.id.usernameEditText) != null);
        ((EditText) a.findViewById(R.id.usernameEditText)).setText(user);
        ((com.google.android.material.textfield.TextInputLayout) a.findViewById(R.id.passwordInputLayout)).getEditText().setText(password);
        a.findViewById(R.id.loginButton).performClick();
        a = waitFor(() -> top() instanceof OnBoardingActivity || top() instanceof CalendarActivity);
        // Each tap on next either shows another page in the same activity or finishes it into the
        // calendar; settle() lets that happen before top() is read again.
        while (a instanceof OnBoardingActivity) {
            a.findViewById(R.id.buttonNext).performClick();
            settle();
            a = top();
        }
        return waitFor(() -> top() instanceof CalendarActivity);
    }

    /** Runs the main looper, starting the activities that the app asks for, until nothing happens for a while. */
    public Activity settle() {
        // Returns once 1.5 s pass with nothing started or returned, or after 10 s in all: if a
        // step starts an activity at 3 s, quietSince moves to 3 s and the loop ends near 4.5 s
        // unless something else happens.
        long end = System.currentTimeMillis() + 10000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
            if (step()) quietSince = System.currentTimeMillis();
        }
        return top();
    }

    /** Runs the main looper as settle() does until the condition holds (at most 10 s); returns the top activity. */
    public Activity waitFor(BooleanSupplier condition) {
        // The condition is checked before any step, so this returns at once when it already holds;
        // on timeout the error carries the top screen's class and its texts.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) step();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out; screen: " + (top() == null ? "none" : top().getClass().getName() + "\n" + texts(top())));
        return top();
    }

    /**
     * One pass: run the work posted to the main looper, start every activity queued since the last
     * pass, handle a finished top activity, then sleep 20 ms so background threads can post their
     * answers. Returns true when something was started or returned, which settle() counts as
     * activity.
     */
    private boolean step() {
        ShadowLooper.idleMainLooper();
        boolean started = false;
        Intent next;
        while ((next = nextStarted()) != null) {
            // Implicit intents are kept for tests to inspect and are never started.
            if (next.getComponent() == null) {
                elsewhere.add(next);
                continue;
            }
            start(next);
            started = true;
        }
        started |= returnToCaller();
        try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        return started;
    }

    /**
     * As Android does when the top activity finishes: its result goes to the activity that started it for
     * one, and the activity now on top is resumed.
     */
    private boolean returnToCaller() {
        // Reads the most recently built activity directly, because top() skips finishing ones and
        // would already give the caller underneath.
        Activity shown = started.isEmpty() ? null : started.get(started.size() - 1).get();
        // returned.add() is false for an activity handled before, so the restart and the result
        // happen once per finish.
        if (shown == null || !shown.isFinishing() || !returned.add(shown)) return false;
        Activity caller = top();
        // top() returns shown only when every activity has finished, so there is then nothing to
        // return to.
        if (caller == shown || caller.isDestroyed()) return false;
        ActivityController<? extends Activity> below = null;
        for (ActivityController<? extends Activity> c : started) if (c.get() == caller) below = c;
        // Restart before the result and resume after it, in the order Android follows: onRestart
        // and onStart, then onActivityResult, then onResume.
        below.restart();
        // Only the caller recorded in start() receives a result; an activity started plainly just
        // hands control back.
        if (callers.get(shown) == caller) {
            // Passes the intent that started the finished activity, together with the result code
            // and data that activity set.
            shadowOf(caller).receiveResult(shown.getIntent(), shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        }
        below.resume();
        return true;
    }

    /** The intents the app sent that name no activity of its own (another app would take them: store page, permission request ...). */
    public List<Intent> elsewhere() {
        return elsewhere;
    }

    /** Every activity started so far, oldest first, finished ones included. */
    public List<Activity> activities() {
        List<Activity> all = new ArrayList<>();
        for (ActivityController<? extends Activity> c : started) all.add(c.get());
        return all;
    }

    public Activity top() {
        // Scans from newest to oldest for the first activity that is neither finishing nor
        // destroyed; if all are gone it returns the newest, and it returns null only before
        // anything has started.
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    private Intent nextStarted() {
        // Pops the application's queue of started intents; each intent is returned once.
        Intent i = shadowOf(app).getNextStartedActivity();
        if (i == null) return null;
        // Whether it was started for a result (request code 0 or more), from the same record.
        ShadowActivity.IntentForResult asked;
        // The for-result records are a separate queue: entries are popped until one holds this
        // same Intent instance (compared by reference), which keeps both queues aligned for the
        // next call.
        do asked = shadowOf(app).getNextStartedActivityForResult(); while (asked != null && asked.intent != i);
        if (asked != null && asked.requestCode >= 0) forResult.add(i);
        return i;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            // Intents for the system or other apps (e.g. the permission request) have no component here.
            if (intent.getComponent() == null) return;
            // The named class must be an Activity on the test classpath; when it is missing, the
            // ClassNotFoundException is rethrown below as an IllegalStateException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Clearing runs before below is read, so the new activity lands on whatever remains
            // after the clear.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) clearTop(cls);
            Activity below = top();
            // The current top is paused and stopped before the new one is created, as on Android;
            // an activity that is already finishing is left alone.
            if (below != null && !below.isFinishing() && !below.isDestroyed()) {
                for (ActivityController<? extends Activity> b : started) {
                    if (b.get() == below) b.pause().stop();
                }
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            // Removing the intent here also stops forResult from growing; a caller is recorded
            // only when an activity lies below.
            if (forResult.remove(intent) && below != null) {
                // Sets the calling activity, so getCallingActivity() in the new activity names the
                // caller.
                shadowOf(c.get()).setCallingActivity(below.getComponentName());
                callers.put(c.get(), below);
            }
            c.create();
            // The activity is added even when it finishes in onCreate, so on the next pass
            // returnToCaller() restarts and resumes the activity that was stopped for it.
            started.add(c);
            // As on Android, an activity that finishes in onCreate is neither started nor resumed.
            if (c.get().isFinishing()) c.destroy();
            else c.start().postCreate(null).resume().visible().windowFocusChanged(true);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** FLAG_ACTIVITY_CLEAR_TOP (standard launch mode): a running instance of the class and every activity above it close. */
    private void clearTop(Class<? extends Activity> cls) {
        // Finds the oldest live instance of the class, then finishes it and everything above it,
        // newest first; the new instance is always built afresh, and nothing closes when no
        // instance is running.
        for (int i = 0; i < started.size(); i++) {
            Activity a = started.get(i).get();
            if (a.getClass() != cls || a.isFinishing() || a.isDestroyed()) continue;
            for (int j = started.size() - 1; j >= i; j--) {
                if (!started.get(j).get().isFinishing()) started.get(j).get().finish();
            }
            return;
        }
    }

    /** Every text shown on the top activity's window, in view order. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        // Walks the whole view tree from the decor view, depth first in child order.
        dump(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void dump(View v, StringBuilder out) {
        // A view that is INVISIBLE or GONE skips its whole subtree, since its children are hidden
        // with it.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews too, so their labels and typed text appear; an empty
        // text adds no line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), out);
        }
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero size, so a window that has not been laid out gives a
        // 1×1 image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
