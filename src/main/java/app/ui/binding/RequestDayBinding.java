/*
 * Binds a request-day view: a close icon, a current-day LinearLayoutCompat, and three texts for
 * the request's date, day and type. Unlike most bindings here, the root is kept as a plain View,
 * so bind accepts any root type and casts only the children. It checks them in a fixed order and
 * throws naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class RequestDayBinding implements ViewBinding {
    /**
     * Held as a plain View and not a layout class, so getRoot returns View and callers must cast
     * for layout-specific calls.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView requestDate;

    @NonNull
    public final TextView requestDay;

    @NonNull
    public final TextView requestType;

    private RequestDayBinding(@NonNull View rootView, @NonNull ImageView closeIcon, @NonNull LinearLayoutCompat currentDayLayout, @NonNull TextView requestDate, @NonNull TextView requestDay, @NonNull TextView requestType) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.requestDate = requestDate;
        this.requestDay = requestDay;
        this.requestType = requestType;
    }

    @NonNull
    public static RequestDayBinding bind(@NonNull View view) {
        // missingId is set before each lookup; e.g. with ivClose and llCurrentDay present but
        // tvRequestDate absent, the message names tvRequestDate.
        int missingId = R.id.ivClose;
        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
        if (closeIcon != null) {
            missingId = R.id.llCurrentDay;
            LinearLayoutCompat currentDayLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.llCurrentDay);
            if (currentDayLayout != null) {
                missingId = R.id.tvRequestDate;
                TextView requestDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvRequestDate);
                if (requestDate != null) {
                    missingId = R.id.tvRequestDay;
                    TextView requestDay = (TextView) ViewBindings.findChildViewById(view, R.id.tvRequestDay);
                    if (requestDay != null) {
                        missingId = R.id.tvRequestType;
                        TextView requestType = (TextView) ViewBindings.findChildViewById(view, R.id.tvRequestType);
                        if (requestType != null) {
                            // The view itself becomes the root with no cast, so the root cannot
                            // cause a ClassCastException here.
                            return new RequestDayBinding(view, closeIcon, currentDayLayout, requestDate, requestDay, requestType);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // ViewBinding
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
