/*
 * Wraps a comment model as an ItemUnit that compares by id, comment text, code and historic flag.
 */
package app.dimensions

import com.galtaren.checks.data.model.Dimensions.CommentItemModel

class CommentItemUnit(commentItemModel: CommentItemModel) : ItemUnit(commentItemModel.id, commentItemModel.name, commentItemModel.code, commentItemModel.sortOrder) {
    val isHistoric = commentItemModel.isHistoric
    private var comment: String? = commentItemModel.comment

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (null == o || CommentItemUnit::class.java != o.javaClass) return false
        val that = o as CommentItemUnit

        //define what makes a unique item:
        return id == that.id && comment == that.comment && code == that.code && isHistoric == that.isHistoric
    }

    override fun hashCode(): Int {
        // Hashing only the comment keeps equal items with equal hashes, since equals also requires
        // the same comment; a null comment hashes to 0.
        return comment?.hashCode() ?: 0
    }
}
