/*
 * Renders the recycler card for a vehicle that is marked expired and turns taps on it into
 * actions. The adapter passes a vehicle into setData, which fills in the number and shows the
 * expiry block only when a renewal status exists. setListeners wires the whole card to post an
 * EventBus event, and each bind wires the renew button to open the renewal dialog. Both click
 * paths read the tapped position at click time and resolve it through the callback, so they act on
 * the vehicle at that position then.
 */
package app.vehicle.list

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.dashboard.feature.FeatureGatingManager
import app.databinding.ExpiredVehicleCardBinding
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.showIf
import app.recycler.BaseViewHolder
import app.renewal.RenewalFragment
import app.vehicle.status.VehicleStatusHelper
import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.EventProperties
import callbacks.VehicleCallback
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import org.greenrobot.eventbus.EventBus
import events.TaltazoDialogEvent

/**
 * The callback maps an adapter position to its vehicle; the adapter supplies one that reads its
 * current list.
 */
class VehicleExpiredHolder(
    private val vehicleListItemBinding: ExpiredVehicleCardBinding,
    private val fragmentManager: FragmentManager,
    private val getVehicleCallback: VehicleCallback<Vehicle, Int>
) : BaseViewHolder<Vehicle>(vehicleListItemBinding.root) {

    private fun openRenewalDialog(position: Int) {
        // A negative position, such as the -1 reported by a holder no longer bound to a row, stops
        // here before the callback is asked for it.
        if (position < 0) return
        val args = Bundle()
        // The vehicle id is stored as a Long under "VEH_ID", and the mode string is stored beside
        // it; RenewalFragment.newInstance receives both in these arguments.
        args.putLong("VEH_ID", getVehicleCallback.onResponse(position).uniqueId.toLong())
        args.putString("FRAGMENT", "RENEWAL_SINGLE_VEH")
        RenewalFragment.newInstance(args).show(fragmentManager, "RENEWAL_DIALOG")

        // The event is logged only after the dialog's show call, so an early return above logs
        // nothing.
        AnalyticsEvents2.logEventWithProperties(
            AnalyticsEvents.renewalEventName,
            EventProperties().putString(AnalyticsEvents.renewalPropertyKey, AnalyticsEvents.renewalPropertyValue)
        )
    }

    private fun onRenewClick(view: View) {
        openRenewalDialog(bindingAdapterPosition)
    }

    private fun onExpiredClick(view: View) {
        if (bindingAdapterPosition < 0) return
        EventBus.getDefault().post(
            TaltazoDialogEvent(
                "open_veh_expired_fragment",
                getVehicleCallback.onResponse(bindingAdapterPosition).uniqueId.toLong()
            )
        )
    }

    override fun setData(vehicle: Vehicle) {
        vehicleListItemBinding.vehicleNumberTv.setTextColor(ContextCompat.getColor(vehicleListItemBinding.root.context, R.color.cherry_red))
        vehicleListItemBinding.vehicleNumberTv.text = vehicle.vehicleNumber
        vehicle.renewal_status?.let { renewalStatus ->
            val canRenew = renewalStatus.toInt() != 0
            vehicleListItemBinding.expireLayout.expireCl.setVisible()

            vehicleListItemBinding.expireLayout.renewNowTv.setOnClickListener(this::onRenewClick)

            // A zero status means a renewal request is already raised
            vehicleListItemBinding.requestRaisedTv.showIf(
                FeatureGatingManager.get()
                    .isFeatureEnabled("general_vehicle_renewal") && !canRenew
            )

            vehicleListItemBinding.expireLayout.renewNowTv.showIf(
                FeatureGatingManager.get()
                    .isFeatureEnabled("general_vehicle_renewal") && canRenew
            )

            vehicleListItemBinding.expireLayout.expiryStatusTv.text =
                VehicleStatusHelper.getExpiryStatusText(vehicle, itemView.context.resources)
        } ?: run {
            vehicleListItemBinding.expireLayout.expireCl.hide()
            vehicleListItemBinding.requestRaisedTv.hide()
        }
    }

    override fun setListeners() {
        itemView.setOnClickListener(this::onExpiredClick)
    }
}
