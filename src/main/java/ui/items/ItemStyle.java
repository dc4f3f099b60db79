/*
 * Mutable set of drawing attributes for items. create seeds the colors from one base color and
 * leaves every size at zero, for callers to set through the public fields. Each getter returns its
 * field unchanged.
 */
package ui.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

public class ItemStyle {

    public int minHeight;
    public int minWidth;
    public int shadowColor;
    public int paddingBottom;
    public int paddingTop;
    public int iconSize;
    public int iconPadding;
    public int textColor;
    public boolean underlined = false;
    public int cornerRadius;
    public int color;
    public int lineWidth;
    public int fontSize;
    public int backgroundColor;
    public int strokeColor;
    public int alpha;
    public int whiteColor;
    public int type;
    public int transparentColor;
    public Typeface typeface;

    /**
     * Sets color, background, text and stroke to the base color. minHeight, minWidth, the
     * paddings, the icon sizes, cornerRadius, lineWidth and fontSize stay 0, and underlined stays
     * false.
     */
    public static ItemStyle create(Context context, int color) {
        ItemStyle style = new ItemStyle();
        style.color = color;
        style.backgroundColor = color;
        style.textColor = color;
        // context is used only here and for the white color, both read from platform color
        // resources through ContextCompat.
        style.transparentColor = ContextCompat.getColor(context, android.R.color.transparent);
        // Keeps the base RGB with alpha 36 out of 255. For example, base 0xFF2196F3 gives
        // 0x242196F3.
        style.shadowColor = Color.argb(36, Color.red(color), Color.green(color), Color.blue(color));
        // Stored on its own as 196 out of 255 and not applied to any of the colors set here.
        style.alpha = 196;
        style.whiteColor = ContextCompat.getColor(context, android.R.color.white);
        style.strokeColor = color;
        style.type = 1;
        style.typeface = null;
        return style;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getColor() {
        return color;
    }

    public int getWhiteColor() {
        return whiteColor;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getType() {
        return type;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getTransparentColor() {
        return transparentColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isUnderlined() {
        return underlined;
    }
}
