/*
 * Wraps a single comment string that Gson writes under "Comment".
 */
package com.galtaren.checks.data.model.edit

import com.google.gson.annotations.SerializedName

data class CommentModel(
        @SerializedName("Comment")
        val comment: String? = null
) {
    companion object {
        @JvmStatic
        fun createCommentModel(comment: String?) : CommentModel? {
            // Only null input yields no model; an empty string is still wrapped.
            return if (comment == null){
                null
            }else
                CommentModel(comment)
        }
    }
}
