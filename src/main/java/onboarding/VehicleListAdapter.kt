/*
 * Lists vehicle types as image cards. Tapping a card replaces frame_container with the fleet size
 * screen, adding the card image as a shared element and putting the transaction on the back stack.
 * The navigator and context are injected when a view holder is created, so binding relies on
 * onCreateViewHolder having run first. Each image's transition name is the vehicle's name, and
 * that same name is passed to FleetSizeFragment.
 */
package onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import app.databinding.VehicleItemBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import fleetsize.FleetSizeFragment
import javax.inject.Inject
import app.navigation2.AppNavigator
import app.vehicle.model.VehicleType

class VehicleListAdapter(
    private val vehicles: ArrayList<VehicleType>,
    private val fragmentManager: FragmentManager?
) : RecyclerView.Adapter<VehicleListAdapter.VehicleViewHolder>() {

    @Inject
    lateinit var activityNavigator: AppNavigator

    /**
     * Set by the inject call in onCreateViewHolder; used for inflating and for resource lookups.
     */
    @Inject
    lateinit var context: Context

    class VehicleViewHolder(itemView: VehicleItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val nameView: TextView = itemView.tvVehicleName
        private val imageView: ImageView = itemView.ivVehicle
        private val cardView: CardView = itemView.cvVehicle

        fun getNameView() = nameView

        fun getCardView() = cardView

        fun getImageView() = imageView
    }

    private fun bindVehicleCard(holder: VehicleViewHolder, position: Int) {
        // Holders are recycled, so every bind sets the image and white card background again.
        ViewUtils.resetView(holder.getNameView())
        holder.getImageView().setImageDrawable(
            ContextCompat.getDrawable(
                context,
                vehicles[position].vehicleIconId
            )
        )
        holder.getCardView().setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )

    }

    override fun onBindViewHolder(holder: VehicleViewHolder, vehicleIndex: Int) {
        bindVehicleCard(holder, vehicleIndex)
        holder.getImageView().transitionName = vehicles[vehicleIndex].vehicleName
        // The tag "frag_fleet_size" names both the back stack entry and the fragment. The shared
        // element uses the transition name set just above.
        holder.getCardView().setOnClickListener {
            val fragment =
                FleetSizeFragment.create(holder.getImageView().transitionName, vehicles[vehicleIndex])
            // With no fragment manager, the tap does nothing.
            fragmentManager?.beginTransaction()?.run {
                addSharedElement(holder.getImageView(), holder.getImageView().transitionName)
                addToBackStack("frag_fleet_size")
                replace(R.id.frame_container, fragment, "frag_fleet_size")
                commit()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        // Runs on every holder creation; the fields are set before the context is used below.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        return VehicleViewHolder(
            VehicleItemBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }


}
