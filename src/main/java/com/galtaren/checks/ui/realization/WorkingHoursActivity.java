/*
 * Shows a period's rosters with their realized working hours in a list and forwards user actions
 * to the injected RealizationPresenter. The presenter calls back through the RealizationView
 * methods to fill the list, toggle the add button and set the month title. The adapter is built
 * lazily and reads dateHelper at that moment, so injection in initViews has to happen before the
 * list first asks for it. Row taps either open a WorkingHourDetailFragment dialog or mark the
 * roster as seen. Changes made elsewhere set needsRefresh, either through the add button or a
 * fragment result, and onResume reloads the rosters when that flag is set.
 */
package com.galtaren.checks.ui.realization;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import agenda.PresenterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import app.realization.RealizationPresenter;
import app.realization.RealizationView;
import app.realization.RosterWithHours;
import app.garvemex.GarveMexFragment;
import app.util.DateUtils;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit;
import com.galtaren.checks.data.model.Realization.RealizedRoster;
import com.galtaren.checks.data.model.Realization.WorkingHourRealizedUnit;
import com.galtaren.checks.ui.base.RecyclerViewActivity;
import com.galtaren.checks.ui.roster.RosterActionHostActivity;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import workinghour.WorkingHourDetailFragment;

public class WorkingHoursActivity extends RecyclerViewActivity implements RealizationView {

    @Inject
    RealizationPresenter presenter;

    @Inject
    DateUtils dateHelper;

    private boolean needsRefresh;

    /**
     * Built once on the first getValue call. The adapter's action callback routes back to
     * onAdapterAction with the tapped row position.
     */
    private final Lazy<WorkingHourAdapter> adapter =
            LazyKt.lazy(new Function0<WorkingHourAdapter>() {
                @Override
                public WorkingHourAdapter invoke() {
                    return new WorkingHourAdapter(dateHelper,
                            (action, position) -> handleAction(action, position));
                }

                private void handleAction(WorkingHourAdapter.WorkingHourAction action, int position) {
                    WorkingHoursActivity.this.onAdapterAction(action, position);
                }
            });

    /**
     * Packs the row's roster, the presenter's current date and the row's working-hour units into
     * the config for the detail dialog. The units list is copied into an array of exactly its
     * size.
     */
    private WorkingHourDetailFragment.Config buildDetailsArgs(int position) {
        WorkingHourAdapter value = adapter.getValue();
        RosterWithHours rosterWithHours = value.getItemAt(position);
        RealizedRoster roster = value.getRosterAt(position);
        List<WorkingHourRealizedUnit> list = rosterWithHours.getWorkingHourUnits();
        Date date = presenter.getCurrentDate();

        WorkingHourRealizedUnit[] units = new WorkingHourRealizedUnit[list.size()];
        list.toArray(units);

        return new WorkingHourDetailFragment.Config(roster, date, units);
    }

    /**
     * Actions other than these two cases fall through without effect.
     */
    private void onAdapterAction(WorkingHourAdapter.WorkingHourAction action, int position) {
        switch (action) {
            case ACTION_DETAILS:
                WorkingHourDetailFragment.newInstance(buildDetailsArgs(position)).show(getSupportFragmentManager(), null);
                break;
            case ACTION_MARK_AS_SEEN:
                RealizedRoster roster = adapter.getValue().getRosterAt(position);
                presenter.markRosterSeen(roster);
                break;
        }
    }

    /**
     * Listens on the activity's fragment manager for results sent under this request key. The
     * activity is the lifecycle owner, so results arrive only while it is at least started.
     */
    private void registerResultListener() {

        WorkingHoursActivity activity = this;
        getSupportFragmentManager().setFragmentResultListener("RC_EDIT_PERFORMED", this,
                (requestKey, bundle) -> activity.onEditResult(requestKey, bundle));
    }

    private void onEditResult(String requestKey, Bundle bundle) {
        if (requestKey.equals("RC_EDIT_PERFORMED")) {
            String string = bundle.getString("RESULT_ACTION");
            // A delete reloads at once, while an edit waits for the next onResume. Any other or
            // missing action value is ignored.
            if ("ACTION_DELETE".equals(string)) {
                presenter.loadRosters();
            } else if ("ACTION_EDIT".equals(string)) {
                // Reload once the user is back on this screen
                needsRefresh = true;
            }
        }
    }

    /**
     * Sets needsRefresh so that the next onResume reloads the rosters after the add flow.
     */
    private void onAddWorkingHourClicked(View view) {
        presenter.addCustomUnit();

        needsRefresh = true;
    }

    /**
     * The add button is visible only while the list has content; showEmpty hides it again.
     */
    @Override
    public void hideEmpty() {
        findViewById(R.id.btnAddWorkingHour).setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnits(List<RosterWithHours> units) {
        adapter.getValue().setItems(units);
    }

    @Override
    protected void injectDependencies() {
        // Hands the presenter to the base class. The presenter field must already be filled by
        // initViews' injection.
        basePresenter = presenter;
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields, including dateHelper, which the lazy adapter captures.
        getAppComponent().inject(this);
    }

    @Override
    public void showEmpty() {
        findViewById(R.id.btnAddWorkingHour).setVisibility(View.GONE);
    }

    @Override
    public void setActionBarTitle(String str) {
        View view = findViewById(R.id.tvMonthTitle);
        // The title is set only when the view is a TextView; otherwise the call does nothing.
        if (view instanceof TextView) {
            ((TextView) view).setText(str);
        }
    }

    @Override
    public void showCustomUnit(RealizedCustomUnit unit) {

        // Opens the roster host activity with extras naming the fragment to show, the module type
        // and the unit's start date.
        Intent intent = new Intent(this, RosterActionHostActivity.class);
        intent.putExtra("EXTRA_TARGET_FRAGMENT", GarveMexFragment.class.getName());
        intent.putExtra("ARG_ROSTER_EDIT_MODULE_TYPE", PresenterFactory.PresenterType.WORKING_HOURS);
        intent.putExtra("ARG_ROSTER_DATE", unit.getStartDateF());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        WorkingHoursActivity activity = this;
        findViewById(R.id.btnAddWorkingHour).setOnClickListener(
                v -> activity.onAddWorkingHourClicked(v));

        registerResultListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home button lets the presenter close the screen instead of using the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            this.presenter.closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once per pending change and clears the flag, so later resumes do not reload
        // again.
        if (this.needsRefresh) {
            this.presenter.loadRosters();
            this.presenter.clearCache();
            this.needsRefresh = false;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_working_hours;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_working_hours;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Forces the lazy adapter into existence. Every later getValue call returns this same
        // instance.
        return adapter.getValue();
    }

    @Override
    protected String getEmptyMessage() {
        return this.getResources().getString(R.string.error_empty_working_hours);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initRecyclerView() {
        // The first load happens when the base class sets up the list, not in initData, which is
        // empty.
        this.presenter.loadRosters();
    }

    @Override
    protected void goToPrevMonth() {
        this.presenter.previousPeriod();
    }

    @Override
    protected void reloadData() {
        this.presenter.refresh();
    }

    @Override
    protected void goToNextMonth() {
        this.presenter.nextPeriod();
    }
}
