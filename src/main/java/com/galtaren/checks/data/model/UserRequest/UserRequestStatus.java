/*
 * Maps the integer status codes of a user request to enum constants and back; fromValue scans the
 * constants and gives null for a null or unmatched code.
 */
package com.galtaren.checks.data.model.UserRequest;

public enum UserRequestStatus {
    Undefined(0),
    Disapproved(1),
    Approved(2);

    private final int value;

    int getValue() {
        return value;
    }

    public static UserRequestStatus fromValue(Integer failCode) {
        if (failCode == null) {
            return null;
        }

        for (UserRequestStatus f : UserRequestStatus.values()) {
            if (failCode == f.getValue()) {
                return f;
            }
        }

        return null;
    }

    UserRequestStatus(final int value) {
        this.value = value;
    }
}
