/*
 * Lets the user search for one kind of entity (vehicle, driver, company or user) and then either
 * open that entity's document templates or go to the screen that adds a new one. initViews2 must
 * run first: it sets the action id, hint, add-new text and search entity from the "entity_type"
 * argument, and only then starts observing results. Each result list builds a fresh SearchAdapter
 * wired to this fragment's callbacks, plus a SearchController that passes typed queries to it
 * through SearchQueryHandler. The binding and controller live only as long as the view.
 */
package com.ixlevio.documents.fragments

import app.documents2.SelectRecipientsViewModel as SearchAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.controller.SearchController
import com.ixlevio.documents.models.DocumentSearch
import app.common.ProgressView
import app.databinding.FragmentDocumentSearchBinding
import app.extensions.setVisible
import app.documents.EntityTypeLabels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.PermissionsManager
import app.documents.viewmodels.DocumentSearchViewModel

open class DocumentSearchFragment : BaseNavigationFragment() {

    /**
     * Navigation action for the add screen; it stays 0 until setEntityConfig runs.
     */
    private var actionId: Int = 0

    /**
     * Ensures the automatic jump to the add screen happens at most once per fragment instance.
     * onDestroyView does not reset it, so the flag survives when the view is recreated.
     */
    private var hasAutoOpenedAddEntity = false

    private lateinit var searchEntity: String

    private lateinit var searchHint: String

    private lateinit var addNewText: String

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentDocumentSearchBinding? = null
    private var searchController: SearchController<DocumentSearch>? = null

    private val viewModel: DocumentSearchViewModel by viewModels()

    private fun setEntityConfig(actionId: Int, searchHint: String, searchEntity: String, addNewText: String) {
        this.actionId = actionId
        this.searchHint = searchHint
        this.searchEntity = searchEntity
        this.addNewText = addNewText
    }

    /**
     * Does nothing when no controller exists, that is before the first results arrive or after the
     * view is destroyed.
     */
    private fun resetSearchController() {
        searchController?.clearQuery()
    }

    // Vehicles can always be added; other entities need write permission
    private fun hasWritePermission(): Boolean {
        // A missing permissions object counts as not writable because of the == true check. For
        // example, "drivers" with null permissions falls through to the last line and returns
        // false.
        if (searchEntity == "drivers" && PermissionsManager.getDriversPermissions()?.isWritable == true)
            return true
        if (searchEntity == "companies" && PermissionsManager.getConsignerPermissions()?.isWritable == true)
            return true
        if (searchEntity == "users" && PermissionsManager.getUsersPermissions()?.isWritable == true)
            return true
        return searchEntity == "vehicles"
    }

    private fun createSearchAdapter(data: List<DocumentSearch>): SearchAdapter<DocumentSearch> {
        return SearchAdapter(
            data,
            object : ProgressView {
                override fun setProgressVisible(visible: Boolean) {
                    binding?.layoutProgress?.let { it.setVisible(visible) }
                }
            },
            { isEmpty, searchQuery ->
                setAddNewEntityView(
                    isEmpty,
                    searchQuery
                )
            },
            { clickedUser ->
                navigateToDocumentTemplates(
                    clickedUser
                )
                // Runs after the navigation request, so the query is cleared once the user has
                // made a choice.
                resetSearchController()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDocumentSearchBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that nothing holds the destroyed view hierarchy.
        binding = null
        searchController = null
    }

    override fun initViews2() {
        // Only these four values set the lateinit fields. Any other value leaves searchEntity
        // uninitialised, and the next line reads it.
        when (requireArguments().getString("entity_type")) {
            "vehicle" -> {
                setEntityConfig(
                    com.ixlevio.R.id.action_documentSearchFragment_to_addVehicleFragment,
                    this.getString(com.ixlevio.R.string.search_vehicle),
                    "vehicles",
                    this.getString(com.ixlevio.R.string.taptoadd_vehicle)
                )
            }
            "driver" -> {
                setEntityConfig(
                    com.ixlevio.R.id.action_documentSearchFragment_to_addDriverFragment,
                    this.getString(com.ixlevio.R.string.search_driver),
                    "drivers",
                    this.getString(com.ixlevio.R.string.taptoadd_driver)
                )
            }
            "company" -> {
                setEntityConfig(
                    com.ixlevio.R.id.action_documentSearchFragment_to_addConsignerFragment,
                    this.getString(com.ixlevio.R.string.search_consigner),
                    "companies",
                    this.getString(com.ixlevio.R.string.taptoadd_consigner)
                )
            }
            "user" -> {
                setEntityConfig(
                    com.ixlevio.R.id.action_documentSearchFragment_to_addUserFragment,
                    this.getString(com.ixlevio.R.string.search_user),
                    "users",
                    this.getString(com.ixlevio.R.string.taptoadd_user)
                )
            }
        }
        // Must come after the when block, because observeSearchResults reads searchEntity.
        observeSearchResults()
        setToolbarTitle(requireArguments().getString("category"))
    }

    private fun observeSearchResults() {
        val searchResultsLiveData = viewModel.searchDocuments(searchEntity)
        // Only attaches an observer when the LiveData has no observers, so a repeat call does not stack a second
        // observer on the same LiveData.
        if (!searchResultsLiveData.hasObservers()) {
            searchResultsLiveData.observe(
                viewLifecycleOwner,
                { resource ->
                    resource.getValue()?.let { searchResults ->
                        if (searchResults.isEmpty() && hasWritePermission() && !hasAutoOpenedAddEntity) {
                            // The flag is set before navigating, so a later empty emission shows
                            // the list or the add-new view instead of redirecting again.
                            hasAutoOpenedAddEntity = true
                            navigateToAddEntity()
                        } else {
                            // Setup RecyclerView adapter and search controller
                            val searchAdapter = createSearchAdapter(searchResults)
                            binding?.rvSearchResults?.layoutManager = LinearLayoutManager(requireContext())
                            binding?.rvSearchResults?.adapter = searchAdapter
                            // Each emission builds a new controller bound to the new adapter and
                            // replaces the stored one.
                            setupSearchController(searchAdapter)
                        }
                    }
                }
            )
        }
    }

    private fun navigateToAddEntity(searchQuery: String? = null) {
        val actionId = actionId
        val bundle = Bundle().apply {
            // This is null on the automatic path, so the add screen starts without a prefilled
            // value.
            putString("entity_value", searchQuery)
            putString("entity_type", requireArguments().getString("entity_type"))
            putString(
                "entry_source",
                if (searchQuery == null) {
                    "add_new_entity_from_add_document"
                } else {
                    requireArguments().getString("entry_source")
                }
            )
        }
        navigateTo(actionId, bundle)
    }

    private fun navigateToDocumentTemplates(user: DocumentSearch) {
        val bundle = Bundle().apply {
            putString("entity_type", requireArguments().getString("entity_type"))
            // The id is sent as a string, so the receiving screen must parse it.
            putString("entity_id", user.id.toString())
            putString("entity_value", user.valuePoint1)
            putString(
                "entity_heading",
                EntityTypeLabels.getNameLabel(requireArguments().getString("entity_type"))
            )
        }
        navigateTo(
            com.ixlevio.R.id.action_documentSearchFragment_to_documentTemplateListFragment,
            bundle
        )
    }

    private fun setupSearchController(searchAdapter: SearchAdapter<DocumentSearch>) {
        SearchController<DocumentSearch>(SearchQueryHandler(searchAdapter)).apply {
            bindSearchView(binding?.searchView)
            setSearchHint(searchHint)
            // Ties the controller to the view's lifecycle rather than the fragment's.
            viewLifecycleOwner.lifecycle.addObserver(this)
            searchController = this
        }
    }

    private fun setAddNewEntityView(shouldShowAddNew: Boolean, searchQuery: String) {
        // Uses a new main-thread scope, so the view updates run on the UI thread whatever thread
        // the adapter calls from.
        CoroutineScope(Dispatchers.Main).launch {
            binding?.layoutAddNew?.let { it.setVisible(shouldShowAddNew) }
            binding?.rvSearchResults?.let { it.setVisible(!shouldShowAddNew) }
            // Without write permission, an empty result still shows layoutAddNew and hides the
            // list, but its texts and click listener are left as they were.
            binding?.takeIf { shouldShowAddNew && hasWritePermission()
            }?.run {
                tvSearchQuery?.text = searchQuery
                tvAddNew?.text = addNewText
                tvAddNew?.setOnClickListener {
                    // Passing the query makes navigateToAddEntity forward the caller's
                    // entry_source.
                    navigateToAddEntity(searchQuery)
                    resetSearchController()
                }
            }
        }
    }

    override fun provideScreenName(): String = "Document Search Fragment"
}
