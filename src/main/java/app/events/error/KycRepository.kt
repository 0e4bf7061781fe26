/*
 * Wraps three KYC endpoints of ApiService (fetch, submit and update) and turns each asynchronous
 * call into a LiveData of ResultHolder. Every method creates a fresh holder and LiveData, enqueues
 * the call and returns the LiveData at once; a value appears only when the callback runs. A
 * response body is stored with setValue and a failure with setError, and the same holder object is
 * posted in both cases, so observers read either its value or its error.
 */
package app.events.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import api.ApiService
import com.ixlevio.taltazo.kycFlow.model.KycDetailResponse
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import okhttp3.RequestBody
import okhttp3.MultipartBody

class KycRepository(private val httpApiService: ApiService) {

    /**
     * Each call gets its own LiveData, so observers of an earlier fetch never see the results of a
     * later one.
     */
    fun fetchKycDetails(): LiveData<ResultHolder<KycDetailResponse>> {
        val result: ResultHolder<KycDetailResponse> = ResultHolder()
        val mutableLiveData = MutableLiveData<ResultHolder<KycDetailResponse>>()

        httpApiService.getTaltazoKyc().enqueue(object : ServiceCallback<KycDetailResponse>() {
            override fun handleSuccess(
                call: Call<KycDetailResponse?>?,
                response: Response<KycDetailResponse>?
            ) {
                // When the response has no body the LiveData is never given a value, so observers
                // receive nothing for that call.
                response?.body()?.let {
                    result.setValue(it)
                    mutableLiveData.value = result
                }
            }

            override fun handleFailure(call: Call<KycDetailResponse>, throwable: Throwable) {
                result.setError(throwable)
                mutableLiveData.value = result
            }
        })

        return mutableLiveData
    }

    /**
     * Text fields travel as a map of named request bodies and each image as an optional multipart
     * part; null parts are handed to the API call unchanged.
     */
    fun submitKycDetails(
        partMap: HashMap<String, RequestBody?>,
        panPart: MultipartBody.Part?,
        aadhaarFrontPart: MultipartBody.Part?,
        aadhaarBackPart: MultipartBody.Part?
    ): LiveData<ResultHolder<KycDetailResponse>> {
        val result: ResultHolder<KycDetailResponse> = ResultHolder()
        val mutableLiveData = MutableLiveData<ResultHolder<KycDetailResponse>>()

        httpApiService.submitTaltazoKyc(partMap,panPart,aadhaarFrontPart,aadhaarBackPart).enqueue(object : ServiceCallback<KycDetailResponse>() {
            override fun handleSuccess(
                call: Call<KycDetailResponse?>?,
                response: Response<KycDetailResponse>?
            ) {
                response?.body()?.let {
                    result.setValue(it)
                    mutableLiveData.value = result
                }
            }

            override fun handleFailure(call: Call<KycDetailResponse>, throwable: Throwable) {
                result.setError(throwable)
                mutableLiveData.value = result
            }
        })

        return mutableLiveData

    }

    /**
     * Takes the same arguments as submitKycDetails but calls the update endpoint; patchKyc in
     * KycViewModel fills the map only with fields that are non-null.
     */
    fun patchKycDetails(
        partMap: HashMap<String, RequestBody?>,
        panPart: MultipartBody.Part?,
        aadhaarFrontPart: MultipartBody.Part?,
        aadhaarBackPart: MultipartBody.Part?
    ): LiveData<ResultHolder<KycDetailResponse>> {
        val result: ResultHolder<KycDetailResponse> = ResultHolder()
        val mutableLiveData = MutableLiveData<ResultHolder<KycDetailResponse>>()

        httpApiService.updateTaltazoKyc(partMap,panPart,aadhaarFrontPart,aadhaarBackPart).enqueue(object : ServiceCallback<KycDetailResponse>() {
            override fun handleSuccess(
                call: Call<KycDetailResponse?>?,
                response: Response<KycDetailResponse>?
            ) {
                response?.body()?.let {
                    result.setValue(it)
                    mutableLiveData.value = result
                }
            }

            override fun handleFailure(call: Call<KycDetailResponse>, throwable: Throwable) {
                result.setError(throwable)
                mutableLiveData.value = result
            }
        })

        return mutableLiveData
    }

}
