/*
 * Shows a dialog with two language radio buttons, pre-checks the one whose language code matches
 * the locale held by the injected LanguageManager, and passes later check changes straight to that
 * manager, which also serves as the dialog's presenter. When told to relaunch, it finishes and
 * restarts the host activity, carrying the date last given to setDate as an intent extra. inject
 * must have run before onCreateView, because onCreateView reads the manager's locale.
 */
package com.galtaren.checks.ui.settings.language;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtaren.Checks.R;
import com.galtaren.checks.ChecksApp;
import com.galtaren.checks.data.remote.NetworkErrorType;
import com.galtaren.checks.ui.base.BaseDialog;

import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class LanguageDialog extends BaseDialog implements LanguageView {
    @BindView(R.id.LanguageGroup)
    RadioGroup mLanguageGroup;
    @BindView(R.id.en)
    RadioButton mEn;
    @BindView(R.id.nl)
    RadioButton mNl;

    @Inject
    LanguageManager languageManager;

    Unbinder unbinder;

    /**
     * Set by the caller through setDate and put into the relaunch intent; it stays null if setDate
     * is never called.
     */
    Date selectedDate;

    public static LanguageDialog newInstance() {
        LanguageDialog languageDialog = new LanguageDialog();
        return languageDialog;
    }

    @Override
    protected void inject() {
        // Falls back to the activity's application context when getApplication returns null;
        // either way the result must be a ChecksApp for the component cast to succeed.
        Application app = getLifecycleActivity().getApplication();
        if (app == null) {
            app = (Application) getLifecycleActivity().getApplicationContext();
        }
        ((ChecksApp) app).getComponent().inject(this);
    }

    @Override
    public void relaunchActivity() {
        // Reuses the activity's own launch intent, so the new instance starts with the same extras
        // plus CurrentDate; the old activity is finished before the new one starts, and the dialog
        // is dismissed last.
        Intent intent = getLifecycleActivity().getIntent();
        intent.putExtra("CurrentDate", selectedDate);
        getLifecycleActivity().finish();
        startActivity(intent);
        dismiss();
    }

    public void setDate(Date date) {
        this.selectedDate = date;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        unbinder = ButterKnife.bind(this, view);

        Locale locale = languageManager.getLocale();
        // Only language codes are compared, so any region of Dutch or English matches; any other
        // language leaves both buttons unchecked.
        if (locale.getLanguage().equals(new Locale("nl").getLanguage())) {
            mNl.setChecked(true);
        } else if (locale.getLanguage().equals(Locale.US.getLanguage())) {
            mEn.setChecked(true);
        }
        // The listener is attached after the initial setChecked calls, so pre-selecting the
        // current language does not report a change to the manager.
        mLanguageGroup.setOnCheckedChangeListener(languageManager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView, which must have run first or unbinder is
        // still null.
        unbinder.unbind();
    }

    @Override
    protected void initPresenter() {
        // The same injected object is both the presenter and the radio-group listener.
        this.presenter = languageManager;
    }

    @Override
    protected void onEnterScreen() {

    }

    @Override
    public void showNetworkError(NetworkErrorType errorType) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.language_selector;
    }
}
