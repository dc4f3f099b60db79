/*
 * Dimension kinds; getDimensionList throws for the three comment kinds.
 */
package app.calrovio

enum class CalroVioType {
    TIME, TASK, LOCATION, PROJECT,
    TIME_ITEM, STATUS, REMAINING_TIME,
    COMMENT, COMMENT_FOR_PLANNER, COMMENT_ITEM
}
