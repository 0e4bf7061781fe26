/*
 * Posts a created vendor, or the failure, to a LiveData through one ResultHolder.
 */
package maintenance

import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import com.ixlevio.maintenanceReminders.models.VendorModel
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class VendorCallback(
    private val holder: ResultHolder<VendorModel>,
    private val liveData: MutableLiveData<ResultHolder<VendorModel>>
) : ServiceCallback<VendorModel?>() {
    override fun handleFailure(call: Call<VendorModel?>, e: Throwable) {
        holder.error = e
        liveData.postValue(holder)
    }

    override fun handleSuccess(call: Call<VendorModel?>, response: Response<VendorModel?>?) {
        // A success without a body posts nothing, so the returned LiveData stays empty and
        // observers get no result.
        response?.body()?.let {
            holder.value = it
            liveData.postValue(holder)
        }

    }
}
