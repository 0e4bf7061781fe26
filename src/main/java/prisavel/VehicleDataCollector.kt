/*
 * Forwards each emitted search result into the view model's nearestVehicles by casting it back to
 * MutableLiveData and calling postValue, which accepts calls from any thread.
 */
package prisavel

import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import com.ixlevio.prisavel.model.VehicleLocation
import kotlinx.coroutines.flow.FlowCollector

class VehicleDataCollector(private val viewModel: NalViewModel) : FlowCollector<ResultHolder<List<VehicleLocation>>> {
    override suspend fun emit(value: ResultHolder<List<VehicleLocation>>) {
        (viewModel.nearestVehicles as MutableLiveData<ResultHolder<List<VehicleLocation>?>?>).postValue(value as ResultHolder<List<VehicleLocation>?>)
    }
}
