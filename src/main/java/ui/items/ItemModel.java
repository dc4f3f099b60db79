/*
 * Holds one list item's data, click callback, position and per-item sizes, and delegates most
 * visual attributes to an ItemStyle. Inside this class, create is the only place the private
 * fields are set. selected and position are package-private so ItemViewHolder can change the
 * selection and read the position directly.
 */
package ui.items;

import android.graphics.Typeface;

import callbacks.ItemCallback;

public class ItemModel<D> {

    /**
     * Starts false, and ItemViewHolder.setSelected writes it. Because it lives on the model,
     * selection survives a rebind to another holder.
     */
    boolean selected;
    private D data;
    int position;
    private ItemCallback<D> callback;
    /**
     * A per-item text color, separate from the style's text color that getStyleTextColor returns.
     */
    private int textColor;
    /**
     * height, margin and padding are per item, unlike the minimum sizes and top and bottom
     * paddings read from style.
     */
    private int height;
    private int margin;
    private int padding;
    private ItemStyle style;

    /**
     * padding comes before margin here, unlike the field order. Both are int, so swapped arguments
     * still compile.
     */
    public static <D> ItemModel<D> create(
            D data, ItemCallback<D> callback, int position, int textColor,
            int height, int padding, int margin, ItemStyle style) {
        ItemModel<D> m = new ItemModel<>();
        m.data = data;
        m.position = position;
        m.textColor = textColor;
        m.height = height;
        m.padding = padding;
        m.margin = margin;
        m.style = style;
        m.callback = callback;
        return m;
    }

    /**
     * Every style-backed getter dereferences style, so with a null style they throw
     * NullPointerException. data, callback and the per-item sizes still work in that case.
     */
    public boolean isUnderlined() {
        return style.isUnderlined();
    }

    public boolean isSelected() {
        return selected;
    }

    public int getMinHeight() {
        return style.getMinHeight();
    }

    public int getMinWidth() {
        return style.getMinWidth();
    }

    public int getHeight() {
        return  height;
    }

    public int getMargin() {
        return margin;
    }

    public int getPadding() {
        return padding;
    }

    public int getShadowColor() {
        return style.getShadowColor();
    }

    public ItemCallback<D> getCallback() {
        return callback;
    }

    public int getTextColor() {
        return textColor;
    }

    public D getData() {
        return data;
    }

    public int getPaddingBottom() {
        return style.getPaddingBottom();
    }

    public int getPaddingTop() {
        return style.getPaddingTop();
    }

    public int getStyleTextColor() {
        return style.getTextColor();
    }

    public int getCornerRadius() {
        return style.getCornerRadius();
    }

    public int getIconSize() {
        return style.getIconSize();
    }

    public int getIconPadding() {
        return style.getIconPadding();
    }

    public int getLineWidth() {
        return style.getLineWidth();
    }

    public int getFontSize() {
        return style.getFontSize();
    }

    public int getBackgroundColor() {
        return style.getBackgroundColor();
    }

    public int getStrokeColor() {
        return style.getStrokeColor();
    }

    public int getAlpha() {
        return style.getAlpha();
    }

    public int getWhiteColor() {
        return style.getWhiteColor();
    }

    public Typeface getTypeface() {
        return style.getTypeface();
    }

    public int getColor() {
        return style.getColor();
    }

    public int getType() {
        return style.getType();
    }

    public int getTransparentColor() {
        return style.getTransparentColor();
    }
}
