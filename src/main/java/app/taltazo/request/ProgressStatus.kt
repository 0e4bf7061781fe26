/*
 * Carries an id, error text, success text and in-progress text across a Parcel; only errorText and
 * inProgressText can be read from outside.
 */
package app.taltazo.request

import android.os.Parcel
import android.os.Parcelable

class ProgressStatus : Parcelable {
    private var id: String? = null
    var errorText: String? = null
        private set
    private var successText: String? = null
    var inProgressText: String? = null
        private set

    constructor(id: String?, errorText: String?, successText: String?, inProgressText: String?) {
        this.id = id
        this.errorText = errorText
        this.successText = successText
        this.inProgressText = inProgressText
    }

    /**
     * Reads fields in the same order that writeToParcel writes them; changing one order without
     * the other would put values into the wrong fields.
     */
    protected constructor(`in`: Parcel) {
        errorText = `in`.readString()
        successText = `in`.readString()
        id = `in`.readString()
        inProgressText = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorText)
        dest.writeString(successText)
        dest.writeString(id)
        dest.writeString(inProgressText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProgressStatus> {
        override fun createFromParcel(parcel: Parcel): ProgressStatus {
            return ProgressStatus(parcel)
        }

        override fun newArray(size: Int): Array<ProgressStatus?> {
            return arrayOfNulls(size)
        }
    }

}
