/*
 * Static helpers that write the three injected fields of AvailabilityActivity directly. This works
 * because those fields are package-private and this class is in the same package.
 */
package com.galtaren.checks.ui.availability;

import android.app.AlertDialog;

public final class AvailabilityActivityMembersInjector {
  public static void injectDialog(AvailabilityActivity instance, AlertDialog dialog) {
    instance.deleteDialog = dialog;
  }

  public static void injectAdapter(AvailabilityActivity instance, AvailabilityAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPresenter(AvailabilityActivity instance, AvailabilityPresenter presenter) {
    instance.presenter = presenter;
  }
}
