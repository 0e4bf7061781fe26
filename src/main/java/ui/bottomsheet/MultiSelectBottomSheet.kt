/*
 * Shows a searchable list of selectable items in a bottom sheet with sticky Continue and Cancel
 * buttons, and hands the chosen ids to a SelectionCallback. onCreateView inflates the binding and
 * registers its root; onViewCreated then adds the buttons and the title, and either shows the
 * no-result text for an empty list or builds the adapter and wires a SearchController to it. The
 * adapter reports empty filter results through a LoadingListener, which toggles the no-result
 * layout. Continue passes the adapter's selected ids to the callback and closes the sheet; Cancel
 * only closes it.
 */
package ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LocoMultiSelectBottomSheetBinding
import app.extensions.setGone
import app.extensions.setVisible
import listeners.LoadingListener
import com.ixlevio.R
import com.ixlevio.common.controller.SearchController
import com.ixlevio.common.newWidgets.LocoCardView
import com.ixlevio.common.newWidgets.LocoDualHorizontalButtons

/**
 * Items, ids and the callback live only in fields. initialItem becomes the adapter's header.
 * The defaults give the empty constructor the system uses when it recreates the sheet (rotation,
 * process restore); such a sheet has lost its items and callback, so it closes.
 */
class MultiSelectBottomSheet<T : SelectableItem>(
    private var items: List<T>? = null,
    private val entityName: String? = null,
    private val callback: SelectionCallback? = null,
    private val selectedIds: ArrayList<Long>? = null,
    private val initialItem: T? = null,
) : StickyButtonBottomSheet() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check is on savedInstanceState, so a fresh sheet built through the constructor is
        // never closed here.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    companion object

    private var binding: LocoMultiSelectBottomSheetBinding? = null
    private var adapter: SelectableListAdapter<T>? = null
    /**
     * Lazy so requireContext is not called at construction; the first read comes from
     * setupStickyButtons or createContentView, and both use this same button bar instance.
     */
    private val buttonsLazy =
        lazy {
            LocoDualHorizontalButtons(requireContext())
        }
    private val buttons: LocoDualHorizontalButtons
        get() = buttonsLazy.value

    /**
     * Sets up dynamic search functionality
     */
    private fun setupSearch() {
        // Create a SearchController instance
        val searchController =
            SearchController<T> { query: String? ->
                if (query != null) {
                    adapter?.let {
                        it.setSearchEnabled(true)
                        it.setSearchQuery(query)
                    }
                }
            }

        // Use the SearchController to bind the search view
        searchController.bindSearchView(binding?.searchView)

        searchController.clearQuery()

        // Add the search controller to the view lifecycle
        viewLifecycleOwner.lifecycle.addObserver(searchController)
    }

    private fun setupStickyButtons() {
        buttons.setButtonTexts(
            getString(R.string.continue_camel),
            getString(R.string.cancel),
        )
        buttons.primaryButton.setOnClickListener { onPrimaryClicked(it) }
        buttons.secondaryButton.setOnClickListener { onSecondaryClicked(it) }

        // Set padding on the buttons container
        buttons.setPaddingRelative(
            buttons.resources.getDimensionPixelSize(R.dimen.dimen_24_dp),
            buttons.resources.getDimensionPixelSize(R.dimen.dimen_16_dp),
            buttons.resources.getDimensionPixelSize(R.dimen.dimen_24_dp),
            buttons.resources.getDimensionPixelSize(R.dimen.dimen_16_dp),
        )
    }

    private fun onPrimaryClicked(view: View) {
        // lifecycleScope dispatches on Main.immediate, so from a click on the main thread this
        // body runs before the dismiss below.
        lifecycleScope.launch {
            // Without an adapter, as with null or empty items, the callback is not called at all
            // rather than given an empty list.
            val ids = adapter?.getSelectedItems() ?: return@launch
            // The cast requires the adapter's selected ids to be an ArrayList<Long> at runtime,
            // otherwise it throws ClassCastException.
            callback?.onSelectionConfirmed(ids as ArrayList<Long>)
        }
        dismiss()
    }

    private fun onSecondaryClicked(view: View) = dismiss()

    private fun setupRecyclerView() {
        binding?.rvItems?.layoutManager =
            LinearLayoutManager(
                binding?.root?.context,
                LinearLayoutManager.VERTICAL,
                false,
            )
        // With null items no adapter is created and the list stays empty.
        items?.let { items ->
            adapter =
                SelectableListAdapter(
                    items,
                    initialItem,
                    object : LoadingListener {
                        override fun onSearchEmptyResult(isEmpty: Boolean) {
                            updateNoSearchResultView(isEmpty)
                        }
                    },
                )
            // No preselected ids: reset the selection
            if (selectedIds.isNullOrEmpty()) {
                adapter?.setSelectedIds(false)
            } else {
                // The preselected ids are copied into a HashSet before they reach the adapter.
                adapter?.setSelectedIds(
                    false,
                    HashSet(selectedIds),
                )
            }
            binding?.rvItems?.adapter = adapter
        }
    }

    private fun setupHeader() {
        binding?.layoutLoading?.setGone()
        binding?.rvItems?.setVisible()
        binding?.searchView?.setVisible()

        // entityName fills the format argument; a null name is formatted as the text null.
        binding?.tvTitle?.text = getString(R.string.select_entity, entityName)
    }

    /**
     * Toggle no-result UI and text.
     */
    private fun updateNoSearchResultView(show: Boolean) {
        // lifecycleScope runs this on the main thread, whichever thread the filter result arrives
        // on.
        lifecycleScope.launch {
            val noResultLayout = binding?.noResultLayout ?: return@launch
            // The text is set only when showing; hiding leaves the previous text in place.
            if (show) noResultLayout.textView.text = getString(R.string.no_entity_found_text, entityName)
            noResultLayout.root.setVisible(show)
        }
    }

    override fun getLayoutId(): Int = 0

    /**
     * StickyButtonBottomSheet sets this root's bottom margin to the sticky card's measured height,
     * so the list ends above the buttons.
     */
    override val containerView: ViewGroup?
        get() = binding?.root

    /**
     * Creates the content view with sticky buttons.
     *
     * @return The content view with buttons
     */
    override fun createContentView(): View {
        val context = requireContext()
        // Wraps the button bar in a card with 24dp elevation; StickyButtonBottomSheet adds this
        // card at the bottom of the dialog container.
        val cardView = LocoCardView(context)
        cardView.addView(buttons)
        cardView.setCardElevation(
            resources.getDimensionPixelSize(R.dimen.dimen_24_dp).toFloat(),
        )
        return cardView
    }

    override fun getTheme(): Int = R.style.LocoBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is held in a field and read through null-safe calls, so setup steps that run
        // without it do nothing.
        binding = LocoMultiSelectBottomSheetBinding.inflate(layoutInflater)
        setView(binding?.root)
        setupViews()
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupStickyButtons()
        setupHeader()
        // Only a non-null empty list takes this branch and shows the no-result text; null items go
        // to the else branch, where no adapter is built.
        if (items != null && items?.isEmpty() == true) {
            items?.let { updateNoSearchResultView(it.isEmpty()) }
        } else {
            setupRecyclerView()
            setupSearch()
        }
    }
}
