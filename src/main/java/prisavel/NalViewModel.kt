/*
 * Holds the nearest-vehicle search result for the screen as LiveData. The repository is injected
 * in init, before any load call can use it. loadNearestVehicles asks the repository for a flow and
 * collects it in viewModelScope through a VehicleDataCollector, which posts each emitted result
 * into mutableNearestVehicles.
 */
package prisavel

import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ResultHolder
import app.di.AppComponentHolder
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.prisavel.model.VehicleLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NalViewModel : ViewModel() {

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    @Inject
    lateinit var repository: VehicleRepository
    private val mutableNearestVehicles = MutableLiveData<ResultHolder<List<VehicleLocation>?>?>()
    val nearestVehicles: LiveData<ResultHolder<List<VehicleLocation>?>?>
        get() = mutableNearestVehicles
    private var loadJob: Job? = null

    fun loadNearestVehicles(latLng: LatLng, radius : Int) {
        // The returned flow never completes, so each call cancels the previous collector before
        // starting a new one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // If the repository returns null, the safe call skips collection and nearestVehicles
            // keeps its last value.
            repository.fetchNearestVehicles(latLng.latitude, latLng.longitude, radius)
                ?.collect(VehicleDataCollector(this@NalViewModel))
        }
    }
}
