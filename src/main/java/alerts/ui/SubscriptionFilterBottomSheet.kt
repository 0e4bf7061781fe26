/*
 * Shows a searchable, checkable list of alert filters in a bottom sheet and passes the chosen ones
 * to a selection view model shared with the activity. onViewCreated expands the sheet, sets up the
 * buttons and starts observing the filter list. When data arrives, the filters are stored in the
 * fragment's own view model, the adapter and search are built, and the earlier selection is
 * restored from the shared view model. Apply stays disabled until the adapter reports, through
 * enabledListener, that it may be used. onDestroyView drops the binding and the adapter.
 */
package alerts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.SubscriptionAlertAdapter
import ui.bottomsheet.BaseBottomSheetFragment
import app.common.ResultHolder
import app.databinding.SubscriptionFilterBinding
import app.extensions.ViewUtils
import app.ui.KeyboardHelper
import assetinput.ToastUtils
import app.callbacks.ResultCallback
import alerts.viewmodel.AlertFilterViewModel
import alerts.viewmodel.SubscriptionSelectionViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.FilterListDataModel
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionAlertFilter
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionFilterListResponse
import com.ixlevio.common.controller.SearchController
import kotlinx.coroutines.launch

class SubscriptionFilterBottomSheet : BaseBottomSheetFragment() {

    private var binding: SubscriptionFilterBinding? = null

    private var adapter: SubscriptionAlertAdapter? = null

    override fun getTheme(): Int {
        return R.style.LocoBottomSheetDialogTheme
    }

    /**
     * The adapter's selected items are read as a collection of alert ids, and each filter whose
     * alertId is in it is copied into selectedIds. For example, selected ids {3, 7} against
     * filters 1, 3 and 7 send filters 3 and 7. An empty selection, or one that is not a
     * Collection, skips this, and the sheet is dismissed either way.
     */
    private val onApplyClick = View.OnClickListener {
        lifecycleScope.launch {
            (adapter?.getSelectedItems() as? Collection<*>)?.let { selectedFilters ->
                if (selectedFilters.isNotEmpty()) {
                    val selectedIds = ArrayList<SubscriptionAlertFilter>()
                    dataViewModel.alertFilters?.filterTo(selectedIds) { selectedFilters.contains(it.alertId) }
                    filterViewModel.getSelectedFilters(selectedIds)

                }
            }
            dismiss()
        }

    }

    private fun setupButtons() {
        val cancelText = binding?.buttonBar?.cancelText
        cancelText?.apply {
            setText(R.string.reset)
            // Reset empties the shared selection and sets the shared loading flag, then dismisses
            // without sending any filters.
            setOnClickListener {
                filterViewModel.selectedFilters.clear()
                filterViewModel.setLoading(true)
                dismiss()
            }
        }

        val applyButton = binding?.buttonBar?.confirmButton
        applyButton?.apply {
            setText(R.string.apply_filters)
            isAllCaps = false
            // Starts disabled with no click listener; enabledListener attaches onApplyClick only
            // when the adapter reports an enabled state.
            ViewUtils.setEnabledWithListener(this, false, null)
        }
    }

    private fun setupCloseButton() {
        binding?.closeIcon?.setOnClickListener {
            dismiss()
        }
    }

    private fun expandBottomSheet(view: View) {
        // BottomSheetBehavior.from throws unless the parent's layout params carry a
        // BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupRecycler() {
        binding?.filterList?.layoutManager = LinearLayoutManager(requireContext())
        // When no filters have been stored, no adapter is created, but the search view is still
        // set up.
        dataViewModel.alertFilters?.let {
            adapter = SubscriptionAlertAdapter(it, enabledListener, true, dataViewModel.createAllFilter())
            binding?.filterList?.adapter = adapter
        }
        setupSearchController()
    }

    private val enabledListener = ResultCallback<Boolean> { enabled ->
        binding?.buttonBar?.confirmButton?.let {
            ViewUtils.setEnabledWithListener(it, enabled, onApplyClick)
        }
    }

    /**
     * Activity scope keeps the selection after this sheet closes; dataViewModel lives only as long
     * as this fragment.
     */
    private val filterViewModel by activityViewModels<SubscriptionSelectionViewModel>()
    private val dataViewModel by viewModels<AlertFilterViewModel>()

    private fun updateSelectedIds() {
        // Null alertIds are dropped and duplicates collapse in the set, so the adapter gets unique
        // ids to check.
        val selectedIds = filterViewModel.selectedFilters.mapNotNull { it.alertId }.toSet()
        adapter?.setSelectedIds(false, selectedItemList = HashSet(selectedIds))
    }


    private fun observeFilters() {
        binding?.filterLoader?.let { ViewUtils.setVisible(it) }
        val liveData: LiveData<ResultHolder<SubscriptionFilterListResponse>> = dataViewModel.getFilterList()
        // Avoid registering a second observer when the view is recreated
        if (!liveData.hasActiveObservers()) {
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            liveData.observe(viewLifecycleOwner) { result ->
                if (result.value != null) {
                    dataViewModel.alertFilters = result.value?.alertFilterDataList
                    setupRecycler()
                    // Must run after setupRecycler, because it marks items in the adapter that was
                    // just created.
                    updateSelectedIds()
                } else {
                    ToastUtils.showToast(result.error?.message)
                }
                binding?.filterLoader?.let { ViewUtils.setGone(it) }
            }
        }
    }

    private fun init() {
        setupButtons()
        observeFilters()
    }

    private fun setBackgroundRes(resId: Int) {
        // Sets the background only when both the view and the context exist.
        view?.let {
            context?.let { context ->
                requireView().background = ContextCompat.getDrawable(context, resId)
            }
        }
    }

    private fun setupSearchController() {
        binding?.searchView?.let { searchLayout -> ViewUtils.setVisible(searchLayout) }

        // Each non-null query turns on search in the adapter and passes the text along; a null
        // result is ignored.
        val searchController = SearchController<FilterListDataModel>({ result ->
            result?.let { query ->
                adapter?.setSearchEnabled(true)
                adapter?.setSearchQuery(query)

            }
        })
        // The controller follows the view lifecycle, not the fragment lifecycle, so it matches the
        // current binding.
        viewLifecycleOwner.lifecycle.addObserver(searchController)
        setupSearch(searchController)
    }

    private fun setupSearch(
        controller: SearchController<FilterListDataModel>
    ) {
        controller.bindSearchView(binding?.searchView)
        // The query is cleared before the hint is set, so a rebuilt view starts with an empty
        // search.
        controller.clearQuery()
        controller.setSearchHint(getString(R.string.search_alert_types))
    }

    override fun getLayoutId(): Int {
        // This class inflates its layout through the binding in onCreateView.
        return 0
    }

    override fun setupViews() {
        setBackgroundRes(R.drawable.bg_savings_calculator_white)
        dialog?.window?.let(KeyboardHelper::applySoftInputMode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with the fragment's own layoutInflater; container is not used.
        binding = SubscriptionFilterBinding.inflate(layoutInflater)
        setView(binding?.root)
        setupViews()
        return getView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these stops the sheet from holding a destroyed view, and later safe calls on
        // them then do nothing.
        adapter = null
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet is expanded before the list loads, so it opens at full height.
        expandBottomSheet(view)
        init()
        setupCloseButton()
    }


    companion object {
        fun newInstance(): SubscriptionFilterBottomSheet {
            return SubscriptionFilterBottomSheet()
        }
    }
}
