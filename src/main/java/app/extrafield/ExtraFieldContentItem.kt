/*
 * Data class that holds a content string as an extra-field content entry.
 */
package app.extrafield

data class ExtraFieldContentItem(override val content: String) : ExtraFieldItem
