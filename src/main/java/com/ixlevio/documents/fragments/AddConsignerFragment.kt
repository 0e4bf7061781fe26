/*
 * Shows a form for a new consigner, validates it through the view model and submits it as an
 * AddConsignerRequest. The name field starts with the "entity_value" argument. setupViews builds
 * the phone controller and wires the listeners. onAddClick collects the phone parts, validates,
 * shows the loader and observes the LiveData that the view model returns. onSaveResult hides the
 * loader, then either toasts the error or toasts success and navigates to the template list with
 * the saved entity's id and value.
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
import com.ixlevio.documents.models.AddConsignerRequest
import com.ixlevio.documents.models.DocumentSearch
import app.common.ResultHolder
import app.databinding.FragmentAddConsignerBinding
import app.documents.EntityTypeLabels
import app.extensions.ViewUtils
import assetinput.ToastUtils
import app.documents.viewmodels.AddConsignerViewModel

class AddConsignerFragment : BaseDocumentFragment() {
    lateinit var binding: FragmentAddConsignerBinding
    /**
     * Nullable so onDestroyView can drop it; setupPhoneNumberController assigns it again each time
     * views are set up.
     */
    private var phoneNumberController: PhoneNumberController? = null
    private val viewModel: AddConsignerViewModel by viewModels()

    override val screenTitle: String
        get() = "Document Add Consigner Fragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddConsignerBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases this fragment's reference to the controller built around the destroyed view's
        // phone layout binding.
        phoneNumberController = null
    }

    override fun setupViews() {
        // May be null when the argument is missing; the label helper receives it unchanged.
        val entityType = requireArguments().getString("entity_type")

        setToolbarTitle(EntityTypeLabels.getDetailsLabel(entityType))

        setupPhoneNumberController()

        binding.consignerNameEditText.setText(requireArguments().getString("entity_value"))

        binding.addConsignerButton.setOnClickListener { onAddClick(it) }

        binding.showPasswordIcon.setOnClickListener { onPasswordToggleClick(it) }

        binding.showConfirmPasswordIcon.setOnClickListener { onConfirmPasswordToggleClick(it) }
    }

    private fun onAddClick(it: View) {
        // Country code and number are only taken when the controller reports them valid
        val phoneData = phoneNumberController?.validatePhoneNumber(false)
        // takeIf on the validity flag makes both parts null together, so an invalid number yields
        // countryCode = null and phoneNumber = null for both validation and the request.
        val countryCode = phoneData?.takeIf { it.first }?.second?.country_code
        val phoneNumber = phoneData?.takeIf { it.first }?.third
        val isValid = viewModel.isValidConsigner(
            name = binding.consignerNameEditText.text.toString(),
            email = binding.consignerEmailEditText.text.toString(),
            phone = countryCode,
            address = phoneNumber,
            password = binding.passwordEditText.text.toString(),
            confirmPassword = binding.confirmPasswordEditText.text.toString()
        )

        if (isValid) {
            ViewUtils.showView(binding.progressView.root)

            // Falls back to an empty string when the argument is absent, unlike the nullable read
            // in setupViews.
            val entityType = requireArguments().getString("entity_type", "")
            val liveData = viewModel.searchDocuments(
                entityType,
                AddConsignerRequest(
                    name = binding.consignerNameEditText.text.toString(),
                    email = binding.consignerEmailEditText.text.toString(),
                    countryCode = countryCode,
                    phoneNumber = phoneNumber,
                    password = binding.passwordEditText.text.toString(),
                    confirmPassword = binding.confirmPasswordEditText.text.toString()
                )
            )
            // An observer is attached only when this LiveData has none, so a repeated tap that
            // gets back the same instance does not register a second callback and run navigation
            // twice; a fresh instance gets its own observer.
            if (!liveData.hasObservers()) {
                liveData.observe(
                    viewLifecycleOwner
                ) { result -> onSaveResult(result) }
            }
        }
    }

    private fun onSaveResult(result: ResultHolder<DocumentSearch>) {
        // Value and error are checked separately; if both are set, the success path runs first and
        // the error toast follows.
        result.value?.let {
            ViewUtils.hideView(binding.progressView.root)

            val title = EntityTypeLabels.getNameLabel(requireArguments().getString("entity_type",))

            ToastUtils.showToast(
                String.format(
                    getString(R.string.entity_added),
                    title,
                    binding.consignerNameEditText.text
                )
            )

            // The template list receives the entity type, the saved id as a string, its
            // valuePoint1 and the name label, tagged with entry source "add_new_entity".
            val args = Bundle().apply {
                putString("entity_type", requireArguments().getString("entity_type",))
                putString("entity_id", it.id.toString())
                putString("entity_value", it.valuePoint1)
                putString("entity_heading", title)
                putString("entry_source", "add_new_entity")
            }

            navigateTo(
                R.id.action_addConsignerFragment_to_documentTemplateListFragment,
                args
            )
        }

        result.error?.let {
            ViewUtils.hideView(binding.progressView.root)
            ToastUtils.showToast(it.message)
        }
    }

    private fun onPasswordToggleClick(view: View) {
        ViewUtils.togglePasswordVisibility(binding.passwordEditText, binding.showPasswordIcon)
    }

    private fun onConfirmPasswordToggleClick(view: View) {
        ViewUtils.togglePasswordVisibility(
            binding.confirmPasswordEditText,
            binding.showConfirmPasswordIcon
        )
    }

    private fun setupPhoneNumberController() {
        phoneNumberController = PhoneNumberController(
            fragmentManager = childFragmentManager,
            phoneNumber = null,
            countryCode = null,
            hintText = R.string.enter_phone_number,
            phoneNumberBinding = binding.consignerPhoneNumberLayout
        ).also {
            // Observes the fragment's own lifecycle, not viewLifecycleOwner, so each setupViews
            // call adds another observer for the controller it creates.
            lifecycle.addObserver(it)
        }
    }
}
