/*
 * Declares a Dagger subcomponent, built with RequestModel, through which a detail page binds its
 * activity and is told of detail requests, page loads, errors and navigation; createViewModel
 * turns a ControllerRequest into an ActionHandler.
 */
package app.detail

import dagger.Subcomponent

import app.navigation.ActionHandler
import app.navigation.ControllerRequest
import app.alrovan.NavigationRequest
import app.alrovan.PageData
import app.alrovan.PageError
import com.ixlevio.detailpages.DetailPageActivity
import landing.tab.BaseLandingNavigationActivity

@Subcomponent(modules = [RequestModel::class])
interface DetailPageCallbacks {
    fun bindActivity(activity: DetailPageActivity)
    fun onDetailRequested(landing: BaseLandingNavigationActivity)
    fun onPageLoaded(page: PageData)
    fun onPageError(error: PageError)
    fun onNavigate(request: NavigationRequest)
    fun createViewModel(request: ControllerRequest): ActionHandler
}
