/*
 * Pairs a comment item unit with a mutable isSelected flag; data-class equality covers both
 * fields.
 */
package app.timeslot

import app.dimensions.CommentItemUnit

data class AdapterCommentItem(val commentItemUnit: CommentItemUnit, var isSelected: Boolean)
