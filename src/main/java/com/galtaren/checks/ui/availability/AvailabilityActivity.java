/*
 * Shows one month of availability entries. initViews injects the presenter, adapter and delete
 * dialog through the availability component, and user actions (month navigation, refresh, add, the
 * up button, delete confirmation) go to the presenter. The presenter calls back through
 * AvailabilityView to fill the adapter, set the titles and open the editor. Deleting takes two
 * steps: the adapter reports a row through showDeleteDialog, which records its position, and a
 * confirmed dialog then deletes the item at that recorded position. When the editor returns
 * RESULT_OK, the list is loaded again.
 */
package com.galtaren.checks.ui.availability;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.AvailabilityModel;
import com.galtaren.checks.data.model.AvailabilityStatusType;
import com.galtaren.checks.ui.availability.availabilityEditor.AvailabilityEditorActivity;
import com.galtaren.checks.ui.base.RecyclerViewActivity;

import java.util.List;

import javax.inject.Inject;

import app.component.ActivityModule;
import app.component.ConfirmationDialogFactory;
import app.component.StorageModule;
import views.DeleteDialogView;

public class AvailabilityActivity extends RecyclerViewActivity implements
    AvailabilityView, DeleteDialogView {

  @Inject
  AvailabilityPresenter presenter;
  @Inject
  AvailabilityAdapter adapter;
  @Inject
  AlertDialog deleteDialog;

  @BindView(R.id.tvMonthTitle)
  TextView mTvMonthTitle;
  /**
   * Row index written by showDeleteDialog and read back in onDeleteConfirmed; it only means
   * something between those two calls.
   */
  private int selectedPosition;

  @Override
  protected RecyclerView.Adapter createAdapter() {
    return adapter;
  }

  @Override
  protected String getEmptyMessage() {
    return getResources().getString(R.string.error_no_availability_for_period);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_availability;
  }

  @Override
  protected int getTitleResId() {
    return R.string.title_availability;
  }


  @Override
  protected void initData() {
  }

  @Override
  protected void initRecyclerView() {
    // The first load is started here; initData does nothing.
    presenter.loadAvailabilities();
  }

  @Override
  protected void initViews() {
    // The confirmation dialog factory gets the two callbacks below plus the title and message
    // resources, so the buttons of the injected deleteDialog lead back into this activity.
    getAppComponent()
        .availabilityComponentBuilder()
        .activityModule(new ActivityModule(this))
        .storageModule(new StorageModule(this))
        .confirmationDialogFactory(new ConfirmationDialogFactory(this
            , this::onDeleteConfirmed
            , this::onDeleteCancelled
            , R.string.title_attention
            , R.string.message_delete_confirmation))
        .build()
        .inject(this);
  }

  @Override
  protected void injectDependencies() {
    // presenter is filled by the inject(this) call in initViews; this hands it to the base class
    // as basePresenter.
    basePresenter = presenter;
  }

  public void onDeleteCancelled(DialogInterface dialog, int which) {
    presenter.onDialogCancel(dialog);
  }

  public void onDeleteConfirmed(DialogInterface dialog, int which) {
    // Dismisses the dialog first, then deletes the item at the position saved when the dialog was
    // shown.
    presenter.onDialogDismiss(dialog);
    presenter.deleteAvailability(adapter.getItem(selectedPosition));
  }

  @OnClick(R.id.btnAddAvailability)
  public void onAddAvailabilityClick() {
    presenter.onAddClick();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showMonthButtons();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter's onPause runs on destroy, after the base class teardown.
    presenter.onPause();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up/home button goes through the presenter's done handling instead of the default
    // navigation.
    if (item.getItemId() == android.R.id.home) {
      presenter.onDoneClick();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  public void onPositionChanged(int position) {
  }

  @Override
  protected void reloadData() {
    presenter.onRefresh();
  }

  @Override
  protected void goToNextMonth() {
    presenter.onNextDateClick();
  }

  @Override
  protected void goToPrevMonth() {
    presenter.onPreviousDateClick();
  }

  @Override
  public void showAvailabilities(List<AvailabilityModel> availabilities) {
    adapter.setItems(availabilities);
  }

  @Override
  public void setMonthTitle(String title) {
    mTvMonthTitle.setText(title);
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Any successful return from the editor reloads the list; the request code is not looked at.
      presenter.loadAvailabilities();
    }
  }

  @Override
  public void openEditor(AvailabilityModel availability) {
    Intent intent = new Intent(this, AvailabilityEditorActivity.class);
    // The editor gets the entry's ID, start date and end date under the keys ID, StartDate and
    // EndDate, and is started with request code 1.
    intent.putExtra("ID", availability.getId());
    intent.putExtra("StartDate", availability.getStartDate());
    intent.putExtra("EndDate", availability.getEndDate());
    startActivityForResult(intent, 1);
  }

  @Override
  public void setAddButtonVisibility(int visibility) {
    // visibility is a View constant such as View.VISIBLE or View.GONE.
    findViewById(R.id.btnAddAvailability).setVisibility(visibility);
  }

  @Override
  public void setStatusTitles(AvailabilityStatusType availabilityStatusType) {
    // Resource IDs start at -1 and are replaced only in the UnAvailable and Available cases; the
    // add button and status header then take the chosen pair.
    int addButtonTitleRes = -1;
    int statusTitleRes = -1;
    switch (availabilityStatusType) {
      case UnAvailable:
        addButtonTitleRes = R.string.title_add_unavailability;
        statusTitleRes = R.string.title_unavailable_on;
        break;
      case Available:
        addButtonTitleRes = R.string.title_add_availability;
        statusTitleRes = R.string.title_available_on;
    }

    ((Button) findViewById(R.id.btnAddAvailability)).setText(addButtonTitleRes);
    ((TextView) findViewById(R.id.tv_title_availability_status)).setText(statusTitleRes);
  }

  @Override
  public void showDeleteDialog(int position) {
    // Saved before showing the dialog so onDeleteConfirmed knows which row to delete.
    selectedPosition = position;
    deleteDialog.show();
  }
}
