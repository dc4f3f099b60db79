/*
 * Maps a nullable integer code to one of four user types: null counts as Planned, codes 0 to 3
 * return their constants, and any other code gives null.
 */
package com.galtaren.checks.data.model.Realization;

public enum UserType {
    Planned(0),
    User(1),
    Clock(2),
    Planner(3);

    private final int value;

    UserType(int i) {
        value = i;
    }

    /**
     * For example, fromValue(2) returns Clock and fromValue(null) returns Planned, while
     * fromValue(9) matches nothing and returns null.
     */
    public static UserType fromValue(Integer value) {
        if (value == null) {
            return Planned;
        } else {
            for (UserType userType : values()) {
                // Unboxes value to int, so codes are compared by number and not by Integer
                // identity.
                if (value == userType.getValue()) {
                    return userType;
                }
            }
            return null;
        }
    }

    public int getValue() {
        return value;
    }
}
