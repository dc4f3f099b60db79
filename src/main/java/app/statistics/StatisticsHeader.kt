package app.statistics

import androidx.annotation.StringRes

/**
 * Section header data
 */
data class StatisticsHeader(
    @StringRes override val titleResId: Int,
    override val count: Int,
    override val iconResId: Int
) : StatisticsItem
