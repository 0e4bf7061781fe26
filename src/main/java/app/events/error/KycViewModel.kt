/*
 * Holds the state of a KYC form and turns it into repository calls. fieldValues maps API field
 * names such as "pin_code" to the entered text, fieldErrors maps field names to the reasons
 * reported for them, and errorMessage carries the message of the first check that fails. submitKyc
 * validates its arguments one by one and, only when all pass, builds multipart parts and calls the
 * submit endpoint; patchKyc builds parts from a KycDetailResponse, such as one made by
 * toKycDetailResponse from fieldValues, and calls the update endpoint. The repository is injected
 * in init, so it is set as soon as construction ends.
 */
package app.events.error

import javax.inject.Inject

import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import attachment.Attachment2
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.ui.AttachmentPartFactory
import utils.EmailValidator
import com.ixlevio.R
import com.ixlevio.taltazo.kycFlow.model.KycDetailResponse
import com.ixlevio.taltazo.kycFlow.model.KycDetailsModel
import com.ixlevio.taltazo.kycFlow.model.KycFieldErrorModel
import com.ixlevio.taltazo_new.model.CountryStateEnum
import com.ixlevio.taltazo_new.model.CountryStateModel
import java.util.EnumSet
import okhttp3.RequestBody

class KycViewModel : ViewModel() {

    @Inject
    lateinit var kycRepository: KycRepository
    /**
     * Filled by updateFieldErrors; entries are only added or overwritten, never removed here.
     */
    val fieldErrors = HashMap<String, String?>()
    /**
     * Keys are the API field names that getFieldLabel, validateFieldValues and toKycDetailResponse
     * look up; an absent key is skipped by validation and becomes null in toKycDetailResponse.
     */
    val fieldValues = hashMapOf<String, String?>()

    val countryStates by lazy {
        buildCountryStates()
    }

    /**
     * Each state's id is its enum ordinal, taken in declaration order, so reordering or inserting
     * constants in CountryStateEnum changes the ids later sent as "state".
     */
    private fun buildCountryStates(): List<CountryStateModel> {
        val countryStates = mutableListOf<CountryStateModel>()
        EnumSet.allOf(CountryStateEnum::class.java).forEach { state ->
            countryStates.add(CountryStateModel(state.ordinal, state.stateName))
        }
        return countryStates
    }

    /**
     * Every failed validation writes its message here, so observers see only the latest message.
     */
    val errorMessage by lazy {
        MutableLiveData<String>()
    }

    init {
        // Sets kycRepository; every method that reaches the repository depends on this having run.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    /**
     * Maps an API field name to its display label for the empty-field message; unknown names give
     * null.
     */
    private fun getFieldLabel(fieldName: String): String? {
        return when (fieldName) {
            "first_name" -> ViewUtils.getString(this, R.string.first_name)
            "last_name" -> ViewUtils.getString(this, R.string.last_name)
            "pan_number" -> ViewUtils.getString(this, R.string.pan_number)
            "email" -> ViewUtils.getString(this, R.string.email_id)
            "aadhar_number" -> ViewUtils.getString(this, R.string.aadhaar_number)
            "address_line_1" -> ViewUtils.getString(this, R.string.address_line_1)
            "address_line_2" -> ViewUtils.getString(this, R.string.address_line_2)
            "pin_code" -> ViewUtils.getString(this, R.string.pincode)
            "city" -> ViewUtils.getString(this, R.string.city)
            "state" -> ViewUtils.getString(this, R.string.state)
            "pan_url" -> ViewUtils.getString(this, R.string.pan_card_image)
            "aadhar_front_url" -> ViewUtils.getString(this, R.string.aadhaar_front_image)
            "aadhar_back_url" -> ViewUtils.getString(this, R.string.aadhaar_back_image)
            else -> null
        }
    }

    private fun validateKycFields(
        firstName: String,
        lastName: String,
        panNumber: String,
        emailId: String,
        aadharNumber: String,
        addressLine1: String,
        addressLine2: String,
        pinCode: String,
        city: String,
        state: Int,
        panCard: Attachment2?,
        aadhaarFront: Attachment2?,
        aadhaarBack: Attachment2?
    ): Boolean {
        // Checks run in a fixed order and stop at the first failure, so errorMessage holds the
        // message for the earliest bad field and later fields are not examined.
        if (firstName.isBlank()) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_first_name_error)
            return false
        }
        if (lastName.isBlank()) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_last_name_error)
            return false
        }
        if (panNumber.isBlank()) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_pan_number_error)
            return false
        }
        if (emailId.isBlank() || !EmailValidator.isValidEmail(emailId)) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_email_error)
            return false
        }
        // Only exactly four characters pass: "1234" is accepted, while "123" or "12345" are
        // rejected.
        if (aadharNumber.isBlank() || aadharNumber.length != 4) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_aadhaar_error)
            return false
        }
        if (addressLine1.isBlank()) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_address_line_1_error)
            return false
        }
        if (addressLine2.isBlank()) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_address_line_2_error)
            return false
        }
        // Only the length is checked, so a six-character value such as "56001a" passes this test.
        if (pinCode.isBlank() || pinCode.length != 6) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_pin_code_error)
            return false
        }
        if (city.isBlank()) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_city_error)
            return false
        }
        // -1 means no state was chosen; any other number, including one outside countryStates,
        // passes.
        if (state == -1) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_state_error)
            return false
        }
        // Only the attachment object is checked, not its uri; submitKyc turns a null uri into a
        // null part.
        if (panCard == null) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_pan_card_error)
            return false
        }
        if (aadhaarFront == null) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_aadhaar_front_image_error)
            return false
        }
        if (aadhaarBack == null) {
            errorMessage.value = ViewUtils.getString(this, R.string.kyc_aadhaar_back_image_error)
            return false
        }

        return true
    }

    /**
     * Builds a KycDetailResponse from fieldValues in the shape patchKyc accepts, with missing keys
     * as null fields. "state" is parsed with toInt, so "3" gives 3 while a non-numeric string
     * throws NumberFormatException.
     */
    fun toKycDetailResponse(): KycDetailResponse {
        var kycDetails = KycDetailsModel(
            first_name = fieldValues["first_name"],
            last_name = fieldValues["last_name"],
            pin_code = fieldValues["pin_code"],
            city = fieldValues["city"],
            pan_number = fieldValues["pan_number"],
            email = fieldValues["email"],
            aadhar_number = fieldValues["aadhar_number"],
            address_line_1 = fieldValues["address_line_1"],
            address_line_2 = fieldValues["address_line_2"],
            state = fieldValues["state"]?.toInt(),
            aadhar_back_url = fieldValues["aadhar_back_url"],
            aadhar_front_url = fieldValues["aadhar_front_url"],
            pan_url = fieldValues["pan_url"],
            )
        return KycDetailResponse(data = kycDetails)
    }

    /**
     * Returns null when validation fails, with the reason already in errorMessage; otherwise
     * returns the repository's LiveData for the submit call.
     */
    fun submitKyc(
        firstName: String,
        lastName: String,
        panNumber: String,
        emailId: String,
        aadharNumber: String,
        addressLine1: String,
        addressLine2: String,
        pinCode: String,
        city: String,
        state: Int,
        panCard: Attachment2?,
        aadhaarFront: Attachment2?,
        aadhaarBack: Attachment2?
    ): LiveData<ResultHolder<KycDetailResponse>>? {
        val isValid = validateKycFields(
            firstName,
            lastName,
            panNumber,
            emailId,
            aadharNumber,
            addressLine1,
            addressLine2,
            pinCode,
            city,
            state,
            panCard,
            aadhaarFront,
            aadhaarBack
        )

        if (isValid) {
            // Every text field is present in the map because validation has already rejected
            // blanks.
            val partMap: HashMap<String, RequestBody?> = hashMapOf()
            partMap["first_name"] = ViewUtils.toRequestBody(firstName)
            partMap["last_name"] = ViewUtils.toRequestBody(lastName)
            partMap["pan_number"] = ViewUtils.toRequestBody(panNumber)
            partMap["email"] = ViewUtils.toRequestBody(emailId)
            partMap["aadhar_number"] = ViewUtils.toRequestBody(aadharNumber)
            partMap["address_line_1"] = ViewUtils.toRequestBody(addressLine1)
            partMap["address_line_2"] = ViewUtils.toRequestBody(addressLine2)
            partMap["pin_code"] = ViewUtils.toRequestBody(pinCode)
            partMap["city"] = ViewUtils.toRequestBody(city)
            // The state id is sent as its decimal text, so 7 becomes "7".
            partMap["state"] = ViewUtils.toRequestBody(state.toString())

            // Each image part is named after the key the server uses for that URL field, and the
            // stored uri string is parsed with Uri.parse first.
            val panPart = panCard?.uri?.let {
                AttachmentPartFactory.createPart("pan_url", Uri.parse(it))
            }

            val aadhaarFrontPart = aadhaarFront?.uri?.let {
                AttachmentPartFactory.createPart("aadhar_front_url", Uri.parse(it))
            }

            val aadhaarBackPart = aadhaarBack?.uri?.let {
                AttachmentPartFactory.createPart("aadhar_back_url", Uri.parse(it))
            }

            return kycRepository.submitKycDetails(partMap, panPart, aadhaarFrontPart, aadhaarBackPart)
        } else {
            return null
        }
    }

    /**
     * A null or empty list leaves fieldErrors unchanged; errors with no field name are skipped,
     * and a later error for the same field replaces an earlier one.
     */
    fun updateFieldErrors(errors: List<KycFieldErrorModel>?) {
        errors?.takeIf { it.isNotEmpty() }?.forEach { error ->
            error.field_name?.let { fieldErrors[it] = error.reasons }
        }
    }

    /**
     * Walks fieldValues in HashMap order, so when several fields are bad, which one is reported
     * does not follow the order they were put in. Null or blank values fail first, then email
     * format, a four-character aadhar_number and a six-character pin_code are checked; pin_code
     * "56001", for example, fails with the pin-code message.
     */
    fun validateFieldValues(): Boolean {
        for ((key, value) in fieldValues) {
            if (value == null || value.isBlank()) {
                errorMessage.value = String.format(ViewUtils.getString(this, R.string.field_cannot_be_empty), getFieldLabel(key))
                return false
            } else if (key == "email" && !EmailValidator.isValidEmail(value)) {
                errorMessage.value = ViewUtils.getString(this, R.string.kyc_email_error)
                return false
            } else if (key == "aadhar_number" && value.length != 4) {
                errorMessage.value = ViewUtils.getString(this, R.string.kyc_aadhaar_error)
                return false
            } else if (key == "pin_code" && value.length != 6) {
                errorMessage.value = ViewUtils.getString(this, R.string.kyc_pin_code_error)
                return false
            }
        }
        return true
    }

    /**
     * Passes through the repository's LiveData; each call starts a new request.
     */
    fun fetchKycDetails() = kycRepository.fetchKycDetails()

    /**
     * Shows the sample dialog with the given heading and position under a fixed tag.
     */
    fun showSampleImage(heading: String, position: Int, fragmentManager: FragmentManager) {
        SampleDialogFragment.newInstance(heading, position)
            .show(fragmentManager, "kyc_sample_image_dialog")
    }

    /**
     * Returns null when kycDetailResponse.data is null; otherwise only non-null fields are added
     * to the map and only non-null URLs become parts.
     */
    fun patchKyc(kycDetailResponse: KycDetailResponse): LiveData<ResultHolder<KycDetailResponse>>? {
        var partMap: HashMap<String, RequestBody?> = hashMapOf()
        kycDetailResponse.data?.let {
            it.first_name?.let { first_name ->
                partMap["first_name"] = ViewUtils.toRequestBody(first_name)
            }

            it.last_name?.let { last_name ->
                partMap["last_name"] = ViewUtils.toRequestBody(last_name)
            }

            it.pan_number?.let { pan_number ->
                partMap["pan_number"] = ViewUtils.toRequestBody(pan_number)
            }

            it.email?.let { email ->
                partMap["email"] = ViewUtils.toRequestBody(email)
            }

            it.aadhar_number?.let { aadhar_number ->
                partMap["aadhar_number"] = ViewUtils.toRequestBody(aadhar_number)
            }

            it.address_line_1?.let { address_line_1 ->
                partMap["address_line_1"] = ViewUtils.toRequestBody(address_line_1)
            }

            it.address_line_2?.let { address_line_2 ->
                partMap["address_line_2"] = ViewUtils.toRequestBody(address_line_2)
            }

            it.pin_code?.let { pin_code ->
                partMap["pin_code"] = ViewUtils.toRequestBody(pin_code)
            }

            it.city?.let { city ->
                partMap["city"] = ViewUtils.toRequestBody(city)
            }

            it.state?.let { state ->
                partMap["state"] = ViewUtils.toRequestBody(state.toString())
            }

            // Inside these lambdas `it` is the URL string, not the details model, and Uri.parse
            // turns it into the Uri passed to the part factory.
            val panPart = it.pan_url?.let {
                AttachmentPartFactory.createPart("pan_url", Uri.parse(it))
            }

            val aadhaarFrontPart = it.aadhar_front_url?.let {
                AttachmentPartFactory.createPart("aadhar_front_url", Uri.parse(it))
            }

            val aadhaarBackPart = it.aadhar_back_url?.let {
                AttachmentPartFactory.createPart("aadhar_back_url", Uri.parse(it))
            }

        return    kycRepository.patchKycDetails(partMap, panPart, aadhaarFrontPart, aadhaarBackPart)

        }
        return null
    }

}
