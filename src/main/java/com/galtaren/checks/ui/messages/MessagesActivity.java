/*
 * Shows notifications in the recycler view set up by the base activity and hands every user action
 * to the injected presenter. The month arrows, reload, home and list setup all call presenter
 * methods, and the presenter sends results back through showNotifications, which replaces the
 * adapter's messages. presenter6 and adapter are filled only by the injection in initViews, so the
 * base class hooks that read them depend on that call having run first.
 */
package com.galtaren.checks.ui.messages;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.NotificationModel;
import com.galtaren.checks.ui.base.RecyclerViewActivity;

import java.util.List;

import javax.inject.Inject;

import notifications.MessagesView;
import notifications.MessagesPresenter;
import notifications.NotificationAdapter;

public class MessagesActivity extends RecyclerViewActivity implements MessagesView {

    @Inject
    MessagesPresenter presenter6;

    @Inject
    NotificationAdapter adapter;

    @Override
    protected void injectDependencies() {
        // Copies the injected presenter into the base class's presenter field.
        presenter = presenter6;
    }

    @Override
    public void showNotifications(List<NotificationModel> list) {
        adapter.setMessages(list);
    }

    @Override
    protected void initViews() {
        getAppComponent().inject(this);
    }

    @Override
    public void setActionBarTitle(String title) {
        ((TextView)findViewById(R.id.tvMonthTitle)).setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showMonthButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter6.onPause();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_messages;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_messages;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled by the presenter and reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            presenter6.onHomeClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected String getEmptyMessage() {
        return getResources().getString(R.string.error_empty_messages);
    }

    @Override
    protected void initRecyclerView() {
        presenter6.initMessages();
    }

    @Override
    protected void goToPrevMonth() {
        presenter6.previousMonth();
    }

    @Override
    protected void reloadData() {
        presenter6.reload();
    }

    @Override
    protected void goToNextMonth() {
        presenter6.nextMonth();
    }
}
