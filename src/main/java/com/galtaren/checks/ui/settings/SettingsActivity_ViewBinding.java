/*
 * Connects SettingsActivity to its layout. Two buttons and a version text view are stored in
 * activity fields. Three clickable views, including a password-settings button kept in no field,
 * all send their clicks to the single onViewClicked method, which receives the clicked view.
 * unbind clears the fields, removes the listeners and drops the stored views.
 */
package com.galtaren.checks.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View viewLoginSettings;

  private View viewLanguage;

  private View viewPasswordSettings;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is fetched once so it can be both cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_Login_Settings, "field 'mBtnLoginSettings' and method 'onViewClicked'");
    target.mBtnLoginSettings = Utils.castView(view, R.id.btn_Login_Settings, "field 'mBtnLoginSettings'", Button.class);
    viewLoginSettings = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_language, "field 'mBtnLanguage' and method 'onViewClicked'");
    target.mBtnLanguage = Utils.castView(view, R.id.btn_language, "field 'mBtnLanguage'", Button.class);
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tvVersionInfo, "field 'mTvVersionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_password_settings, "method 'onViewClicked'");
    viewPasswordSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLoginSettings = null;
    target.mBtnLanguage = null;
    target.mTvVersionInfo = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewLoginSettings.setOnClickListener(null);
    viewLoginSettings = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewPasswordSettings.setOnClickListener(null);
    viewPasswordSettings = null;

    super.unbind();
  }
}
