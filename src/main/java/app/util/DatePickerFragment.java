/*
 * Shows a themed date picker dialog that starts on a Date from its arguments and reports the
 * chosen day back with a caller-chosen request code. The factory methods put the date, the request
 * code and optional limits into the arguments bundle. onCreateDialog reads them back, and
 * onDateSet writes the picked year, month and day into the original date in UTC. The result goes
 * to the attached activity when it implements DatePickerListener, and otherwise to the target
 * fragment if that implements it.
 */
package app.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import com.galtaren.Checks.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends androidx.fragment.app.DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * Passed back unchanged with the picked date, so one listener can tell several pickers apart.
     */
    private int requestType;
    /**
     * Limits are epoch milliseconds, and 0 means no limit, because onCreateDialog applies only
     * values above zero.
     */
    private long minDate;
    private long maxDate;
    private Date date;
    private DatePickerListener listener;
    public DatePickerFragment() {
    super();
    }

    public interface DatePickerListener {
        void onDateChosen(Date date, int requestType);
    }

    public static DatePickerFragment newInstance(Date date, int requestType) {
    DatePickerFragment dialog = new DatePickerFragment();
        Bundle args = new Bundle(1);
  args.putSerializable("DATE", date);
        args.putInt("RequestType", requestType);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Passing 0 for either limit leaves that side of the picker open.
     */
    public static DatePickerFragment newInstanceWithLimits(Date date, int requestType, long minDate, long maxDate) {
        Bundle args = new Bundle();
        args.putSerializable("DATE", date);
        args.putInt("RequestType", requestType);
        args.putLong("ARG_MIN_DATE_TIMESTAMP", minDate);
        args.putLong("ARG_MAX_DATE_TIMESTAMP", maxDate);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments must have been set by a factory method; limit keys that are missing read back as
     * 0.
     */
    private void readArguments() {
        date = (Date) getArguments().getSerializable("DATE");
        requestType = getArguments().getInt("RequestType");
        maxDate = getArguments().getLong("ARG_MAX_DATE_TIMESTAMP", 0);
        minDate = getArguments().getLong("ARG_MIN_DATE_TIMESTAMP", 0);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // If the activity does not implement DatePickerListener, the cast fails and listener stays
        // null, so onDateSet falls back to the target fragment.
        try {
            listener = (DatePickerListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // The calendar is in UTC, so the picker opens on the UTC day of the date; MONTH is
        // zero-based, which is what DatePickerDialog expects.
        Calendar calendar = DateUtils.newUtcCalendar();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(new androidx.appcompat.view.ContextThemeWrapper(getActivity(), R.style.datepicker), this, year, month, day);
        if(maxDate > 0){
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        }
        if(minDate > 0){
            datePickerDialog.getDatePicker().setMinDate(minDate);
        }
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar newDate = DateUtils.newUtcCalendar();
        // Starting from the original date keeps its time of day, and only the date fields are
        // replaced: 14:30 UTC on 3 May, with 10 June picked, becomes 14:30 UTC on 10 June.
        newDate.setTime(date);

        newDate.set(Calendar.YEAR, year);
        newDate.set(Calendar.MONTH, month);
        newDate.set(Calendar.DAY_OF_MONTH, day);
        if(listener != null) {
            listener.onDateChosen(newDate.getTime(), requestType);
        } else if(getTargetFragment() instanceof DatePickerListener){
            DatePickerListener listener = (DatePickerListener) getTargetFragment();
            listener.onDateChosen(newDate.getTime(), requestType);
        }
        // Dismissed after reporting, even when no listener was found.
        dismiss();

    }

}
