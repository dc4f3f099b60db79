/*
 * Binds the dialog_fragment_working_hour_roster_detail_bottom_sheet layout, whose root is a
 * LinearLayout holding an image, a delete icon, a RecyclerView of working-hour tasks, a date text
 * and an edit-working-hour text. inflate creates the tree and passes its root to bind. bind checks
 * the five children in a fixed order and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class WorkingHourDetailBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deleteItemIcon;

    @NonNull
    public final RecyclerView workingHourTasks;

    @NonNull
    public final TextView dateText;

    /**
     * A TextView bound to tvEditWorkingHour, not an EditText input.
     */
    @NonNull
    public final TextView editText;

    private WorkingHourDetailBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull ImageView deleteItemIcon, @NonNull RecyclerView workingHourTasks, @NonNull TextView dateText, @NonNull TextView editText) {
        this.rootView = rootView;
        this.deleteItemIcon = deleteItemIcon;
        this.workingHourTasks = workingHourTasks;
        this.dateText = dateText;
        this.editText = editText;
    }

    @NonNull
    public static WorkingHourDetailBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the result is the sheet's own root; when attachToParent is
        // true, the manual addView requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.dialog_fragment_working_hour_roster_detail_bottom_sheet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkingHourDetailBottomSheetBinding bind(@NonNull View view) {
        // The first lookup is R.id.imageView, so a layout lacking every child reports imageView;
        // each later id is reported only once all earlier ones are found.
        int missingId = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView != null) {
            missingId = R.id.ivDeleteItem;
            ImageView deleteItemIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDeleteItem);
            if (deleteItemIcon != null) {
                missingId = R.id.rvWorkingHourDetailsTask;
                RecyclerView workingHourTasks = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvWorkingHourDetailsTask);
                if (workingHourTasks != null) {
                    missingId = R.id.tvDate;
                    TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.tvDate);
                    if (dateText != null) {
                        missingId = R.id.tvEditWorkingHour;
                        TextView editText = (TextView) ViewBindings.findChildViewById(view, R.id.tvEditWorkingHour);
                        if (editText != null) {
                            // The root must be a LinearLayout here, unlike the ConstraintLayout
                            // roots of most other bindings, or the cast throws ClassCastException.
                            return new WorkingHourDetailBottomSheetBinding((LinearLayout) view, imageView, deleteItemIcon, workingHourTasks, dateText, editText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
