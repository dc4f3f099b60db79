/*
 * Binds the dialog_language_settings layout: a ConstraintLayout root holding one RecyclerView of
 * languages. inflate builds the tree, and bind fetches the list by id and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtaren.Checks.R;

public final class LanguageSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView languagesList;

    private LanguageSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView languagesList) {
        this.rootView = rootView;
        this.languagesList = languagesList;
    }

    @NonNull
    public static LanguageSettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root; with attachToParent
        // true the manual addView needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.dialog_language_settings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageSettingsBinding bind(@NonNull View view) {
        // Only one child is needed, so the error message names rvLanguages without a running
        // missingId.
        RecyclerView languagesList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvLanguages);
        if (languagesList != null) {
            // Casting the root throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new LanguageSettingsBinding((ConstraintLayout) view, languagesList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvLanguages)));
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
