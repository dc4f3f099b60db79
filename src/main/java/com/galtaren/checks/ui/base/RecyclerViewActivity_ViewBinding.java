/*
 * Binds the list screen's views on top of the base bindings. The refresh container, the list and
 * the empty message are required. The next and previous month buttons may be missing and get
 * debounced click listeners only when present. The button views are kept so unbind can detach
 * their listeners; it then nulls the fields and runs the base unbind.
 */
package com.galtaren.checks.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtaren.Checks.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecyclerViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept apart from the base class's private target, so each level clears its own fields.
     */
    private RecyclerViewActivity target2;
    private View nextMonthView;
    private View prevMonthView;

    public RecyclerViewActivity_ViewBinding(RecyclerViewActivity target, View source) {
        super(target, source);

        this.target2 = target;

        // These lookups throw if a view is absent or of another type, so every layout for this
        // screen must provide all three.
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayoutWithEmpty.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewEmptySupport.class);
        target.mEmptyMessageTextView = Utils.findRequiredViewAsType(source, R.id.emptyMessage, "field 'mEmptyMessageTextView'", TextView.class);
        View nextMonthButton = source.findViewById(R.id.btnNextMonth);
        // castView passes a missing view through as null, which suits the @Nullable field.
        target.mBtnNextMonth = Utils.castView(nextMonthButton, R.id.btnNextMonth, "field 'mBtnNextMonth'", ImageView.class);
        if (nextMonthButton != null) {
            nextMonthView = nextMonthButton;
            // DebouncingOnClickListener ignores clicks that arrive within a short window after
            // one, so a quick double tap moves only one month.
            nextMonthButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onNextMonthClick();
                }
            });
        }

        View prevMonthButton = source.findViewById(R.id.btnPreviousMonth);
        target.mBtnPrevMonth = Utils.castView(prevMonthButton, R.id.btnPreviousMonth, "field 'mBtnPrevMonth'", ImageView.class);
        if (prevMonthButton != null) {
            prevMonthView = prevMonthButton;
            prevMonthButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onPrevMonthClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        RecyclerViewActivity target = this.target2;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target.mSwipeContainer = null;
        target.mRecyclerView = null;
        target.mEmptyMessageTextView = null;
        target.mBtnNextMonth = null;
        target.mBtnPrevMonth = null;

        if (nextMonthView != null) {
            nextMonthView.setOnClickListener(null);
            nextMonthView = null;
        }

        if (prevMonthView != null) {
            prevMonthView.setOnClickListener(null);
            prevMonthView = null;
        }

        // Runs last, after this level is cleared; a repeated unbind throws at the check above
        // before reaching this call.
        super.unbind();
    }
}
