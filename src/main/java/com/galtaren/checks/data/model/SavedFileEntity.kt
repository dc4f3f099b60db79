/*
 * Pairs a file's Uri with its extension; both start null and can be changed.
 */
package com.galtaren.checks.data.model

import android.net.Uri

data class SavedFileEntity(
    var uri: Uri? = null,
    var fileExtension: String? = null
)
