/*
 * Assigns a vehicle to a consigner's duty, or ends that duty, through ApiService and passes the
 * outcome to onDutyChanged. setVehicleId must run first, since both actions return quietly without
 * an id. register turns result delivery on, while unregister turns it off and cancels every call
 * still in flight. showAssignDuty lists the consigner documents in a dialog and sends the picked
 * consigner's entity id.
 */
package duty

import android.content.Context
import androidx.appcompat.app.AlertDialog
import api.ApiService
import app.di.AppComponentHolder
import app.documents.DocumentDataManager
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.vehicle1.duty.model.AssignDutyRequest
import com.ixlevio.vehicle1.duty.model.Company
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject

/**
 * Assigns a vehicle to a consigner's duty (picked from the consigner documents) and ends it;
 * onDutyChanged gets the new duty, or null once it has ended.
 */
class DutyActionHelper(
    private val context: Context,
    private val onDutyChanged: (Company?) -> Unit
) {

    @Inject
    lateinit var apiService: ApiService

    private var vehicleId: Long? = null
    /**
     * Results that arrive while this is false neither call onDutyChanged nor show a toast.
     */
    private var registered = false
    /**
     * Calls in flight, kept so that unregister can cancel them; each callback removes its own call
     * when it completes.
     */
    private val calls = ArrayList<Call<*>>()

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    fun setVehicleId(vehicleId: Long?) {
        this.vehicleId = vehicleId
    }

    fun register() {
        registered = true
    }

    fun unregister() {
        registered = false
        calls.forEach { it.cancel() }
        calls.clear()
    }

    fun showAssignDuty() {
        val id = vehicleId ?: return
        // Runs on the main dispatcher because it builds and shows a dialog.
        CoroutineScope(Dispatchers.Main).launch {
            val consigners = DocumentDataManager.getInstance().getConsignerDocuments()
            // A consigner without a name shows as an empty row but stays in the list, so which
            // still indexes consigners correctly.
            val names = consigners.map { it.name ?: "" }.toTypedArray()
            AlertDialog.Builder(context)
                .setTitle(R.string.assign_duty)
                .setItems(names) { _, which ->
                    val consigner = consigners[which]
                    assignDuty(id, consigner.entityId, consigner.name)
                }
                .show()
        }
    }

    private fun assignDuty(vehicleId: Long, companyId: Int?, name: String?) {
        val call = apiService.assignDuty(vehicleId, AssignDutyRequest(companyId))
        calls.add(call)
        call.enqueue(object : ServiceCallback<ResponseBody>() {
            override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                calls.remove(call)
                // The new duty is built from the picked name, and the response body is not read.
                if (registered) onDutyChanged(Company(name))
            }

            override fun handleFailure(call: Call<ResponseBody>, error: Throwable) {
                calls.remove(call)
                if (registered) ToastUtils.showErrorToast(error.message)
            }
        })
    }

    fun endDuty() {
        val id = vehicleId ?: return
        val call = apiService.endDuty(id)
        calls.add(call)
        call.enqueue(object : ServiceCallback<ResponseBody>() {
            override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                calls.remove(call)
                // null tells the listener that the vehicle no longer has a duty.
                if (registered) onDutyChanged(null)
            }

            override fun handleFailure(call: Call<ResponseBody>, error: Throwable) {
                calls.remove(call)
                if (registered) ToastUtils.showErrorToast(error.message)
            }
        })
    }
}
