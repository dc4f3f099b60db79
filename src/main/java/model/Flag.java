/*
 * Immutable holder for one enabled flag set at construction.
 */
package model;

public class Flag {
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
