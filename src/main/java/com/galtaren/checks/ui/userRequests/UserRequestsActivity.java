/*
 * Lists the user's requests for one month and lets the user filter them by type, open one in a
 * bottom sheet and withdraw it. initViews builds a component with activity, confirmation-dialog
 * and storage modules, and inject(this) fills the presenter, date helper, cancel dialog and
 * version checker. The presenter fills the adapter through showRequests and sets the title through
 * showMonthTitle; month navigation and retry from the base class are passed on to it. Withdrawing
 * takes two steps: onUserRequestChanged stores the request and shows the cancel dialog, and the
 * listener given to the dialog factory calls onCancelConfirmed.
 */
package com.galtaren.checks.ui.userRequests;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.UserRequest.UserRequestModel;
import com.galtaren.checks.data.model.UserRequest.UserRequestType;
import com.galtaren.checks.ui.base.RecyclerViewActivity;

import app.component.ActivityModule;
import app.component.ConfirmationDialogFactory;
import app.component.StorageModule;
import app.dimensions.DimensionRegistry;
import app.ui.shift.UserRequestBottomSheet;
import app.ui.shift.UserRequestListener;
import app.util.DateUtils;
import app.version.VersionChecker;

import listeners.RequestClickListener;
import views.DeleteDialogView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class UserRequestsActivity extends RecyclerViewActivity implements
        UserRequestsView, RequestClickListener, UserRequestListener, DeleteDialogView {

    /**
     * Created lazily in createAdapter and then reused, so showRequests fills the same instance the
     * list shows.
     */
    RequestsAdapter adapter;

    @BindView(R.id.tvMonthTitle)
    TextView mTvMonthTitle;

    @Inject
    DateUtils dateHelper;

    @Inject
    AlertDialog cancelDialog;

    @Inject
    UserRequestsPresenter presenter;

    @Inject
    VersionChecker featureFlags;

    /**
     * The request waiting for confirmation. onUserRequestChanged sets it and onCancelConfirmed
     * withdraws it.
     */
    private UserRequestModel selectedRequest;
    /**
     * Index into the dialog's filtered type list of the last confirmed filter; -1 means no entry
     * is preselected. It points at the same type across dialogs only while the same types are
     * removed each time.
     */
    private int selectedFilterIndex = -1;

    /**
     * Finds the sheet by the same tag that onRequestClicked uses; if no such fragment is showing,
     * nothing happens.
     */
    private void dismissBottomSheet() {
        Fragment page = getSupportFragmentManager()
                .findFragmentByTag(UserRequestBottomSheet.class.getSimpleName());
        if (page instanceof BottomSheetDialogFragment) {
            ((BottomSheetDialogFragment)page).dismiss();
        }
    }

    private boolean supportsGiveTime() {
        return featureFlags.isVersionSupported("4.5");
    }

    private boolean supportsTradeShift() {
        return featureFlags.isVersionSupported("4.7");
    }

    private String getTypeName(UserRequestType requestType) {
        return requestType.getName(getResources());
    }

    /**
     * Reads the checked row from the dialog's list because selectedIndex belongs to the OK button
     * click. The row maps straight into types because typeNames was built from that list in the
     * same order.
     */
    private void onFilterSelected(List<UserRequestType> types, DialogInterface dialogInterface, int selectedIndex) {
        AlertDialog dialog = (AlertDialog)dialogInterface;
        ListView listView = dialog.getListView();
        int checkedItem = listView.getCheckedItemPosition();
        // nothing is checked when OK is pressed before choosing a type
        if (checkedItem < 0) {
            return;
        }
        UserRequestType selectedType = types.get(checkedItem);
        selectedFilterIndex = checkedItem;
        presenter.setSelectedType(selectedType);
        presenter.loadRequests();
    }

    /**
     * First closes the sheet and starts the withdrawal, which reloads the list when it completes,
     * and then closes the dialog.
     */
    private void onCancelConfirmed(DialogInterface dialogInterface, int index) {
        dismissBottomSheet();
        presenter.withdrawRequest(selectedRequest);
        dialogInterface.dismiss();
    }

    /**
     * Starts from every enum value. UPDATE_HOLIDAY_DAY is always removed, because the presenter's
     * UPDATE_HOLIDAY filter also matches it. Give-time and trade-shift are removed when their
     * version check fails.
     */
    private void showFilterDialog() {
        List<UserRequestType> types =
                new ArrayList<>(Arrays.asList(UserRequestType.values()));
        types.remove(UserRequestType.UPDATE_HOLIDAY_DAY);
        if (!supportsGiveTime()) {
            types.remove(UserRequestType.GIVE_TIME);
        }
        if (!supportsTradeShift()) {
            types.remove(UserRequestType.TRADE_SHIFT);
        }

        // Same order as types, so a dialog index is also an index into types.
        List<String> typeNames = CollectionsKt.map(types, type -> getTypeName((UserRequestType) type));

        new AlertDialog.Builder(this)
                .setTitle(R.string.title_filter_by)
                .setSingleChoiceItems(
                        typeNames.toArray(new CharSequence[types.size()]),
                        selectedFilterIndex,
                        (dialog, which) -> ignoreSelection(dialog,  which)
                        // Action of selecting is done in onClickListener
                )
                .setPositiveButton(
                        android.R.string.ok,
                        (t, v) -> onFilterSelected(types, t, v)
                )
                .setNegativeButton(
                        android.R.string.cancel,
                        null
                )
                .show();
    }

    private static void ignoreSelection(DialogInterface dialog, int which) {
        // ignore
    }

    @Override
    public void onRequestClicked(int position) {
        // A position of -1 marks no valid row and is ignored.
        if (position == -1) {
            return;
        }
        UserRequestModel model = adapter.getItem(position);
        UserRequestBottomSheet
                .newInstance(model)
                .show(getSupportFragmentManager(), UserRequestBottomSheet.class.getSimpleName());
    }

    @Override
    protected void injectDependencies() {
        basePresenter = presenter;
    }

    @Override
    public void onUserRequestChanged(UserRequestModel userRequestModel) {
        selectedRequest = userRequestModel;
        // Asks for confirmation first; the withdrawal happens only in onCancelConfirmed.
        cancelDialog.show();
    }

    @Override
    protected void initViews() {
        getAppComponent()
                .userRequestsComponentBuilder()
                .activityModule(
                        new ActivityModule(this)
                )
                .confirmationDialogFactory(
                        new ConfirmationDialogFactory(
                                this,
                                (dialog, which) -> onCancelConfirmed(dialog, which),
                                null,
                                R.string.title_attention,
                                R.string.title_confirm_holiday_request_cancel
                        )
                )
                .storageModule(
                        new StorageModule(this)
                )
                .build()
                .inject(this);
    }

    @Override
    public void showDeleteDialog(int position) {
        // The position is not used; confirming acts on whatever selectedRequest holds.
        cancelDialog.show();
    }

    @Override
    public void showMonthTitle(String title) {
        mTvMonthTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarSubtitle(getResources().getString(R.string.title_request_overview));
        showMonthButtons();
        // Removes the item decoration at index 0, so the list must already have one at this point.
        mRecyclerView.removeItemDecorationAt(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_requests, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
        }
        // Returns the base result even after showing the filter dialog.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void showRequests(List<UserRequestModel> requests, DimensionRegistry registry) {
        adapter.setItems(requests, registry);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {

        // Reuses the first adapter, so the field and the list always refer to the same instance.
        if (adapter == null) {
            adapter = new RequestsAdapter(dateHelper, this);
        }
        return adapter;
    }

    @Override
    protected String getEmptyMessage() {
        return getResources().getString(R.string.error_no_requests_for_period);
    }

    @Override
    protected void initRecyclerView() {
        // The first load goes through the presenter, which fills the adapter through showRequests.
        presenter.loadRequests();
    }

    @Override
    protected void goToPrevMonth() {
        presenter.showPreviousMonth();
    }

    @Override
    protected void reloadData() {
        presenter.retry();
    }

    @Override
    protected void goToNextMonth() {
        presenter.showNextMonth();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_requests;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_requests;
    }

    @Override
    protected void initData() {
    }
}
