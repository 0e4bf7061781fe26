/*
 * Makes a dashboard card visible and handles its clicks: for a view with id asset_locator_card it
 * logs a "Dashboard" event, then opens the nearest-vehicle screen or shows a toast. Construction
 * shows the card, registers this controller as its click listener, and has the dashboard component
 * inject the navigator. refresh clears that dashboard component.
 */
package dashboard.prisavel

import javax.inject.Inject

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics2.AnalyticsLogger
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrisaVelController(private val prisaVelCardView: ConstraintLayout, private val activity: Activity) : View.OnClickListener {
    @Inject
    lateinit var activityNavigator: AppNavigator


    /**
     * True only when the vehicle data manager is initialised and its list has at least one entry;
     * the init check runs first, so the list is never read on an uninitialised manager.
     */
    private fun hasVehicles(): Boolean =
            VehicleFragmentDataManager.getInstance().isInitialised() && !VehicleFragmentDataManager.getInstance().dataList.isEmpty()

    private fun registerClickListener() {
        prisaVelCardView.setOnClickListener(this)
    }

    init {
        ViewUtils.makeVisible(prisaVelCardView)
        registerClickListener()
        // activityNavigator is lateinit and is read only inside the click coroutine, so this
        // injection must finish before the first click is handled.
        AppComponentHolder.getInstance().dashboardComponent.injectPaymentDependencies(this)
    }

    override fun onClick(view: View) {

        when (view.id) {
            R.id.asset_locator_card -> {
                AnalyticsLogger.ScreenEvents.logSimpleEvent("Dashboard")
                // Uses the main dispatcher so navigation and toasts run on the UI thread; a new
                // scope is created on each click and is not kept.
                CoroutineScope(Dispatchers.Main).launch {
                    if (VehicleFragmentDataManager.getInstance().hasAnyGpsInstalled()) {
                        if (hasVehicles()) {
                            activityNavigator.openNearestVehicle(activity)
                        }
                        else
                            ToastUtils.showToast(R.string.no_vehicle)
                    }
                    else
                            ToastUtils.showErrorToast(ViewUtils.getStringOf(this, R.string.gps_devices_not_found))
                }
            }
        }
    }

    fun refresh() {
        AppComponentHolder.getInstance().clearDashboardComponent()
    }

}
