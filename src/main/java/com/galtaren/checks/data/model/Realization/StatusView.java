/*
 * Maps a nullable integer status code to a seen or not-seen state: null counts as NOT_SEEN, a
 * known code returns its constant, and any other code gives null.
 */
package com.galtaren.checks.data.model.Realization;

public enum StatusView {
    NOT_SEEN(0),
    SEEN(1);

    private final int value;

    StatusView(int i) {
        value = i;
    }

    /**
     * fromValue(1) returns SEEN and fromValue(null) returns NOT_SEEN, but fromValue(7) matches
     * nothing and returns null, so callers must check for null.
     */
    public static StatusView fromValue(Integer value) {
        if (value == null) {
            return NOT_SEEN;
        } else {
            for (StatusView statusView : values()) {
                // value is unboxed to int here, so the comparison is by number and not by Integer
                // identity.
                if (value == statusView.getValue()) {
                    return statusView;
                }
            }
            return null;
        }
    }

    public int getValue() {
        return value;
    }
}
