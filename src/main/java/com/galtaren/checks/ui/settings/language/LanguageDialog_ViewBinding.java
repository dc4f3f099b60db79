/*
 * Wires a LanguageDialog's two radio buttons and their group from the inflated view, failing at
 * bind time if any id is missing or has the wrong type, and nulls those fields again on unbind. A
 * second unbind throws, since the target reference is cleared on the first call.
 */
package com.galtaren.checks.ui.settings.language;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;

public class LanguageDialog_ViewBinding implements Unbinder {
  private LanguageDialog target;

  public LanguageDialog_ViewBinding(LanguageDialog target, View source) {
    this.target = target;

    target.mEn = Utils.findRequiredViewAsType(source, R.id.en, "field 'mEn'", RadioButton.class);
    target.mNl = Utils.findRequiredViewAsType(source, R.id.nl, "field 'mNl'", RadioButton.class);
    target.mLanguageGroup = Utils.findRequiredViewAsType(source, R.id.LanguageGroup, "field 'mLanguageGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    LanguageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEn = null;
    target.mNl = null;
    target.mLanguageGroup = null;
  }
}
