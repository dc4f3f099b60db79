/*
 * Two states telling whether an item is selected or unselected.
 */
package app.selection

enum class SelectionState {
    ITEM_SELECTED,
    ITEM_UNSELECTED
}
