/*
 * Receives an ItemModel through onItemChanged, keeps it, attaches one click listener to the item
 * view and hands the item's data to the subclass's bindData. Its getters forward to the held
 * model. setSelected updates the model's selected flag and reports through onSelectionChanged
 * whether the state actually changed.
 */
package ui.items;

import android.graphics.Typeface;
import android.view.View;

import app.section.SectionController;

public abstract class ItemViewHolder<D> extends SectionController.ItemHolder<ItemModel<D>> {

    /**
     * Null until the first onItemChanged. Before that, every forwarding getter and setSelected
     * throw NullPointerException, while the click listener checks for null.
     */
    private ItemModel<D> item2;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * One listener instance is reused across binds and reads item2 at click time, so a click after
     * a rebind goes to the new item's callback. A model with a null callback throws here.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(item2 != null) {
                item2.getCallback().onClick(ItemViewHolder.this);
            }
        }
    };

    protected abstract void bindData(D data);

    public boolean isUnderlined() {
        return this.item2.isUnderlined();
    }

    public Typeface getTypeface() {
        return this.item2.getTypeface();
    }

    public int getColor() {
        return this.item2.getColor();
    }

    public int getType() {
        return this.item2.getType();
    }

    public int getTransparentColor() {
        return this.item2.getTransparentColor();
    }

    public boolean isSelected() {
        return this.item2.isSelected();
    }

    @Override
    protected final void onItemChanged(ItemModel<D> item) {
        item2 = item;
        getItemView().setOnClickListener(clickListener);
        bindData(item.getData());
    }

    /**
     * Empty hook for subclasses. stateChanged is false when the call repeats the current state.
     */
    public void onSelectionChanged(boolean selected, boolean stateChanged) { }

    /**
     * Already selected and selected again gives (true, false), and selecting from unselected gives
     * (true, true). Deselecting reports whether the item was selected before: (false, true) when
     * it was, (false, false) when it was not.
     */
    public final void setSelected(boolean selected) {
        if(item2.isSelected() && selected) {
            item2.selected = true;
            onSelectionChanged(true, false);
        } else if(selected) {
            item2.selected = true;
            onSelectionChanged(true, true);
        } else {
            boolean stateChanged = item2.selected;
            item2.selected = false;
            onSelectionChanged(false, stateChanged);
        }
    }

    /**
     * Reads the package-private field directly, because ItemModel has no position getter.
     */
    public int getPosition() {
        return this.item2.position;
    }

    public int getMinHeight() {
        return this.item2.getMinHeight();
    }

    public int getMinWidth() {
        return this.item2.getMinWidth();
    }

    public int getHeight() {
        return  this.item2.getHeight();
    }

    public int getMargin() {
        return this.item2.getMargin();
    }

    public int getPadding() {
        return this.item2.getPadding();
    }

    public int getShadowColor() {
        return this.item2.getShadowColor();
    }

    public int getTextColor() {
        return this.item2.getTextColor();
    }

    public D getData() {
        return this.item2.getData();
    }

    public int getPaddingBottom() {
        return this.item2.getPaddingBottom();
    }

    public int getPaddingTop() {
        return this.item2.getPaddingTop();
    }

    public int getStyleTextColor() {
        return this.item2.getStyleTextColor();
    }

    public int getCornerRadius() {
        return this.item2.getCornerRadius();
    }

    public int getIconSize() {
        return this.item2.getIconSize();
    }

    public int getIconPadding() {
        return this.item2.getIconPadding();
    }

    public int getLineWidth() {
        return this.item2.getLineWidth();
    }

    public int getFontSize() {
        return this.item2.getFontSize();
    }

    public int getBackgroundColor() {
        return this.item2.getBackgroundColor();
    }

    public int getStrokeColor() {
        return this.item2.getStrokeColor();
    }

    public int getAlpha() {
        return this.item2.getAlpha();
    }

    public int getWhiteColor() {
        return this.item2.getWhiteColor();
    }
}
