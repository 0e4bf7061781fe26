/*
 * Shows the passbook filter bottom sheet and forwards its buttons to a PassbookCallbacks
 * implementation. Callers must first hand over the category map, the current selection and the
 * vehicle choice through setFilterData, because onViewCreated builds the label and both lists from
 * those fields. Later changes reach the screen through refreshSubFilters and updateVehicleLabel.
 * EventBus registration lasts from show to onDismiss.
 */
package app.passbook

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PassbookFilterDialogBinding
import app.extensions.ViewUtils
import app.ui.KeyboardHelper
import com.ixlevio.R
import com.ixlevio.wallet.model.FilterModel
import adapters.CategoryAdapter
import adapters.SubFilterAdapter
import passbooklistener.PassbookCallbacks
import ui2.BottomSheetDialogFragment

/**
 * Bottom sheet showing filter categories on the left and their sub-filters on the right; user
 * actions are passed to the PassbookCallbacks callbacks.
 */
class PassbookFilterDialog() : BottomSheetDialogFragment() {

    /**
     * Keys are the categories; each value is that category's sub-filter list.
     */
    private var filterMap: HashMap<FilterModel, ArrayList<FilterModel>>? = null
    private var selectedFilter: FilterModel? = null
    private var selectedSubFilters: ArrayList<FilterModel>? = null
    private var categoryAdapter: CategoryAdapter? = null
    private var subFilterAdapter: SubFilterAdapter? = null
    private var selectedVehicles: List<String>? = null
    private var showAllVehicles: Boolean? = null
    /**
     * Set by the secondary constructor. With the no-argument constructor it stays unassigned, and
     * any button press throws until it is set.
     */
    lateinit var applyResetInterface: PassbookCallbacks
    lateinit var dialogBinding: PassbookFilterDialogBinding
    override fun getLayoutId(): Int = R.layout.passbook_filter_dialog

    companion object {}

    constructor(applyResetInterface: PassbookCallbacks) : this() {
        this.applyResetInterface = applyResetInterface
    }

    private fun setupRecyclerViews() {
        dialogBinding.recyclerFilter.layoutManager = LinearLayoutManager(context)
        dialogBinding.recyclerSubfilter.layoutManager = LinearLayoutManager(context)

        // Throws if filterMap is still null, so setFilterData must run before the view is created.
        // The category order follows the HashMap's key iteration order.
        val keys = ArrayList(filterMap?.keys!!)
        categoryAdapter = CategoryAdapter(keys, selectedFilter)

        // A selected category missing from the map, or no selection, gives an empty sub-filter
        // list.
        val subList: ArrayList<FilterModel> = filterMap?.get(selectedFilter) ?: arrayListOf()
        val selectedSubList = selectedSubFilters ?: arrayListOf()
        subFilterAdapter = SubFilterAdapter(subList, selectedSubList)

        dialogBinding.recyclerFilter.adapter = categoryAdapter
        dialogBinding.recyclerSubfilter.adapter = subFilterAdapter
    }

    private fun applyBackgroundDrawable(drawableResId: Int) {
        // Skips when a view exists but the fragment has no context; otherwise requireView and
        // requireContext must both succeed.
        if (view != null && context == null) return
        requireView().background = ContextCompat.getDrawable(requireContext(), drawableResId)
    }

    // --- Set listeners ---
    private fun setupClickListeners() {
        // The vehicle label opens the vehicle choice.
        dialogBinding.filtersText.setOnClickListener {
            applyResetInterface.onSelectVehicles()
        }
        // Closing also applies the filters, after dismissing the sheet; the confirm button applies
        // them without dismissing.
        dialogBinding.filterClose.setOnClickListener {
            dismiss()
            applyResetInterface.applyFilters()
        }

        dialogBinding.layoutBottomBar.cancelText.setOnClickListener {
            applyResetInterface.onResetFilters()
        }

        dialogBinding.layoutBottomBar.confirmButton.setOnClickListener {
            applyResetInterface.applyFilters()
        }
    }

    /**
     * Registered after the base show and unregistered in onDismiss, so events arrive only while
     * the sheet is shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        ViewUtils.registerEventBus(this)
    }

    override fun setupWindow() {
        dialog?.window?.let { KeyboardHelper.setSoftInputMode(it) }
        applyBackgroundDrawable(R.drawable.bg_savings_calculator_white)
    }

    /**
     * Rebuilds the right-hand list for the current selectedFilter. It does nothing before
     * setupRecyclerViews has created the adapter.
     */
    fun refreshSubFilters() {
        val list: ArrayList<FilterModel> = filterMap?.get(selectedFilter) ?: arrayListOf()
        val selectedSubList = selectedSubFilters ?: arrayListOf()
        subFilterAdapter?.updateData(list, selectedSubList)
    }


    /**
     * Only stores the values; nothing on screen changes until onViewCreated or refreshSubFilters
     * reads them.
     */
    fun setFilterData(
        filterMap: HashMap<FilterModel, ArrayList<FilterModel>>?,
        selectedFilter: FilterModel?,
        selectedSubFilters: ArrayList<FilterModel>?,
        selectedVehicle: List<String>?,
        isAllVehicleSelected: Boolean?
    ) {
        this.filterMap = filterMap
        this.selectedSubFilters = selectedSubFilters
        this.selectedFilter = selectedFilter
        selectedVehicles = selectedVehicle
        showAllVehicles = isAllVehicleSelected
    }

    fun updateVehicleLabel(selectedVehicles: List<String>?, showAllVehicles: Boolean?) {
        // Empty or null lists, and any showAllVehicles that is not false, fall back to the
        // all-vehicles text. For example, two entries with false give vehicle_text_with_count
        // filled with "2", and one entry gives that entry's own text.
        val vehicleDisplayText = when {
            selectedVehicles.isNullOrEmpty() -> getString(R.string.all_vehicle_text)

            selectedVehicles.size == 1 && showAllVehicles == false ->
                selectedVehicles.firstOrNull().orEmpty()

            selectedVehicles.size > 1 && showAllVehicles == false ->
                getString(
                    R.string.vehicle_text_with_count,
                    selectedVehicles.size.toString()
                )

            else -> getString(R.string.all_vehicle_text)
        }

        dialogBinding.filtersText.text = vehicleDisplayText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here, so it exists before onViewCreated sets up the listeners and
        // lists.
        dialogBinding = PassbookFilterDialogBinding.inflate(inflater)
        setView(dialogBinding.getRoot())
        setupWindow()
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ViewUtils.unregisterEventBus(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogBinding.apply {
            layoutBottomBar.apply {
                cancelText.text = context?.resources?.getString(R.string.reset)
                confirmButton.text = context?.resources?.getString(R.string.apply)
            }

            // Uses the vehicle values stored by setFilterData.
            updateVehicleLabel(selectedVehicles, showAllVehicles)

            setupClickListeners()
            setupRecyclerViews()
        }
    }
}
