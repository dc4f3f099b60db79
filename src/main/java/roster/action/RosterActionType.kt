package roster.action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This class represents the type of action you can perform on an entity roster.
 */
@Parcelize
enum class RosterActionType : Parcelable {
    /**
     * Parcelable, so a RosterAction holding this type can be put in a Bundle.
     */
    EDIT,
    GIVE,
    EXCHANGE,
    DELETE
}
