/*
 * Wraps the user-related ApiService calls. Each call is enqueued asynchronously, and its result
 * comes back in one of three ways. fetchRegions and updateRegion use a ResultCallback.
 * fetchTimezone, fetchUnits, fetchUserData, changeUnit and updateTimezone use a LiveData filled by
 * postValue from the network callback. updateUser posts a UserEvent on the EventBus. Each LiveData
 * method makes a fresh MutableLiveData per call and returns it at once, before the request
 * finishes. Some success paths also write local state: fetchUserData saves the session through
 * UserSession, and updateRegion stores the region name.
 */
package app.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import retrofit2.Call
import retrofit2.Callback
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.user.data.model.RegionsModel
import com.ixlevio.user.data.model.TimezoneModel
import com.ixlevio.user.data.model.UnitChangeRequest
import com.ixlevio.user.data.model.UnitChangeResponse
import com.ixlevio.user.data.model.UnitsListModel
import com.ixlevio.user.data.model.UserDataResponse
import com.ixlevio.user.data.model.UserUpdateResponse
import app.common.ResultHolder
import org.greenrobot.eventbus.EventBus
import preferences.PreferenceManager
import app.callbacks.ResultCallback
import retrofit2.Response

class UserRepository(private val httpApiService: ApiService) {

    /**
     * The callback runs once for each outcome. A transport failure gives a holder with the error
     * set. Any HTTP response, including an error status whose body Retrofit leaves null, gives a
     * holder whose value is set only when the body is non-null. An error status therefore yields a
     * holder with neither value nor error.
     */
    fun fetchRegions(callback: ResultCallback<ResultHolder<List<RegionsModel>>>) {
        httpApiService.getRegions().enqueue(object : Callback<List<RegionsModel>> {
            override fun onFailure(call: Call<List<RegionsModel>>, t: Throwable) {
                val newHolder = ResultHolder<List<RegionsModel>>()
                newHolder.setError(t)
                callback.onResponse(newHolder)
            }

            override fun onResponse(
                    call: Call<List<RegionsModel>>,
                    response: Response<List<RegionsModel>>
            ) {
                val newHolder = ResultHolder<List<RegionsModel>>()
                response.body()?.let {
                    newHolder.setValue(it)
                }
                callback.onResponse(newHolder)
            }

        })
    }

    /**
     * A failure posts null. A success with a null body posts nothing, so observers see no change
     * in that case.
     */
    fun fetchTimezone(): LiveData<TimezoneModel> = MutableLiveData<TimezoneModel>().also { result ->
        httpApiService.getTimezones().enqueue(object : ServiceCallback<TimezoneModel>() {
            override fun handleFailure(call: Call<TimezoneModel?>?, t: Throwable?) {
                result.postValue(null)
            }

            override fun handleSuccess(
                    call: Call<TimezoneModel?>?,
                    response: Response<TimezoneModel?>?
            ) {
                response?.let {
                    val body = it.body()
                    body?.let { result.postValue(it) }
                }
            }
        })
    }

    /**
     * One holder per call serves both branches. A failure posts it with the error. A success posts
     * it only when the body is non-null, so a null body leaves observers with no update.
     */
    fun fetchUnits(): LiveData<ResultHolder<UnitsListModel>> = MutableLiveData<ResultHolder<UnitsListModel>>().also { result ->
        val localHolder = ResultHolder<UnitsListModel>()
        httpApiService.getDistanceUnits().enqueue(object : ServiceCallback<UnitsListModel>() {
            override fun handleFailure(call: Call<UnitsListModel?>, t: Throwable) {
                localHolder.setError(t)
                result.postValue(localHolder)
            }

            override fun handleSuccess(
                    call: Call<UnitsListModel?>,
                    response: Response<UnitsListModel?>
            ) {
                response.let { it ->
                    val body = it.body()
                    body?.let {
                        localHolder.setValue(it)
                        result.postValue(localHolder)
                    }
                }
            }
        })
    }

    /**
     * On success, the body is first saved through UserSession.saveSession as a non-sign-up, and
     * the holder is then posted. This happens even when the body is null, so the holder carries a
     * null value.
     */
    fun fetchUserData(): MutableLiveData<ResultHolder<UserDataResponse>> = MutableLiveData<ResultHolder<UserDataResponse>>().also { result ->
        val localHolder = ResultHolder<UserDataResponse>()
        httpApiService.getUser().enqueue(object : ServiceCallback<UserDataResponse>() {
            override fun handleFailure(call: Call<UserDataResponse?>, t: Throwable) {
                localHolder.setError(t)
                result.postValue(localHolder)
            }

            override fun handleSuccess(
                call: Call<UserDataResponse?>,
                response: Response<UserDataResponse?>
            ) {
                UserSession.saveSession(response.body(), false)
                localHolder.setValue(response.body())
                result.postValue(localHolder)
            }
        })
    }

    /**
     * Reports true only for a successful HTTP response; an error status or transport failure gives
     * false.
     */
    fun updateRegion(regionsModel: RegionsModel, parameterCallback: ResultCallback<Boolean>) {
        httpApiService.updateUserRegion(regionsModel.getId())
                .enqueue(object : Callback<SuccessMessageResponse> {
                    override fun onFailure(call: Call<SuccessMessageResponse>, t: Throwable) {
                        parameterCallback.onResponse(false)
                    }

                    override fun onResponse(
                            call: Call<SuccessMessageResponse>,
                            response: Response<SuccessMessageResponse>
                    ) {
                        if (!response.isSuccessful) {
                            parameterCallback.onResponse(false)
                            return
                        }
                        // The region name is written only after a successful response.
                        // UserSession.isIndiaRegion reads this same "USER_REGION_NAME" key.
                        PreferenceManager.getInstance().putString("USER_REGION_NAME", regionsModel.getName())
                        parameterCallback.onResponse(true)
                    }
                })

    }


    /**
     * Follows the fetchUnits pattern: the unit id is wrapped in a UnitChangeRequest, the error is
     * posted on failure, and the holder is posted on success only with a non-null body.
     */
    fun changeUnit(unitId: Int): LiveData<ResultHolder<UnitChangeResponse>> =
            MutableLiveData<ResultHolder<UnitChangeResponse>>().also { result ->
                val localHolder = ResultHolder<UnitChangeResponse>()
                val requestPayload = UnitChangeRequest(unitId)
                httpApiService.updateDistanceUnit(requestPayload)
                        .enqueue(object : ServiceCallback<UnitChangeResponse>() {
                            override fun handleFailure(
                                call: Call<UnitChangeResponse?>,
                                t: Throwable
                            ) {
                                localHolder.setError(t)
                                result.postValue(localHolder)
                            }

                            override fun handleSuccess(
                                call: Call<UnitChangeResponse?>,
                                response: Response<UnitChangeResponse?>
                            ) {
                                response.let { it ->
                                    val body = it.body()
                                    body?.let {
                                        localHolder.setValue(it)
                                        result.postValue(localHolder)
                                    }
                                }
                            }
                        })
            }

    /**
     * Nothing is returned. The outcome reaches subscribers of the default EventBus as a UserEvent
     * with the message "on_update_failure" and the throwable's message as user data, or as a
     * UserEvent with "on_update_success".
     */
    fun updateUser(userDataResponse: UserDataResponse?){
        httpApiService.updateUser(userDataResponse)
            .enqueue(object : ServiceCallback<UserUpdateResponse>() {
                override fun handleFailure(call: Call<UserUpdateResponse?>, t: Throwable) {
                    EventBus.getDefault().post(UserEvent("on_update_failure", t.message))
                }

                override fun handleSuccess(
                    call: Call<UserUpdateResponse?>,
                    response: Response<UserUpdateResponse?>
                ) {
                    EventBus.getDefault().post(UserEvent("on_update_success"))
                }

            })
    }

    /**
     * Posts the response body on success, posts null on failure, and posts nothing when a success
     * has a null body.
     */
    fun updateTimezone(timezone: String): LiveData<SuccessMessageResponse> =
            MutableLiveData<SuccessMessageResponse>().also { result ->
                httpApiService.updateUserTimezone(timezone)
                        .enqueue(object : ServiceCallback<SuccessMessageResponse>() {
                            override fun handleFailure(
                                    call: Call<SuccessMessageResponse?>?,
                                    t: Throwable?
                            ) {
                                result.postValue(null)
                            }

                            override fun handleSuccess(
                                    call: Call<SuccessMessageResponse?>?,
                                    response: Response<SuccessMessageResponse?>?
                            ) {
                                response?.body()?.let {
                                    result.postValue(it)
                                }
                            }

                        })
            }

}
