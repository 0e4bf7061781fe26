/*
 * Shows a form for a new driver, validates it and sends it as an AddDriverRequest. It follows the
 * same flow as the consigner screen but has only a name and a phone number. setupViews prefills
 * the name from "entity_value" and wires the add button. onAddClick validates and observes the
 * returned LiveData. onSaveResult handles the outcome and navigates to the template list.
 */
package com.ixlevio.documents.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseDocumentFragment
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.documents.models.AddDriverRequest
import com.ixlevio.documents.models.DocumentSearch
import app.common.ResultHolder
import app.databinding.AddDriverBinding
import app.documents.EntityTypeLabels
import app.extensions.ViewUtils
import assetinput.ToastUtils
import app.documents.viewmodels.AddDriverViewModel

class AddDriverFragment : BaseDocumentFragment() {
    lateinit var binding: AddDriverBinding
    /**
     * Created in setupPhoneNumberController and cleared in onDestroyView, so it is non-null only
     * while a view exists.
     */
    private var phoneNumberController: PhoneNumberController? = null
    private val viewModel: AddDriverViewModel by viewModels()

    override val screenTitle: String
        get() = "Document Add Driver Fragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddDriverBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        phoneNumberController = null
    }

    override fun setupViews() {
        val entityType = requireArguments().getString("entity_type")

        setToolbarTitle(EntityTypeLabels.getDetailsLabel(entityType))

        setupPhoneNumberController()

        binding.driverNameEditText.setText(requireArguments().getString("entity_value"))

        binding.addDriverButton.setOnClickListener { onAddClick(it) }
    }

    private fun onAddClick(it: View) {
        // Country code and number are only taken when the controller reports them valid
        val phoneData = phoneNumberController?.validatePhoneNumber(false)
        val countryCode = phoneData?.takeIf { it.first }?.second?.country_code
        val phoneNumber = phoneData?.takeIf { it.first }?.third
        // Validation receives the name and the two phone parts, which are both null when the
        // controller reports the number invalid.
        val isValid = viewModel.isValidDriver(
            name = binding.driverNameEditText.text.toString(),
            licenseNumber = countryCode,
            mobile = phoneNumber
        )

        if (isValid) {
            // The loader here is the llLoader child of the progress binding; onSaveResult hides
            // the same view on both outcomes.
            ViewUtils.showView(binding.progressView.llLoader)

            val entityType = requireArguments().getString("entity_type", "")
            val liveData = viewModel.searchDocuments(
                entityType,
                AddDriverRequest(
                    name = binding.driverNameEditText.text.toString(),
                    countryCode = countryCode,
                    phoneNumber = phoneNumber
                )
            )
            // Registers only when the LiveData has no observers, which keeps a second tap on the
            // same instance from delivering the result twice.
            if (!liveData.hasObservers()) {
                liveData.observe(
                    viewLifecycleOwner
                ) { result -> onSaveResult(result) }
            }
        }
    }

    private fun onSaveResult(result: ResultHolder<DocumentSearch>) {
        // On success the toast reads the name from the edit text as it is now, not the value that
        // was sent.
        result.value?.let {
            ViewUtils.hideView(binding.progressView.llLoader)

            val title = EntityTypeLabels.getNameLabel(requireArguments().getString("entity_type",))

            ToastUtils.showToast(
                String.format(
                    getString(R.string.entity_added),
                    title,
                    binding.driverNameEditText.text
                )
            )

            // The saved entity's id and valuePoint1 go to the template list with "add_new_entity"
            // as the entry source.
            val args = Bundle().apply {
                putString("entity_type", requireArguments().getString("entity_type",))
                putString("entity_id", it.id.toString())
                putString("entity_value", it.valuePoint1)
                putString("entity_heading", title)
                putString("entry_source", "add_new_entity")
            }

            navigateTo(
                R.id.action_addDriverFragment_to_documentTemplateListFragment,
                args
            )
        }

        // On failure the loader is hidden and the error message is shown, and the form stays open
        // for another try.
        result.error?.let {
            ViewUtils.hideView(binding.progressView.llLoader)
            ToastUtils.showToast(it.message)
        }
    }

    private fun setupPhoneNumberController() {
        phoneNumberController = PhoneNumberController(
            fragmentManager = childFragmentManager,
            phoneNumber = null,
            countryCode = null,
            hintText = R.string.enter_phone_number,
            phoneNumberBinding = binding.driverPhoneNumberLayout
        ).also {
            // Bound to the fragment lifecycle, so the controller receives its events for as long
            // as the fragment exists.
            lifecycle.addObserver(it)
        }
    }
}
