/*
 * Enumerates the user request types by their integer codes, turning a code into a constant and a
 * constant into a localized title taken from the app's string resources.
 */
package com.galtaren.checks.data.model.UserRequest;

import android.content.res.Resources;

import com.galtaren.Checks.R;

public enum UserRequestType {
    /**
     * ALL carries -1, which fromValue returns like any other listed code.
     */
    ALL(-1),
    DELETE_TIME(2),
    ADD_TIME(3),
    EXCHANGE_TIME(4),
    WORK_DEMAND(5),
    EDIT_TIME(6),
    UPDATE_HOLIDAY(7),
    UPDATE_HOLIDAY_DAY(8),
    TRADE_SHIFT(9),
    GIVE_TIME(10);

    private final int value;

    public static UserRequestType fromValue(Integer value) {
        // Zero is rejected before the scan and yields null; any code not listed, such as 1 or 11,
        // also ends in null.
        if (value == null || value == 0) {
            return null;
        }

        for (UserRequestType t : UserRequestType.values()) {
            if (value == t.getValue()) {
                return t;
            }
        }
        return null;
    }

    public String getName(Resources resources) {
        // Switches on the stored code rather than the constant; codes 7 and 8 share one title, and
        // because every declared code has a case, the empty-string default is not reached by these
        // constants.
        switch (value) {
            case 2:
                return resources.getString(R.string.title_delete_shift);
            case 3:
                return resources.getString(R.string.title_add_shift);
            case 4:
                return resources.getString(R.string.title_exchange_shifts);
            case 5:
                return resources.getString(R.string.title_work_demand);
            case 6:
                return resources.getString(R.string.title_edit_shift);
            case 7:
            case 8:
                return resources.getString(R.string.title_edit_absence);
            case 9:
                return resources.getString(R.string.title_trade_shift_user_request);
            case 10:
                return resources.getString(R.string.title_user_requests_give_time);
            case -1:
                return resources.getString(R.string.title_all);
            default:
                return "";
        }
    }

    public int getValue() {
        return value;
    }

    UserRequestType(final int value) {
        this.value = value;
    }
}
