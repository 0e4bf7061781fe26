/*
 * Collects a new user's name, email, phone number and password for the entity type given in the
 * fragment arguments, checks them through the view model and submits them as an AddUserRequest.
 * The phone widget's controller is built in setupViews and registered on the fragment lifecycle,
 * and it supplies the country code and local number only when its validation passes. Submitting
 * returns LiveData that handleAddUserResult observes: success shows a toast and navigates to the
 * document template list with the new entity's details, and an error shows its message. binding is
 * assigned in onCreateView, and every other method reads it, so none of them may run before the
 * view exists.
 */
package com.ixlevio.documents.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import base.BaseDocumentFragment
import com.ixlevio.documents.models.AddUserRequest
import com.ixlevio.documents.models.DocumentSearch
import app.common.ResultHolder
import app.databinding.FragmentAddUserBinding
import app.documents.EntityTypeLabels
import app.documents.viewmodels.AddUserViewModel
import app.extensions.hide
import app.extensions.show
import app.extensions.togglePasswordVisibility
import assetinput.ToastUtils

class AddUserFragment : BaseDocumentFragment() {
    lateinit var binding: FragmentAddUserBinding
    private val viewModel by viewModels<AddUserViewModel>()
    private var phoneNumberController: PhoneNumberController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAddUserBinding.inflate(inflater)
        return binding.root
    }

    override fun setupViews() {
        // requireArguments throws if the fragment was created without arguments; the same
        // entity_type key also picks the toast label and the navigation bundle later.
        setToolbarTitle(EntityTypeLabels.getDetailsLabel(requireArguments().getString("entity_type")))

        setupPhoneNumberController()
        // The name field starts with the entity_value argument, so it can arrive prefilled.
        binding.nameEt.setText(requireArguments().getString("entity_value"))

        binding.submitButton.setOnClickListener {
            onSubmitClicked(it)
        }

        binding.showPasswordIv.setOnClickListener {
            togglePasswordVisibility(it)
        }

        binding.showConfirmPasswordIv.setOnClickListener {
            toggleConfirmPasswordVisibility(it)
        }
    }

    private fun onSubmitClicked(view: View) {
        // takeIf drops the result when its first element is false, so a failed phone check leaves
        // both countryCode and phoneNumber null instead of half-filled.
        val phoneNumberResult =
            phoneNumberController?.validatePhoneNumber(false)?.takeIf { it.first }
        val countryCode = phoneNumberResult?.second?.country_code
        val phoneNumber = phoneNumberResult?.third

        // The country code is passed as firstName and the local number as lastName, and either may
        // be null here.
        val isValidUser = viewModel.isValidUser(
            name = binding.nameEt.text.toString(),
            email = binding.emailEt.text.toString(),
            firstName = countryCode,
            lastName = phoneNumber,
            password = binding.passwordEt.text.toString(),
            confirmPassword = binding.confirmPasswordEt.text.toString(),
        )

        if (isValidUser) {
            binding.progressView.llLoader.show()
            // When entity_type is absent, an empty string is sent instead of null.
            val liveData = viewModel.searchDocuments(
                requireArguments().getString("entity_type", ""),
                AddUserRequest(
                    name = binding.nameEt.text.toString(),
                    email = binding.emailEt.text.toString(),
                    countryCodeWithPlus = countryCode,
                    phoneNumberWithOutCountryCode = phoneNumber,
                    password = binding.passwordEt.text.toString(),
                    confirmPassword = binding.confirmPasswordEt.text.toString()
                )
            )
            // Observe only when nothing is observing this LiveData yet
            if (!liveData.hasObservers()) {
                // handleAddUserResult then runs for every value this LiveData emits while the view
                // lifecycle is active.
                liveData.observe(viewLifecycleOwner, ::handleAddUserResult)
            }
        }
    }

    private fun handleAddUserResult(result: ResultHolder<DocumentSearch>) {
        // value and error are checked separately, and both branches hide the loader that
        // onSubmitClicked showed.
        result.value?.let {
            binding.progressView.llLoader.hide()
            val entityName = EntityTypeLabels.getNameLabel(requireArguments().getString("entity_type"))
            // The resource string is filled with the entity label first and the typed name second.
            ToastUtils.showToast(String.format(getString(R.string.entity_added),entityName, binding.nameEt.text))
            val bundle = Bundle()
            bundle.putString("entity_type", requireArguments().getString("entity_type"))
            bundle.putString("entity_id", it.id.toString())
            bundle.putString("entity_value", it.valuePoint1)
            bundle.putString("entity_heading", entityName)
            // entry_source marks this screen as the origin for the destination.
            bundle.putString("entry_source", "add_new_entity")
            navigateTo(
                R.id.action_addUserFragment_to_documentTemplateListFragment,
                bundle
            )
        }
        result.error?.let {
            binding.progressView.llLoader.hide()
            ToastUtils.showToast(it.message)
        }
    }

    private fun togglePasswordVisibility(view: View) {
        binding.passwordEt.togglePasswordVisibility(binding.showPasswordIv)
    }

    private fun toggleConfirmPasswordVisibility(view: View) {
        binding.confirmPasswordEt.togglePasswordVisibility(binding.showConfirmPasswordIv)
    }

    private fun setupPhoneNumberController() {
        phoneNumberController = PhoneNumberController(
            childFragmentManager,
            null,
            null,
            R.string.enter_phone_number,
            binding.phoneNumberWidget,
        )
        // The !! cannot fail because the property was assigned just above, and registering lets
        // the controller receive this fragment's lifecycle events.
        lifecycle.addObserver(phoneNumberController!!)
    }

    override val screenTitle: String = "Document Add User Fragment"
}
