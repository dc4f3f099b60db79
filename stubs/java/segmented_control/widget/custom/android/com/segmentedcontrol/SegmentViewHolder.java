// Stand-in for the segment view holder of the SegmentedControl widget library
// (com.github.RobertApikyan:SegmentedControl, served only from JitPack, which is not reachable
// here): one segment's data, its position in the control and the view that shows it.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.widget.TextView;

public class SegmentViewHolder<D> {
    private final D item;
    private final int absolutePosition;
    final TextView view;

    SegmentViewHolder(D item, int absolutePosition, TextView view) {
        this.item = item;
        this.absolutePosition = absolutePosition;
        this.view = view;
    }

    public D getItem() {
        return item;
    }

    public int getAbsolutePosition() {
        return absolutePosition;
    }
}
