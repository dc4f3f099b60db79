/*
 * Two availability states, each tied to the integer used for it in data. fromValue turns a raw
 * integer into a state, and getNameByType turns a state into display text.
 */
package com.galtaren.checks.data.model;

import android.content.res.Resources;

import com.galtaren.Checks.R;

public enum AvailabilityStatusType {
    UnAvailable(1),
    Available(0);

    /**
     * Null and unknown integers both fall back to Available, so the result is never null:
     * fromValue(1) gives UnAvailable, while fromValue(7) and fromValue(null) give Available.
     */
    public static AvailabilityStatusType fromValue(Integer value) {

        if (value == null) {
            return AvailabilityStatusType.Available;
        }

        for (AvailabilityStatusType availabilityStatusType : AvailabilityStatusType.values()) {
            // The Integer is unboxed here, so the comparison is by number rather than by object
            // identity.
            if (value == availabilityStatusType.getValue()) {
                return availabilityStatusType;
            }
        }
        return AvailabilityStatusType.Available;
    }

    private final int value;

    AvailabilityStatusType(int value) {

        this.value = value;
    }

    public String getNameByType(Resources resources) {
        switch (value) {
            case 0:
                return resources.getString(R.string.title_available);
            case 1:
                return resources.getString(R.string.title_unavailable);
            default:
                return "";
        }
    }

    public int getValue() {
        return value;
    }
}
