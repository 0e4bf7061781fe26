/*
 * Holds mutable screen state for the card list and forwards banner campaign requests to an HTTP
 * service that the app component injects when the view model is built.
 */
package com.ixlevio.landing.cardfragment.viewModels

import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.di.AppComponentHolder
import app.common.ResultHolder
import com.ixlevio.common.model.Campaign
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo.model.TaltazoBannerCampaignModel

class CardListFragmentViewModel : ViewModel() {

    /**
     * Stays null until a caller assigns it; nothing in this class writes it.
     */
    var kycStatus: Int? = null

    var selectedTaltazoFilerItemCount: Int = 0

    var taltazoBannerData: TaltazoBannerCampaignModel.Banner? = null

    var taltazoCampaignData: Campaign? = null

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    init {
        // The injector must run here before anything reads taltazoHttpApiService; until it does,
        // that lateinit property throws UninitializedPropertyAccessException.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    /**
     * Calls the service afresh on every invocation and returns its LiveData without caching it.
     */
    fun fetchTaltazoBannerCampaignData(): LiveData<ResultHolder<TaltazoBannerCampaignModel>> {
        return taltazoHttpApiService.fetchTaltazoBannerData()
    }

}
