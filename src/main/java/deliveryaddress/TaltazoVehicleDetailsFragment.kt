/*
 * Runs a screen where the user locks in a vehicle number, chooses or adds a delivery address,
 * attaches RC images and submits an application that opens a web view at the deep link the server
 * returns. A well-formed vehicle number is checked against the server. The result is stored in the
 * activity-scoped BuyTaltazoActivityViewModel, and refreshViews then re-binds addresses, images,
 * the vehicle class and costs from it. Addresses live in deliveryAddresses and are pushed to an
 * adapter owned by the fragment's view model. Every change re-runs updateContinueButton, which
 * alone decides whether Continue submits. The file selector must be looked up in onViewCreated
 * before initViews, since the bind steps read it.
 */
package deliveryaddress

import javax.inject.Inject

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import attachment.Attachment2 as Attachment
import delivery.callback.DeliveryAddressCallback
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.common.widget.imageSelector.FileSelectorFragment
import com.ixlevio.taltazo_new.model.DeliveryAddressModel
import com.ixlevio.taltazo_new.model.TaltazoApplicationResponse
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import com.ixlevio.taltazo_new.viewmodels.BuyTaltazoActivityViewModel
import com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleDetailsFragmentViewModel
import app.common.ResultHolder
import app.databinding.TaltazoVehicleDetailsBinding
import app.databinding.FormBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.extensions.loadImage
import java.util.HashMap
import java.util.regex.Pattern
import app.navigation2.AppNavigator
import app.ui.KeyboardHelper
import assetinput.ToastUtils

/**
 * Also acts as the DeliveryAddressCallback for the add/edit address dialogs it opens, so their
 * results come back through onAddressSelected and onAddressEdited.
 */
class TaltazoVehicleDetailsFragment : BaseFragment2(), DeliveryAddressCallback {
    private lateinit var dataBinding: TaltazoVehicleDetailsBinding
    /**
     * Points at the same binding as dataBinding.ownerDetailsLayout, assigned in onCreateView, so
     * both names refer to the one vehicle-number input.
     */
    private lateinit var enterVehicleBinding: FormBinding
    @Inject
    lateinit var activityNavigator: AppNavigator
    /**
     * Stays null when the hosting context is not a BaseFragmentActivity, and every image step is
     * then skipped through safe calls.
     */
    private var fileSelector: FileSelectorFragment? = null
    private val TAG = "TaltazoVehicleDetailsFragment"
    /**
     * Local copy of the address list. It is replaced wholesale on each fetch and changed in place
     * by the dialog callbacks before being pushed to the adapter.
     */
    private var deliveryAddresses: MutableList<DeliveryAddressModel> = mutableListOf()

    private val taltazoViewModel: TaltazoVehicleDetailsFragmentViewModel by viewModels()
    private val buyTaltazoViewModel: BuyTaltazoActivityViewModel by activityViewModels()

    init {
        // Injection also runs in setupComponents, so activityNavigator is set from construction
        // onward.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    companion object {
        fun newInstance(): TaltazoVehicleDetailsFragment {
            return TaltazoVehicleDetailsFragment()
        }
    }

    override fun setupComponents() {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    override fun setViewId(): Int {
        return R.layout.fragment_taltazo_vehicle_details
    }

    override fun getScreenName(): String {
        return "Taltazo_vehicle_Details"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = TaltazoVehicleDetailsBinding.inflate(inflater, container, false)
        enterVehicleBinding = dataBinding.ownerDetailsLayout
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selector is looked up by tag in childFragmentManager; it must be in place before
        // initViews because refreshViews and updateContinueButton read its attachments.
        fileSelector = (context as? BaseFragmentActivity)?.run {
            findFileSelectorFragment(
                childFragmentManager, getString(R.string.apply_taltazo_tag)
            )
        }
        initViews()
        setupImageSelector()
    }

    /**
     * Order matters: observers and input setup come first, Continue starts disabled, and
     * refreshViews runs last so it binds against state already held by the activity view model.
     */
    private fun initViews() {
        observeLoading()
        setupVehicleNumberSection()
        setContinueButtonEnabled(false)
        setupDeliveryAddressSection()
        observeEditIconClicks()
        observeSelectedAddress()
        observeErrorMessages()
        refreshViews()
    }

    private fun observeErrorMessages() {
        val liveData = taltazoViewModel.taltazoVehicleErrorMessageLiveData
        // Skips adding a second observer while one is still attached to the same LiveData. The
        // same guard recurs in each observe helper below.
        if (liveData.hasObservers()) return
        liveData.observe(
            viewLifecycleOwner
        ) { showVehicleNumberError(it) }
    }


    private fun observeLoading() {
        val liveData = taltazoViewModel.showLoader
        if (liveData.hasObservers()) return
        liveData.observe(
            viewLifecycleOwner
        ) { handleLoading(it) }
    }

    private fun setupVehicleNumberSection() {
        // The stored number is restored before the text watchers are added, so this setText does
        // not trigger them.
        restoreVehicleNumber()
        setupVehicleNumberInput()
        setupVehicleNumberEditing()
    }

    private fun setupDeliveryAddressSection() {
        observeDeliveryAddresses()
        setupDeliveryAddressRecycler()

        dataBinding.carDetailsLayout.button.setOnClickListener {
            showAddDeliveryAddressDialog()
        }
    }


    /**
     * Collects the selected address id, the vehicle class id, the entered text, the converted
     * attachments and the removed server images into one request. It marks the request as a
     * follow-up when either an earlier vehicle application or an earlier application is held.
     */
    private fun sendTaltazoApplication(attachmentList: List<Attachment>) {
        val selectedAddress = taltazoViewModel.selectedDeliveryAddressLiveData.value
        val selectedAddressId = selectedAddress?.id
        val vehicleClass = buyTaltazoViewModel.selectedVehicleClass?.id
        // This reads the same input as enterVehicleBinding, which holds the vehicle number.
        val mobile = dataBinding.ownerDetailsLayout.inputEditText.text.toString()
        val taltazoFlow = buyTaltazoViewModel.taltazoVehicleApplication != null ||
            buyTaltazoViewModel.taltazoApplication != null
        val liveData = taltazoViewModel.sendTaltazoApplication(
            mobile,
            selectedAddressId,
            vehicleClass,
            attachmentList.map { attachments.Attachment(it.uri) },
            deletedImageUrls,
            taltazoFlow
        )
        if (liveData.hasObservers()) return
        liveData.observe(viewLifecycleOwner) { handleApplicationResponse(it) }
    }

    private fun handleApplicationResponse(dataWrapper: ResultHolder<TaltazoApplicationResponse>) {
        // This is assigned before the error check, so an error result also overwrites
        // taltazoApplication with whatever value it carries, possibly null.
        buyTaltazoViewModel.taltazoApplication = dataWrapper.value
        taltazoViewModel.showLoader.value = false
        if (dataWrapper.error != null) {
            dataWrapper.error?.let { error ->
                ToastUtils.showErrorMessage(error.message)
            } ?: ToastUtils.showGenericError()
            return
        }
        // On success the deep link opens in a web view. A non-null taltazoId is also handed to
        // TaltaZoDataManager.
        dataWrapper.value?.let { response ->
            activityNavigator.openWebView(
                requireActivity(),
                response.deepLink,
                getString(R.string.taltazo_payment),
                null,
                false
            )
            response.taltazoId?.let {
                TaltaZoDataManager.getInstance().getAndFetch(it)
            }
        }
    }

    private fun observeEditIconClicks() {
        val liveData = taltazoViewModel.editIconClickedLiveData
        if (liveData.hasObservers()) return
        liveData.observe(
            viewLifecycleOwner
        ) { onEditIconClicked(it) }
    }

    private fun observeSelectedAddress() {
        val liveData = taltazoViewModel.selectedDeliveryAddressLiveData
        if (liveData.hasObservers()) return
        liveData.observe(
            viewLifecycleOwner
        ) {
            onSelectedAddressChanged(it)
        }
    }

    private fun observeDeliveryAddresses() {
        // fetchAddressList is called each time this runs; the result lands in
        // handleDeliveryAddresses.
        val liveData = taltazoViewModel.fetchAddressList()
        if (liveData.hasObservers()) return
        liveData.observe(viewLifecycleOwner) { handleDeliveryAddresses(it) }
    }

    private fun refreshViews() {
        // Re-binds every part that depends on taltazoVehicleApplication or selectedVehicleClass.
        // It ends with updateContinueButton so Continue reflects the new state.
        updateDeliveryAddressSelection()
        bindVehicleClassInfo()
        bindCostBreakup()
        loadRcImagesIntoSelector()
        updateContinueButton()
    }

    private fun onEditIconClicked(shouldShow: Boolean) {
        // A false value is ignored, so only true opens the edit dialog.
        if (shouldShow) showEditDeliveryAddressDialog()
    }

    private fun onSelectedAddressChanged(it: DeliveryAddressModel) {
        updateContinueButton()
    }

    private fun showAddDeliveryAddressDialog() {
        // A null model opens the dialog for a new address, while the edit variant below passes the
        // current selection.
        val dialog = AddDeliveryAddressFragment.newInstance(null)
        dialog.show(childFragmentManager, "ADD_DELIVERY_ADDRESS_DIALOG")
        dialog.setListener(this)
    }

    private fun showEditDeliveryAddressDialog() {
        val dialog = AddDeliveryAddressFragment.newInstance(
            taltazoViewModel.selectedDeliveryAddressLiveData.value
        )
        dialog.show(childFragmentManager, "ADD_DELIVERY_ADDRESS_DIALOG")
        dialog.setListener(this)
    }

    /**
     * Replaces the list entry whose id matches the returned address, so the list shows its new
     * values. The returned address becomes the selection whenever the list has an entry with a
     * non-null id.
     */
    override fun onAddressSelected(address: DeliveryAddressModel?) {
        address?.let { addressModel ->
            deliveryAddresses.indices.forEach { position ->
                deliveryAddresses[position].id?.let { id ->
                    if (id == addressModel.id) {
                        deliveryAddresses[position] = addressModel
                    }
                    taltazoViewModel.selectedDeliveryAddressLiveData.value = addressModel
                }
            }
            taltazoViewModel.refreshAdapter(deliveryAddresses)
        }
    }

    override fun onAddressEdited(address: DeliveryAddressModel?) {
        address?.let {
            // New addresses go to the top of the list before the adapter refresh, and the adapter
            // then selects it.
            deliveryAddresses.add(0, it)
            hideAddAddressButtonIfFull()
            taltazoViewModel.refreshAdapter(deliveryAddresses)
            taltazoViewModel.deliveryAddressAdapter.selectAddress(it)
        }
    }

    private fun bindVehicleClassInfo() {
        dataBinding.emptyStateLayout.vehicleClassIv.loadImage(
            buyTaltazoViewModel.selectedVehicleClass?.image_url
        )
        dataBinding.emptyStateLayout.vehicleClassName.text =
            buyTaltazoViewModel.selectedVehicleClass?.name
    }

    private fun uploadRcImages() {
        // With no file selector the attachments are null, so only the "attach RC images" toast
        // appears; otherwise the list is sent as is.
        val attachmentList = fileSelector?.attachments
        taltazoViewModel.showLoader.value = true
        attachmentList?.let { sendTaltazoApplication(it) }
            ?: run { ToastUtils.showToast(R.string.please_attach_rc_images) }
    }

    private fun hideAddAddressButtonIfFull() {
        // At 10 or more entries the add button is hidden; for example, 9 fetched plus one added
        // gives 10 and hides it.
        if (deliveryAddresses.size >= 10) {
            ViewUtils.hide(dataBinding.carDetailsLayout.button)
        }
    }

    private fun updateContinueButton() {
        val selectedAddress = taltazoViewModel.selectedDeliveryAddressLiveData.value
        val addressId = selectedAddress?.id
        val vehicleNumber = enterVehicleBinding.inputEditText.text.toString()
        // A null selector yields null here, which counts as no images.
        val rcImages = fileSelector?.attachments
        val hasError = enterVehicleBinding.inputLayout.isErrorEnabled
        // Continue is enabled only when there is a locked vehicle number, a selected address with
        // an id, at least one RC image, and no input-layout error.
        val isValid = vehicleNumber.isNotEmpty() && addressId != null &&
            !rcImages.isNullOrEmpty() && !hasError && !enterVehicleBinding.inputEditText.isEnabled
        setContinueButtonEnabled(isValid)
    }

    private fun updateSaveButton(isEnabled: Boolean) {
        setSaveButtonEnabled(isEnabled)
    }

    /**
     * Handles three outcomes: null value with no error, an error, or a returned application.
     */
    private fun handleVehicleApplicationStatus(dataWrapper: ResultHolder<TaltazoVehicleApplicationStatusModel>) {
        taltazoViewModel.showLoader.value = false
        val data = dataWrapper.value
        // A null value with no error means no application exists for this number: the field is
        // locked and the edit icon shown, and any server-origin images are removed from the
        // selector so only the user's own picks stay.
        if (data == null && dataWrapper.error == null) {
            enterVehicleBinding.inputEditText.isEnabled = false
            ViewUtils.show(enterVehicleBinding.iconIv)
            ViewUtils.hide(enterVehicleBinding.submitButton)
            // Keep only locally picked files, drop images that came from the server
            val attachmentList = mutableListOf<Attachment>()
            fileSelector?.attachments?.forEach {
                // Attachments whose uri is null give null here, which is not true, so they are
                // dropped as well.
                if (it.uri?.let { it1 ->
                        !Patterns.WEB_URL.matcher(it1).matches()
                    } == true) {
                    attachmentList.add(it)
                }
            }
            fileSelector?.clearAttachments()
            fileSelector?.setAttachments(attachmentList)
            updateContinueButton()
            return
        }

        // An error only shows a toast, and the input stays locked from validateVehicleNumber.
        dataWrapper.error?.let {
            ToastUtils.showErrorMessage(it.message)
        } ?: run {
            // The returned application is kept in the activity view model, where refreshViews and
            // later submissions read it.
            buyTaltazoViewModel.taltazoVehicleApplication = dataWrapper.value
            // A status routes a message through the error LiveData, whose observer shows it on the
            // input and unlocks it. That makes the later updateContinueButton leave Continue
            // disabled. For statuses 1 and 2 no message is posted, so the field stays locked and
            // refreshViews can still enable Continue.
            buyTaltazoViewModel.taltazoVehicleApplication?.taltazoStatus?.let {
                showStatusMessage(it)
                setContinueButtonEnabled(false)
            } ?: run {
                ViewUtils.show(enterVehicleBinding.iconIv)
                ViewUtils.hide(enterVehicleBinding.submitButton)
            }
            // Loads the application's images and address into the selector and the list, then
            // re-evaluates Continue.
            refreshViews()
        }
    }

    private fun showStatusMessage(taltazoStatus: Int) {
        when (taltazoStatus) {
            // No message for these statuses
            1, 2 -> Unit
            // Every status not listed here falls through to the applied message.
            3, 6 -> taltazoViewModel.taltazoVehicleErrorMessageLiveData.value =
                getString(R.string.taltazo_under_verification_message)
            7 -> taltazoViewModel.taltazoVehicleErrorMessageLiveData.value =
                getString(R.string.taltazo_dispatched_message)
            11 -> taltazoViewModel.taltazoVehicleErrorMessageLiveData.value =
                getString(R.string.taltazo_confirmed_message)
            12 -> taltazoViewModel.taltazoVehicleErrorMessageLiveData.value =
                getString(R.string.taltazo_rejected_message)
            else -> taltazoViewModel.taltazoVehicleErrorMessageLiveData.value =
                getString(R.string.taltazo_applied_message)
        }
    }

    private fun validateVehicleNumber() {
        // Whitespace is stripped before matching. For example, "KA 01 AB 1234" becomes
        // "KA01AB1234", which starts with two letters and ends with three digits, so it passes.
        // "KA01" fails because it does not end in three digits.
        val vehicleNumber = enterVehicleBinding.inputEditText.text.toString().replace(Regex("\\s"), "")
        if (Pattern.matches("(^[A-Za-z]{2})(.*[0-9]{3}$)", vehicleNumber)) {
            // Writing the stripped text back fires both text watchers, which clears any input
            // error and re-enables the save button.
            enterVehicleBinding.inputEditText.setText(vehicleNumber)
            KeyboardHelper.hideKeyboard(enterVehicleBinding.inputEditText, context)
            enterVehicleBinding.inputEditText.isEnabled = false
            fetchVehicleApplicationStatus(vehicleNumber)
        } else {
            // The message reaches the input through observeErrorMessages, which shows it and
            // leaves the field editable.
            taltazoViewModel.taltazoVehicleErrorMessageLiveData.value =
                getString(R.string.please_enter_a_valid_vehicle_number)
        }
    }

    private fun fetchVehicleApplicationStatus(vehicleNumber: String) {
        val liveData = taltazoViewModel.fetchTaltazoVehicleApplicationStatus(
            vehicleNumber
        )
        if (liveData.hasObservers()) return
        liveData.observe(viewLifecycleOwner) { handleVehicleApplicationStatus(it) }
    }

    private fun handleDeliveryAddresses(dataWrapper: ResultHolder<List<DeliveryAddressModel>>) {
        taltazoViewModel.showLoader.value = false

        // On error the previous list is kept. A null value with no error leaves everything
        // unchanged.
        if (dataWrapper.error != null) {
            ToastUtils.showGenericError()
            return
        }
        dataWrapper.value?.let {
            // A copy is taken so the callbacks can insert and replace entries without touching the
            // result object.
            deliveryAddresses = it.toMutableList()
            hideAddAddressButtonIfFull()
            taltazoViewModel.refreshAdapter(deliveryAddresses)
            updateDeliveryAddressSelection()
        }
    }

    private fun setupImageSelector() {
        // When the last attachment is removed, Continue is re-evaluated so it can turn off.
        fileSelector?.setFileListEmptyListener { updateContinueButton() }
        fileSelector?.setAttachmentRemovedListener { attachment ->
            // Remember already uploaded RC images that the user removed
            buyTaltazoViewModel.taltazoVehicleApplication?.rcImageList?.forEach { rcImage ->
                if (attachment.uri.equals(rcImage.imageUrl)) {
                    rcImage.imageId?.let { imageId ->
                        rcImage.imageUrl?.let { imageUrl -> deletedImageUrls[imageId] = imageUrl }
                    }
                }
            }
        }
    }

    private fun loadRcImagesIntoSelector() {
        // Entries without a URL are dropped. The selector is only replaced when at least one URL
        // remains, so an application with no image URLs leaves the user's picks alone.
        buyTaltazoViewModel.taltazoVehicleApplication?.rcImageList?.map { rcImage ->
            rcImage.imageUrl?.let { Attachment(it) }
        }?.mapNotNull { it }
            ?.toMutableList()
            ?.let {
                if (it.isNotEmpty()) {
                    fileSelector?.clearAttachments()
                    fileSelector?.setAttachments(it)
                }
            }
    }

    private fun updateDeliveryAddressSelection() {
        // The held application's address wins. Otherwise the first fetched address is selected,
        // and nothing is selected when the list is empty.
        buyTaltazoViewModel.taltazoVehicleApplication?.deliveryAddress?.let {
            taltazoViewModel.deliveryAddressAdapter.selectAddress(it)
        } ?: run {
            if (deliveryAddresses.isNotEmpty()) taltazoViewModel.deliveryAddressAdapter.selectAddress(
                deliveryAddresses.first()
            )
        }
    }

    private fun setContinueButtonEnabled(isEnabled: Boolean) {
        // The listener is passed with the state, so an enabled Continue runs uploadRcImages.
        ViewUtils.setClickEnabled(
            dataBinding.submitButton,
            isEnabled,
            continueClickListener
        )
    }

    private fun setupVehicleNumberEditing() {
        enterVehicleBinding.iconIv.setOnClickListener {
            onEditVehicleNumberClicked()
        }
        enterVehicleBinding.inputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit, including a programmatic setText, turns the input error off.
                    // Because updateContinueButton checks isErrorEnabled, this also lifts that
                    // block on Continue.
                    enterVehicleBinding.inputLayout.isErrorEnabled = false
                }

                override fun afterTextChanged(s: Editable?) = Unit
            }
        )
    }

    private fun onEditVehicleNumberClicked() {
        // Unlocking the field makes updateContinueButton below disable Continue until the number
        // is saved again.
        enterVehicleBinding.inputEditText.isEnabled = true
        KeyboardHelper.showKeyboard(context, enterVehicleBinding.inputEditText)
        enterVehicleBinding.inputEditText.requestFocus()
        enterVehicleBinding.inputEditText.setSelection(
            enterVehicleBinding.inputEditText.length()
        )
        ViewUtils.hide(enterVehicleBinding.iconIv)
        ViewUtils.show(enterVehicleBinding.submitButton)
        updateContinueButton()
    }

    private fun showVehicleNumberError(errMsg: String) {
        enterVehicleBinding.inputLayout.isErrorEnabled = true
        enterVehicleBinding.inputLayout.error = errMsg
        // The field is unlocked so the user can correct it, but the edit icon and save button are
        // left as they were.
        enterVehicleBinding.inputEditText.isEnabled = true
        KeyboardHelper.showKeyboard(context, enterVehicleBinding.inputEditText)
        enterVehicleBinding.inputEditText.setSelection(enterVehicleBinding.inputEditText.length())
    }

    private fun restoreVehicleNumber() {
        enterVehicleBinding.inputEditText.isEnabled = true
        ViewUtils.hide(enterVehicleBinding.iconIv)
        // Save starts disabled and is enabled by the watcher in setupVehicleNumberInput once text
        // is present.
        updateSaveButton(false)
        buyTaltazoViewModel.taltazoVehicleNumber?.let {
            // A stored number is shown formatted and locked, with the save button hidden. Without
            // one, the field stays editable and the save button is shown.
            enterVehicleBinding.inputEditText.setText(ViewUtils.formatVehicleNumber(it))
            ViewUtils.hide(enterVehicleBinding.submitButton)
            enterVehicleBinding.inputEditText.isEnabled = false
        } ?: run {
            ViewUtils.show(enterVehicleBinding.submitButton)
        }
    }

    private fun bindCostBreakup() {
        // The breakup starts collapsed with the "show" label. A missing class or breakup turns
        // each fee argument into the text "null", because toString is called on a nullable value.
        ViewUtils.hide(dataBinding.documentsLayout.priceBreakupCl)
        dataBinding.titleText.text = getString(R.string.show_breakup)
        dataBinding.documentsLayout.tagIssuanceFee.text = getString(
            R.string.price_format,
            buyTaltazoViewModel.selectedVehicleClass?.cost_breakup?.tag_issuance_fee.toString()
        )
        dataBinding.documentsLayout.gstOnTagIssuanceFee.text = getString(
            R.string.price_format,
            buyTaltazoViewModel.selectedVehicleClass?.cost_breakup?.gst_on_tag_issuance_fee.toString()
        )
        dataBinding.documentsLayout.deliveryCharges.text = getString(
            R.string.price_format,
            buyTaltazoViewModel.selectedVehicleClass?.cost_breakup?.delivery_charges.toString()
        )
        dataBinding.subtitleText.text = getString(
            R.string.price_format,
            buyTaltazoViewModel.selectedVehicleClass?.cost_breakup?.totalString
        )
        dataBinding.titleText.setOnClickListener {
            onPriceBreakupToggleClicked()
        }
    }

    private fun onPriceBreakupToggleClicked() {
        // The toggle direction follows the panel's current visibility, so the label always names
        // the next action.
        if (dataBinding.documentsLayout.priceBreakupCl.visibility == View.VISIBLE) {
            ViewUtils.setExpanded(dataBinding.documentsLayout.priceBreakupCl, false)
            dataBinding.titleText.text = getString(R.string.show_breakup)
        } else {
            ViewUtils.setExpanded(dataBinding.documentsLayout.priceBreakupCl, true)
            dataBinding.titleText.text = getString(R.string.hide_breakup)
        }
    }

    private fun setupDeliveryAddressRecycler() {
        dataBinding.carDetailsLayout.recyclerView
            .layoutManager = LinearLayoutManager(requireContext())
        dataBinding.carDetailsLayout.recyclerView
            .adapter = taltazoViewModel.deliveryAddressAdapter
        dataBinding.carDetailsLayout.recyclerView
            .itemAnimator = DefaultItemAnimator()
    }

    private fun handleLoading(show: Boolean) {
        ViewUtils.setVisible(dataBinding.progressView.root, show)
    }

    private fun setupVehicleNumberInput() {
        // AllCaps is appended to the filters the view already has, so typed letters arrive
        // uppercased before the regex check.
        enterVehicleBinding.inputEditText.filters = enterVehicleBinding.inputEditText.filters +
            InputFilter.AllCaps()

        enterVehicleBinding.inputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Save is enabled exactly when the field has text; clearing it disables save
                    // again.
                    s?.let { updateSaveButton(it.isNotEmpty()) }
                }
            }
        )
    }

    private val continueClickListener = View.OnClickListener {
        uploadRcImages()
    }
    private val saveClickListener = View.OnClickListener {
        validateVehicleNumber()
    }

    private fun setSaveButtonEnabled(isEnabled: Boolean) {
        ViewUtils.setClickEnabled(
            enterVehicleBinding.submitButton,
            isEnabled,
            saveClickListener
        )
    }

    /**
     * Maps the image id to the URL of each server image the user removed. It is filled by the
     * attachment-removed listener and sent with every application request.
     */
    private val deletedImageUrls = HashMap<String, String>()
}
