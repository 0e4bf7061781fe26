/*
 * Collects KYC details (names, PAN, email, Aadhaar number, address, state and three document
 * images) and sends them through KycViewModel. The "kyc_status" intent extra picks both the
 * startup path and the submit path. For a fresh submission, the view values go straight to
 * submitKyc. When the status is rejected, the earlier details are loaded and every field is
 * locked, and the state spinner and any image selectors named in the meta errors are opened again.
 * Those values are then copied into viewModel.fieldValues, validated and patched. Results arrive
 * as LiveData observed here: on success an EventBus event is posted and the activity finishes, and
 * any error message hides the loader and shows a toast.
 */
package com.ixlevio.taltazo.kycFlow

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import attachment.Attachment2
import app.common.ResultHolder
import app.databinding.KycActivityBinding
import app.extensions.hide
import app.extensions.setButtonState
import app.extensions.show
import app.events.error.ErrorEvent
import app.events.error.ImagePreviewFragment
import app.events.error.KycViewModel
import app.events.error.putInputText
import app.events.error.setTextOrHide
import app.events.error.showInputError
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.taltazo.kycFlow.model.KycDetailResponse
import com.ixlevio.taltazo.kycFlow.model.KycDetailsMeta
import com.ixlevio.taltazo.kycFlow.model.KycDetailsModel
import org.greenrobot.eventbus.EventBus

/**
 * Works as a host of Android views and LiveData observers; all form state read at submit time
 * comes from the bound views, the three file selector fragments and viewModel.fieldValues.
 */
class KYCActivity : BaseFragmentActivity() {
    private val viewModel: KycViewModel by viewModels()
    private lateinit var kycBinding: KycActivityBinding

    /**
     * The intent extra is read again on every click; when the extra is missing the default 0 is
     * used, so unless 0 equals the rejected status value the fresh submitForm path runs.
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
        initializeChildActivityToolbar(getString(R.string.kyc_screen_title), true)
        observeErrors()

        // The button starts disabled with no listener, and only setupCheckbox attaches
        // submitClickListener.
        kycBinding.submitButton.setButtonState(false, null)

        // In the rejected flow the form stays hidden behind the field loader until
        // onDetailsResponse receives a value.
        if (intent.getIntExtra("kyc_status", 0)
            == KycStatus.REJECTED.statusValue
        ) {
            kycBinding.fieldLoaderLayout.show()
            kycBinding.formLayout.hide()
            val detailsData = viewModel.fetchKycDetails()
            // The observer is added only when the returned LiveData has none yet, so a LiveData
            // that is already observed does not get a second callback.
            if (!detailsData.hasObservers()) {
                detailsData.observe(this, this::onDetailsResponse)
            }
        }

        setupSampleClicks()
        setupCheckbox()
    }

    /**
     * When the value is null nothing changes, so the loader stays up and the form stays hidden.
     */
    private fun onDetailsResponse(detailsResponse: ResultHolder<KycDetailResponse>) {
        if (detailsResponse.value != null) {
            kycBinding.fieldLoaderLayout.hide()
            kycBinding.formLayout.show()
            // The order matters: populateForm locks every field first, then handleMeta reopens the
            // flagged ones; done the other way round, the flagged fields would end up locked
            // again.
            populateForm(detailsResponse.value!!.data)
            handleMeta(detailsResponse.value!!.meta)
        }
    }

    /**
     * The state is sent as the spinner's position index, and each image is the first attachment of
     * its selector, or null when the selector or its list is empty.
     */
    private fun submitForm() {
        kycBinding.loaderView.root.show()
        viewModel.submitKyc(
            kycBinding.firstNameInput.text.toString(),
            kycBinding.lastNameInput.text.toString(),
            kycBinding.panNumberInput.text.toString(),
            kycBinding.emailInput.text.toString(),
            kycBinding.aadhaarNumberInput.text.toString(),
            kycBinding.addressLine1Input.text.toString(),
            kycBinding.addressLine2Input.text.toString(),
            kycBinding.pinCodeInput.text.toString(),
            kycBinding.cityInput.text.toString(),
            kycBinding.stateSpinner.selectedItemPosition,
            getPanFragment()?.attachments?.firstOrNull(),
            getAadhaarFrontFragment()?.attachments?.firstOrNull(),
            getAadhaarBackFragment()?.attachments?.firstOrNull()
        )?.let { data ->
            if (!data.hasObservers()) {
                data.observe(this, this::onSubmitResponse)
            }
        }
    }

    /**
     * The loader hides on any result, but the success event and finish happen only when a value is
     * present.
     */
    private fun onSubmitResponse(result: ResultHolder<KycDetailResponse>?) {
        kycBinding.loaderView.root.hide()
        if (result?.value != null) {
            postSubmitSuccessEvent()
            finish()
        }
    }

    /**
     * If validateFieldValues returns false, no patch request is sent from here.
     */
    private fun submitKyc() {
        kycBinding.loaderView.root.show()
        fillFormFromViewModel()
        if (viewModel.validateFieldValues())
            viewModel.patchKyc(viewModel.toKycDetailResponse())?.let { data ->
                if (!data.hasObservers()) {
                    data.observe(this, this::onKycDetailsFetched)
                }
            }
    }

    /**
     * The keys written here match the keys that showFieldErrors reads from viewModel.fieldErrors,
     * so a field flagged by the server is written back under the same name.
     */
    private fun fillFormFromViewModel() {
        kycBinding.firstNameLayout.putInputText(viewModel.fieldValues, "first_name", kycBinding.firstNameInput)
        kycBinding.lastNameLayout.putInputText(viewModel.fieldValues, "last_name", kycBinding.lastNameInput)
        kycBinding.panNumberLayout.putInputText(viewModel.fieldValues, "pan_number", kycBinding.panNumberInput)
        kycBinding.emailLayout.putInputText(viewModel.fieldValues, "email", kycBinding.emailInput)
        kycBinding.aadhaarNumberLayout.putInputText(viewModel.fieldValues, "aadhar_number", kycBinding.aadhaarNumberInput)
        kycBinding.addressLine1Layout.putInputText(viewModel.fieldValues, "address_line_1", kycBinding.addressLine1Input)
        kycBinding.addressLine2Layout.putInputText(viewModel.fieldValues, "address_line_2", kycBinding.addressLine2Input)
        kycBinding.pinCodeLayout.putInputText(viewModel.fieldValues, "pin_code", kycBinding.pinCodeInput)
        kycBinding.cityLayout.putInputText(viewModel.fieldValues, "city", kycBinding.cityInput)

        // In the rejected flow the spinner is enabled only when the meta errors named "state", so
        // a locked spinner leaves fieldValues["state"] unchanged; for example, position 3 is
        // stored as "3".
        val stateText = kycBinding.stateSpinner.takeIf { it.isEnabled }?.selectedItemPosition?.toString()
        stateText?.let { text -> viewModel.fieldValues["state"] = text }

        // Only editable image selectors contribute their first file's url (or null when empty)
        getPanFragment()?.takeIf { it.isAttached() }?.let { fragment ->
            viewModel.fieldValues["pan_url"] =
                if (fragment.attachments.isNotEmpty()) fragment.attachments.first().uri else null
        }
        getAadhaarFrontFragment()?.takeIf { it.isAttached() }?.let { fragment ->
            viewModel.fieldValues["aadhar_front_url"] =
                if (fragment.attachments.isNotEmpty()) fragment.attachments.first().uri else null
        }
        getAadhaarBackFragment()?.takeIf { it.isAttached() }?.let { fragment ->
            viewModel.fieldValues["aadhar_back_url"] =
                if (fragment.attachments.isNotEmpty()) fragment.attachments.first().uri else null
        }

    }

    /**
     * Handles a successful patch the same way onSubmitResponse handles a submit: post the event
     * and close.
     */
    private fun onKycDetailsFetched(result: ResultHolder<KycDetailResponse>?) {
        if (result?.value != null) {
            kycBinding.loaderView.root.hide()
            postSubmitSuccessEvent()
            finish()
        }
    }

    /**
     * A null meta also returns here, because null never equals the rejected status value, which
     * lets meta.errors be read without a null check below.
     */
    private fun handleMeta(meta: KycDetailsMeta?) {
        if (meta?.status != KycStatus.REJECTED.statusValue)
            return
        viewModel.updateFieldErrors(meta.errors)
        showFieldErrors()
    }

    /**
     * One observer serves the error messages of the fetch, submit and patch calls, since all of
     * them share viewModel.errorMessage.
     */
    private fun observeErrors() {
        val errorData = viewModel.errorMessage
        if (!errorData.hasObservers()) {
            errorData.observe(this, this::onErrorMessage)
        }
    }

    /**
     * Hiding the loader here stops a failed request from leaving the screen blocked.
     */
    private fun onErrorMessage(errorMessage: String) {
        kycBinding.loaderView.root.hide()
        ToastUtils.showToast(errorMessage)
    }

    /**
     * Each selector's upload callback opens a full-screen preview of the uri it reports, and the
     * other two callback arguments are ignored; all three previews use the same dialog tag.
     */
    private fun setupImagePreviews() {
        getPanFragment()?.setUploadListener { uri, _, _ ->
            ImagePreviewFragment.newInstance(uri)
                .show(supportFragmentManager, "image_display_full_screen_dialog")
        }

        getAadhaarFrontFragment()?.setUploadListener { uri, _, _ ->
            ImagePreviewFragment.newInstance(uri)
                .show(supportFragmentManager, "image_display_full_screen_dialog")
        }

        getAadhaarBackFragment()?.setUploadListener { uri, _, _ ->
            ImagePreviewFragment.newInstance(uri)
                .show(supportFragmentManager, "image_display_full_screen_dialog")
        }
    }

    /**
     * Each link shows a heading and a bundled sample drawable through the view model, using this
     * activity's fragment manager.
     */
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

    /**
     * The spinner index maps into viewModel.countryStates, and that index is both what submitForm
     * sends and what populateForm selects from the server's state.
     */
    private fun setupSpinnerAdapter() {
        kycBinding.stateSpinner.adapter = ArrayAdapter(
            this,
            R.layout.spinner_view,
            viewModel.countryStates
        )
    }

    /**
     * Only populateForm calls this, so in the rejected flow every field is locked until
     * showFieldErrors reopens specific ones.
     */
    private fun disableFormFields() {
        kycBinding.firstNameLayout.isEnabled = false
        kycBinding.lastNameInput.isEnabled = false
        kycBinding.panNumberInput.isEnabled = false
        kycBinding.emailInput.isEnabled = false
        kycBinding.aadhaarNumberInput.isEnabled = false
        kycBinding.addressLine1Input.isEnabled = false
        kycBinding.addressLine2Input.isEnabled = false
        kycBinding.pinCodeInput.isEnabled = false
        kycBinding.cityInput.isEnabled = false
        kycBinding.stateSpinner.isEnabled = false
        getPanFragment()?.setEditable(false)
        getAadhaarFrontFragment()?.setEditable(false)
        getAadhaarBackFragment()?.setEditable(false)
    }

    /**
     * Fields are locked even when data is null; only the notice text and the field values depend
     * on data being present.
     */
    private fun populateForm(data: KycDetailsModel?) {
        disableFormFields()
        if (data != null) {
            kycBinding.noticeText.text = getString(R.string.kyc_rejection_notice_text)
            kycBinding.noticeText.setTextColor(ContextCompat.getColor(this@KYCActivity, R.color.errortext_red))
            kycBinding.noticeText.setBackgroundColor(ContextCompat.getColor(this@KYCActivity, R.color.very_light_red))

            kycBinding.firstNameInput.setText(data.first_name)
            kycBinding.lastNameInput.setText(data.last_name)
            kycBinding.panNumberInput.setText(data.pan_number)
            kycBinding.emailInput.setText(data.email)
            kycBinding.aadhaarNumberInput.setText(data.aadhar_number)
            kycBinding.addressLine1Input.setText(data.address_line_1)
            kycBinding.addressLine2Input.setText(data.address_line_2)
            kycBinding.pinCodeInput.setText(data.pin_code)
            kycBinding.cityInput.setText(data.city)
            // The server's state value is used directly as the spinner position.
            kycBinding.stateSpinner.setSelection(data.state ?: -1)

            // Each selector is given exactly one attachment built from the stored url, which is
            // what fillFormFromViewModel later reads back as the first attachment.
            getPanFragment()?.setAttachments(listOf(Attachment2(uri = data.pan_url)))
            getAadhaarFrontFragment()?.setAttachments(listOf(Attachment2(uri = data.aadhar_front_url)))
            getAadhaarBackFragment()?.setAttachments(listOf(Attachment2(uri = data.aadhar_back_url)))
        }
    }

    /**
     * Only keys that are present in fieldErrors change the view, so any field without an error
     * keeps the state set by disableFormFields.
     */
    private fun showFieldErrors() {
        val fieldErrors = viewModel.fieldErrors
        "first_name".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.firstNameLayout.showInputError(fieldErrors[key])
        }

        "last_name".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.lastNameLayout.showInputError(fieldErrors[key])
        }

        "pan_number".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.panNumberLayout.showInputError(fieldErrors[key])
        }

        "email".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.emailLayout.showInputError(fieldErrors[key])
        }

        "aadhar_number".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.aadhaarNumberLayout.showInputError(fieldErrors[key])
        }

        "address_line_1".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.addressLine1Layout.showInputError(fieldErrors[key])
        }

        "address_line_2".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.addressLine2Layout.showInputError(fieldErrors[key])
        }

        "pin_code".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.pinCodeLayout.showInputError(fieldErrors[key])
        }

        "city".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.cityLayout.showInputError(fieldErrors[key])
        }

        "state".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.stateSpinner.isEnabled = true
            // The spinner has no input layout, so its error is shown in a separate text view and
            // the spinner is enabled again, which lets fillFormFromViewModel pick up a new state.
            kycBinding.stateError.show()
            kycBinding.stateError.text = fieldErrors[key]
        }

        "pan_url".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.panImageError.setTextOrHide(fieldErrors[key])
            // This reopens the selector that disableFormFields locked, so a replacement image can
            // be chosen, and then redraws it.
            getPanFragment()?.apply {
                setEditable(true)
                refreshView()
            }
        }

        "aadhar_front_url".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.aadhaarFrontError.setTextOrHide(fieldErrors[key])
            getAadhaarFrontFragment()?.apply {
                setEditable(true)
                refreshView()
            }
        }

        "aadhar_back_url".takeIf { fieldErrors.containsKey(it) }?.let { key ->
            kycBinding.aadhaarBackError.setTextOrHide(fieldErrors[key])
            getAadhaarBackFragment()?.apply {
                setEditable(true)
                refreshView()
            }
        }
    }

    /**
     * The success signal goes out on the default EventBus, for subscribers outside this activity,
     * just before the activity finishes.
     */
    private fun postSubmitSuccessEvent() {
        EventBus.getDefault().post(ErrorEvent(KYC_REQUEST_SUCCESS))
    }

    private fun setupCheckbox() {
        // The flag is captured by the listener and starts from the checkbox's selected state; for
        // example, from false, the first click sets true and enables submit with its listener, and
        // a second click sets false and disables it again.
        var isSelected = kycBinding.termsCheckBox.isSelected
        val checkboxClickListener = View.OnClickListener {
            isSelected = !isSelected
            kycBinding.termsCheckBox.isSelected = isSelected
            kycBinding.submitButton.setButtonState(isSelected, this.submitClickListener)
        }
        kycBinding.termsCheckBox.setOnClickListener(checkboxClickListener)
    }

    /**
     * Each getter looks up a file selector fragment by a tag read from resources on every call and
     * may return null, which is why every caller uses a safe call.
     */
    private fun getAadhaarBackFragment() =
        findFileSelectorFragmentByTag(getString(R.string.aadhar_back_image_frag))

    private fun getAadhaarFrontFragment() =
        findFileSelectorFragmentByTag(getString(R.string.aadhar_front_image_frag))

    private fun getPanFragment() =
        findFileSelectorFragmentByTag(getString(R.string.pan_image_frag))

    companion object {
        // This is the payload carried by the ErrorEvent that postSubmitSuccessEvent sends.
        private const val KYC_REQUEST_SUCCESS = "kyc_req_success"
    }
}
