/*
 * Lets the user pick vehicles from a searchable list and reports the choice to other screens.
 * onCreate reads the title, the preselected numbers and the all-selected flag from intent extras.
 * It then observes the view model's vehicle list and asks the view model to build that list,
 * either from passbook vehicle data or from the vehicle manager's numbers. Each list the view
 * model emits replaces the RecyclerView adapter, and search text is pushed into that adapter. The
 * done button posts the adapter's selection on the EventBus and then closes the screen.
 */
package com.ixlevio.wallet.vehicleSelection

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles
import com.ixlevio.wallet.vehicleSelection.model.SelectionModel
import com.ixlevio.wallet.vehicleSelection.model.VehicleSearchableSelectionModel
import app.common.ResultHolder
import app.databinding.ActivityVehicleSelectionBinding
import events2.MessageEvent
import app.extensions.hide
import app.extensions.show
import app.vehicle.manager.VehicleFragmentDataManager
import org.greenrobot.eventbus.EventBus
import vehicleselection.VehicleSelectionAdapter
import vehicleselection.VehicleSelectionViewModel

class VehicleSelectionActivity : LocoBaseActivity() {

    /**
     * Created anew by showVehicleList and null until the view model emits a list; search and done
     * actions are skipped while it is null.
     */
    private var adapter: VehicleSelectionAdapter? = null
    private val viewModel: VehicleSelectionViewModel by viewModels()
    /**
     * Vehicle numbers preselected by the caller, read from the intent in onCreate; null when the
     * extra is absent, and passed unchanged to the view model.
     */
    private var selectedVehicleList: List<String>? = null
    /**
     * Assigned in onCreate before any view is touched; onCreateOptionsMenu reads it, which relies
     * on the options menu being created after onCreate.
     */
    lateinit var binding: ActivityVehicleSelectionBinding
    /**
     * Set only when a query is submitted; typed text filters the list without being stored here.
     */
    private var query: String? = null

    /**
     * Both callbacks filter the adapter and return true to mark the event as handled by this
     * listener.
     */
    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            filterAdapter(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            this@VehicleSelectionActivity.query = query
            filterAdapter(this@VehicleSelectionActivity.query)
            return true
        }
    }

    private fun configureSearchView(searchView: SearchView?) {
        // The hint comes from the caller's extra and is null when that extra is absent.
        searchView?.queryHint = intent.getStringExtra(SEARCH_HINT)
        // Walks the SearchView's internal layout down to its text field
        val searchEditText = (
            ((searchView?.getChildAt(0) as? LinearLayout)?.getChildAt(2) as? LinearLayout)?.getChildAt(
                1
            ) as? LinearLayout
            )?.getChildAt(0) as? AutoCompleteTextView
        // If any child in that chain is missing or of another type, the safe casts yield null and
        // the text size is left as it was.
        searchEditText?.textSize = 14f
    }

    private fun setupSearchView(searchView: SearchView?) {
        configureSearchView(searchView)
        setQueryListener(searchView)
    }

    private fun setQueryListener(searchView: SearchView?) {
        searchView?.setOnQueryTextListener(queryListener)
    }

    private val clickListener = View.OnClickListener { onDoneClicked() }

    private fun setupClickListener() {
        binding.doneButton.setOnClickListener(clickListener)
    }

    private fun onDoneClicked() {
        // Tapping done before the first list arrives does nothing and leaves the screen open,
        // since there is no adapter to read the selection from.
        adapter?.run {
            // Listeners for the vehicle_filter_selected event receive the selected numbers and
            // whether everything was selected, both read from the adapter.
            EventBus.getDefault().post(
                MessageEvent(
                    "vehicle_filter_selected",
                    SelectionModel(getSelectedVehicleNumbers(), isAllSelected())
                )
            )
            finish()
        }
    }

    private fun observeVehicles() {
        // Registered before loadSelection starts the computation, so the list it produces is
        // delivered to showVehicleList.
        viewModel.vehiclesLiveData.observe(this, ::onVehicleListChanged)
    }

    private fun onVehicleListChanged(list: List<VehicleSearchableSelectionModel>?) {
        showVehicleList(list)
    }

    private fun loadSelection() {
        // Defaults to false when the caller passes no flag.
        val isAllSelected = intent.getBooleanExtra(IS_ALL_SELECTED, false)
        // Passbook callers use the vehicle list from viewModel.taltazoVehicles; all other callers
        // use the vehicle manager's numbers after a refresh.
        if (intent.getStringExtra(SOURCE_SELECTION) == SOURCE_PASSBOOK) {
            // Recomputes on each emission of the passbook vehicles; applySelectedVehicles skips
            // results that carry no vehicle numbers.
            viewModel.taltazoVehicles.observe(
                this,
                { applySelectedVehicles(isAllSelected, it) }
            )
        } else {
            VehicleFragmentDataManager.getInstance().syncVehiclesIfDue()
            viewModel.computeVehicleSearchableList(
                viewModel.vehicleNumbers,
                selectedVehicleList,
                isAllSelected
            )
        }
    }

    private fun applySelectedVehicles(
        isAllSelected: Boolean,
        it: ResultHolder<TaltazoVehicles>
    ) {
        // A null value or null vehicle_numbers starts no computation, so no new list is produced
        // for that emission.
        it.value?.vehicle_numbers?.let {
            viewModel.computeVehicleSearchableList(
                it,
                selectedVehicleList,
                isAllSelected
            )
        }
    }

    private fun showVehicleList(list: List<VehicleSearchableSelectionModel>?) {
        // A null list is ignored and the loader stays visible.
        list?.run {
            val layoutManager = LinearLayoutManager(this@VehicleSelectionActivity, LinearLayoutManager.VERTICAL, false)
            binding.vehicleSelectionLoaderLl.hide()
            // Each emission builds a fresh adapter, so a search query applied to the previous
            // adapter is not carried over.
            adapter = VehicleSelectionAdapter(list,layoutManager)
            binding.vehicleRecyclerView.apply {
                // Qualified because inside apply the bare name adapter would resolve to the
                // RecyclerView's own property.
                adapter = this@VehicleSelectionActivity.adapter
                this.layoutManager = layoutManager
                setHasFixedSize(true)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVehicleSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.vehicleSelectionLoaderLl.show()
        setupClickListener()
        intent.getStringExtra(TOOLBAR_TITLE)?.let { setToolbarTitle(it, true) }

        selectedVehicleList = intent.getStringArrayListExtra(SELECTED_VEHICLE_LIST)
        observeVehicles()
        loadSelection()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_geofence_listing, menu)
        // The menu's search action is dropped, and the search view inside the activity layout is
        // wired up instead.
        menu?.removeItem(R.id.action_search)
        setupSearchView(binding.searchView)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_search -> {
                val searchView = menuItem.actionView as? SearchView
                // Lets the action-bar search view expand to the full available width and swaps its
                // close button image for ic_search_close_black.
                searchView?.maxWidth = Integer.MAX_VALUE
                searchView
                    ?.findViewById<AppCompatImageView>(R.id.search_close_btn)
                    ?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search_close_black))
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    fun filterAdapter(searchedText: String?) {
        // Search mode is switched on before the query is applied on every call; a null text only
        // switches it on.
        adapter?.setSearchEnabled(true)
        searchedText
            ?.let {
                adapter?.setSearchQueryAndApply(it)
            }
    }

    /**
     * Intent extra keys that callers use to configure this screen; SOURCE_PASSBOOK is instead the
     * value of the SOURCE_SELECTION extra that selects the passbook data path.
     */
    companion object {
        const val SEARCH_HINT = "search_hint"
        const val TOOLBAR_TITLE = "toolbar_title"
        const val SELECTED_VEHICLE_LIST = "selected_vehicle_list"
        const val IS_ALL_SELECTED = "is_all_selected"
        const val SOURCE_SELECTION = "source_selection"
        const val SOURCE_PASSBOOK = "source_passbook"
    }
}
