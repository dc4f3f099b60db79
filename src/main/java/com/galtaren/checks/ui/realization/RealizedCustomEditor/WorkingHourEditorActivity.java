/*
 * Screen for adding or editing one working-hour entry, acting as the passive view of
 * WorkingHourEditorPresenter. The presenter pushes in spinner contents, date and time labels,
 * comment text and row visibility through the view methods, and reads back the comment and the
 * ticked comment items. Button presses, back, home, the approve menu item and spinner selections
 * are all forwarded to the presenter. The screen ends only through cancelEditing or
 * finishWithResult, each of which sets the activity result before finishing.
 */
package com.galtaren.checks.ui.realization.RealizedCustomEditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtaren.Checks.R;
import com.galtaren.checks.core.realization.dimension.DimensionItem;
import com.galtaren.checks.data.model.DimensionType;
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit;
import com.galtaren.checks.utils.DatePickerFragment;
import com.galtaren.checks.utils.menu.MenuItemDelayer;
import com.galtaren.checks.ui.TimePickerFragment;
import com.galtaren.checks.ui.base.BaseActivity;
import com.galtaren.checks.ui.realization.RealizedCustomEditor.comments.CommentItemAdapter;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class WorkingHourEditorActivity extends BaseActivity
        implements WorkingHourEditorView,
        DatePickerFragment.DatePickerListener,
        TimePickerFragment.GarveMexView {

    /**
     * Null until the first non-empty showCommentItems call. It is replaced on each later non-empty
     * call and never cleared, so after an empty list it still holds the previous items.
     */
    private CommentItemAdapter commentAdapter;

    @Inject
    WorkingHourEditorPresenter presenter;

    @BindView(R.id.TaskValueSpinner)
    Spinner taskSpinner;

    @BindView(R.id.TimeValueSpinner)
    Spinner timeSpinner;

    @BindView(R.id.LocationValueSpinner)
    Spinner locationSpinner;

    @BindView(R.id.TimeItemValueSpinner)
    Spinner timeItemSpinner;

    @BindView(R.id.RemainingTimeItemValueSpinner)
    Spinner remainingTimeItemSpinner;

    @BindView(R.id.rvCommentItem)
    RecyclerView rvCommentItems;

    @BindView(R.id.tvCommentItem)
    TableRow trCommentItems;

    @BindView(R.id.CommentValue)
    EditText comment;

    @BindView(R.id.RemainingTimeItemRow)
    TableRow remainingTimeRow;

    @BindView(R.id.btnChangeStartDate)
    Button startDateButton;

    @BindView(R.id.btnChangeStartTime)
    Button startTimeButton;

    @BindView(R.id.btnChangeEndDate)
    Button endDateButton;

    @BindView(R.id.btnChangeEndTime)
    Button endTimeButton;

    /**
     * The positive and negative time-item dimensions share one spinner. Any other unlisted type
     * gives null, which populateSpinner treats as nothing to fill.
     */
    private Spinner spinnerFor(DimensionType type) {
        switch (type) {
            case Location:
                return this.locationSpinner;
            case Task:
                return this.taskSpinner;
            case Time:
                return this.timeSpinner;
            case TimeItem:
                return this.timeItemSpinner;
            case PositiveTimeItem:
            case NegativeTimeItem:
                return this.remainingTimeItemSpinner;
            default:
                return null;
        }
    }

    public final void navigateBack() {
        presenter.requestExit();
    }

    public final void discardChanges() {
        presenter.discard();
    }

    @Override
    public void cancelEditing() {
        // The caller gets RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void finishWithResult(RealizedCustomUnit result) {
        Intent intent = new Intent();
        // The caller must read the result under this same "RealizedCustomUnit" key.
        intent.putExtra("RealizedCustomUnit", result);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCommentItems(List<DimensionItem> items) {
        // A null or empty list hides the whole comment-items row rather than showing an empty
        // list.
        if (items == null || items.isEmpty()) {
            trCommentItems.setVisibility(View.GONE);
        } else {
            trCommentItems.setVisibility(View.VISIBLE);
            // A fresh adapter replaces any earlier one, so ticks made on a previous list are not
            // carried over.
            commentAdapter = new CommentItemAdapter();
            commentAdapter.setItems(items);
            rvCommentItems.setLayoutManager(new LinearLayoutManager(this));
            rvCommentItems.setAdapter(commentAdapter);
        }
    }

    @Override
    public void populateSpinner(List<DimensionItem> values, DimensionType type, Integer selectedValueId) {
        Spinner spinner = spinnerFor(type);
        if (spinner == null) return;

        DimensionSpinnerAdapter adapter = new DimensionSpinnerAdapter(this, R.layout.spinner_item, values);

        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        spinner.setOnItemSelectedListener(null);
        spinner.setSelected(false);
        // The same presenter listens on every spinner, so its callback has to tell them apart by
        // the parent view it receives.
        spinner.setOnItemSelectedListener(presenter);

        // A known id is turned into its adapter position. With no id the first entry is chosen,
        // and a null or empty list leaves the selection as it is. Passing false skips the
        // selection animation.
        if (selectedValueId != null) {
            int selectedPosition = adapter.getPositionOf(selectedValueId.intValue());
            spinner.setSelection(selectedPosition, false);
        } else if (values != null && !values.isEmpty()) {
            spinner.setSelection(0, false);
        }
    }

    @Override
    public void showUnsavedChangesDialog() {
        // Yes discards through the presenter, while No finishes at once with RESULT_CANCELED
        // without going back to the presenter.
        new AlertDialog.Builder(this)
                .setMessage(R.string.warning_change_not_saved)
                .setPositiveButton(R.string.yes, (dialog, which) -> onDiscardConfirmed(dialog, which))
                .setNegativeButton(R.string.no, (dialog, which) -> onLeaveConfirmed(dialog, which))
                .show();
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        discardChanges();
    }

    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        cancelEditing();
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_working_hour_editor;
    }

    @Override
    protected void attachPresenter() {
        // The inherited basePresenter points at the injected presenter, which stays null until
        // injectComponent has run.
        this.basePresenter = this.presenter;
    }

    @Override
    protected int getTitleRes() {
        return R.string.WORKING_HOURS;
    }

    @Override
    protected int getActionTitleRes() {
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt gives 0 for a missing key, so an absent RequestType shows the Add title.
        int requestType = extras.getInt("RequestType");

        // request type 1 means an existing entry is being edited
        if (requestType == 1) {
            return R.string.Edit;
        }

        return R.string.Add;
    }

    @Override
    public List<Integer> getSelectedIds() {
        List<Integer> list;
        // Returns null until comment items have been shown at least once; afterwards the ids come
        // from the most recent adapter.
        if(commentAdapter != null) {
            list = commentAdapter.getSelectedIds();
        }else {
            list = null;
        }
        return list;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDateSelected(Date value, int id) {
        this.presenter.onDateSelected(value, id);
    }

    @Override
    public void onTimeSelected(Date value, int id) {
        this.presenter.onTimeSelected(value, id);
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar home button both call requestExit, leaving the decision to exit to
        // the presenter.
        this.presenter.requestExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has run its own teardown.
        presenter.release();
    }

    @Override
    protected void onViewsBound() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The comment field gets a Done action. setRawInputType sets the text input class without
        // touching the view's other text settings.
        comment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        comment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        startDateButton.setOnClickListener(v -> onStartDateClicked(v));
        startTimeButton.setOnClickListener(v -> onStartTimeClicked(v));
        endDateButton.setOnClickListener(v -> onEndDateClicked(v));
        endTimeButton.setOnClickListener(v -> onEndTimeClicked(v));
    }

    private void onStartDateClicked(View v) {
        // Pickers are opened with id 1 for the start and 2 for the end. onDateSelected and
        // onTimeSelected pass their id on to the presenter unchanged, which lets it tell the two
        // fields apart.
        showDatePicker(presenter.getStartDate(), 1);
    }

    private void onStartTimeClicked(View v) {
        showTimePicker(presenter.getStartDate(), 1);
    }

    private void onEndDateClicked(View v) {
        showDatePicker(presenter.getEndDate(), 2);

    }

    private void onEndTimeClicked(View v) {
        showTimePicker(presenter.getEndDate(), 2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_bar_actions, menu);
        MenuItem itemApprove = menu.findItem(R.id.action_approve);
        // The approve item is wired through MenuItemDelayer with a 5000 ms value and
        // onApproveClicked as callback. That callback is a Kotlin function type, which is why
        // onApproveClicked returns Unit.
        MenuItemDelayer.attach(itemApprove, 5000L, () -> onApproveClicked());

        return super.onCreateOptionsMenu(menu);
    }

    private Unit onApproveClicked() {
        // Takes the same discard path as the dialog's Yes button and returns null as the Unit
        // value.
        discardChanges();
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled here; every other item falls through to the base
        // class.
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setStartDateText(String text) {
        startDateButton.setText(text);
    }

    @Override
    public void setStartTimeText(String text) {
        startTimeButton.setText(text);
    }

    @Override
    public void setEndDateText(String text) {
        endDateButton.setText(text);
    }

    @Override
    public void setEndTimeText(String text) {
        endTimeButton.setText(text);
    }

    @Override
    public void showInvalidDateError() {
        showMessage(R.string.error_date_invalid, false);
    }

    public void showDatePicker(Date date, int id) {
        // Dates and times are shown under separate fixed fragment tags.
        DatePickerFragment
                .newInstance(date, id).show(getSupportFragmentManager(), "datePicker");
    }

    public void showTimePicker(Date date, int id) {
        TimePickerFragment.newInstance(date, id).show(getSupportFragmentManager(), "timePicker");
    }


    @Override
    public String getComment() {
        return this.comment.getText().toString();
    }

    @Override
    public void setComment(String newValue) {
        this.comment.setText(newValue);
    }

    @Override
    public void showRemainingTime() {
        // Only the row visibility changes; the remaining-time spinner is filled separately through
        // populateSpinner.
        remainingTimeRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRemainingTime() {
        remainingTimeRow.setVisibility(View.GONE);
    }
}
