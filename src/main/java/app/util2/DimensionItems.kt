/*
 * Builds the list item for one CalroVioType field of a Roster. createDimensionItem picks the
 * roster's unit and its "add" title for the type, asks getDimensionState which view type applies,
 * then builds an empty, selected, comment or comment-item model. Comment types carry no unit, and
 * their state comes from the roster's text or selected comment items. For TIME, updateDimension
 * fills a unit that has no id with default values, changing the passed unit in place.
 */
package app.util2

import app.comments.Roster
import app.dimensions.CommentItemUnit
import app.dimensions.ItemUnit
import app.calrovio.CommentItemCalroVio
import app.calrovio.CommentCalroVio
import app.calrovio.EmptyDimensionModel
import app.calrovio.CalroVioItem
import app.calrovio.CalroVioType
import app.calrovio.RosterViewType
import app.calrovio.SelectedCalroVio
import com.galtaren.Checks.R

/**
 * Returns the index and item of the first entry with the given type, or null when none matches.
 */
fun List<CalroVioItem>.findSelectedDimension(dimensionType: CalroVioType) = find {
	it.dimensionType == dimensionType
}?.let { item ->
	indexOf(item) to item
}


/**
 * Only reached for COMMENT and COMMENT_FOR_PLANNER, the two types getDimensionState maps to
 * RosterViewType.COMMENT, so the else branch serves the planner comment.
 */
private fun createCommentDimension(roster: Roster, dimensionType: CalroVioType): CommentCalroVio =
	if (dimensionType === CalroVioType.COMMENT)
		CommentCalroVio(dimensionType = dimensionType, titleResId = R.string.title_comment, content = roster.comment)
	else
		CommentCalroVio(
			dimensionType = dimensionType,
			titleResId = R.string.hint_comment_for_planner,
			content = roster.commentForPlanner
		)

/**
 * A null roster still yields the title, with a null unit. Comment types always give a null unit
 * because their content is text.
 */
private fun createAddTitleDimension(roster: Roster?, dimensionType: CalroVioType): Pair<ItemUnit?, Int> = when (dimensionType) {
	CalroVioType.TIME -> roster?.time to R.string.title_add_time
	CalroVioType.TASK -> roster?.task to R.string.title_add_task
	CalroVioType.LOCATION -> roster?.location to R.string.title_add_location
	CalroVioType.TIME_ITEM -> roster?.timeItem to R.string.title_add_time_item
	CalroVioType.STATUS -> roster?.status to R.string.title_add_status
	CalroVioType.REMAINING_TIME -> roster?.remainingTime to R.string.title_add_remaining_time
	CalroVioType.COMMENT -> null to R.string.title_add_comment
	CalroVioType.COMMENT_ITEM -> null to R.string.title_add_comment_item
	CalroVioType.COMMENT_FOR_PLANNER -> null to R.string.title_add_comment_for_planner
	CalroVioType.PROJECT -> roster?.project to R.string.title_add_project
}

private fun getSelectionState(dimension: ItemUnit?) = if (dimension == null) {
	RosterViewType.EMPTY
} else
	RosterViewType.SELECTED_DIMENSION

/**
 * For the three comment types the dimension argument is ignored, and null or empty text counts as
 * EMPTY.
 */
fun Roster.getDimensionState(dimensionType: CalroVioType, dimension: ItemUnit?): RosterViewType = when (dimensionType) {
	CalroVioType.TIME -> updateDimension(dimension)
	CalroVioType.TASK,
	CalroVioType.LOCATION,
	CalroVioType.TIME_ITEM,
	CalroVioType.STATUS,
	CalroVioType.REMAINING_TIME,
	CalroVioType.PROJECT -> getSelectionState(dimension)
	CalroVioType.COMMENT -> if (comment.isNullOrEmpty()) RosterViewType.EMPTY else RosterViewType.COMMENT
	CalroVioType.COMMENT_ITEM -> if (selectedCommentItems.isNullOrEmpty()) RosterViewType.EMPTY else RosterViewType.COMMENT_ITEM
	CalroVioType.COMMENT_FOR_PLANNER -> if (commentForPlanner.isNullOrEmpty()) RosterViewType.EMPTY else RosterViewType.COMMENT
}

/**
 * A null roster gives -1.
 */
fun Roster?.getItemId(): Int {
	if (this == null)
		return -1
	return id
}

/**
 * Produces the list's toString form, so the names A and B give "[A, B]".
 */
fun List<CommentItemUnit>.joinNames(): String =
		map { it.name }.toString()


/**
 * Any non-null unit counts as selected, after a unit without an id has been given the default id,
 * code and name.
 */
private fun updateDimension(dimension: ItemUnit?): RosterViewType {
	if (dimension == null) {
		return RosterViewType.EMPTY
	}
	// A dimension without an id is filled in from the default unit
	if (dimension.hasNoId()) {
		dimension.id = ItemUnit.defaultId
		dimension.code = ItemUnit.defaultInstance.code
		dimension.name = ItemUnit.defaultInstance.name
	}
	return RosterViewType.SELECTED_DIMENSION
}

fun createDimensionItem(roster: Roster?, type: CalroVioType): CalroVioItem {
	// Without a roster, the item is always the empty model with the add title.
	if (roster == null) {
		val (_, title) = createAddTitleDimension(roster, type)
		return EmptyDimensionModel(dimensionType = type, titleResId = title)
	}
	val (dimension, title) = createAddTitleDimension(roster, type)
	return when (roster.getDimensionState(type, dimension)) {
		RosterViewType.EMPTY -> EmptyDimensionModel(dimensionType = type, titleResId = title)
		RosterViewType.SELECTED_DIMENSION -> SelectedCalroVio(
			dimensionType = type,
			titleResId = title,
			content = dimension
		)
		RosterViewType.COMMENT -> createCommentDimension(roster, type)
		RosterViewType.COMMENT_ITEM -> CommentItemCalroVio(
			dimensionType = type,
			content = roster.mCommentItems.orEmpty().joinNames()
		)
	}
}
