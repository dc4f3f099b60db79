/*
 * Wraps a view that is itself a TextView; there are no children to look up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootTextView;

    @NonNull
    public final TextView textView;

    private SimpleTextBinding(@NonNull TextView rootTextView, @NonNull TextView textView) {
        this.rootTextView = rootTextView;
        this.textView = textView;
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View view) {
        // A null view fails at once with a NullPointerException whose message is "rootView"; a
        // view that is not a TextView fails the cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        // The same TextView serves as both the root and the textView field.
        return new SimpleTextBinding(textView, textView);
    }

    @Override // ViewBinding
    @NonNull
    public TextView getRoot() {
        return rootTextView;
    }
}
