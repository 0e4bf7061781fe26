/*
 * A Parcelable holder for the currently selected View. Parcelling writes nothing, so an instance
 * rebuilt from a parcel has no view.
 */
package money

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SelectedViewState : Parcelable {
    lateinit var currentSelectedView: View

    constructor(currentSelectedView: View) {
        this.currentSelectedView = currentSelectedView
    }

    override fun describeContents(): Int {
        return 0
    }

    // The selected view cannot be parcelled, so nothing is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    /**
     * Reads nothing, so currentSelectedView stays uninitialised, and reading it throws
     * UninitializedPropertyAccessException.
     */
    protected constructor(`in`: Parcel) {
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedViewState?> =
            object : Parcelable.Creator<SelectedViewState?> {
                override fun createFromParcel(`in`: Parcel): SelectedViewState {
                    return SelectedViewState(`in`)
                }

                override fun newArray(size: Int): Array<SelectedViewState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
