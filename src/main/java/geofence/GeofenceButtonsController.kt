/*
 * Connects the geofence list screen's add and edit buttons to the navigator. It also shows or
 * hides those buttons, the progress bars, the offline bar and the empty-list label in response to
 * string MessageEvents from the bus. Construction first injects activityNavigator, then registers
 * for events, then attaches the click listeners. Add opens the geofence form with no geofence.
 * Edit opens it with the presenter's selected geofence, and both pass the caller's launcher to
 * receive the result. Show requests for the two buttons are gated on geofence write permission,
 * while hide requests are not.
 */
package geofence

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.databinding.FragmentGeofenceListBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import permissions.PermissionsManager
import com.ixlevio.R
import shared.GeofencePresenter
import com.ixlevio.common.eventbus.MessageEvent
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GeofenceButtonsController(
    private val binding: FragmentGeofenceListBinding,
    private val dataFactory: GeofencePresenter,
    private val registerActivityResultLauncher: ActivityResultLauncher<Intent>,
) {
    /**
     * Set by the inject call in init and read only when a button is clicked.
     */
    @Inject
    lateinit var activityNavigator: AppNavigator

    init {
        AppComponentHolder
            .getInstance()
            .appComponent
            .inject(this)
        ViewUtils.registerEventBus(this)
        setupListeners()
    }

    private fun setupAddButton() {
        binding.fabAddGeofence.setOnClickListener {
            // A null geofence together with the add title opens the form in create mode.
            activityNavigator.openAddGeofence(
                binding.root.context,
                null,
                R.string.title_add_geofence,
                registerActivityResultLauncher
            )
        }
    }

    private fun setupEditButton() {
        binding.editGeofence.setOnClickListener {
            // When no geofence is selected, getSelectedGeofence yields null and the click does
            // nothing.
            val geofence = dataFactory.getSelectedGeofence()
            geofence?.let {
                activityNavigator.openAddGeofence(
                    binding.root.context,
                    it,
                    R.string.edit_geofence,
                    registerActivityResultLauncher
                )
            }
        }
    }

    private fun setupListeners() {
        setupAddButton()
        setupEditButton()
    }

    fun onDestroy() {
        ViewUtils.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: MessageEvent) {
        when (event.message) {
            "show_add_button" -> {
                // The button becomes visible only when getGeofencesPermissions() returns an object
                // whose isWritable is true; a null permissions object leaves it hidden.
                ViewUtils.setVisible(
                    binding.fabAddGeofence,
                    PermissionsManager.getGeofencesPermissions()?.isWritable == true
                )
            }

            "hide_add_button" -> {
                ViewUtils.hide(binding.fabAddGeofence)
            }

            "show_edit_button" -> {
                ViewUtils.setVisible(
                    binding.editGeofence,
                    PermissionsManager.getGeofencesPermissions()?.isWritable == true
                )
            }

            "hide_edit_button" -> {
                ViewUtils.hide(binding.editGeofence)
            }

            "show_center_progress" -> {
                ViewUtils.show(binding.progressBarCenter)
            }

            "show_bottom_progress" -> {
                ViewUtils.show(binding.progressBarBottom)
            }

            "hide_progress" -> {
                // One message hides both progress bars, whichever of them was shown.
                ViewUtils.hide(binding.progressBarCenter)
                ViewUtils.hide(binding.progressBarBottom)
            }

            "internet_unavailable" -> {
                ViewUtils.show(binding.internetBar)
            }

            "internet_available" -> {
                ViewUtils.hide(binding.internetBar)
            }

            "show_label_no_geofence" -> {
                // The no-geofence label lives inside the swipe container's layout.
                ViewUtils.show(binding.swipeContainer.label)
            }

            "hide_label_no_geofence" -> {
                ViewUtils.hide(binding.swipeContainer.label)
            }
        }
    }

}
