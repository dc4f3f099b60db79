/*
 * Data class that holds a content string as an extra-field header entry.
 */
package app.extrafield

data class ExtraFieldHeaderItem(override val content: String) : ExtraFieldItem
