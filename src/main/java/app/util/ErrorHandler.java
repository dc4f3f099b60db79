package app.util;

import android.content.Context;
import android.widget.Toast;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.remote.NetworkErrorType;

/**
 * Handles errors.
 */
public class ErrorHandler {

    private final Context context;

    /**
     * Sets the context.
     *
     * @param context the context
     */
    public ErrorHandler(Context context) {
        // The context is used for every toast and may be null.
        this.context = context;
    }

    /**
     * Handles generic error.
     *
     * @param error the error
     */
    public void handleError(Object error) {
        // Only Throwables are reported. Any other object still shows the generic message.
        if(error instanceof Throwable) {
            CrashReporter.logException((Throwable) error);
        }

        showLongToast(R.string.error_generic);
    }

    /**
     * Shows network error.
     *
     * @param code         the error type
     * @param defaultResId the message to use if there is no message
     */
    public void showNetworkError(NetworkErrorType code, int defaultResId) {
        String errorMessage = code.getErrorMessage();

        // A null or empty message falls back to defaultResId.
        if(errorMessage != null && !errorMessage.isEmpty()) {
            showLongToastMessage(errorMessage);
        } else {
            showLongToast(defaultResId);
        }
    }

    /**
     * Shows long toast.
     *
     * @param messageResId the message
     */
    public void showLongToast(int messageResId) {
        // With a null context, every toast method silently does nothing.
        if(context != null) {
            Toast.makeText(context, messageResId, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows long toast.
     *
     * @param message the message
     */
    public void showLongToastMessage(String message) {
        if(context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows no internet error.
     */
    public void showNoInternetError() {
        // Uses a short toast, unlike the other errors, which use long ones.
        showShortToast(R.string.error_no_internet);
    }

    /**
     * Shows short toast.
     *
     * @param messageResId the message
     */
    public void showShortToast(int messageResId) {
        if(context != null) {
            Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
        }
    }
}
