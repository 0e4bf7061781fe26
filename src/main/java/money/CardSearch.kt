/*
 * Shows a dialog for picking a vehicle from a spinner, either to assign one to a prepaid card or
 * to change the vehicle already assigned to it. When the view is created, initViews loads the
 * non-expired vehicles and looks for the card's current vehicle through selectedVehicleId. It then
 * sets the heading, the old-number label and the button text for add or change mode.
 * selectedIndex, set while loading, picks the mode and later the event name. The confirm button
 * checks hasSelection, posts a CardUserEvent on the default EventBus and dismisses, while the
 * cancel button only dismisses.
 */
package money

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.ixlevio.R
import com.ixlevio.common.manager.data.PrepaidCardDataManager
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.landing.vehiclefragment.model.VehicleConfigBuilder
import app.databinding.ChangeVehicleDialogBinding
import app.di.AppComponentHolder
import dialog2.BaseDialogFragment
import events.CardUserEvent
import app.extensions.toUpperCaseLocale
import app.fuel2.CardDetails
import app.vehicle.manager.VehicleFragmentDataManager

class CardSearch : BaseDialogFragment() {
    lateinit var binding: ChangeVehicleDialogBinding

    /**
     * Inside a lambda, this is the dialog itself, so every click is routed to handleClick with
     * this fragment.
     */
    private val clickListener =
        View.OnClickListener { view: View -> handleClick(this, view) }

    /**
     * Position of the card's current vehicle among the listed vehicles, not counting the
     * placeholder. -1 means none was found, and the dialog runs in add mode.
     */
    private var selectedIndex = -1

    /**
     * Card id looked up in PrepaidCardDataManager. loadVehicles reads it during onCreateView, so
     * it has to be set before the view is created. Null skips the lookup and leaves the dialog in
     * add mode.
     */
    var selectedVehicleId: Long? = 0L
    private lateinit var mVehicleList: MutableList<Vehicle>
    private var vehicleAdapter: VehicleSpinnerAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_change_vehicle
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun inflateContentView(): View? {
        return binding.root
    }

    companion object {

        fun newInstance(): CardSearch {
            return CardSearch().apply {
                val bundle = Bundle()
                arguments = bundle
            }
        }

        /**
         * The first button only closes. The second button closes only after hasSelection passes;
         * otherwise a short toast is shown and the dialog stays open.
         */
        private fun handleClick(dialogFragment: CardSearch, view: View) = with(dialogFragment) {
            when (view.id) {
                binding.dialogButtonLayout.firstLayout.id -> {
                    dismiss()
                }
                binding.dialogButtonLayout.secondLayout.id -> {
                    if (hasSelection()) {
                        notifyApproval(view)
                        dismiss()
                    } else {
                        Toast.makeText(context, R.string.fill_both_field, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that binding is set before onCreateView, where
        // initViews and inflateContentView read it. Reading a lateinit earlier would throw.
        binding = ChangeVehicleDialogBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViews()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Casts the spinner's current item. In add mode this can be the placeholder vehicle, which
     * hasSelection screens out before this is reached.
     */
    private fun getSelectedVehicle(): Vehicle {
        return binding.selectVehicleNumber.selectedItem as Vehicle
    }

    private fun setupSpinner() {
        vehicleAdapter = VehicleSpinnerAdapter(requireContext(), mVehicleList, layoutInflater)
        binding.selectVehicleNumber.adapter = vehicleAdapter
    }

    /**
     * Returns true if any vehicle is chosen from the dropdown list.
     */
    private fun hasSelection(): Boolean {
        // In add mode position 0 is the placeholder, so a position above 0 is needed. In change
        // mode the placeholder is gone and selectedIndex is not -1, so any non-null item passes,
        // including the preselected current vehicle.
        return binding.selectVehicleNumber.selectedItem != null &&
            (selectedIndex != -1 || binding.selectVehicleNumber.selectedItemPosition > 0)
    }

    private fun loadVehicles(): MutableList<Vehicle> {
        val list = mutableListOf<Vehicle>()

        // The placeholder row is built as a Vehicle whose number is the prompt text, so the
        // adapter shows it like any other item.
        val firstVehicle = VehicleConfigBuilder().setVehicleNumber(getString(R.string.select_a_vehicle)).build()
        list.add(firstVehicle)

        val vehicles = VehicleFragmentDataManager.getInstance().dataList
        val cardDetails: CardDetails? = selectedVehicleId?.let {
            PrepaidCardDataManager.getInstance().getDataById(it)
        }
        // index counts only the vehicles actually added, so it matches their positions once the
        // placeholder is removed. Example: [expired A, B, C] with C assigned gives the list
        // [placeholder, B, C] and selectedIndex 1, which is C after position 0 is dropped. If
        // several vehicles match, the last one wins.
        var index = 0
        for (vehicle in vehicles) {
            if (vehicle != null && !vehicle.isExpired()) {
                if (cardDetails != null && cardDetails.assignedVehicleId != null) {
                    // The card's assigned id is compared with the vehicle's uniqueId converted to
                    // Long.
                    if (cardDetails.assignedVehicleId == vehicle.uniqueId.toLong())
                        selectedIndex = index
                }
                list.add(vehicle)
                index++

            }
        }
        return list

    }


    private fun notifyApproval(view: View) {
        if (view.id == binding.dialogButtonLayout.secondLayout.id) {
            // With no current vehicle the choice is an add; otherwise it replaces the assigned
            // vehicle. Both events carry the Vehicle selected in the spinner.
            if (selectedIndex == -1) {
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    CardUserEvent(
                        "add_vehicle_user_approved",
                        getSelectedVehicle()
                    )
                )
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    CardUserEvent(
                        "change_vehicle_user_approved",
                        getSelectedVehicle()
                    )
                )
            }

        }
    }

    private fun initViews() {
        // Hands this dialog to cachedRegion before the list is built.
        AppComponentHolder.instance.cachedRegion.onCardSearchChanged(this)
        mVehicleList = loadVehicles()
        setupSpinner()
        binding.dialogButtonLayout.firstLayout.setOnClickListener(clickListener)
        binding.dialogButtonLayout.secondLayout.setOnClickListener(clickListener)
        if (selectedIndex == -1) {
            binding.dialogHeading.text = getString(R.string.add_vehicle)
            binding.vehicleNumberOld.visibility = View.GONE
            binding.selectVehicleNumber.setPrompt(getString(R.string.select_vehicle))
            binding.dialogButtonLayout.secondText.text = getString(R.string.add).toUpperCaseLocale()
        } else {
            // Drop the "select a vehicle" placeholder so indices match the vehicle positions
            mVehicleList.removeAt(0)
            binding.vehicleNumberOld.visibility = View.VISIBLE
            binding.vehicleNumberOld.text = mVehicleList.get(selectedIndex).vehicleNumber
            binding.dialogHeading.setText(R.string.change_vehicle)
            // Preselects the current vehicle. The adapter shares mVehicleList, so after the
            // removal above, position selectedIndex refers to that vehicle.
            binding.selectVehicleNumber.setSelection(selectedIndex, true)
            binding.dialogButtonLayout.secondText.text = getString(R.string.change_text).toUpperCaseLocale()

        }


    }

}
