// Stand-in for the SegmentedControl widget (com.github.RobertApikyan:SegmentedControl, served only
// from JitPack, which is not reachable here): a grid of tappable text segments, one selected at a
// time. Segments come from android:entries in the layout and/or addSegments; android:columnCount
// or setColumnCount sets how many go in a row (all in one row until set; 0 empties the control).
// Selecting a different segment, by tap or by setSelectedSegment, tells the listeners.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControl<D> extends LinearLayout {
    private static final int SELECTED_FILL = 0xFF1565C0;
    private static final int SELECTED_TEXT = Color.WHITE;
    private static final int IDLE_FILL = 0xFFE0E0E0;
    private static final int IDLE_TEXT = 0xFF212121;

    private final List<D> items = new ArrayList<>();
    private final List<SegmentViewHolder<D>> holders = new ArrayList<>();
    private final List<OnSegmentSelectedListener<D>> listeners = new ArrayList<>();
    private int columnCount;
    private int selected = -1;

    public SegmentedControl(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attribute ids in ascending order, as obtainStyledAttributes needs them.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.columnCount});
        CharSequence[] entries = a.getTextArray(0);
        columnCount = a.getInt(1, 0);
        a.recycle();
        if (entries != null) {
            for (CharSequence entry : entries) {
                items.add((D) entry.toString());
            }
        }
        layoutSegments();
    }

    public void addOnSegmentSelectListener(OnSegmentSelectedListener<D> listener) {
        listeners.add(listener);
    }

    public void addSegments(List<D> segments) {
        items.addAll(segments);
        layoutSegments();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        if (columnCount == 0) {
            items.clear();
        }
        layoutSegments();
    }

    public void setSelectedSegment(int position) {
        if (position < 0 || position >= holders.size()) {
            throw new IndexOutOfBoundsException("No segment at " + position + " of " + holders.size());
        }
        select(position);
    }

    /** Null while no segment is selected. */
    public SegmentViewHolder<D> getSelectedViewHolder() {
        return selected >= 0 ? holders.get(selected) : null;
    }

    private void select(int position) {
        if (position == selected) {
            return;
        }
        selected = position;
        for (SegmentViewHolder<D> holder : holders) {
            paint(holder.view, holder.getAbsolutePosition() == selected);
        }
        for (OnSegmentSelectedListener<D> listener : new ArrayList<>(listeners)) {
            listener.onSegmentSelected(holders.get(position));
        }
    }

    /** Rebuilds the rows; a selection that still has its segment stays selected. */
    private void layoutSegments() {
        removeAllViews();
        holders.clear();
        if (selected >= items.size()) {
            selected = -1;
        }
        int perRow = columnCount > 0 ? columnCount : Math.max(items.size(), 1);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(items.get(i)));
            view.setGravity(Gravity.CENTER);
            int pad = dp(8);
            view.setPadding(pad, pad, pad, pad);
            final int position = i;
            view.setOnClickListener(v -> select(position));
            paint(view, i == selected);
            row.addView(view, cell());
            holders.add(new SegmentViewHolder<>(items.get(i), i, view));
        }
        // Pads the last row so its segments keep the column width of the rows above.
        for (int i = items.size(); row != null && i % perRow != 0; i++) {
            row.addView(new Space(getContext()), cell());
        }
    }

    private LayoutParams cell() {
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(dp(2), dp(2), dp(2), dp(2));
        return params;
    }

    private void paint(TextView view, boolean isSelected) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(isSelected ? SELECTED_FILL : IDLE_FILL);
        shape.setCornerRadius(dp(4));
        view.setBackground(shape);
        view.setTextColor(isSelected ? SELECTED_TEXT : IDLE_TEXT);
        view.setSelected(isSelected);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
