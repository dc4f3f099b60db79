/*
 * Five statistic kinds, each with an integer equal to its declaration position, which maps it to a
 * title string, an empty-state title string and an icon. Only Task, Location and Time have their
 * own resources.
 */
package com.galtaren.checks.data.model;

import com.galtaren.Checks.R;

public enum StatisticsType {
    Task(0),
    Location(1),
    Time(2),
    ContractHours(3),
    PlannedHours(4);

    private final int value;

    StatisticsType(int value) {
        this.value = value;
    }

    /**
     * ContractHours (3) and PlannedHours (4) match no case, so they get the empty string resource
     * here and in getDefaultTitleResIdByType.
     */
    public int getNameResIdByType() {
        switch (value) {
            case 0:
                return R.string.title_task;
            case 1:
                return R.string.title_location;
            case 2:
                return R.string.title_time;
            default:
                return R.string.empty_string;
        }
    }

    public int getDefaultTitleResIdByType() {
        switch (value) {
            case 0:
                return R.string.title_empty_task;
            case 1:
                return R.string.title_empty_location;
            case 2:
                return R.string.title_empty_time;
            default:
                return R.string.empty_string;
        }
    }

    public int getIconByType() {
        switch (value) {
            case 0:
                return R.drawable.ic_task;
            case 1:
                return R.drawable.ic_task_location;
            case 2:
                return R.drawable.ic_task_time;
            default:
                // The -1 for kinds without an icon is not a resource id, so callers need to check
                // for it before loading a drawable.
                return -1;
        }
    }
}
