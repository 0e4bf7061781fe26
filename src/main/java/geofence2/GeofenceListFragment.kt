/*
 * Shows geofences on a map together with a list, a bottom sheet, a search box and action buttons,
 * and wires each of these controllers to one shared GeofencePresenter. onViewCreated calls
 * onFragmentViewInflated, which asks the embedded map fragment for its map, creates the presenter
 * and registers the activity-result launcher. When onMapReady delivers the map, the map, sheet,
 * button and list controllers are built from the binding, the presenter and the launcher, and the
 * search controller is built when the options menu is created. A RESULT_OK from a launched
 * activity reloads the presenter, and onDestroy tears down every controller and the presenter.
 */
package geofence2

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixlevio.R
import com.ixlevio.common.base.MapProvider
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.vehicle1.location.fragment.MapConfigFragment
import app.databinding.FragmentGeofenceListBinding
import app.extensions.applyToolbarBackground
import app.extensions.setActionBarColor
import app.extensions.setSearchTextStyle
import app.extensions.setWritableState
import app.extensions.styleSearchView
import geofence.BottomSheetController
import geofence.GeofenceButtonsController
import geofence.GeofenceListController
import geofence.GeofenceMapView
import geofence.GeofenceSearchController
import app.landing.LandingBaseAnalytics
import permissions.PermissionsManager
import shared.GeofencePresenter

class GeofenceListFragment : LandingBaseAnalytics(), OnMapReadyCallback,
    MenuItem.OnActionExpandListener, MapProvider {
    companion object {
        /**
         * Evaluated on each access, so canReadPermission() sees the current geofence permissions.
         */
        private val hasReadPermission: Boolean
            get() = (PermissionsManager.getGeofencesPermissions()?.isReadable == true)

        fun createInstance() = GeofenceListFragment()
        fun canReadPermission() = hasReadPermission
    }

    private lateinit var binding: FragmentGeofenceListBinding
    private var mapFragment: TouchSupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    private var mapConfigFragment: MapConfigFragment? = null
    /**
     * Created in onFragmentViewInflated and passed to the search, button and list controllers, so
     * those controllers share one data source that reload() refreshes.
     */
    private var geofencePresenter: GeofencePresenter? = null

    /**
     * These stay null until onMapReady or onCreateOptionsMenu creates them, which is why onDestroy
     * calls each one with a safe call.
     */
    private var geofenceCardController: GeofenceButtonsController? = null
    private var searchController: GeofenceSearchController? = null
    private var mapController: GeofenceMapView? = null
    private var listController: GeofenceListController? = null
    private var bottomSheetController: BottomSheetController? = null
    /**
     * Set in onStart and read in onStop, for example a start at 1000 ms and a stop at 6000 ms logs
     * a duration of 5000 ms.
     */
    private var screenStartTime: Long = 0
    override fun analyticsScreenName(): String = "App_SideDraw_GeofenceTab_click"
    override fun getScreenName(): String = "App_GEOFENCE_Mainpage"
    override fun getScreenClass(): String = "Home"

    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private fun registerResultLauncher() {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onLocationResult(result)
        }
    }

    /**
     * Only RESULT_OK triggers a reload; a cancelled result leaves the current geofences as they
     * are.
     */
    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            geofencePresenter?.reload()
        }
    }

    private fun setupSearchView(view: SearchView) {
        // No search controller is created while the presenter is still null.
        geofencePresenter?.let {
            searchController=GeofenceSearchController(searchView = view, geofencesDataFactory = it)
        }
    }

    private fun initMapConfigFragment() {
        // The config fragment is created once and then reused, and it is added only if it is not
        // yet attached, so a second onMapReady does not add it again; the back key listener is
        // installed only on that first add.
        lifecycleScope.launch {
            if (mapConfigFragment == null) mapConfigFragment =
                MapConfigFragment.newInstance()
            mapConfigFragment?.takeIf { it.isAdded.not() }?.let { fragment ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.map_config_container, fragment).commit()
                setupBackKeyListener()
            }
        }
    }

    // Back key collapses the map config menu first, if it is open
    private fun setupBackKeyListener() {
        // The root view must be focusable in touch mode and focused, or it will not receive key
        // events; if the view is gone, nothing is installed.
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // The back press counts as consumed only when collapseFloatingButton returns
                    // true; with no config fragment it returns false and the press passes on.
                    mapConfigFragment?.collapseFloatingButton() ?: false
                } else false
            }
        }
    }

    /**
     * A null permissions object counts as not writable, so both buttons are set to the
     * non-writable state.
     */
    private fun updatePermissionUi() {
        binding.fabAddGeofence.setWritableState(
            PermissionsManager.getGeofencesPermissions()?.isWritable == true
        )
        binding.editGeofence.setWritableState(
            PermissionsManager.getGeofencesPermissions()?.isWritable == true
        )
    }


    private fun trackScreenTime() {
        // The event is sent with the session id as it stands before the next line overwrites it
        // with "Geofence".
        AnalyticsEvents2.logEventWithSuperProperties(
            AnalyticsEvents.screenTimeEvent(),
            AnalyticsTracker.sessionId,
            EventProperties().putLong(
                AnalyticsEvents.durationKey(),
                System.currentTimeMillis() - screenStartTime
            )
        )
        AnalyticsTracker.sessionId = "Geofence"
    }

    private fun initMapFragment() {
        // If the layout has no map fragment with this id, getMapAsync is never called, onMapReady
        // never runs and the map-dependent controllers stay null.
        mapFragment =
            (childFragmentManager.findFragmentById(R.id.geofence_map) as TouchSupportMapFragment?)?.also {
                it.getMapAsync(this)
            }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Returning true for every touch marks it as handled, and a press (ACTION_DOWN) also
        // collapses the config menu's floating button.
        mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(event: MotionEvent): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    mapConfigFragment?.collapseFloatingButton()
                }
                return true
            }
        })
        initMapConfigFragment()

        mapController = GeofenceMapView(binding.root.context, googleMap)
        bottomSheetController = BottomSheetController(binding.bottomSheet)
        // Without a presenter, neither the button controller nor the list controller is created,
        // and the button controller also needs the result launcher.
        geofencePresenter?.let {
            geofenceCardController = resultLauncher?.let { it1 ->
                GeofenceButtonsController(binding, it,
                    it1
                )
            }
            listController =
                GeofenceListController(binding.swipeContainer.rvGeofenceList, binding.root.context, it)
        }
    }

    override fun getGoogleMap(): GoogleMap? = this.googleMap

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes any items already in the menu, so only this fragment's geofence
        // menu is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_geofence_listing, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchItem?.setOnActionExpandListener(this@GeofenceListFragment)
        setupSearchView(searchItem?.actionView as SearchView)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGeofenceListBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * mapConfigFragment is nulled, so a later initMapConfigFragment would build a new instance
     * rather than reuse a destroyed one.
     */
    override fun onDestroy() {
        mapController?.onDestroy()
        bottomSheetController?.onDestroy()
        listController?.onDestroy()
        searchController?.onDestroy()
        geofenceCardController?.onDestroy()
        geofencePresenter?.destroy()
        mapConfigFragment = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Restores the action bar colour in the same way as collapsing the search item, so leaving
        // the screen does not keep the search toolbar style.
        setActionBarColor(requireActivity() as? AppCompatActivity)
        super.onDestroyView()
    }


    /**
     * The map is looked up before the presenter is created, and the presenter before the launcher
     * is registered.
     */
    fun onFragmentViewInflated() {
        initMapFragment()
        setHasOptionsMenu(true)
        updatePermissionUi()
        geofencePresenter = GeofencePresenter()
        registerResultLauncher()
    }


    /**
     * Returning true lets the search item collapse.
     */
    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        setActionBarColor(requireActivity() as? AppCompatActivity)
        return true
    }


    /**
     * Returning true lets the search item expand, after the toolbar background and search text
     * style have been applied.
     */
    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
        (requireActivity() as? AppCompatActivity)?.applyToolbarBackground()

        (menuItem.actionView as? SearchView)?.setSearchTextStyle()

        return true
    }

    /**
     * Returns true for every item, including ones this when does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                (item.actionView as SearchView).styleSearchView(getString(R.string.hint_search_geofence))
                AnalyticsEvents2.logSingleValueEventAlt("Geofence Detail")
            }
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        screenStartTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so each start and stop cycle logs its own duration.
        trackScreenTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentViewInflated()
    }
}
