/*
 * Binds a row layout with a person's name, a radio button for choosing that person, a comment
 * text, a nested RecyclerView of tasks and a separator image, under a ConstraintLayout root. There
 * is only bind, so the view must be inflated elsewhere. bind checks the five children in a fixed
 * order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class ExchangeWithItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatRadioButton, so the view under this id must be an instance of that class
     * or the cast in bind fails.
     */
    @NonNull
    public final AppCompatRadioButton selectedUserRadio;

    @NonNull
    public final RecyclerView tasksList;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView personNameText;

    private ExchangeWithItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatRadioButton selectedUserRadio, @NonNull RecyclerView tasksList, @NonNull ImageView separator, @NonNull TextView commentText, @NonNull TextView personNameText) {
        this.rootView = rootView;
        this.selectedUserRadio = selectedUserRadio;
        this.tasksList = tasksList;
        this.commentText = commentText;
        this.personNameText = personNameText;
    }

    @NonNull
    public static ExchangeWithItemBinding bind(@NonNull View view) {
        // The order radio, task list, separator, comment, name decides which id is reported when
        // several are missing; e.g. a row lacking both separator and tvPersonName reports
        // separator.
        int missingId = R.id.rbSelectedUser;
        AppCompatRadioButton selectedUserRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.rbSelectedUser);
        if (selectedUserRadio != null) {
            missingId = R.id.rvExchangeWithTasks;
            RecyclerView tasksList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvExchangeWithTasks);
            if (tasksList != null) {
                missingId = R.id.separator;
                ImageView separator = (ImageView) ViewBindings.findChildViewById(view, R.id.separator);
                if (separator != null) {
                    missingId = R.id.tvExchangeWithComment;
                    TextView commentText = (TextView) ViewBindings.findChildViewById(view, R.id.tvExchangeWithComment);
                    if (commentText != null) {
                        missingId = R.id.tvPersonName;
                        TextView personNameText = (TextView) ViewBindings.findChildViewById(view, R.id.tvPersonName);
                        if (personNameText != null) {
                            // Each child cast and the root cast can throw ClassCastException if
                            // the layout has a view of another type under that id.
                            return new ExchangeWithItemBinding((ConstraintLayout) view, selectedUserRadio, tasksList, separator, commentText, personNameText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
