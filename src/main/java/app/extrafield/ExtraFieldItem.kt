/*
 * Common contract for extra-field header and content items, each exposing one content string.
 */
package app.extrafield

interface ExtraFieldItem {
    val content: String
}
