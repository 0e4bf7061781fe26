/*
 * Exposes five read-only LiveData views over private mutable fields. reload sets loading to false,
 * starts one request, and posts the sections the answer carries. A section missing from the answer
 * keeps its earlier value, so a later reload never clears cards, steps, cta or the banner. Neither
 * callback resets loading to false.
 */
package taltazo.emptystate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import app.di.AppComponentHolder
import com.ixlevio.landing.common.model.RequestDemoCtaModel
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.taltazo.emptyState.model.Component
import com.ixlevio.taltazo.emptyState.model.Steps
import com.ixlevio.taltazo.emptyState.model.TaltazoEmptyState
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject

/**
 * The taltazo empty state (LansaLioStateFragment): fetched from the server on reload; each section is published
 * only when the answer has it. loading turns true once the answer is in (the fragment then shows the buy button).
 */
class LansaLioStateViewModel : ViewModel() {

    @Inject
    lateinit var apiService: ApiService

    private val mutableCards = MutableLiveData<List<Component>>()
    private val mutableSteps = MutableLiveData<Steps>()
    private val mutableCta = MutableLiveData<RequestDemoCtaModel>()
    private val mutableLoading = MutableLiveData<Boolean>()
    private val mutableBannerUrl = MutableLiveData<String>()

    val cards: LiveData<List<Component>> get() = mutableCards
    val steps: LiveData<Steps> get() = mutableSteps
    val cta: LiveData<RequestDemoCtaModel> get() = mutableCta
    val loading: LiveData<Boolean> get() = mutableLoading
    val bannerUrl: LiveData<String> get() = mutableBannerUrl

    init {
        // Injection runs in init, so apiService is set before reload can use it; reading a
        // lateinit before it is set throws UninitializedPropertyAccessException.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    fun reload() {
        // setValue must run on the main thread, so reload has to be called there; the callbacks
        // below use postValue instead.
        mutableLoading.value = false
        apiService.getTaltazoEmptyState().enqueue(object : ServiceCallback<TaltazoEmptyState>() {
            override fun handleSuccess(call: Call<TaltazoEmptyState>?, response: Response<TaltazoEmptyState>?) {
                // A null response or body publishes no section, but loading still turns true
                // below.
                response?.body()?.let { state ->
                    state.bannerUrl?.let { mutableBannerUrl.postValue(it) }
                    state.components?.let { mutableCards.postValue(it) }
                    state.steps?.let { mutableSteps.postValue(it) }
                    state.cta?.let { mutableCta.postValue(it) }
                }
                mutableLoading.postValue(true)
            }

            override fun handleFailure(call: Call<TaltazoEmptyState>?, t: Throwable?) {
                // Nothing else is posted on failure, so observers keep any sections from an
                // earlier reload.
                mutableLoading.postValue(true)
            }
        })
    }
}
