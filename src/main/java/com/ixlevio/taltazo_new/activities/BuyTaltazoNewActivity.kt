/*
 * Runs a two-step purchase screen that shows either a vehicle class fragment or a vehicle details
 * fragment. The choice depends on whether the launch intent carries a payment status result. The
 * activity-scoped view model holds the vehicle number and a LiveData flag. The details fragment is
 * never shown directly; it appears only when that flag becomes true and its observer runs.
 * FragmentSwitcher adds each fragment under a string tag, and the activity then finds and shows it
 * by that tag in root_container.
 */
package com.ixlevio.taltazo_new.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.taltazo_new.viewmodels.BuyTaltazoActivityViewModel
import app.databinding.ActivityBuyFastagNewBinding
import deliveryaddress.TaltazoVehicleClassFragment
import deliveryaddress.TaltazoVehicleDetailsFragment
import navigation.FragmentSwitcher

/**
 * Hosts the taltazo purchase flow, switching between vehicle class and vehicle details fragments.
 */
class BuyTaltazoNewActivity : BaseFragmentActivity() {
    private val fragmentNavigator =
        FragmentSwitcher(supportFragmentManager, "taltazo_select_vehicle_class_fragment")

    companion object {
        // Intent key for the PgCheckStatusResponse parcelable; when it is present, onCreate takes
        // the payment-failed path instead of starting at vehicle class selection.
        const val INTENT_PG_RESPONSE_OBJ = "PG_RESPONSE_OBJ"
    }

    private val viewModel: BuyTaltazoActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityBuyFastagNewBinding>(
            this,
            R.layout.activity_buy_taltazo_new
        )
        // Lets LiveData bound in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        observeVehicleDetailLiveData()
        // Runs before the payment result is read, so a vehicle number from that result overwrites
        // any prefilled one.
        prefillVehicleNumber()
        val pgResponse =
            intent.getParcelableExtra<PgCheckStatusResponse>(INTENT_PG_RESPONSE_OBJ)


        // With no payment result, the flow starts at vehicle class selection. With a result, its
        // vehicle number seeds the view model, and the details screen opens with the
        // payment-failed tray. A result with a null vehicle number closes the activity.
        if (pgResponse == null) {
            showVehicleClassFragment()
        } else {
            pgResponse.vehicle_number?.let {
                viewModel.taltazoVehicleNumber = it
                viewModel.openVehicleDetailLiveData.value = true
                viewModel.showPaymentFailedTray(intent, supportFragmentManager)
            } ?: run {
                finish()
            }
        }
    }

    private fun prefillVehicleNumber() {
        // Leaves the number unchanged when no "taltazo_id" extra is passed; a missing item sets it
        // to null.
        intent.getStringExtra("taltazo_id")?.let { id ->
            viewModel.taltazoVehicleNumber = TaltaZoDataManager.getInstance().getItemFromId(id)?.vehicleNumber
        }
    }

    private fun observeVehicleDetailLiveData() {
        viewModel.openVehicleDetailLiveData.observe(this) {
            // Only true opens the details screen; false is ignored, so clearing the flag hides
            // nothing.
            if (it) {
                onVehicleDetailsOpened()
            }
        }
    }

    private fun onVehicleDetailsOpened() {
        setToolbarTitle(getString(R.string.vehicle_details), true)
        val fragment = TaltazoVehicleDetailsFragment.newInstance()
        if (!fragment.isAdded) {
            fragmentNavigator.add(
                "taltazo_vehicle_details_fragment",
                titleRes = R.string.vehicle_details
            ) { fragment }
        }
        // Shows the fragment registered under the tag, found through the switcher rather than the
        // local instance.
        fragmentNavigator.find("taltazo_vehicle_details_fragment")?.show(R.id.root_container)
    }

    private fun showVehicleClassFragment() {
        setToolbarTitle(getString(R.string.select_taltazo_vehicle_type), true)
        val fragment = TaltazoVehicleClassFragment.create()
        if (!fragment.isAdded) {
            fragmentNavigator.add(
                "taltazo_select_vehicle_class_fragment",
                titleRes = R.string.vehicle_details
            ) { fragment }
        }
        fragmentNavigator.find("taltazo_select_vehicle_class_fragment")?.show(R.id.root_container, false)
    }

    override fun onBackPressed() {
        // The toolbar title is reset to the vehicle-type title only when entries exist; the
        // default handling then pops the entry or finishes.
        if (supportFragmentManager.backStackEntryCount > 0) {
            setToolbarTitle(getString(R.string.select_taltazo_vehicle_type), true)
        }
        super.onBackPressed()
    }
}
