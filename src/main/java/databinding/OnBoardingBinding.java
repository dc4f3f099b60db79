/*
 * Holds typed references to the onboarding layout's views, looked up once at bind time. Both
 * inflate overloads create the layout and delegate to bind. bind fetches each required child by ID
 * and fails at once if any is absent. Callers then read the public fields instead of calling
 * findViewById, and use getRoot as the activity content or the fragment's view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galtaren.Checks.R;

/**
 * Binds the on_boarding layout: the image pager with its tab indicator, title, message and the
 * skip and next buttons.
 */
public final class OnBoardingBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so a layout with a different root type throws
     * ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final Button buttonSkip;

    @NonNull
    public final Button buttonNext;

    private OnBoardingBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
            @NonNull TabLayout tabLayout, @NonNull TextView textTitle, @NonNull TextView textMessage,
            @NonNull Button buttonSkip, @NonNull Button buttonNext) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.textTitle = textTitle;
        this.textMessage = textMessage;
        this.buttonSkip = buttonSkip;
        this.buttonNext = buttonNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not resolved against any container.
     */
    @NonNull
    public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the root's layout params be built for that parent.
        // Attaching happens below, and only when asked.
        View root = inflater.inflate(R.layout.on_boarding, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnBoardingBinding bind(@NonNull View view) {
        // Lookups run in argument order, so the first missing ID is the one reported.
        return new OnBoardingBinding((LinearLayout) view, required(view, R.id.viewPager),
                required(view, R.id.tabLayout), required(view, R.id.textTitle),
                required(view, R.id.textMessage), required(view, R.id.buttonSkip),
                required(view, R.id.buttonNext));
    }

    /**
     * T is inferred from the constructor parameter. An ID whose view has another class fails with
     * ClassCastException at the call, not here.
     */
    private static <T extends View> T required(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            // Reports the resource name rather than the number, so the message shows which view
            // the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }
}
