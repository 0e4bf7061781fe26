/*
 * Shows a bottom sheet list where the user picks a vehicle, an issue category or a sub-category,
 * depending on the fragment's tag. When the view is created, it copies the current picks from the
 * navigation-graph view model into the fragment's own paging view model. It then binds LiveData
 * observers to the progress, empty and list views, attaches the matching adapter and starts
 * loading. Category pages arrive over the event bus and are handed to the paging view model. When
 * loadingState emits, the picks are written back to the shared view model and the sheet dismisses
 * itself.
 */
package helpdesk

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.VehicleAdapter
import app.adapters.IssueCategoryAdapter
import app.databinding.FragmentIssueSelectionBinding
import app.extensions.initSearchView
import app.extensions.registerEventBus
import app.extensions.unregisterEventBus
import app.extensions.visibility
import app.helpdesk.IssueSelectionViewModel
import app.helpdesk.IssueCategoryPagingViewModel
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.common.controller.SearchController
import com.ixlevio.helpdesk.models.IssueCategoryModel
import com.ixlevio.helpdesk.models.SupportTicketListEvents
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import ui.bottomsheet.BaseBottomSheetFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IssueSelectionFragment : BaseBottomSheetFragment() {
    companion object {
        fun createInstance(): IssueSelectionFragment {
            return IssueSelectionFragment()
        }
    }
    /**
     * Set to null in onDestroyView, and every access uses safe calls, so callbacks that arrive
     * after the view is gone do nothing.
     */
    private var binding: FragmentIssueSelectionBinding? = null
    /**
     * Scoped to this fragment, so it holds the working selection and list state for one sheet.
     */
    private val supportViewModel: IssueCategoryPagingViewModel by viewModels()
    /**
     * Scoped to the helpdesk navigation graph, so its picks are shared with the other destinations
     * in that graph and outlive this sheet.
     */
    private val selectionViewModel: IssueSelectionViewModel by navGraphViewModels(
        R.id.nav_graph_helpdesk,
    )

    override fun getTheme(): Int {
        return R.style.LocoBottomSheetDialogTheme
    }

    val maxHeight: Int
        get() = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentIssueSelectionBinding.inflate(layoutInflater)
        view = binding?.root
        // The dialog may not exist yet when the view is inflated, so sheet setup is skipped in
        // that case.
        dialog?.let { setupBottomSheet(it) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Pairs with registerEventBus in onViewCreated, so events stop once the view is torn down.
        unregisterEventBus()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing filterTag after the reload leaves no tag from this sheet for the next use of
        // the paging view model.
        supportViewModel.reloadCategories()
        supportViewModel.filterTag = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSupportTicketListEventReceived(event: SupportTicketListEvents) {
        when (event.message) {
            "support_issue_category_received_success" -> {
                // This is an unchecked cast, because generics are erased at runtime. A payload of
                // a different type fails here only if it is not a PaginatedResponse.
                val list =
                    event.`object` as PaginatedResponse<IssueCategoryModel>
                // A null payload or a null responseList becomes an empty list, and isFirstCall is
                // forwarded even when it is null.
                supportViewModel.submitCategories(list?.responseList.orEmpty(), list?.isFirstCall)
            }
            "support_issue_category_received_failed" -> {
                // A payload that is not a String gives a null message to the toast.
                ToastUtils.showToast(event.`object` as? String)
            }
        }
    }

    private fun setupSearch(adapter: VehicleAdapter) {
        binding?.run {
            searchView.initSearchView()
        }

        val controller = SearchController<Vehicle>(searchListener = { query ->
            query?.let {
                adapter.setSearchActive(true)
                adapter.setSearchQuery(it)
            }
        })
        controller.bindSearchView(binding?.searchView, false)
        controller.setSearchHint(getString(R.string.type_to_search))
        // Starts each new sheet with an empty query, so no old filter carries over.
        controller.clearQuery()
        // Tying the controller to the view lifecycle makes it follow the view's creation and
        // destruction.
        viewLifecycleOwner.lifecycle.addObserver(controller)
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(binding?.root?.context, RecyclerView.VERTICAL, false)

        binding?.recyclerView?.let {
            // The tag chooses between the vehicle adapter with search and the category adapter,
            // which has no search.
            when (tag) {
                "SELECT_ISSUE_VEHICLE_TAG" -> {
                    val vehicleController = supportViewModel.vehicleController
                        .apply {
                            // selectedVehicle is filled by persistSelection, so that call must run
                            // before this method.
                            setSelectedVehicle(supportViewModel.selectedVehicle)
                        }
                    setupSearch(vehicleController)
                    it.adapter = vehicleController
                }
                else -> {
                    // The highlight follows filterTag, which equals the tag: for example,
                    // SELECT_ISSUE_CATEGORY_TAG highlights selectedCategory, and
                    // SELECT_ISSUE_SUB_CATEGORY_TAG or any other tag highlights
                    // selectedSubCategory.
                    it.adapter = supportViewModel.adapter
                        .apply {
                            (this as? IssueCategoryAdapter)?.selectedCategory = (
                                if (supportViewModel.filterTag == "SELECT_ISSUE_CATEGORY_TAG") {
                                    supportViewModel.selectedCategory
                                } else {
                                    supportViewModel.selectedSubCategory
                                }
                            )
                        }
                }
            }
        }
    }

    private fun onListVisibilityChanged() {
        val subLoadingState = supportViewModel.subLoadingState
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so this
        // check allows one observer per view lifetime.
        if (!subLoadingState.hasObservers()) {
            subLoadingState.observe(viewLifecycleOwner) {
                // While sub-loading is true, the container shows and the list hides, and the
                // reverse when it is false.
                binding?.container?.visibility(it)
                binding?.recyclerView?.visibility(!it)
            }
        }
    }

    private fun onProgress() {
        val loadingStates = supportViewModel.progressVisible
        if (!loadingStates.hasObservers()) {
            loadingStates.observe(viewLifecycleOwner) {
                binding?.progressBar?.visibility(it)
            }
        }
    }

    private fun onEmptyLayoutChanged() {
        val emptyLayoutState = supportViewModel.empty
        if (!emptyLayoutState.hasObservers()) {
            emptyLayoutState.observe(viewLifecycleOwner) {
                showEmptyState(it)
            }
        }
    }

    private fun noResults() {
        val noResultsState = supportViewModel.subLoadingState
        if (!noResultsState.hasObservers()) {
            noResultsState.observe(viewLifecycleOwner) {
                showEmptyState(it)
            }
        }
    }

    // Pushes the picked values to the shared view model and closes the sheet
    private fun observeSelection() {
        val selectionDoneState = supportViewModel.loadingState
        if (!selectionDoneState.hasObservers()) {
            selectionDoneState.observe(viewLifecycleOwner) {
                // A vehicle sheet writes only the vehicle, while any other tag writes both
                // category and sub-category; the as? casts skip the write when the LiveData is not
                // mutable.
                if (tag == "SELECT_ISSUE_VEHICLE_TAG") {
                    (selectionViewModel.vehicleLiveData as? MutableLiveData<Vehicle>)?.value =
                        supportViewModel.selectedVehicle
                } else {
                    (selectionViewModel.categoryLiveData as? MutableLiveData<IssueCategoryModel>)?.value =
                        supportViewModel.selectedCategory
                    (selectionViewModel.subCategoryLiveData as? MutableLiveData<IssueCategoryModel>)?.value =
                        supportViewModel.selectedSubCategory
                }
                // Dismisses on every emission, whether or not the writes above happened.
                dismiss()
            }
        }
    }

    /**
     * Copies the shared picks into the paging view model, so the adapters start with the current
     * selection highlighted.
     */
    private fun persistSelection() {
        supportViewModel.apply {
            // setupRecyclerView reads filterTag to decide which category to highlight.
            filterTag = tag
            selectedCategory =
                selectionViewModel.categoryLiveData.value
            selectedSubCategory =
                selectionViewModel.subCategoryLiveData.value
            selectedVehicle = selectionViewModel.vehicleLiveData.value
        }
    }

    private fun setHintText() {
        binding?.titleText?.text = when (tag) {
            "SELECT_ISSUE_SUB_CATEGORY_TAG" -> getString(R.string.select_sub_category)
            "SELECT_ISSUE_CATEGORY_TAG" -> getString(R.string.select_category)
            else -> {
                getString(R.string.select_vehicle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventBus()
        setHintText()
        observeSelection()
        onProgress()
        // Runs after the observers are registered but before setupRecyclerView, which depends on
        // the copied picks and filterTag.
        persistSelection()
        onListVisibilityChanged()
        onEmptyLayoutChanged()
        noResults()
        setupRecyclerView()

        // Loading starts last, so the observers and adapter are already in place when results
        // arrive.
        supportViewModel.startVehicleLoading()
    }

    private fun showEmptyState(show: Boolean) {
        binding?.noResultLayout?.apply {
            // The message is set only when the empty state is shown; hiding it leaves the old text
            // in place.
            if (show) {
                textView.text =
                    getString(R.string.no_entity_found_text, getSelectionTitle())
            }
            root.visibility(show)
        }
        binding?.recyclerView?.visibility(!show)
    }

    /**
     * The tag picks the noun shown in the empty message, for example the category string for
     * SELECT_ISSUE_CATEGORY_TAG and the vehicle string for any unknown tag.
     */
    private fun getSelectionTitle() =
        getString(
            when (tag) {
                "SELECT_ISSUE_CATEGORY_TAG" -> R.string.category
                "SELECT_ISSUE_SUB_CATEGORY_TAG" -> R.string.sub_category
                else -> R.string.vehicle
            },
        )
}
