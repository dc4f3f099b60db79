/*
 * Shows a list of stored user accounts beside a client-code field, and lets the user pick one,
 * edit or delete entries, and enter credentials in a dialog. UI events such as back, home, code
 * submit and the row buttons are forwarded to the injected UserPresenter, which answers through
 * the UserView callbacks like showUsers, showClientCode and showCredentialsDialog. The checked
 * user is held in UserAdapter: this activity writes it with selectUserAt and reads it back when
 * confirming. Credentials typed into UserDetailsDialogFragment return through onUserDetailsLoaded
 * and go to the presenter to be saved. The presenter is attached in attachView and detached in
 * onDestroy.
 */
package com.galtaren.checks.ui.userSelection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.UserDetails;
import com.galtaren.checks.util.DateFormatter;
import com.galtaren.checks.ui.base.RecyclerViewActivity;
import com.galtaren.checks.ui.splashScreen.SplashScreen;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class UserActivity extends RecyclerViewActivity implements UserView, UserDetailsDialogFragment.NoticeDialogListener {

    @BindView(R.id.code_value)
    EditText mTbcode;

    @Inject
    UserPresenter userPresenter;
    /**
     * Reads "languagePref" from the "MyPrefsFile" preferences, falling back to the current default
     * language. It then makes that locale the JVM default and pushes it into the context's
     * resource configuration, so string lookups from then on resolve in that language.
     */
    public static void setLocaleFromPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String lang = prefs.getString("languagePref", Locale.getDefault().getLanguage());
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Both the reload and refresh paths start the same full load. The list arrives later through
     * showUsers.
     */
    @Override
    protected void reloadUsers() {
        userPresenter.loadUsers();
    }

    @Override
    protected void refreshUsers() {
        userPresenter.loadUsers();
    }

    @Override
    public void showClientCode(String code) {
        mTbcode.setText(code);
    }

    @Override
    public void onUserDetailsLoaded(UserDetails object) {
        userPresenter.saveUserDetails(object);
    }

    @Override
    public void showCredentialsDialog(UserDetails userDetails, String clientCode) {
        UserDetailsDialogFragment
                .newInstance(userDetails.getUserID(), userDetails.getUserName(), userDetails.getPassword(), clientCode)
                .showInManager(getSupportFragmentManager(), UserDetailsDialogFragment.TAG);
    }

    @Override
    public void onCodeSubmitted() {
        // Passes the code field's current text as it is, which may be empty.
        userPresenter.submitCode(mTbcode.getText().toString());
    }

    @Override
    public void selectUserAt(int id) {
        ((UserAdapter) mRecyclerView.getAdapter()).setSelectedUserId(id);
    }

    @Override
    protected void initPresenter() {
        // Assigns the injected instance, so the base field stays null unless setupComponent ran
        // before this.
        presenter = userPresenter;
    }

    @Override
    protected void setupComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void attachView() {
        userPresenter.attachView(this);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back press does not finish the activity here. The presenter gets
        // the code text and the selected id and decides what happens next. The id is -1 after an
        // uncheck, or 0 if nothing was ever set.
        userPresenter.confirmSelection(mTbcode.getText().toString(), ((UserAdapter) mRecyclerView.getAdapter()).getSelectedUserId());
    }

    //returning bckbtn
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow goes through the same confirmation path as the back press.
            case android.R.id.home: {
                userPresenter.confirmSelection(mTbcode.getText().toString(), ((UserAdapter) mRecyclerView.getAdapter()).getSelectedUserId());
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onListShown() {
    }

    @Override
    protected void onListHidden() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored locale is applied after the base class setup, so it affects resources
        // resolved from this point on.
        setLocaleFromPrefs(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.user_details;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user;
    }

    @Override
    public void showUsers(List<UserDetails> users) {
        // Hides the progress indicator before the adapter's list is replaced and redrawn.
        hideProgress();
        ((UserAdapter) mRecyclerView.getAdapter()).setUsers(users);
    }

    @Override
    public void openSplashScreen() {
        // Starts the splash screen with a flag asking it to reload dependencies and the current
        // time taken from DateFormatter.now(). This activity is not finished here.
        Intent intent = new Intent(UserActivity.this, SplashScreen.class);
        intent.putExtra("EXTRA_RELOAD_DEPENDENCIES", true);
        intent.putExtra("CurrentDate", DateFormatter.now().getTime());
        startActivity(intent);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new UserAdapter();
    }

    @Override
    protected String getEmptyMessage() {
        return getResources().getString(R.string.empty_users_message);
    }

    /**
     * Expects the clicked view's tag to hold a UserDetails, which UserAdapter.bindUserRow sets on
     * both the delete and edit buttons of each row.
     */
    public final void onDelete(View v) {
        UserDetails user = (UserDetails) v.getTag();
        userPresenter.deleteUser(user.getUserID());
    }

    public final void onEdit(View v) {
        UserDetails user = (UserDetails) v.getTag();
        userPresenter.editUser(user.getUserID());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy stops the presenter from calling back into this
        // destroyed view.
        userPresenter.detachView();
    }

}
