package com.galtaren.checks.ui.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;
import com.galtaren.checks.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the month title and both arrow buttons to their click methods. findRequiredView throws if
 * an id is missing from the layout.
 */
public class CalendarActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CalendarActivity boundActivity;

    private View monthTitleView;

    private View nextMonthButton;

    private View previousMonthButton;

    public CalendarActivity_ViewBinding(final CalendarActivity activity, View view) {
        super(activity, view);
        this.boundActivity = activity;
        View titleView = Utils.findRequiredView(view, R.id.tvMonthTitle, "field 'tvMonthTitle' and method 'onCurrentMonthClick'");
        activity.tvMonthTitle = Utils.castView(titleView, R.id.tvMonthTitle, "field 'tvMonthTitle'", TextView.class);
        this.monthTitleView = titleView;
        // Debounced, so a rapid double tap reaches the activity once.
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onCurrentMonthClick();
            }
        });
        View nextView = Utils.findRequiredView(view, R.id.btnNextMonth, "method 'onNextMonthClick'");
        this.nextMonthButton = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onNextMonthClick();
            }
        });
        View previousView = Utils.findRequiredView(view, R.id.btnPreviousMonth, "method 'onPreviousMonthClick'");
        this.previousMonthButton = previousView;
        previousView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onPreviousMonthClick();
            }
        });
    }

    /**
     * Clears this class's field and listeners before the base bindings. A second call throws
     * because boundActivity is already null.
     */
    @Override
    public void unbind() {
        CalendarActivity calendarActivity = this.boundActivity;
        if (calendarActivity != null) {
            this.boundActivity = null;
            calendarActivity.tvMonthTitle = null;
            this.monthTitleView.setOnClickListener(null);
            this.monthTitleView = null;
            this.nextMonthButton.setOnClickListener(null);
            this.nextMonthButton = null;
            this.previousMonthButton.setOnClickListener(null);
            this.previousMonthButton = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
