/*
 * Immutable bundle of display texts, a code, an icon, button text, a link, detail text and an
 * integer level. All of them are fixed in the constructor with no checks.
 */
package model;

import androidx.core.graphics.drawable.IconCompat;

public class Settings {
    public final String title;
    public final String subtitle;
    public final String message;
    public final String code;
    public final IconCompat icon;
    public final String buttonText;
    public final String url;
    public final String detail;
    /**
     * Any int is accepted, and nothing here limits its range.
     */
    public final int level;

    public Settings(String title, String subtitle, String message, String code, IconCompat icon, String buttonText, String url,
                    String detail, int level) {
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.code = code;
        this.icon = icon;
        this.buttonText = buttonText;
        this.url = url;
        this.detail = detail;
        this.level = level;
    }
}
