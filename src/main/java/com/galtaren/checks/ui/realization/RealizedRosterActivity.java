/*
 * Lists realized rosters and forwards nearly every user action to the injected presenter: refresh,
 * load more, retry, add, FAB, home, row click, seen and custom-unit click. The presenter answers
 * through the view methods to show rosters, loading state, the custom unit viewer or the editor.
 * Deleting takes two steps: onDeleteClicked records the roster and shows the injected confirmation
 * dialog, whose buttons are wired in injectDependencies to onDeleteConfirmed and onDeleteDeclined.
 * onCreate uses the adapter after super.onCreate, so injection must be done by then.
 */
package com.galtaren.checks.ui.realization;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit;
import com.galtaren.checks.data.model.Realization.RealizedRoster;
import com.galtaren.checks.di.ActivityModule;
import com.galtaren.checks.di.DialogModule;
import com.galtaren.checks.di.RealizedRosterModule;
import com.galtaren.checks.di.component.RealizedRosterComponentBuilder;
import com.galtaren.checks.ui.RealizedCustomUnitViewer;
import com.galtaren.checks.ui.base.RecyclerViewActivity;
import com.galtaren.checks.ui.base.listener.ItemClickListener;
import com.galtaren.checks.ui.realization.RealizedCustomEditor.WorkingHourEditorActivity;

import java.util.List;

import javax.inject.Inject;

public class RealizedRosterActivity extends RecyclerViewActivity implements RealizedRosterView, ItemClickListener, RealizedRosterAdapter.RealizedUnitListener {


    @Inject
    AlertDialog confirmDialog;

    @Inject
    RealizedRosterAdapter adapter;

    @Inject
    RealizedRosterPresenter presenter;

    /**
     * This holds the row whose delete was clicked until the dialog is answered. The item is taken
     * from the adapter when delete is clicked.
     */
    private int pendingPosition;

    /**
     * Null until delete is first clicked, and it stays set after the dialog is answered.
     */
    private RealizedRoster pendingRoster;

    @Override
    protected void onRefresh() {
        presenter.onRefresh();
    }

    @Override
    protected void onFabClicked() {
        presenter.onFabClicked();
    }

    @Override
    protected void onLoadMore() {
        presenter.onLoadMore();
    }

    @Override
    protected void onRetry() {
        presenter.onRetry();
    }

    public void onDeleteDeclined(DialogInterface dialog, int which) {
        presenter.onDeleteDeclined(dialog);
    }

    /**
     * The presenter handles the dialog before the deletion is requested. The roster removed is the
     * one captured when delete was clicked.
     */
    public void onDeleteConfirmed(DialogInterface dialog, int which) {
        presenter.onDeleteConfirmed(dialog);
        presenter.deleteRoster(pendingRoster);
    }

    @Override
    public void onDeleteClicked(int position) {
        pendingPosition = position;
        // Taking the item now means a list refresh while the dialog is open cannot change which
        // roster gets deleted.
        pendingRoster = adapter.getItem(position);
        confirmDialog.show();
    }

    @Override
    public void showCustomUnitViewer(RealizedCustomUnitViewer viewer) {
        viewer.show(getSupportFragmentManager(), "CustomUnitViewer");
    }

    @Override
    public void onAddClicked() {
        presenter.onAddClicked();
    }

    @Override
    public void showRosters(List<RealizedRoster> list) {
        adapter.setItems(list);
    }

    @Override
    protected void bindPresenter() {
        // Hands the presenter to the base class through its basePresenter field.
        basePresenter = presenter;
    }

    @Override
    public void onCustomUnitClicked(RealizedCustomUnit unit) {
        presenter.onCustomUnitClicked(unit);
    }

    @Override
    protected void injectDependencies() {
        RealizedRosterComponentBuilder builder = getAppComponent().realizedRosterComponentBuilder();
        builder.activityModule(new ActivityModule(this));
        builder.realizedRosterModule(new RealizedRosterModule(this));
        // The two method references become the dialog's confirm and decline handlers, with the
        // title and question given as string resources.
        builder.dialogModule(new DialogModule(this, this::onDeleteConfirmed, this::onDeleteDeclined, R.string.Attention, R.string.DeleteQuery));
        builder.build().inject(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_realized_rosters;
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view is attached again before the result is forwarded, so the presenter has a view
        // to report back to.
        presenter.attachView(this);
        presenter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before the list is set up, so row callbacks reach this activity from
        // the first bind.
        adapter.setListener(this);
        setupRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into a destroyed activity.
        presenter.detachView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            presenter.onHomeClicked();
            // Returning true marks the up button as handled here.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void openEditor(RealizedCustomUnit unit, int requestType) {
        new WorkingHourEditorActivity();
        Intent i = new Intent(getApplicationContext(), WorkingHourEditorActivity.class);
        i.putExtra("RealizedCustomUnit", unit);
        i.putExtra("RequestType", requestType);
        // requestType goes both into the extras and into the request code, so onActivityResult can
        // tell which kind of edit came back.
        startActivityForResult(i, requestType);
    }

    @Override
    public void onItemClicked(int position) {
        // The clicked position is turned into its roster through the adapter before reaching the
        // presenter.
        presenter.onRosterClicked(adapter.getItem(position));
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected String getEmptyMessage() {
        // Text the base class shows when the list has no items.
        return getResources().getString(R.string.emptyWorkinghours);
    }

    @Override
    protected int getTitleResId() {
        return R.string.WORKING_HOURS;
    }

    @Override
    public void onSeen(int position) {
        // The seen position is turned into its roster through the adapter, and the presenter marks
        // that roster.
        presenter.markSeen(adapter.getItem(position));
    }
}
