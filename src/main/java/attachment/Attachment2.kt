/*
 * Holds one attachment's source URI, display name, list position, local path, MIME type and size,
 * and lets it travel through a Parcel between Android components. The six constructor values are
 * written and read back one by one in the same fixed order. Equality and hashing compare those
 * same six fields, and the mutable date takes part in neither of them nor in the parcel.
 */
package attachment

import android.os.Parcel
import android.os.Parcelable

class Attachment2(
    val uri: String? = null,
    val displayName: String? = null,
    val position: Int? = null,
    var localPath: String? = null,
    val mimeType: String? = null,
    val size: Long? = null
) : Parcelable {
    /** When the file was attached (set by AttachmentViewModel.addAttachment, shown by AttachmentAdapter's rows). */
    var date: Long? = null

    /**
     * Must read in exactly the order writeToParcel writes. Position and size go through readValue,
     * so a null written by writeValue comes back as null instead of a default number.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Attachment2

        if (uri != other.uri) return false
        if (displayName != other.displayName) return false
        if (position != other.position) return false
        if (localPath != other.localPath) return false
        if (mimeType != other.mimeType) return false
        if (size != other.size) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, with a null counting as 0, so an
     * attachment whose fields are all null hashes to 0. It must stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = uri?.hashCode() ?: 0
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (position ?: 0)
        result = 31 * result + (localPath?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
        parcel.writeString(displayName)
        parcel.writeValue(position)
        parcel.writeString(localPath)
        parcel.writeString(mimeType)
        parcel.writeValue(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attachment2> {
        override fun createFromParcel(parcel: Parcel): Attachment2 {
            return Attachment2(parcel)
        }

        override fun newArray(size: Int): Array<Attachment2?> {
            return arrayOfNulls(size)
        }
    }
}
