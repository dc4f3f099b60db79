/*
 * Shows a dialog to enter a user name and password, sends them with the client code as a login
 * request, and on success hands the returned UserDetails to the host activity. newInstance packs
 * the id, name, password and code into the arguments. onCreateDialog binds the layout, fills the
 * fields from those arguments, injects the API service and builds an AlertDialog. Once the dialog
 * is shown, its button handlers are replaced, so a click no longer dismisses it automatically.
 * onSaveClicked validates the input, disables the buttons and starts the request; onLoginError
 * re-enables them and shows a message. The host must implement NoticeDialogListener.
 */
package com.galtaren.checks.ui.userSelection;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.galtaren.Checks.R;
import com.galtaren.checks.ChecksApp;
import com.galtaren.checks.di.component.app.AppComponent;
import com.galtaren.checks.data.model.UserDetails;
import com.galtaren.checks.data.remote.NetworkErrorType;
import com.galtaren.checks.data.remote.api.ChecksApiService;
import com.galtaren.checks.data.remote.callback.CallbackWrapperUserLoginSingle;
import com.galtaren.checks.data.remote.request.LoginRequest;
import com.galtaren.checks.util.MessageHelper;
import mvp.BaseView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UserDetailsDialogFragment extends DialogFragment
        implements BaseView {

    public static final String TAG = UserDetailsDialogFragment.class.getSimpleName();

    /**
     * Host activity, set in onAttach and cleared in onDestroyView.
     */
    NoticeDialogListener listener;
    MessageHelper messageHelper;

    @Inject
    AppComponent repository;

    @Inject
    ChecksApiService apiService;

    /**
     * Client code taken from the arguments and sent with every login request.
     */
    String clientCode;

    @BindView(R.id.validationProgress)
    ProgressBar mProgressBar;

    @BindView(R.id.username)
    EditText mUserName;

    @BindView(R.id.password)
    EditText mPassword;

    @BindView(R.id.btnEye)
    ImageButton mIbPasswordVisibility;

    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created in onCreateDialog; setButtonsEnabled reads its buttons.
     */
    private AlertDialog dialog;

    //reads the dialog arguments set in newInstance
    private void claimArgs() {
        Bundle args = getArguments();
        // Without arguments the fields stay empty and clientCode stays null.
        if (args == null) {
            Log.w(TAG, "Unable to claimArgs. Arguments are null");
            return;
        }
        // Values are stored with putSerializable in newInstance, so a value of another type under
        // these keys would fail these casts.
        mUserName.setText((String) args.get("userName"));
        mPassword.setText((String) args.get("password"));
        Integer userId = (Integer) args.get("userID");
        clientCode = (String) args.get("code");
    }

    /**
     * Runs from the show listener because AlertDialog buttons can only be fetched once the dialog
     * exists on screen. Replacing their click listeners keeps the dialog open on Save, so
     * validation and login errors can be shown in place.
     */
    private void bindDialogButtons(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;

        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(this::onSaveClicked);

        Button negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(this::onCancelClicked);
    }

    public static UserDetailsDialogFragment newInstance(Integer userId,
                                                        String userName,
                                                        String password,
                                                        String code) {

        // Arguments are kept across fragment recreation, which is why the values travel in a
        // Bundle.
        Bundle args = new Bundle();
        args.putSerializable("userID", userId);
        args.putSerializable("userName", userName);
        args.putSerializable("password", password);
        args.putSerializable("code", code);
        UserDetailsDialogFragment fragment = new UserDetailsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //cancel pressed
    private void onCancelClicked(View v) {
        mProgressBar.setVisibility(View.GONE);
        setButtonsEnabled(true);
        dismiss();
    }

    //save pressed attempting login
    private void onSaveClicked(View v) {
        final String username = mUserName.getText().toString();
        final String password = mPassword.getText().toString();
        // An empty name or password shows a message and sends nothing; the dialog stays open.
        if (username.isEmpty() || password.isEmpty()) {
            messageHelper.showMessage(R.string.MissingVars);
            return;
        }

        // Shows the progress bar and disables both buttons, so a second tap cannot send a
        // duplicate request until success or onLoginError.
        mProgressBar.setVisibility(View.VISIBLE);

        // Disable buttons
        setButtonsEnabled(false);
        //attempt login
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setAppVersion("2.0");
        loginRequest.setClientCode(clientCode);
        loginRequest.setUserName(username);
        loginRequest.setPassword(password);

        Single<UserDetails> loginSingle = apiService.login(loginRequest)
                .k(AndroidSchedulers.mainThread())
                .o(Schedulers.b());
        // The wrapper is given this fragment as its BaseView; only onSuccess is overridden here.
        CallbackWrapperUserLoginSingle<UserDetails> callback = new CallbackWrapperUserLoginSingle<UserDetails>(this) {
            @Override
            public void onSuccess(UserDetails result) {
                // Overwrites the server result with what was typed, so the details UserActivity
                // saves carry these credentials.
                result.setUserName(username);
                result.setPassword(password);
                listener.onUserDetailsLoaded(result);
                // Allows the dismissal even if the result arrives after the host saved its state,
                // where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        };
        loginSingle.p(callback);
        // Registering the callback ties it to the container that onDestroyView passes to d.
        disposables.c((Disposable) callback);
    }

    private void setButtonsEnabled(boolean isEnabled) {
        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        positiveButton.setEnabled(isEnabled);
        negativeButton.setEnabled(isEnabled);
    }

    //couldn't login
    @Override
    public void onLoginError(NetworkErrorType type) {
        // Resets the in-progress UI first. Any NetworkErrorType not listed below only resets the
        // UI and shows no message.
        mProgressBar.setVisibility(View.GONE);
        setButtonsEnabled(true);
        switch (type) {
            case NO_INTERNET:
                messageHelper.showNoInternetMessage();
                break;
            case UNKNOWN:
                messageHelper.showNetworkError(type, R.string.UserNameError);
                break;
            case TIME_OUT:
                messageHelper.showMessage(R.string.ExceptionMessage);
                break;
        }
    }

    // Override the Fragment.onAttach() method to instantiate the NoticeDialogListener
    @Override
    public void onAttach(Context activity) {
        // The cast makes a host that lacks the interface fail at attach time, with a message
        // naming that host.
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the NoticeDialogListener so we can send events to the host
            listener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Created here because the context is available once the dialog is being built.
        messageHelper = new MessageHelper(getContext());

        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View dialogLayoutView = inflater.inflate(R.layout.user_credentials_dialog, null);

        // Build the dialog and set up the button click handlers
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        // Binding must come before claimArgs, which writes into the bound EditTexts.
        ButterKnife.bind(this, dialogLayoutView);

        claimArgs();

        builder.setView(dialogLayoutView);
        mProgressBar.setVisibility(View.GONE);

        // Falls back to the application context when getApplication returns null. Either way it
        // must be a ChecksApp, or the cast throws. Injection fills apiService before Save can be
        // pressed.
        Application app = getLifecycleActivity().getApplication();
        if (app == null) {
            app = (Application) getLifecycleActivity().getApplicationContext();
        }
        ((ChecksApp) app).getComponent().inject(this);

        // The empty listeners only make the buttons exist; the real handlers are attached in
        // bindDialogButtons.
        builder.setNegativeButton(R.string.cancel, (tmpDialog, id) -> {
        });

        builder.setPositiveButton(R.string.save, (tmpDialog, id) -> {
        });

        dialog = builder.create();
        dialog.setOnShowListener(this::bindDialogButtons);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the login work registered for this view and drops the host reference.
        disposables.d();
        listener = null;
    }

    //toggle password visibility
    @OnTouch(R.id.btnEye)
    public boolean onEyeButtonTouch(View v, MotionEvent event) {
        // Pressing the eye button shows the password as plain text, and releasing it masks the
        // password again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                return true;
            case MotionEvent.ACTION_UP:
                mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mPassword.setSelection(mPassword.getText().length()); // keep the caret at the end
                return true;
        }
        // Other touch actions are not consumed.
        return false;
    }

    /**
     * Adds the dialog without a container view, which is how a DialogFragment shows itself as its
     * own window. UserActivity passes TAG as the tag.
     */
    public void showInManager(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.i();
        transaction.add(this, tag).h();
    }

    /**
     * Implemented by the host activity to receive the details of a successful login.
     */
    public interface NoticeDialogListener {
        void onUserDetailsLoaded(UserDetails userDetails);
    }

}
