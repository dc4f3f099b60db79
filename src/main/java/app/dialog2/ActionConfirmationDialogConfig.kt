/*
 * Carries the settings for ActionConfirmationDialog and flattens them into a Parcel, so they can
 * travel in a fragment's arguments Bundle. writeToParcel and createFromParcel must handle the
 * seven fields in the same order and with the same types: five strings, then two ints. If they
 * differ, every field after the first mismatch is read wrong. equals, hashCode and toString cover
 * the same seven fields, which gives the class value semantics like a data class.
 */
package app.dialog2

import android.os.Parcel
import android.os.Parcelable

class ActionConfirmationDialogConfig(
    val requestKey: String = "RK_ACTION_RESULT",
    val title: String = "",
    val message: String = "",
    val positiveButton: String = "",
    val negativeButton: String = "",
    val showComment: Boolean = false,
    val showAlertIcon: Boolean = true
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(requestKey)
        out.writeString(title)
        out.writeString(message)
        out.writeString(positiveButton)
        out.writeString(negativeButton)
        // Booleans are stored as ints, 1 for true and 0 for false, and reading treats any non-zero
        // value as true.
        out.writeInt(if (showComment) 1 else 0)
        out.writeInt(if (showAlertIcon) 1 else 0)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionConfirmationDialogConfig) return false

        if (requestKey != other.requestKey) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (positiveButton != other.positiveButton) return false
        if (negativeButton != other.negativeButton) return false
        if (showComment != other.showComment) return false
        if (showAlertIcon != other.showAlertIcon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestKey.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + positiveButton.hashCode()
        result = 31 * result + negativeButton.hashCode()
        result = 31 * result + (if (showComment) 1 else 0)
        // showAlertIcon is added last with no further multiply, so two configs that differ only in
        // that flag have hash codes exactly 1 apart.
        result = 31 * result + (if (showAlertIcon) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionConfirmationDialogConfig(requestKey=$requestKey, title=$title, " +
                "message=$message, positiveButton=$positiveButton, " +
                "negativeButton=$negativeButton, showComment=$showComment, " +
                "showAlertIcon=$showAlertIcon)"
    }

    /**
     * Android finds a Parcelable's creator through the name CREATOR, which this companion object
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<ActionConfirmationDialogConfig> {
        override fun createFromParcel(parcel: Parcel): ActionConfirmationDialogConfig {
            return ActionConfirmationDialogConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ActionConfirmationDialogConfig?> {
            return arrayOfNulls(size)
        }
    }
}
