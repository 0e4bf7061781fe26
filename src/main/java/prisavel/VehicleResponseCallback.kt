/*
 * Turns the HTTP callback for the vehicle request into an emission on the shared flow. Both
 * handlers launch a coroutine on the main dispatcher because emit suspends. On failure the
 * throwable is stored in the holder, on success the body is stored, and then the same holder is
 * emitted.
 */
package prisavel

import app.common.ResultHolder
import com.ixlevio.prisavel.model.VehicleLocation
import com.ixlevio.network.http.ServiceCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

class VehicleResponseCallback(
    private val result: ResultHolder<List<VehicleLocation>>,
    private val flow: MutableSharedFlow<ResultHolder<List<VehicleLocation>>>
) : ServiceCallback<List<VehicleLocation>>() {

    override fun handleFailure(call: Call<List<VehicleLocation>>, t: Throwable) {
        CoroutineScope(Dispatchers.Main).launch {
            result.error = t
            flow.emit(result)
        }
    }

    override fun handleSuccess(call: Call<List<VehicleLocation>>, response: Response<List<VehicleLocation>>) {
        CoroutineScope(Dispatchers.Main).launch {
            // A success with a null body emits nothing, so collectors see no result.
            response.body()?.let {
                result.setValue(it)
                flow.emit(result)
            }
        }
    }
}
