package com.ixlevio.taltazo.kycFlow

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import attachments.Attachment
import app.common.ResultHolder
import app.databinding.KycActivityBinding
import app.extensions.hide
import app.extensions.setButtonState
import app.extensions.show
import app.events.error.ErrorEvent
import app.events.error.ImagePreviewFragment
import app.events.error.KycViewModel
import kyc.putInputText
import kyc.setTextOrHide
import kyc.showInputError
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.taltazo.kycFlow.model.KycDetailResponse
import com.ixlevio.taltazo.kycFlow.model.KycDetailsMeta
import com.ixlevio.taltazo.kycFlow.model.KycDetailsModel
import org.greenrobot.eventbus.EventBus

class KYCActivity : BaseFragmentActivity() {
    private val viewModel: KycViewModel by viewModels()
    private lateinit var kycBinding: KycActivityBinding

    /**
     * Which path runs is decided at click time from the launch extra. A missing "kyc_status" reads
     * as 0, so the screen takes the new-submission path unless REJECTED's value is 0.
     */
    private val submitClickListener = View.OnClickListener {
        if (intent.getIntExtra("kyc_status", 0)
            == KycStatus.REJECTED.statusValue
        ) {
            submitKyc()
        } else {
            submitForm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kycBinding = KycActivityBinding.inflate(layoutInflater)
        setContentView(kycBinding.root)
        setupImagePreviews()
        setupSpinnerAdapter()
        setupToolbar(getString(R.string.kyc_screen_title), true)
        observeErrors()

        // Submit starts disabled with no listener. Only the terms checkbox toggle can enable it.
        kycBinding.kycSubmit.setButtonState(false, null)

        if (intent.getIntExtra("kyc_status", 0)
            == KycStatus.REJECTED.statusValue
        ) {
            // On the rejected path the form stays hidden behind the loader until the stored
            // details arrive.
            kycBinding.kycFieldLoaderLl.show()
            kycBinding.kycFormLayout.hide()
            val detailsData = viewModel.fetchKycDetails()
            if (!detailsData.hasObservers()) {
                detailsData.observe(this, this::onDetailsResponse)
            }
        }

        setupSampleClicks()
        setupCheckbox()
    }

    private fun onDetailsResponse(detailsResponse: ResultHolder<KycDetailResponse?>) {
        // A result without a value is ignored, so the loader stays visible and the form stays
        // hidden.
        if (detailsResponse.value != null) {
            kycBinding.kycFieldLoaderLl.hide()
            kycBinding.kycFormLayout.show()
            // populateForm disables every field before handleMeta runs. This order matters because
            // showFieldErrors then re-enables only the flagged inputs. Swapping these two calls
            // would lock the flagged fields again.
            populateForm(detailsResponse.value!!.data)
            handleMeta(detailsResponse.value!!.meta)
        }
    }

    private fun submitForm() {
        kycBinding.kycLoader.llLoader.show()
        viewModel.submitKyc(
            kycBinding.kycFirstNameText.text.toString(),
            kycBinding.kycLastNameText.text.toString(),
            kycBinding.kycPanNumberText.text.toString(),
            kycBinding.kycEmailIdText.text.toString(),
            kycBinding.kycAdhaarNumberText.text.toString(),
            kycBinding.kycAddressLine1Text.text.toString(),
            kycBinding.kycAddressLine2Text.text.toString(),
            kycBinding.kycPinCodeText.text.toString(),
            kycBinding.kycCityText.text.toString(),
            kycBinding.stateSpinner.selectedItemPosition,
            getPanFragment()?.files?.firstOrNull(),
            getAadhaarFrontFragment()?.files?.firstOrNull(),
            getAadhaarBackFragment()?.files?.firstOrNull()
        )?.let { data ->
            if (!data.hasObservers()) {
                data.observe(this, this::onSubmitResponse)
            }
        }
    }

    /**
     * The loader is hidden for any result, but the screen closes only when a value is present.
     */
    private fun onSubmitResponse(result: ResultHolder<KycDetailResponse?>?) {
        kycBinding.kycLoader.llLoader.hide()
        if (result?.value != null) {
            postSubmitSuccessEvent()
            finish()
        }
    }

    private fun submitKyc() {
        kycBinding.kycLoader.llLoader.show()
        fillFormFromViewModel()
        // The patch is sent only when the collected values pass validation.
        if (viewModel.validateFieldValues())
            viewModel.patchKyc(viewModel.toKycDetailResponse())?.let { data ->
                if (!data.hasObservers()) {
                    data.observe(this, this::onKycDetailsFetched)
                }
            }
    }

    private fun fillFormFromViewModel() {
        kycBinding.kycFirstNameEt.putInputText(viewModel.fieldValues, "first_name", kycBinding.kycFirstNameText)
        kycBinding.kycLastNameEt.putInputText(viewModel.fieldValues, "last_name", kycBinding.kycLastNameText)
        kycBinding.kycPanNumberEt.putInputText(viewModel.fieldValues, "pan_number", kycBinding.kycPanNumberText)
        kycBinding.kycEmailIdEt.putInputText(viewModel.fieldValues, "email", kycBinding.kycEmailIdText)
        kycBinding.kycAdhaarNumberEt.putInputText(viewModel.fieldValues, "aadhar_number", kycBinding.kycAdhaarNumberText)
        kycBinding.kycAddressLine1Et.putInputText(viewModel.fieldValues, "address_line_1", kycBinding.kycAddressLine1Text)
        kycBinding.kycAddressLine2Et.putInputText(viewModel.fieldValues, "address_line_2", kycBinding.kycAddressLine2Text)
        kycBinding.kycPinCodeEt.putInputText(viewModel.fieldValues, "pin_code", kycBinding.kycPinCodeText)
        kycBinding.kycCityEt.putInputText(viewModel.fieldValues, "city", kycBinding.kycCityText)

        // The state is written only while the spinner is enabled. On the rejected path that
        // happens only when the server flagged "state", so an unflagged state is never resent. The
        // value is the spinner position as a string, for example "4".
        val stateText = kycBinding.stateSpinner.takeIf { it.isEnabled }?.selectedItemPosition?.toString()
        stateText?.let { text -> viewModel.fieldValues["state"] = text }

        // Only editable image selectors contribute their first file's url (or null when empty)
        getPanFragment()?.takeIf { it.isAttached() }?.let { fragment ->
            viewModel.fieldValues["pan_url"] =
                if (fragment.files.isNotEmpty()) fragment.files.first().url else null
        }
        // Only selectors that report isAttached() overwrite their url key. An empty selector
        // writes null rather than leaving the earlier value.
        getAadhaarFrontFragment()?.takeIf { it.isAttached() }?.let { fragment ->
            viewModel.fieldValues["aadhar_front_url"] =
                if (fragment.files.isNotEmpty()) fragment.files.first().url else null
        }
        getAadhaarBackFragment()?.takeIf { it.isAttached() }?.let { fragment ->
            viewModel.fieldValues["aadhar_back_url"] =
                if (fragment.files.isNotEmpty()) fragment.files.first().url else null
        }

    }

    /**
     * Unlike onSubmitResponse, the loader is hidden here only on success. On failure it is hidden
     * by onErrorMessage instead.
     */
    private fun onKycDetailsFetched(result: ResultHolder<KycDetailResponse?>?) {
        if (result?.value != null) {
            kycBinding.kycLoader.llLoader.hide()
            postSubmitSuccessEvent()
            finish()
        }
    }

    private fun handleMeta(meta: KycDetailsMeta?) {
        // Field errors are applied only when meta reports a rejected status. A null meta also
        // returns here, because null never equals the status value.
        if (meta?.status != KycStatus.REJECTED.statusValue)
            return
        viewModel.updateFieldErrors(meta.errors)
        showFieldErrors()
    }

    private fun observeErrors() {
        val errorData = viewModel.errorMessage
        if (!errorData.hasObservers()) {
            errorData.observe(this, this::onErrorMessage)
        }
    }

    /**
     * Any error message hides the loader, so a failed submit or patch unblocks the screen.
     */
    private fun onErrorMessage(errorMessage: String) {
        kycBinding.kycLoader.llLoader.hide()
        ToastUtils.showToast(errorMessage)
    }

    private fun setupImagePreviews() {
        // All three previews open the same full-screen dialog tag, so they share one dialog slot
        // in the fragment manager.
        getPanFragment()?.setOnImageClick { uri, _, _ ->
            ImagePreviewFragment.newInstance(uri)
                .show(supportFragmentManager, "image_display_full_screen_dialog")
        }

        getAadhaarFrontFragment()?.setOnImageClick { uri, _, _ ->
            ImagePreviewFragment.newInstance(uri)
                .show(supportFragmentManager, "image_display_full_screen_dialog")
        }

        getAadhaarBackFragment()?.setOnImageClick { uri, _, _ ->
            ImagePreviewFragment.newInstance(uri)
                .show(supportFragmentManager, "image_display_full_screen_dialog")
        }
    }

    private fun setupSampleClicks() {
        kycBinding.panSampleLink.setOnClickListener {
            viewModel.showSampleImage(
                getString(R.string.pan_front_sample_heading),
                R.drawable.pan_card_front,
                supportFragmentManager
            )
        }

        kycBinding.aadhaarBackSampleLink.setOnClickListener {
            viewModel.showSampleImage(
                getString(R.string.aadhaar_back_sample_heading),
                R.drawable.aadhar_card_back,
                supportFragmentManager
            )
        }

        kycBinding.aadhaarFrontSampleLink.setOnClickListener {
            viewModel.showSampleImage(
                getString(R.string.aadhaar_front_sample_heading),
                R.drawable.aadhar_card_front,
                supportFragmentManager
            )
        }
    }

    private fun setupSpinnerAdapter() {
        // Spinner positions index into viewModel.countryStates. The saved "state" value and
        // setSelection both depend on that list keeping its order.
        kycBinding.stateSpinner.adapter = ArrayAdapter(
            this,
            R.layout.spinner_view,
            viewModel.countryStates
        )
    }

    private fun disableFormFields() {
        kycBinding.kycFirstNameEt.isEnabled = false
        kycBinding.kycLastNameText.isEnabled = false
        kycBinding.kycPanNumberText.isEnabled = false
        kycBinding.kycEmailIdText.isEnabled = false
        kycBinding.kycAdhaarNumberText.isEnabled = false
        kycBinding.kycAddressLine1Text.isEnabled = false
        kycBinding.kycAddressLine2Text.isEnabled = false
        kycBinding.kycPinCodeText.isEnabled = false
        kycBinding.kycCityText.isEnabled = false
        kycBinding.stateSpinner.isEnabled = false
        getPanFragment()?.setEditable(false)
        getAadhaarFrontFragment()?.setEditable(false)
        getAadhaarBackFragment()?.setEditable(false)
    }

    private fun populateForm(data: KycDetailsModel?) {
        // Every field is locked even when data is null. On the rejected path, only inputs the
        // server flags are unlocked afterwards.
        disableFormFields()
        if (data != null) {
            kycBinding.termsWarningText.text = getString(R.string.kyc_rejection_notice_text)
            kycBinding.termsWarningText.setTextColor(ContextCompat.getColor(this@KYCActivity, R.color.errortext_red))
            kycBinding.termsWarningText.setBackgroundColor(ContextCompat.getColor(this@KYCActivity, R.color.very_light_red))

            kycBinding.kycFirstNameText.setText(data.first_name)
            kycBinding.kycLastNameText.setText(data.last_name)
            kycBinding.kycPanNumberText.setText(data.pan_number)
            kycBinding.kycEmailIdText.setText(data.email)
            kycBinding.kycAdhaarNumberText.setText(data.aadhar_number)
            kycBinding.kycAddressLine1Text.setText(data.address_line_1)
            kycBinding.kycAddressLine2Text.setText(data.address_line_2)
            kycBinding.kycPinCodeText.setText(data.pin_code)
            kycBinding.kycCityText.setText(data.city)
            // A missing state selects position -1, which leaves the spinner with no valid choice.
            kycBinding.stateSpinner.setSelection(data.state ?: -1)

            // Each selector receives exactly one attachment, even when its url is null.
            getPanFragment()?.setFiles(listOf(Attachment(url = data.pan_url)))
            getAadhaarFrontFragment()?.setFiles(listOf(Attachment(url = data.aadhar_front_url)))
            getAadhaarBackFragment()?.setFiles(listOf(Attachment(url = data.aadhar_back_url)))
        }
    }

    private fun showFieldErrors() {
        val fieldErrors = viewModel.fieldErrors
        "first_name".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.kycFirstNameEt.showInputError(fieldErrors[key])
        }

        "last_name".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.kycLastNameEt.showInputError(fieldErrors[key])
        }

        "pan_number".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.kycPanNumberEt.showInputError(fieldErrors[key])
        }

        "email".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.kycEmailIdEt.showInputError(fieldErrors[key])
        }

        "aadhar_number".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.kycAdhaarNumberEt.showInputError(fieldErrors[key])
        }

        "address_line_1".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.kycAddressLine1Et.showInputError(fieldErrors[key])
        }

        "address_line_2".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.kycAddressLine2Et.showInputError(fieldErrors[key])
        }

        "pin_code".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.kycPinCodeEt.showInputError(fieldErrors[key])
        }

        "city".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.kycCityEt.showInputError(fieldErrors[key])
        }

        "state".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.stateSpinner.isEnabled = true
            // The state error label is shown only when the server reported a "state" error.
            kycBinding.kycStateSpinnerError.show()
            kycBinding.kycStateSpinnerError.text = fieldErrors[key]
        }

        "pan_url".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.panImageFragError.setTextOrHide(fieldErrors[key])
            getPanFragment()?.apply {
                // The selector is made editable again so the user can replace the rejected image.
                // refreshView redraws it in its new editable state.
                setEditable(true)
                refreshView()
            }
        }

        "aadhar_front_url".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.aadharFrontImageFragError.setTextOrHide(fieldErrors[key])
            getAadhaarFrontFragment()?.apply {
                setEditable(true)
                refreshView()
            }
        }

        "aadhar_back_url".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.aadharBackImageFragError.setTextOrHide(fieldErrors[key])
            getAadhaarBackFragment()?.apply {
                setEditable(true)
                refreshView()
            }
        }
    }

    private fun postSubmitSuccessEvent() {
        // Listeners receive KYC_REQUEST_SUCCESS before the activity finishes.
        EventBus.getDefault().post(ErrorEvent(KYC_REQUEST_SUCCESS))
    }

    private fun setupCheckbox() {
        // The selection is tracked in this captured variable, starting from the checkbox's current
        // state. Each click flips it and mirrors it back to the view.
        var isSelected = kycBinding.termsCheckBox.isSelected
        val checkboxClickListener = View.OnClickListener {
            isSelected = !isSelected
            kycBinding.termsCheckBox.isSelected = isSelected
            // The button is enabled only while the box is selected, and the submit listener is
            // passed in the same call.
            kycBinding.kycSubmit.setButtonState(isSelected, this.submitClickListener)
        }
        kycBinding.termsCheckBox.setOnClickListener(checkboxClickListener)
    }

    private fun getAadhaarBackFragment() =
        findFileSelectorFragmentByTag(getString(R.string.aadhar_back_image_frag))

    private fun getAadhaarFrontFragment() =
        findFileSelectorFragmentByTag(getString(R.string.aadhar_front_image_frag))

    private fun getPanFragment() =
        findFileSelectorFragmentByTag(getString(R.string.pan_image_frag))

    companion object {
        private const val KYC_REQUEST_SUCCESS = "kyc_req_success"
    }
}
