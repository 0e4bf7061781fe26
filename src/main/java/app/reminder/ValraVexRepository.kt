/*
 * Exposes the reminder endpoints of the injected ApiService as LiveData, each carrying a single
 * result. Every method builds a fresh MutableLiveData and ResultHolder, enqueues the Retrofit call
 * and returns the LiveData at once, empty until the callback runs. On success the response body
 * becomes the holder's value. On failure the throwable becomes its error. Create, update and
 * delete also refresh DocumentDataManager's local reminder data for the entity before publishing
 * the holder, so observers never see the result before the cache.
 */
package app.reminder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import app.documents.DocumentDataManager
import com.ixlevio.valraVex.models.ValraVex
import com.ixlevio.valraVex.models.ValraVexListItem
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance is used through injection. It keeps no state between calls beyond the
 * ApiService.
 */
@Singleton
class ValraVexRepository @Inject constructor(private val httpApiService: ApiService) {

    /**
     * Loads the reminder with this id under the given entity. It does not touch the local cache.
     */
    fun fetchReminder(entityId: Int, id: Int): LiveData<ResultHolder<ValraVex>> {
        val reminderLiveData: MutableLiveData<ResultHolder<ValraVex>> = MutableLiveData()
        // One holder exists per call, and the same instance is published whichever callback runs.
        val resultHolder: ResultHolder<ValraVex> =
            ResultHolder()
        httpApiService.getValraVex(entityId, id)
            .enqueue(object : ServiceCallback<ValraVex?>() {
                override fun handleSuccess(
                    call: Call<ValraVex?>,
                    response: Response<ValraVex?>?
                ) {
                    // A successful response with a null body sets nothing, so observers receive no
                    // value at all for that call.
                    response?.body()?.let {
                        resultHolder.setValue(it)
                        reminderLiveData.value = resultHolder
                    }
                }

                // A failure publishes the holder with only its error set. Observers tell the
                // outcomes apart by checking the holder.
                override fun handleFailure(call: Call<ValraVex?>, t: Throwable) {
                    resultHolder.setError(t)
                    reminderLiveData.value = resultHolder
                }
            })
        return reminderLiveData
    }

    /**
     * Sends a new reminder for the entity. On success, the id and due date returned by the server
     * are mirrored into the local cache.
     */
    fun createReminder(entityId: Int, valraVex: ValraVex): LiveData<ResultHolder<ValraVex>> {
        val reminderLiveData: MutableLiveData<ResultHolder<ValraVex>> = MutableLiveData()
        val resultHolder: ResultHolder<ValraVex> =
            ResultHolder()
        httpApiService.createValraVex(entityId, valraVex)
            .enqueue(object : ServiceCallback<ValraVex?>() {
                override fun handleFailure(call: Call<ValraVex?>, t: Throwable) {
                    resultHolder.error= t
                    reminderLiveData.value = resultHolder
                }

                override fun handleSuccess(
                    call: Call<ValraVex?>,
                    response: Response<ValraVex?>?
                ) {
                    response?.body()?.let {
                        resultHolder.value = it
                        // Builds the list item from the response body, not from the sent valraVex,
                        // so the cache holds the values the server returned.
                        DocumentDataManager.getInstance().updateLocalValraVex(
                            entityId, ValraVexListItem(
                                it.id, it.dueDate))
                        // Publishing after the cache update means an observer reacting to this
                        // value already finds the new reminder in DocumentDataManager.
                        reminderLiveData.value = resultHolder
                    }
                }
            })
        return reminderLiveData
    }

    /**
     * Same flow as createReminder, but it targets the existing reminder id. The cache entry is
     * rewritten from the server's reply.
     */
    fun updateReminder(entityId: Int, id: Int, valraVex: ValraVex): LiveData<ResultHolder<ValraVex>> {
        val reminderLiveData: MutableLiveData<ResultHolder<ValraVex>> = MutableLiveData()
        val resultHolder: ResultHolder<ValraVex> =
            ResultHolder()
        httpApiService.updateValraVex(entityId, id, valraVex)
            .enqueue(object : ServiceCallback<ValraVex?>() {
                override fun handleFailure(call: Call<ValraVex?>, t: Throwable) {
                    resultHolder.error= t
                    reminderLiveData.value = resultHolder
                }

                override fun handleSuccess(
                    call: Call<ValraVex?>,
                    response: Response<ValraVex?>?
                ) {
                    response?.body()?.let {
                        resultHolder.value=it
                        DocumentDataManager.getInstance().updateLocalValraVex(
                            entityId, ValraVexListItem(
                                it.id,
                            it.dueDate))
                        reminderLiveData.value = resultHolder
                    }
                }
            })
        return reminderLiveData
    }
    /**
     * Deletes the reminder with this id. The result carries the server's success message rather
     * than a reminder.
     */
    fun deleteReminder(entityId: Int, id: Int): LiveData<ResultHolder<SuccessMessageResponse>> {
        val reminderLiveData: MutableLiveData<ResultHolder<SuccessMessageResponse>> =
            MutableLiveData()
        val resultHolder: ResultHolder<SuccessMessageResponse> = ResultHolder()
        httpApiService.deleteValraVex(entityId, id)
            .enqueue(object : ServiceCallback<SuccessMessageResponse?>() {
                override fun handleFailure(call: Call<SuccessMessageResponse?>, t: Throwable) {
                    resultHolder.error=t
                    reminderLiveData.value = resultHolder
                }

                override fun handleSuccess(
                    call: Call<SuccessMessageResponse?>,
                    response: Response<SuccessMessageResponse?>?
                ) {
                    // The cached document drops its reminder, so the cache reflects the server
                    // after deletion.
                    response?.body()?.let {
                        resultHolder.value=it
                        // The overload takes only the entity id, with no list item, unlike the
                        // create and update paths.
                        DocumentDataManager.getInstance().updateLocalValraVex(entityId)
                        reminderLiveData.value = resultHolder
                    }
                }
            })
        return reminderLiveData
    }
}
