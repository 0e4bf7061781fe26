/*
 * Shows a form that creates a service vendor from a name and a contact number, and enables the add
 * button only while both fields are valid. The name field's text watcher and the phone number
 * controller's callback each set a validity flag and then recompute the button state. Tapping the
 * button sends a create request through the shared activity view model. On success the vendor is
 * stored, broadcast on the event bus and the screen moves to adding a service; on error a toast is
 * shown.
 */
package com.ixlevio.maintenanceReminders.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.maintenanceReminders.models.AddVendorRequest
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.VendorModel
import com.ixlevio.maintenanceReminders.viewModel.ServiceRecordActivityViewModel
import app.databinding.AddVendorDetailBinding
import app.extensions.ViewUtils
import maintenance.MaintenanceReminderDataManager
import assetinput.ToastUtils
import org.greenrobot.eventbus.EventBus

class AddVendorDetailFragment : BaseNavigationFragment() {

    lateinit var binding: AddVendorDetailBinding

    private val viewModel: ServiceRecordActivityViewModel by activityViewModels()

    /**
     * Both flags start false, so the button stays disabled until each field reports valid input.
     */
    private var isNameValid = false

    private var isContactValid = false


    /**
     * A single listener instance is reused whenever the button is enabled; disabling passes null
     * instead.
     */
    private val addVendorAction = View.OnClickListener { performAddVendor() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddVendorDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews2() {
        initPhoneController()
        // The name is prefilled from the "entity_value" argument, and requireArguments throws if
        // the fragment has no arguments.
        binding.vendorName.setText(requireArguments().getString("entity_value"))
        // The flag is seeded from the prefilled text because the watcher added below only fires on
        // later edits.
        isNameValid = (binding.vendorName.text?.length ?: 0) > 0
        binding.vendorName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                isNameValid = (s?.length ?: 0) > 0
                updateButtonState()
            }
        })
        // Applies the initial state once; isContactValid is still false here unless the phone
        // controller's callback has already run.
        updateButtonState()
    }
    private fun updateButtonState() {
        if (isNameValid && isContactValid) {
            ViewUtils.setButtonEnabled(binding.addVendorButton, true,addVendorAction)
        } else {
            ViewUtils.setButtonEnabled(binding.addVendorButton, false,null)
        }
    }

    private fun navigateToAddService(value: VendorModel) {
        val bundle = Bundle().apply {
            putString("entity_type", requireArguments().getString("entity_type"))
            putString("entry_source", "SOURCE_SELECT_SERVICE_VENDOR")
        }
        // The vendor is registered with the data manager and posted as an event before navigation,
        // which carries the original entity type and a fixed entry source.
        MaintenanceReminderDataManager.getInstance().addVendor(value)
        EventBus.getDefault().post(MaintenanceReminderEvent("SELECTED_VENDOR_RECEIVED", value))
        navigateTo(R.id.action_addVendorFragment_to_addServiceRecordFragment, bundle)
    }

    private fun initPhoneController() {
        val phoneNumberController = PhoneNumberController(
            childFragmentManager,
            null,
            null,
            R.string.contact_number,
            binding.phoneNumber,
        ) { isValid ->
            isContactValid = isValid
            updateButtonState()
        }
        // Registering the controller as an observer lets it follow this fragment's lifecycle.
        lifecycle.addObserver(phoneNumberController)
    }

    private fun performAddVendor() {
        // The loader stays visible until the result reports either a vendor or an error.
        ViewUtils.show(binding.progressView.llLoader)
        val result = viewModel.createVendor(
            AddVendorRequest(
                name = binding.vendorName.text.toString(),
                mobileNumber = binding.phoneNumber.phoneEdit.text.toString()
            )
        )
        val lifecycleOwner = viewLifecycleOwner
        // Attach the observer only if the request's LiveData has none yet
        if (!result.hasObservers()) {
            // If the LiveData already has an observer, none is added, so this tap shows the loader
            // and relies on the earlier observer to hide it.
            result.observe(lifecycleOwner) {
                val vendor = it.value
                if (vendor != null) {
                    // Links the pending service record to the new vendor id; nothing is set if
                    // serviceRecord is null.
                    viewModel.serviceRecord?.vendorId = vendor.id
                    ViewUtils.hide(binding.progressView.llLoader)
                    navigateToAddService(vendor)
                }
                // Value and error are checked separately, so a result carrying both would navigate
                // and also show a toast.
                val error = it.error
                if (error != null) {
                    ViewUtils.hide(binding.progressView.llLoader)
                    ToastUtils.show(error.message)
                }
            }
        }
    }

    override fun provideScreenName(): String = "Add Vendor Fragment"

}
