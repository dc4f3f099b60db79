package com.galtaren.checks.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.AppHost;
import com.galtaren.checks.ui.base.RecyclerViewActivity;
import com.galtaren.checks.ui.realization.WorkingHourAdapter;
import com.galtaren.checks.ui.realization.WorkingHoursActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import localserver.ChecksServer;

/** Issue 10: working hours (J39-J44), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursTest {
    private ChecksServer server;
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        server = ChecksServer.start(0);
        System.setProperty("checks.distributorUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity open() {
        host.signIn("DEMO", "anna", "anna123");
        ((NavigationView) host.top().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.working_hours, 0);
        host.waitFor(() -> host.top() instanceof WorkingHoursActivity);
        return host.settle();
    }

    private Activity reload(Activity a) {
        ((RecyclerViewActivity) a).onRefresh();
        return host.settle();
    }

    /** Opens the details sheet of the first row whose hours the user entered (or of the first row). */
    private View details(Activity w, boolean own) {
        RecyclerView rv = w.findViewById(R.id.recyclerView);
        WorkingHourAdapter ad = (WorkingHourAdapter) rv.getAdapter();
        int pos = 0;
        if (own) for (int i = 0; i < ad.getItemCount(); i++) if (ad.getRosterAt(i).getRealizedUserUnit() != null) pos = i;
        rv.scrollToPosition(pos);
        host.settle();
        ((RecyclerView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.rvRealizedRosters)).getChildAt(0).performClick();
        host.settle();
        View sheet = null;
        for (Fragment f : ((FragmentActivity) w).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                sheet = ((DialogFragment) f).getDialog().getWindow().getDecorView();
        assertNotNull("no details sheet", sheet);
        return sheet;
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    private int seen() {
        int n = 0;
        for (JsonElement r : server.data().getAsJsonArray("realized")) if (r.getAsJsonObject().get("StatusView").getAsInt() != 0) n++;
        return n;
    }

    /** J39, J40: the seeded month is listed; a row marked as seen stays so after reload and on the server. */
    @Test
    public void monthIsListedAndRowIsMarkedSeen() {
        Activity w = open();
        int seen = seen();
        RecyclerView rv = w.findViewById(R.id.recyclerView);
        assertTrue(rv.getAdapter().getItemCount() > 0);
        View status = rv.getChildAt(0).findViewById(R.id.btnStatus);
        assertTrue(status.isEnabled());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)); // past the button's 2-second debounce
        status.performClick();
        w = reload(w);
        rv = w.findViewById(R.id.recyclerView);
        assertFalse(rv.getChildAt(0).findViewById(R.id.btnStatus).isEnabled());
        assertEquals(seen + 1, seen());
    }

    /** J41: a row's details show its time range, total and comment (the seeded 1 December row is first). */
    @Test
    public void rowDetailsAreShown() {
        Activity w = open();
        View sheet = details(w, false);
        String shown = texts(sheet);
        assertTrue(shown, shown.contains("07:00 - 15:00") && shown.contains("7:30") && shown.contains("Till 3"));
    }
}
