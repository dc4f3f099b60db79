/*
 * Shows a time picker dialog that starts at a given date's time and reports the chosen time back
 * together with a request type chosen by the caller. newInstance stores the date and request type
 * in the arguments, and onCreateDialog reads them back. It opens the dialog at that date's hour
 * and minute, read in a UTC calendar. When the user sets a time, onTimeSet keeps the original day
 * and seconds and replaces only the hour and minute. It sends the result to the host if the host
 * implements TimeSelectionListener, and otherwise to the target fragment if that one does.
 */
package app.ui.picker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.galtaren.Checks.R;

import app.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class TimePickerFragment extends DialogFragment
    implements TimePickerDialog.OnTimeSetListener {


  private static final String TAG = TimePickerFragment.class.getSimpleName();
  private Date date;
  private TimeSelectionListener listener;
  private int requestType;


  public static TimePickerFragment newInstance(Date date, int requestType) {
    Bundle args = new Bundle(1);
    args.putSerializable("DATE", date);
    args.putInt("RequestType", requestType);
    TimePickerFragment fragment = new TimePickerFragment();
    fragment.setArguments(args);
    return fragment;

  }

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    try {
      // A host that is not a listener leaves listener null, which later sends results to the
      // target fragment instead.
      listener = (TimeSelectionListener) activity;
    } catch (ClassCastException e) {
      Log.d(TAG, "onAttach: ");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    date = (Date) getArguments().getSerializable("DATE");
    requestType = getArguments().getInt("RequestType");
    Calendar calendar = DateUtils.newUtcCalendar();
    calendar.setTime(date);
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);
    return new TimePickerDialog(getActivity(), R.style.datepicker, this, hour, minute,
        DateFormat.is24HourFormat(getActivity()));
  }

  @Override
  public void onTimeSet(TimePicker view, int hour, int minute) {
    Calendar calendar = DateUtils.newUtcCalendar();
    // Depends on onCreateDialog having set date first; both calendars use UTC, so an hour of 9
    // shown in the dialog is written back as hour 9.
    calendar.setTime(date);
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);

    if (listener != null) {
      listener.onTimeSelected(calendar.getTime(), requestType);
    } else {
      // Fall back to the target fragment when the host does not listen
      if (getTargetFragment() instanceof TimeSelectionListener) {
        TimeSelectionListener listener = (TimeSelectionListener) getTargetFragment();
        listener.onTimeSelected(calendar.getTime(), requestType);
      }
    }

    dismiss();
  }

  public interface TimeSelectionListener {

    void onTimeSelected(Date selectedTime, int requestType);
  }
}
