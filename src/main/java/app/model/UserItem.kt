/*
 * Describes one user row with its id, name, selection flag and edit permission, comparing all four
 * fields for equality.
 */
package app.model

class UserItem(
    val id: Int,
    val userName: String,
    var isSelected: Boolean,
    val canEditUser: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserItem) return false
        if (id != other.id) return false
        if (userName != other.userName) return false
        if (isSelected != other.isSelected) return false
        return canEditUser == other.canEditUser
    }

    /**
     * isSelected feeds both equals and hashCode, so toggling it changes the item's hash. For
     * example, id 1, name a, selected and not editable gives 123039.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + userName.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (canEditUser) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UserItem(id=$id, userName=$userName, isSelected=$isSelected, canEditUser=$canEditUser)"
    }

}
