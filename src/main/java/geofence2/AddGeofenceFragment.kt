/*
 * Runs a screen for adding or editing a geofence on a Google map. When the view is created,
 * dependencies are injected and the map is requested. When the map is ready, a
 * GeofenceMapPresenter is built from the binding, the optional geofence argument and the map, and
 * a MapConfigFragment is added. EventBus messages request the location permission or open the
 * place picker, location results are posted back as messages, and the picked place and the save
 * action go to the presenter. A "geofence_successfully_updated" UserEvent finishes the activity
 * with RESULT_OK, and each start and stop pair is timed for analytics.
 */
package geofence2

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.EventBus
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.libraries.places.api.model.Place
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.base.MapProvider
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.user.geofence.model.Geofence
import com.ixlevio.vehicle1.location.fragment.MapConfigFragment
import app.databinding.CreateGeofenceBinding
import app.di.AppComponentHolder
import com.ixlevio.common.eventbus.MessageEvent
import app.extensions.ViewUtils
import geofence.GeofenceMapPresenter
import javax.inject.Inject
import app.navigation2.AppNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.KeyboardHelper
import app.ui.LocationHelper
import app.ui.MapUtils
import assetinput.ToastUtils
import app.user.UserEvent

class AddGeofenceFragment : BaseFragment2(), OnMapReadyCallback, MapProvider {
  @Inject
  lateinit var activityNavigator: AppNavigator
  /**
   * Stays null if no TouchSupportMapFragment is found under R.id.map_fragment, and then the map is
   * never requested.
   */
  private var mapFragment: TouchSupportMapFragment? = null
  private var googleMap: GoogleMap? = null
  /**
   * Set in onStart and read in onStop, so each visible period is timed separately.
   */
  private var startTime = 0L
  private var mapConfigFragment: MapConfigFragment? = null
  private var locationProvider: LocationHelper? = null
  /**
   * Null until onMapReady, so saving or a picked place before the map loads does nothing.
   */
  private var geofencePresenter: GeofenceMapPresenter? = null

  @Inject
  lateinit var mapUtils: MapUtils

  lateinit var binding: CreateGeofenceBinding

  /**
   * The callback is moved to the UI thread before posting, and only while isSafe() is true. A null
   * location is posted as "on_loc_fetch_failure".
   */
  private var locationListener: LocationHelper.LocationListener =
      object : LocationHelper.LocationListener {
        override fun onLocation(location: Location?) {
          if (isSafe()) {
            getAppCompatActivity().runOnUiThread({
              if (location != null) {
                EventBus.getDefault().post(MessageEvent("on_loc_fetch_success", location))
              } else {
                EventBus.getDefault().post(MessageEvent("on_loc_fetch_failure"))
              }
            })
          }
        }
      }


  companion object {
    fun newInstance(titleResId: Int, geofence: Geofence?): AddGeofenceFragment {
      val addGeofenceFragment = AddGeofenceFragment()
      val args = Bundle()
      args.apply {
        // Any title other than R.string.title_add_geofence marks edit mode, so the flag comes from
        // the title rather than from whether a geofence is given.
        putBoolean("edit_geofence", titleResId != R.string.title_add_geofence)
        putParcelable("geofence", geofence)
      }
      addGeofenceFragment.arguments = args
      return addGeofenceFragment
    }
  }

  private fun trackGeofenceScreen() {
    var event = ""
    var screenName = ""
    // A missing arguments bundle falls through to the add event.
    if (arguments?.getBoolean("edit_geofence") == true) {
      event = AnalyticsEvents.edit_geofence()
      screenName = "Edit Geofence"
    } else {
      event = AnalyticsEvents.add_geofence()
      screenName = "Add Geofence"
    }
    // Time spent is now minus startTime: a start at 10000 ms and a stop at 25000 ms logs 15000 ms.
    // The event is logged with the sessionId held before this call, and sessionId then becomes
    // this screen's name.
    AnalyticsEvents2.logEventWithSuperProperties(event,
        AnalyticsTracker.sessionId,
        EventProperties().putLong(AnalyticsEvents.time_spent_key(), System.currentTimeMillis() - startTime))
    AnalyticsTracker.sessionId = screenName
  }

  private fun initMapFragment() {
    mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as TouchSupportMapFragment?
    mapFragment?.getMapAsync(this)
  }

  private fun initMapConfigFragment() {
    // Waits until the fragment is at least STARTED before running the transaction.
    lifecycleScope.launchWhenStarted {
      if (mapConfigFragment == null) {
        mapConfigFragment = MapConfigFragment.newInstance()
      }
      mapConfigFragment?.apply {
        // Because of the isAdded check, a second onMapReady neither adds the fragment again nor
        // sets the key listener again.
        if (!isAdded) {
          this@AddGeofenceFragment.childFragmentManager.beginTransaction()
              .replace(R.id.map_config_container, mapConfigFragment!!).commit()
          setupBackKeyListener()
        }
      }
    }
  }

  // Back press first collapses the map config buttons, if they are open.
  private fun setupBackKeyListener() {
    view?.apply {
      // The root view must hold focus to receive key events.
      isFocusableInTouchMode = true
      requestFocus()
      setOnKeyListener { _, keyCode, event ->
        event?.let {
          if (it.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
              // Back is consumed only when collapsing reports that it did something; otherwise
              // false lets normal back handling run.
              val isHandled = mapConfigFragment?.collapseFloatingButton() ?: false
              if (isHandled) {
                return@setOnKeyListener true
              }
            }
          }
        }
        false
      }
    }
  }

  override fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = googleMap
    // In add mode the geofence argument is null.
    geofencePresenter =
        GeofenceMapPresenter(binding, arguments?.getParcelable("geofence"), googleMap)
    mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
      override fun onTouch(motionEvent: MotionEvent): Boolean {
        // Every touch-down collapses the config buttons, and the listener always returns true.
        if(motionEvent?.action  == MotionEvent.ACTION_DOWN){
          mapConfigFragment?.collapseFloatingButton()
        }
        return true
      }
    })
    // The config fragment is added only after the map exists.
    initMapConfigFragment()
  }

  override fun getGoogleMap(): GoogleMap? {
    return googleMap
  }

  // Result of the place picker opened from onGeofenceEvents.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // 2779 marks the place picker result. Results that are not OK, have no extra, or hold
    // something other than a Place are ignored.
    if (requestCode == 2779) {
      if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("selected_place_model")) {
        val place = data.getParcelableExtra<Parcelable>("selected_place_model") as? Place
        if (place != null) {
          geofencePresenter?.onPlaceSelected(place)
        }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_geofence, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = CreateGeofenceBinding.inflate(inflater)
    setView(binding.root)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clearing the reference means a later initMapConfigFragment creates a new instance.
    this.mapConfigFragment = null
    geofencePresenter?.onDestroy()
  }

  override fun onFragmentViewInflated() {
    setupComponents()
    initMapFragment()
    setHasOptionsMenu(true)
    // A new LocationHelper is made each time the view is inflated, and it is used only after the
    // permission is granted.
    locationProvider = LocationHelper(requireContext())
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onGeofenceEvents(messageEvent: MessageEvent) {
    // Any other message is ignored.
    when (messageEvent.message) {
      "check_loc_per" -> checkPermissionTakePermission()
      "open_place_picker_activity" -> activityNavigator.openGooglePlaces(requireActivity())
    }
  }

  override fun onLocationPermissionDenied() {
    super.onLocationPermissionDenied()
    ToastUtils.show(requireContext().getString(R.string.loc_perm_denied))
  }

  override fun onLocationPermissionGranted() {
    super.onLocationPermissionGranted()
    // The result comes back through locationListener as an EventBus message.
    locationProvider?.fetchLocation(locationListener)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == R.id.geofence_save) {
      // The keyboard is hidden before the presenter saves.
      KeyboardHelper.hideKeyboard(requireView(), requireContext())
      geofencePresenter?.saveGeofence()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onStart() {
    super.onStart()
    startTime = System.currentTimeMillis()
    // Receiving @Subscribe events is tied to the period between onStart and onStop.
    ViewUtils.register(this)
  }

  override fun onStop() {
    super.onStop()
    // Analytics are logged on every stop, including when the app goes to the background.
    trackGeofenceScreen()
    ViewUtils.unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUserPropertyEventReceived(vehicleUserCheck: UserEvent) {
    when (vehicleUserCheck.message) {
      "geofence_successfully_updated" -> {
        // The result is set before finish so that it reaches the caller.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
      }
    }
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // All setup starts here, after the view exists.
    onFragmentViewInflated()
  }

  override fun setupComponents() {
    // Injection fills activityNavigator and mapUtils, so it must run before they are used.
    AppComponentHolder.getInstance().getAppComponent().inject(this)
  }

  override fun getScreenName(): String? {
    return null
  }

  override fun setViewId(): Int {
    return 0
  }


}
