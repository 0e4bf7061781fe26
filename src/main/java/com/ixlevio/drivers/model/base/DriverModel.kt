package com.ixlevio.drivers.model.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixlevio.common.base.SearchableItem
import app.dateformat.DateFormats
import app.extensions.normalize
import java.util.Date
import listmodel.SortOptionSeventh
import app.vehicle.manager.VehicleFragmentDataManager

/**
 * DriverModel Class for Serialised data coming from server for driver data
 */
data class DriverModel(
    @SerializedName("id") private var id: Long? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("phone_number") var phoneNumber: String? = null,
    @SerializedName("driver_country_code") var driverCountryCode: String? = null,
    @SerializedName("aadhar_number") var adharNumber: String? = null,
    @SerializedName("license_number") var licenseNumber: String? = null,
    @SerializedName("guarantor_name") var guarantorName: String? = null,

    @SerializedName("guarantor_country_code") var guarantorCountryCode: String? = null,
    @SerializedName("guarantor_phone_number") var guarantorPhoneNumebr: String? = null,
    @SerializedName("assigned_to") var vehicleId: Long? = null,
    @SerializedName("dob") var dob: Long? = null
) : SortOptionSeventh(), SearchableItem, Parcelable {
    // Nullable longs are read as a presence byte followed by the value
    protected constructor(parcel: Parcel) : this() {
        // Fields are read back in exactly the order writeToParcel writes them; changing one side
        // without the other shifts every later field.
        id = if (parcel.readByte() == 0.toByte()) null else parcel.readLong()
        name = parcel.readString()
        phoneNumber = parcel.readString()
        driverCountryCode = parcel.readString()
        adharNumber = parcel.readString()
        licenseNumber = parcel.readString()
        guarantorName = parcel.readString()
        // Guarantor phone number comes before guarantor country code here, matching the write
        // order rather than the constructor's parameter order.
        guarantorPhoneNumebr = parcel.readString()
        guarantorCountryCode = parcel.readString()
        vehicleId = if (parcel.readByte() == 0.toByte()) null else parcel.readLong()
        // Same presence-byte check as id and vehicleId, written with the branches swapped.
        dob = if (parcel.readByte() != 0.toByte()) parcel.readLong() else null
    }

    // Internal function
    // Checks if adharNumber is present in the model or not
    private fun isAdharNumberPresent(search: String) =
            adharNumber?.normalize()?.contains(search) ?: false

    // Internal function
    // Checks if Guarantor name is present in the model or not
    private fun isGuarantorNamePresent(search: String) =
            getShortGuarantorName().normalize().contains(search)

    // Internal function
    // Checks if guarantor phone number is present in the model or not
    private fun isGuarantorPhoneNumberPresent(search: String) =
            guarantorPhoneNumebr?.normalize()?.contains(search) ?: false

    // Internal function
    // Checks if licenseNumber is present in the model or not
    private fun isLicenseNumberPresent(search: String) =
            licenseNumber?.normalize()?.contains(search) ?: false

    // Internal function
    // Checks if name is present in the model or not
    private fun isNamePresent(search: String) = name?.normalize()?.contains(search) ?: false

    // Internal function
    // Checks if phoneNumber is present in the model or not
    private fun isPhoneNumberPresent(search: String) = phoneNumber?.normalize()?.contains(search) ?: false

    //checks if vehicleNumber(registrationNumber) was present on driverModel Object
    private fun isVehicleNumberpresent(search: String): Boolean {
        "Vehicle id :$vehicleId"
        "DriverId: $id"
        // The lookup runs only once the vehicle manager is initialised; before that, drivers never
        // match on vehicle number.
        if (VehicleFragmentDataManager.getInstance().isInitialised()) {
            val vehicle = VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)
            // A null vehicleId means the driver is unassigned, so there is nothing to match.
            if (vehicle?.vehicleNumber != null && vehicleId != null) {
                vehicle.vehicleNumber?.let {
                    return it.normalize().contains(search)
                }
            }
        }
        return false
    }

    /**
     *  This function is responsible for searching a term in DriverModel object
     * @param query: Term to be searched in object
     * @return true when term is found
     */
    override fun doesSearchPresent(query: String): Boolean {
        // The query is normalized once here, and each field is normalized before comparison, so
        // both sides go through the same normalize transform.
        val search = query.normalize()
        // Checks short-circuit in this order, so the vehicle lookup runs only when no cheaper
        // field has matched.
        return isNamePresent(search)
                || isAdharNumberPresent(search)
                || isGuarantorNamePresent(search)
                || isGuarantorPhoneNumberPresent(search)
                || isPhoneNumberPresent(search)
                || isVehicleNumberpresent(search)
                || isLicenseNumberPresent(search)
    }

    /**
     * * Function to get Unique ID of driver which is sent from Server
     * @return id: Driver ID
     */
    override fun getUniqueId(): String = id.toString()

    /**
     * * Function to set id of driver
     */
    fun setUniqueId(id: Long?) {
        this.id = id
    }

    /**
     * Returns at most the first 10 characters, so search only matches within that prefix; for
     * example "Ramesh Kumar Singh" yields "Ramesh Kum". Null gives an empty string.
     */
    fun getShortGuarantorName(): String = if (guarantorName != null) {
        guarantorName!!.substring(0, if (guarantorName!!.length <= 10) guarantorName!!.length else 10)
    } else ""

    fun setGuarantorName1(guarantorName: String?) {
        this.guarantorName = guarantorName
    }

    fun setDob1(dob: Long?) {
        this.dob = dob
    }

    fun getFormattedDob(): String? = dob?.let {
        DateFormats.dateFormat().format(Date(it))
    }

    // Nullable longs are written as a presence byte followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence byte of 1 is followed by the long; 0 alone stands for null.
        id?.let {
            parcel.writeByte(1)
            parcel.writeLong(it)
        } ?: parcel.writeByte(0)
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(driverCountryCode)
        parcel.writeString(adharNumber)
        parcel.writeString(licenseNumber)
        // The full guarantor name is written, not the 10-character form from getShortGuarantorName.
        parcel.writeString(guarantorName)
        parcel.writeString(guarantorPhoneNumebr)
        parcel.writeString(guarantorCountryCode)
        // vehicleId and dob use the same presence-byte layout as id.
        vehicleId?.let {
            parcel.writeByte(1)
            parcel.writeLong(it)
        } ?: parcel.writeByte(0)
        dob?.let {
            parcel.writeByte(1)
            parcel.writeLong(it)
        } ?: parcel.writeByte(0)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverModel> = object : Parcelable.Creator<DriverModel> {
            override fun createFromParcel(parcel: Parcel): DriverModel {
                return DriverModel(parcel)
            }

            // Elements start as null and are filled in by the caller.
            override fun newArray(size: Int): Array<DriverModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
