/*
 * Static setters that place an AvailabilityEditorActivity's presenter and date helper into its
 * package-visible fields.
 */
package com.galtaren.checks.ui.availability.availabilityEditor;

import app.util.DateUtils;

public final class AvailabilityEditorActivityMembersInjector {
  public static void setPresenter(AvailabilityEditorActivity instance, AvailabilityEditorPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setDateTimeHelper(AvailabilityEditorActivity instance, DateUtils dateTimeHelper) {
    instance.dateTimeHelper = dateTimeHelper;
  }
}
