// Stand-in for the selection listener of the SegmentedControl widget library
// (com.github.RobertApikyan:SegmentedControl, served only from JitPack, which is not reachable
// here): told about the segment that has just become the selected one.
package segmented_control.widget.custom.android.com.segmentedcontrol;

public interface OnSegmentSelectedListener<D> {
    void onSegmentSelected(SegmentViewHolder<D> holder);
}
