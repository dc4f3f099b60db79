package roster.action

import android.os.Parcelable
import com.galtaren.Checks.R
import kotlinx.parcelize.Parcelize

/**
 * This data class represents the action that you can perform on an entity roster.
 */
@Parcelize
data class RosterAction(val type: RosterActionType,
                        val titleResId: Int? = null,
                        val iconResId: Int,
                        val textColor: Int = R.color.black_text) : Parcelable
