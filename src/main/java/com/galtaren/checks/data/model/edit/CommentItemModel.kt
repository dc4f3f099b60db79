/*
 * Carries a list of integer IDs that Gson writes under "IDs", built through a factory that
 * normalises the input list.
 */
package com.galtaren.checks.data.model.edit

import com.google.gson.annotations.SerializedName

data class CommentItemModel(
        @SerializedName("IDs")
        val idList: List<Int>? = null
) {
    companion object {
        @JvmStatic
        fun createCommentItemModel(idList: List<Int>?): CommentItemModel? {
            // A null list gives no model at all, while an empty list gives a model whose idList is
            // null. For example, emptyList() becomes CommentItemModel(null) and listOf(3) keeps
            // [3].
            return if (idList == null) {
                null
            } else if (idList.isEmpty()) {
                CommentItemModel(null)
            } else {
                CommentItemModel(idList)
            }

        }
    }
}
