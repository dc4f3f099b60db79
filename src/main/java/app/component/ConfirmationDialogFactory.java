/*
 * Holds the context, both click listeners and the string resource ids for a two-button
 * confirmation dialog, and builds the AlertDialog on request.
 */
package app.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.galtaren.Checks.R;

public class ConfirmationDialogFactory {
    private final int titleResId;
    private final int messageResId;
    private final Context context;
    private final DialogInterface.OnClickListener positiveListener, negativeListener;


    public ConfirmationDialogFactory(Context context, DialogInterface.OnClickListener positiveButton, DialogInterface.OnClickListener negativeButton, int titleResId, int messageResId) {
        this.negativeListener = negativeButton;
        this.positiveListener = positiveButton;
        this.context = context;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    /**
     * Each call creates a new dialog. Title and message are read from the resource ids, the
     * positive button gets the literal label "OK", and the negative button gets the action_cancel
     * string. A null listener leaves that button with no callback beyond dismissing.
     */
    AlertDialog buildDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(messageResId));
        builder.setTitle(context.getResources().getString(titleResId));
        builder.setPositiveButton("OK", positiveListener);
        builder.setNegativeButton(context.getResources().getString(R.string.action_cancel), negativeListener);
        return builder.create();
    }
}
