package com.galtaren.checks.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout whose child container holds an empty view and a content view. The scroll
 * check in canChildScrollUp is delegated to whichever of the two is visible.
 */
public class SwipeRefreshLayoutWithEmpty extends SwipeRefreshLayout {

    private ViewGroup container;

    public SwipeRefreshLayoutWithEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the first ViewGroup child on the first call and caches it. Throws if the layout has no
     * ViewGroup child.
     */
    private ViewGroup getContainer() {
        if (container != null) {
            return container;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewGroup) {
                container = (ViewGroup) getChildAt(i);
                break;
            }
        }
        if (container == null) {
            throw new RuntimeException("Container view not found");
        } else {
            return container;
        }
    }

    @Override
    public boolean canChildScrollUp() {
        ViewGroup container = getContainer();
        if (container == null) {
            return false;
        }

        // The container must hold exactly two children. Index 0 is used while it is VISIBLE;
        // otherwise (INVISIBLE or GONE) index 1 is used.
        if (container.getChildCount() != 2) {
            throw new RuntimeException("Container must have an empty view and content view");
        }

        View scrollableView = container.getChildAt(0);

        if (container.getChildAt(0).getVisibility() != View.VISIBLE) {
            scrollableView = container.getChildAt(1);
        }

        // -1 asks whether the view can still scroll up. While it can, the pull gesture scrolls the
        // child instead of refreshing.
        return scrollableView.canScrollVertically(-1);
    }
}
