/*
 * Callbacks the presenter uses on the editor screen: fill fields, show toasts, toggle progress,
 * show date labels, and finish with a result.
 */
package com.galtaren.checks.ui.availability.availabilityEditor;

import android.content.Intent;

import com.galtaren.checks.data.model.AvailabilityFieldsEntity;

import mvp.BaseView;

public interface AvailabilityEditorView extends BaseView {

    void showAvailability(AvailabilityFieldsEntity logDataEntity);

    void showToast(int resId, boolean isError);

    void showProgress();

    void hideProgress();

    void finishWithResult(Intent data, int resultCode);

    void showStartDate(String startDateText);

    void showEndDate(String endDateText);
}
