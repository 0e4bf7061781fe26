package app.vehicleicon

import javax.inject.Inject

import androidx.recyclerview.widget.GridLayoutManager
import adapters.VehicleIconAdapter
import app.databinding.SelectIconBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.vehicle2.VehicleRepository
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel
import vehicle.icon.VehicleIconManager

/**
 * Shows all vehicle icons in a two-column grid bound to the given select-icon layout, and sends
 * the chosen icon to the repository.
 */
class VehicleIconPicker(private val binding: SelectIconBinding) {

    @Inject
    lateinit var vehicleIconDetailRepository: VehicleRepository

    /**
     * Taken from the root view, so the grid uses the context of the hosting layout.
     */
    private val context = binding.root.context
    private var iconAdapter: VehicleIconAdapter? = null
    val selectedIcon: VehicleIconDetail? = null

    init {
        // Injection comes first, so the repository is set before any selectIcon call.
        AppComponentHolder.getInstance().appComponent.inject(this)
        setupIconList()
    }

    private fun setupIconList() {
        val icons = VehicleIconManager.getInstance().getAllIcons()
        // Icons are read in one call, so the progress view is hidden straight away.
        ViewUtils.hide(binding.progressView.root)
        iconAdapter = VehicleIconAdapter(icons, -1, VehicleIconDetailsActivityViewModel.ViewType.PROFILE)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.iconsRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.iconsRecyclerView.adapter = iconAdapter
    }

    fun selectIcon(iconData: VehicleIconDetail){
        // Only forwards the icon; the picker itself keeps no record of the choice.
        vehicleIconDetailRepository.changeVehicleIcon(iconData)
    }
}
