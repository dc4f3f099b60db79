package app.statistics

import androidx.annotation.StringRes

/**
 * Content item data
 */
data class StatisticsContent(
    val title: String,
    @StringRes override val titleResId: Int,
    override val count: Int,
    override val iconResId: Int = 0
) : StatisticsItem
