package app.events.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import api.ApiService
import com.ixlevio.taltazo.kycFlow.model.KycDetailResponse
import com.ixlevio.network.http.ServiceCallback
import dq.a_2
import retrofit2.Response
import xo.c0_2
import xo.y_2

/**
 * Each call returns a fresh LiveData that receives at most one result, set on the callback.
 */
class KycRepository(private val httpApiService: ApiService) {

    fun fetchKycDetails(): LiveData<ResultHolder<KycDetailResponse>> {
        val result: ResultHolder<KycDetailResponse> = ResultHolder()
        val mutableLiveData = MutableLiveData<ResultHolder<KycDetailResponse>>()

        httpApiService.getTaltazoKyc().I0(object : ServiceCallback<KycDetailResponse>() {
            override fun handleSuccess(
                call: a_2<KycDetailResponse?>?,
                response: Response<KycDetailResponse>?
            ) {
                // A success with an empty body never posts, so observers wait with no value or
                // error.
                response?.body()?.let {
                    result.setValue(it)
                    mutableLiveData.value = result
                }
            }

            // Failures are posted in the same ResultHolder with the throwable set, so observers
            // tell them apart from success by the holder.
            override fun handleFailure(call: a_2<KycDetailResponse>, throwable: Throwable) {
                result.setError(throwable)
                mutableLiveData.value = result
            }
        })

        return mutableLiveData
    }

    fun submitKycDetails(
        partMap: HashMap<String, c0_2?>,
        panPart: y_2.c_2?,
        aadhaarFrontPart: y_2.c_2?,
        aadhaarBackPart: y_2.c_2?
    ): LiveData<ResultHolder<KycDetailResponse>> {
        val result: ResultHolder<KycDetailResponse> = ResultHolder()
        val mutableLiveData = MutableLiveData<ResultHolder<KycDetailResponse>>()

        // Part map and attachment parts go unchanged to the service; null parts are passed through
        // as null.
        httpApiService.submitTaltazoKyc(partMap,panPart,aadhaarFrontPart,aadhaarBackPart).I0(object : ServiceCallback<KycDetailResponse>() {
            override fun handleSuccess(
                call: a_2<KycDetailResponse?>?,
                response: Response<KycDetailResponse>?
            ) {
                response?.body()?.let {
                    result.setValue(it)
                    mutableLiveData.value = result
                }
            }

            override fun handleFailure(call: a_2<KycDetailResponse>, throwable: Throwable) {
                result.setError(throwable)
                mutableLiveData.value = result
            }
        })

        return mutableLiveData

    }

    fun patchKycDetails(
        partMap: HashMap<String, c0_2?>,
        panPart: y_2.c_2?,
        aadhaarFrontPart: y_2.c_2?,
        aadhaarBackPart: y_2.c_2?
    ): LiveData<ResultHolder<KycDetailResponse>> {
        val result: ResultHolder<KycDetailResponse> = ResultHolder()
        val mutableLiveData = MutableLiveData<ResultHolder<KycDetailResponse>>()

        // Same callback handling as submitKycDetails, against the update endpoint.
        httpApiService.updateTaltazoKyc(partMap,panPart,aadhaarFrontPart,aadhaarBackPart).I0(object : ServiceCallback<KycDetailResponse>() {
            override fun handleSuccess(
                call: a_2<KycDetailResponse?>?,
                response: Response<KycDetailResponse>?
            ) {
                response?.body()?.let {
                    result.setValue(it)
                    mutableLiveData.value = result
                }
            }

            override fun handleFailure(call: a_2<KycDetailResponse>, throwable: Throwable) {
                result.setError(throwable)
                mutableLiveData.value = result
            }
        })

        return mutableLiveData
    }

}
