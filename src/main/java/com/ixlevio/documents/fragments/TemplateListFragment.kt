/*
 * Shows the document templates for one entity, such as a vehicle or driver, and routes a tap on a
 * template to the right screen. initViews2 reads the entity from the fragment arguments and calls
 * showEntityHeader, which fills the header and then calls loadTemplates. loadTemplates observes
 * the view model's LiveData and builds a TemplateAdapter. A tap goes to the template's existing
 * documents when its documentCount is non-zero, and to document creation when it is zero. Both
 * routes use the "entry_source" argument to choose between activityNavigator and this fragment's
 * own navigation actions.
 */
package com.ixlevio.documents.fragments

import javax.inject.Inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.documents2.TemplateAdapter
import app.databinding.DocumentTemplateListFragmentBinding
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.show
import app.navigation2.AppNavigator
import app.documents.viewmodels.TemplateSearchViewModel
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment

//For some vehicle or driver, fetch templates
class TemplateListFragment : BaseNavigationFragment() {
   @Inject
   lateinit var activityNavigator: AppNavigator
    init {
        // Injection runs when the fragment is constructed, so activityNavigator is set before any
        // template tap can reach openDocumentNavigation.
        AppComponentHolder.instance.appComponent.inject(this)
    }

    //to move via click on template details with the help of document id
    private fun navigateToCreateDocument(
        entityType: String,
        entityId: String,
        entityValue: String?,
        entityHeading: String?,
        documentTypeId: String,
        templateName: String
    ) {
        val args = buildArguments(
            entityType, entityId, entityValue,
            entityHeading, documentTypeId, templateName
        )
        // Only the exact value "vehicle_details_to_per_template" sends navigation through
        // activityNavigator. Any other value, including a missing one, uses the local action.
        val source = requireArguments().getString("entry_source")

        if (source == "vehicle_details_to_per_template") {
            // The outgoing entry_source is replaced with "vehicle_details_to_doc_details", so the
            // next screen sees a different origin than this fragment was given.
            args.putString(
                "entry_source",
                "vehicle_details_to_doc_details"
            )
            // The nav graph resource goes in the bundle because openDocumentNavigation receives
            // only the context and these arguments.
            args.putInt(
                "nav_graph_res",
                R.navigation.nav_graph_document_templates
            )
            args.putString(
                "open_details_type",
                "create_document"
            )
            activityNavigator.openDocumentNavigation(requireContext(), args)
        } else {
            args.putString(
                "open_details_type",
                "create_document"
            )
            navigateTo(R.id.action_templateListFragment_to_documentDetailsFragment, args)
        }
    }




    /**
     * Follows the same branching as navigateToCreateDocument. It passes entry_source on unchanged
     * and adds no "open_details_type".
     */
    private fun navigateToPerTemplateDocuments(
        entityType: String,
        entityId: String,
        entityValue: String?,
        entityHeading: String?,
        documentTypeId: String,
        templateName: String
    ) {
        val args = buildArguments(
            entityType,
            entityId, entityValue, entityHeading,
            documentTypeId, templateName
        )
        val source = requireArguments().getString("entry_source")

        if (source == "vehicle_details_to_per_template") {
            args.putString(
                "entry_source",
                "vehicle_details_to_per_template"
            )
            args.putInt(
                "nav_graph_res",
                R.navigation.nav_graph_document_templates
            )
            activityNavigator.openDocumentNavigation(requireContext(), args)
        } else {
            navigateTo(R.id.action_templateListFragment_to_perTemplateDocumentsListFragment, args)
        }
    }


    /**
     * Shared argument keys for both destinations. A null entityValue or entityHeading is stored as
     * a null entry under its key.
     */
    private fun buildArguments(
        entityType: String,
        entityId: String,
        entityValue: String?,
        entityHeading: String?,
        documentTypeId: String,
        templateName: String
    ): Bundle {
        return Bundle().apply {
            putString("entity_type", entityType)
            putString("entity_id", entityId)
            putString("entity_value", entityValue)
            putString("entity_heading", entityHeading)
            putString("document_type_id", documentTypeId)
            putString("template_name", templateName)
        }
    }

    override fun provideScreenName(): String {
        return "Document Template List Fragment"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through safe calls, so a
     * call without a view does nothing.
     */
    private var binding: DocumentTemplateListFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DocumentTemplateListFragmentBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun navigateUpOrFinish() {
        // If the arguments are null or have no entry_source, source is null or "". That reaches
        // the else branch, which calls navigateUp.
        val source = arguments?.getString("entry_source", "")
        when (source) {
            "driver_profile", "document_sheet_other" -> requireActivity().finish()
            "add_new_entity" -> {
                // Pops back to documentSearchFragment and keeps it on the stack (inclusive is
                // false).
                findNavController().popBackStack(R.id.documentSearchFragment, false)
            }
            else -> findNavController().navigateUp()
        }
    }

    /**
     * Shows the loader before the request. The loader is hidden only when the observed holder
     * carries a non-null list.
     */
    private fun loadTemplates(
        entityId: String,
        entityValue: String?,
        entityHeading: String?,
        entityType: String,
        onTemplatesLoaded: (() -> Unit)? = null
    ) {
        binding?.documentLoader?.root?.show()
        val templateListData =
            viewModel.searchTemplates(entityName = entityType, entityId = entityId)
        // The observer is attached only if the LiveData has none yet. If searchTemplates returns
        // the same LiveData again, no second observer is added.
        if (!templateListData.hasObservers()) {
            templateListData.observe(viewLifecycleOwner) { templateListHolder ->
                onTemplatesLoaded?.invoke()
                templateListHolder.value?.let { templateList ->
                    binding?.documentLoader?.root?.hide()
                    binding?.rvTemplates?.layoutManager = LinearLayoutManager(requireContext())
                    binding?.rvTemplates?.adapter =
                        TemplateAdapter(templateList) { templateDetailIndex ->
                            if (templateList[templateDetailIndex]?.documentCount != 0) {
                                navigateToPerTemplateDocuments(
                                    entityType = entityType,
                                    entityId = entityId,
                                    entityValue = entityValue,
                                    entityHeading = entityHeading,
                                    documentTypeId = templateList[templateDetailIndex]?.id.toString(),
                                    templateName =  templateList[templateDetailIndex]?.documentName.toString()
                                )
                            } else {
                                navigateToCreateDocument(
                                    entityType = entityType,
                                    entityId = entityId,
                                    entityValue = entityValue,
                                    entityHeading = entityHeading,
                                    documentTypeId = templateList[templateDetailIndex]?.id.toString(),
                                    templateName = templateList[templateDetailIndex]?.documentName.toString()
                                )

                            }
                        }
                }
            }
        }

    }

    override fun initViews2() {
        // For "others" the templates load with no value or heading. showEntityHeader below then
        // calls loadTemplates again, using the value and heading from the arguments.
        if (requireArguments().getString("entity_type") == "others") {
            loadTemplates(
                entityId = requireArguments().getString("entity_id", ""),
                entityValue = null,
                entityHeading = null,
                entityType = requireArguments().getString("entity_type", "")
            )

        }
        // A missing entity_id or entity_type defaults to "". A missing value or heading stays
        // null, which hides the matching header view.
        val entityId = requireArguments().getString("entity_id", "")
        val entityValue = requireArguments().getString("entity_value")
        val entityHeading = requireArguments().getString("entity_heading")
        val entityType = requireArguments().getString("entity_type", "")
        showEntityHeader(entityId, entityValue, entityHeading, entityType)
        // The "category" argument may be absent, in which case setToolbarTitle receives null.
        val categoryTitle = requireArguments().getString("category")
        setToolbarTitle(categoryTitle)
    }

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment and not only
     * the view.
     */
    private val viewModel: TemplateSearchViewModel by viewModels()

    private fun showEntityHeader(
        entityId: String,
        entityValue: String?,
        entityHeading: String?,
        entityType: String,
        onTemplatesLoaded: (() -> Unit)? = null
    ) {
        // Each header text view is shown only when its value is present. This keeps a previous
        // entity's text from staying visible.
        if (entityValue != null) {
            binding?.categoryValueTv?.show()
            binding?.categoryValueTv?.text = entityValue
        } else {
            binding?.categoryValueTv?.hide()
        }
        if (entityHeading != null) {
            binding?.categoryHeadingTv?.show()
            // The heading is formatted through the str_colon string resource, with entityHeading
            // as its only argument.
            binding?.categoryHeadingTv?.text =
                String.format(
                    getString(R.string.str_colon), entityHeading
                )
        } else {
            binding?.categoryHeadingTv?.hide()
        }
        // The header is always updated before loading starts. onTemplatesLoaded is handed to the
        // observer unchanged.
        loadTemplates(entityId, entityValue, entityHeading, entityType, onTemplatesLoaded)
    }

    override fun onEntityAction(
        entityId: String,
        entity: String,
        onTemplatesLoaded: (() -> Unit)?
    ) {
        super.onEntityAction(entityId, entity, onTemplatesLoaded)
        // The base class handles the action first. Then the header is reset with no value or
        // heading, so both text views are hidden. Finally the templates are requested for the new
        // entity, and the caller's callback is passed through.
        showEntityHeader(entityId, null,null, entity, onTemplatesLoaded)
    }
}
