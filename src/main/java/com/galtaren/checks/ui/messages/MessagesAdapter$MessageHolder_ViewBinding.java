/*
 * Connects the five TextView fields of a MessageHolder to the views of one list row: the
 * constructor looks each one up by id and casts it, and unbind clears them all.
 */
package com.galtaren.checks.ui.messages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtaren.Checks.R;

public class MessagesAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessagesAdapter.MessageHolder target;

  public MessagesAdapter$MessageHolder_ViewBinding(MessagesAdapter.MessageHolder target,
      View source) {
    this.target = target;

    // A required view that is missing makes the lookup fail, and the quoted field description
    // appears in the error.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.mReceivedTimeValue = Utils.findRequiredViewAsType(source, R.id.receivedTimeValue, "field 'mReceivedTimeValue'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesAdapter.MessageHolder target = this.target;
    // Only one unbind is allowed; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.day = null;
    target.mReceivedTimeValue = null;
    target.mTitle = null;
    target.mMessage = null;
  }
}
