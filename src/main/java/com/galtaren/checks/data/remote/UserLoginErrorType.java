/*
 * Maps numeric error codes from login and user request calls to named constants.
 */
package com.galtaren.checks.data.remote;

public enum UserLoginErrorType {
    None(0),
    UsernameIsEmpty(1),
    PasswordIsEmpty(2),
    LoginCombinationUsernameAndPasswordIsIncorrect(3),
    LoginUserIsNotFound(4),
    LoginSeveralUserNamesWereFound(5),
    LoginCannotUpdatePassword(6),
    LoginPasswordIsNotFilledYet(7),
    LoginPasswordIsTooWeak(8),
    LoginRepeatPasswordIsIncorrect(9),
    LoginPasswordRestoreEmailIsNotFound(10),
    RequestCannotRevertChangesForHolidayRequest(11),
    RequestCannotPerformRequestByPlanner(12),
    RequestCannotPerformRequestByUser(13),
    RequestChangeIsNotAllowed(14),
    RequestChangeIsNotComplete(15),
    RequestStatusUndefinedDoesNotDoAnyChangesToRosters(16);

    private final int value;

    public int getValue() {
        return value;
    }

    /**
     * This always yields a constant: a null code, or one with no match such as 17, becomes None,
     * so callers can't tell an unknown code from 0.
     */
    public static UserLoginErrorType fromValue(Integer failCode) {
        if (failCode == null) {
            return None;
        }

        for (UserLoginErrorType f : UserLoginErrorType.values()) {
            if (failCode == f.getValue()) {
                return f;
            }
        }

        return None;
    }

    UserLoginErrorType(final int value) {
        this.value = value;
    }
}
