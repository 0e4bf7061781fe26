/*
 * Shows the documents for one template in a list, reading entity and template details from the
 * fragment arguments and passing them to TemplateListViewModel. populateView fills the header
 * texts, connects the RecyclerView to the view model's adapter and scroll listener, and registers
 * LiveData observers. Template results hide the shimmer loader and go to submitData. Document
 * actions open document details, and selections open the reminder screen. An entity action reruns
 * populateView, and leaving either returns to the template list or finishes the activity when the
 * entry source is vehicle details.
 */
package com.ixlevio.documents.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TemplateDocumentsListBinding
import app.documents.DocumentDataManager
import app.documents.EntityTypeLabels
import app.documents.viewmodels.TemplateListViewModel
import app.extensions.ViewUtils
import app.reminder.ReminderBundleFactory
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment

class TemplateDocumentsListFragment : BaseNavigationFragment() {

    private var binding: TemplateDocumentsListBinding? = null
    private val viewModel: TemplateListViewModel by viewModels()
    /**
     * Holds the callback from the latest populateView call. The templates observer reads this
     * field instead of capturing a parameter, so a later onEntityAction can swap the callback
     * without adding a second observer.
     */
    private var onTemplatesLoaded: (() -> Unit)? = null
    /**
     * Kept so setupRecyclerView can remove the previous listener before adding a new one.
     * Otherwise each rerun would stack another listener on the same RecyclerView.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun provideScreenName() = "Template Documents List Fragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TemplateDocumentsListBinding.inflate(inflater)
        return binding?.root
    }

    override fun initViews2() {
        // entity_id and entity_type fall back to null. document_type_id falls back to an empty
        // string and becomes the view model's searchText.
        viewModel.entityId = requireArguments().getString("entity_id", null)
        viewModel.entityName = requireArguments().getString("entity_type", null)
        viewModel.searchText = requireArguments().getString("document_type_id", "")
        populateView()
    }

    /**
     * onLoaded is null on the first load from initViews2 and comes from onEntityAction on later
     * runs.
     */
    private fun populateView(onLoaded: (() -> Unit)? = null) {
        // Show main loader
        binding?.loaderLayout?.shimmerTemplates?.let { ViewUtils.show(it) }

        setToolbarTitle(requireArguments().getString("template_name"))

        // Set entity value and show/hide
        requireArguments().getString("entity_value")?.let {
            binding?.categoryValueTv?.let { view -> ViewUtils.show(view) }
            binding?.categoryValueTv?.text = it
        } ?: run {
            binding?.categoryValueTv?.let { view -> ViewUtils.hide(view) }
        }

        // Set entity heading and show/hide
        requireArguments().getString("entity_heading")?.let {
            binding?.categoryHeadingTv?.let { view -> ViewUtils.show(view) }
            // str_colon is used as a format string, with the heading as its argument.
            binding?.categoryHeadingTv?.text = getString(R.string.str_colon).format(it)
        } ?: run {
            binding?.categoryHeadingTv?.let { view -> ViewUtils.hide(view) }
        }

        setupRecyclerView()

        // Observers are registered only once, as this can run again on an entity action
        onTemplatesLoaded = onLoaded
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed. After a
        // new view is created this check is false again, so the observers are registered for the
        // new view, but they are not duplicated within one view.
        if (!viewModel.templates.hasObservers()) {
            viewModel.templates.observe(viewLifecycleOwner) {
                // The callback runs before the loader is hidden and the data is submitted.
                onTemplatesLoaded?.invoke()
                binding?.loaderLayout?.shimmerTemplates?.let { ViewUtils.hide(it) }
                viewModel.submitData(it)
            }
        }

        if (!viewModel.documentAction.hasObservers()) {
            viewModel.documentAction.observe(viewLifecycleOwner) { (action, documentId) ->
                navigateToDocumentDetails(action, documentId)
            }
        }

        if (!viewModel.documentSelection.hasObservers()) {
            viewModel.documentSelection.observe(viewLifecycleOwner) { (isUpcoming, documentId) ->
                // Handle reminder navigation here
                if (documentId != null && isUpcoming != null) {
                    navigateToValraVex(documentId, isUpcoming)
                }
            }
        }
    }
    private fun navigateToValraVex(documentId: Int, isUpcoming: Boolean) {
        // The lookup uses the id as a string. If no document is found, data is null and every
        // field taken from it goes into the bundle as null, while documentId is still passed.
        val data = DocumentDataManager.getInstance().getDocumentById(documentId.toString())

        // Label for the document's entity type
        val entityLabel = EntityTypeLabels.getNameLabel(data?.entityType)

        val bundle =
            ReminderBundleFactory
                .buildBundle(
                    entityValue = data?.name,
                    entityHeading = entityLabel,
                    templateName = data?.documentTypeName,
                    documentId = documentId.toString(),
                    reminderId = data?.reminder?.id?.toString(),
                    expiryDate = data?.expiryDate,
                    dueDate = data?.reminder?.overDueDate,
                    isEdit = isUpcoming
                )
        navigateTo(R.id.action_perTemplateDocumentsListFragment_to_valraVexFragment, bundle)
    }
    private fun setupRecyclerView() {
        // Called on every setup, so each populateView, including reruns from onEntityAction, asks
        // the view model to refresh.
        viewModel.refresh()
        val layoutManager = LinearLayoutManager(requireContext())
        binding?.documentsRecyclerView?.layoutManager = layoutManager

        // Set template name as title in the item adapter
        val templateName = requireArguments().getString("template_name", "")
        viewModel.itemAdapter.setTitle(templateName)

        // The concatAdapter lives in the view model, so the same adapter is attached again to each
        // new view.
        binding?.documentsRecyclerView?.adapter = viewModel.concatAdapter
        scrollListener?.let { binding?.documentsRecyclerView?.removeOnScrollListener(it) }
        val listener = viewModel.createScrollListener(layoutManager)
        scrollListener = listener
        binding?.documentsRecyclerView?.addOnScrollListener(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The item adapter outlives the view because it belongs to the view model. Clearing it
        // here drops the old items when the view goes away.
        viewModel.itemAdapter.clearItems()
    }

    private fun navigateToDocumentDetails(action: String, documentId: Int?) {
        val bundle = Bundle().apply {
            // Forwards all six arguments unchanged so the details screen has the same context.
            // document_id is added only when documentId is not null.
            putString("document_type_id", requireArguments().getString("document_type_id"))
            putString("entity_value", requireArguments().getString("entity_value"))
            putString("entity_heading", requireArguments().getString("entity_heading"))
            putString("template_name", requireArguments().getString("template_name"))
            putString("entity_type", requireArguments().getString("entity_type"))
            putString("entity_id", requireArguments().getString("entity_id"))
            
            // Add document ID if available
            documentId?.let { putString("document_id", it.toString()) }
            
            // Add action type
            putString("open_details_type", action)
        }

        navigateTo(R.id.action_templateDocumentsListFragment_to_documentDetailsFragment, bundle)
    }

    /**
     * Runs the base handling first, then populateView with the new callback. The header and the
     * list setup are redone, but the observers are not added again.
     */
    override fun onEntityAction(entityId: String, entity: String, onLoaded: (() -> Unit)?) {
        super.onEntityAction(entityId, entity, onLoaded)

        // Refresh the documents for this template
        this.populateView(onLoaded)
    }

    override fun navigateUpOrFinish() {
        val entrySource = requireActivity().intent.extras?.getString("entry_source")

        // Only these two entry sources finish the activity. Any other value, including a missing
        // extra, pops back to templateListFragment and keeps that fragment on the stack.
        if (entrySource == "vehicle_details_to_per_template" ||
            entrySource == "vehicle_details_to_doc_details"
        ) {
            // If we came from vehicle details, finish the activity to go back to vehicle details
            requireActivity().finish()
        } else {
            // Normal navigation - pop back to template list
            findNavController().popBackStack(R.id.templateListFragment, false)
        }
    }
}
