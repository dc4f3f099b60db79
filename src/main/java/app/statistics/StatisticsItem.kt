/*
 * Shared shape of statistics rows: title string resource, icon, count.
 */
package app.statistics

import androidx.annotation.StringRes

interface StatisticsItem {
    @get:StringRes
    val titleResId: Int
    val iconResId: Int
    val count: Int
}
