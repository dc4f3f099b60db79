/*
 * Lists the grouping choices, each carrying the string resource id of the title that labels it.
 */
package com.galtaren.checks.domain.model.filter

import com.galtaren.Checks.R

enum class GroupingType(val resId: Int) {
    NO_GROUPING(R.string.title_no_grouping),
    LOCATION(R.string.title_group_by_location),
    PROJECT(R.string.title_group_by_project),
    TASK(R.string.title_group_by_task),
    TIME(R.string.title_group_by_time);
}
