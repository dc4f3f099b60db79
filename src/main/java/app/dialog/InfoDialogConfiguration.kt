/*
 * Carries the three string resource ids an info dialog shows and writes them to and reads them
 * from a Parcel, so the configuration can travel inside a fragment's argument Bundle.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable

import com.galtaren.Checks.R

data class InfoDialogConfiguration constructor(
    val titleResId: Int = R.string.title_reset_password_success,
    val descriptionResId: Int = R.string.title_reset_password_success,
    val buttonTextResId: Int = R.string.action_okay
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(titleResId)
        out.writeInt(descriptionResId)
        out.writeInt(buttonTextResId)
    }

    companion object CREATOR : Parcelable.Creator<InfoDialogConfiguration> {
        override fun createFromParcel(parcel: Parcel): InfoDialogConfiguration {
            return InfoDialogConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<InfoDialogConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the three ints in the same order writeToParcel writes them; changing the order on only
     * one side would swap the texts.
     */
    private constructor(parcel: Parcel) : this(
        titleResId = parcel.readInt(),
        descriptionResId = parcel.readInt(),
        buttonTextResId = parcel.readInt()
    )
}
