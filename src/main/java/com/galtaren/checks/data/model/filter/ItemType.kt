/*
 * Enumerates the two item kinds in the filter model, HEADER and OPTION.
 */
package com.galtaren.checks.data.model.filter

enum class ItemType {
    HEADER,
    OPTION
}
